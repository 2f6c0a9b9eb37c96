package androidx.databinding;

/**
 * Stands in for the data binding runtime (androidx.databinding:databinding-runtime, not served
 * here): the component that generated bindings take. The app declares no binding adapters, so it
 * has no members.
 */
public interface DataBindingComponent {
}
