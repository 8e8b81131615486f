/*
 * Declares the typed binding for a list layout: it holds the MainVm that ItemListBindingImpl reads
 * and exposes the RecyclerView whose visibility that class switches.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinix.refreshmediastore.viewmodel.MainVm;

public abstract class ItemListBinding extends ViewDataBinding {

    public MainVm vm;

    public final RecyclerView recyclerView;

    public ItemListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setVm(MainVm vm);

}
