package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.ixvinix.refreshmediastore.viewmodel.MainVm;

public abstract class ScanIncludeBinding extends ViewDataBinding {

    public MainVm vm;

    public final ProgressBar progressBar;

    public ScanIncludeBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }

    /**
     * Called by ScanBindingImpl.executeBindings() when its own vm changes or on a full rebind.
     */
    public abstract void setVm(MainVm vm);

}
