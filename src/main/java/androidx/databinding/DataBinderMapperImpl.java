/*
 * Turns a layout resource id into the binding that wraps a view inflated from it. The single-view
 * getDataBinder switches on the id and builds the matching binding implementation. That
 * constructor maps the child views, tags the root with itself and requests a first full bind.
 * Class names need not match layout names: fragment_logs gets SimpleListBindingImpl and
 * holder_label gets PageBindingImpl. The view-array overload, tag lookup and id-to-name conversion
 * give null or 0 for every input.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.AboutBindingImpl;
import app.databinding.ErrorLabelBindingImpl;
import app.databinding.ExpandBindingImpl;
import app.databinding.FileBindingImpl;
import app.databinding.ItemListBindingImpl;
import app.databinding.MainActivityBindingImpl;
import app.databinding.NavHeaderBindingImpl;
import app.databinding.PageBindingImpl;
import app.databinding.ScanBindingImpl;
import app.databinding.ScanIncludeBindingImpl;
import app.databinding.SimpleListBindingImpl;
import app.databinding.SpacerBindingImpl;

import com.ixvinix.refreshmediastore.R;

/**
 * DataBindingUtil looks this class up by name: it maps each layout of the app to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_about: return new AboutBindingImpl(component, view);
            case R.layout.activity_main: return new MainActivityBindingImpl(component, view);
            case R.layout.fragment_logs: return new SimpleListBindingImpl(component, view);
            case R.layout.fragment_result: return new ItemListBindingImpl(component, view);
            case R.layout.fragment_scan: return new ScanBindingImpl(component, view);
            case R.layout.fragment_scan_include: return new ScanIncludeBindingImpl(component, view);
            case R.layout.holder_error_label: return new ErrorLabelBindingImpl(component, view);
            case R.layout.holder_expand: return new ExpandBindingImpl(component, view);
            case R.layout.holder_file: return new FileBindingImpl(component, view);
            case R.layout.holder_label: return new PageBindingImpl(component, view);
            case R.layout.holder_space: return new SpacerBindingImpl(component, view);
            case R.layout.nav_header: return new NavHeaderBindingImpl(component, view);
        }
        // Any id outside the switch yields null rather than an exception, so a caller has to
        // handle null.
        return null;
    }

    // No layout here has a merge root.
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    // Every caller in the app passes the layout id, so tags are not looked up.
    @Override
    public int getLayoutId(String tag) {
        // Android resource ids are never 0, so a 0 from here matches no case of getDataBinder.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
