/*
 * Declares the typed binding for the about layout: it holds the vm that AboutBindingImpl reads in
 * executeBindings and exposes the button, the one view this base class keeps.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvinix.refreshmediastore.viewmodel.AboutVm;

public abstract class AboutBinding extends ViewDataBinding {

    public AboutVm vm;

    public final Button button;

    public AboutBinding(Object bindingComponent, View root, int localFieldCount, Button button, TextView copyright) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    public abstract void setVm(AboutVm vm);

}
