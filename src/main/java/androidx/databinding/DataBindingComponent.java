package androidx.databinding;

/**
 * The binding adapters' component. The app's layouts use only static adapters, so it declares
 * none.
 */
public interface DataBindingComponent {
}
