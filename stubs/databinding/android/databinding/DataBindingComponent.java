package android.databinding;

/**
 * Stand-in for the data-binding runtime's component interface (the runtime at the version the
 * committed bindings call is not served). No binding adapters are used, so it has no members.
 */
public interface DataBindingComponent {
}
