package androidx.databinding;

/**
 * The app's binding component. The project's layouts use only static binding adapters, so the
 * component carries no adapter instances.
 */
public interface DataBindingComponent {
}
