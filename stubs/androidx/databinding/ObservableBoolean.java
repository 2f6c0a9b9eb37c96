package androidx.databinding;

/**
 * Stands in for the data binding runtime (androidx.databinding:databinding-runtime, not served
 * here): a boolean that bindings observe; set tells them when it changes.
 */
public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
