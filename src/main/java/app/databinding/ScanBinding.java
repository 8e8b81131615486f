/*
 * Declares the typed binding for the scan layout, holding the MainVm that ScanBindingImpl reads
 * and hands on to its included layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvinix.refreshmediastore.viewmodel.MainVm;

public abstract class ScanBinding extends ViewDataBinding {

    public MainVm vm;

    public ScanBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setVm(MainVm vm);

}
