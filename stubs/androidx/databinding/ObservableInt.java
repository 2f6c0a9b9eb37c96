package androidx.databinding;

/**
 * Stands in for the data binding runtime (androidx.databinding:databinding-runtime, not served
 * here): an int that bindings observe; set tells them when it changes.
 */
public class ObservableInt extends BaseObservable {
    private int value;

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
