package androidx.databinding;

/**
 * Stands in for the data binding runtime (androidx.databinding:databinding-runtime, not served
 * here): a value that bindings observe; set tells them when it changes.
 */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value && (value == null || !value.equals(this.value))) {
            this.value = value;
            notifyChange();
        }
    }
}
