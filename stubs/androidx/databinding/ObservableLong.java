package androidx.databinding;

/**
 * Stands in for the data binding runtime (androidx.databinding:databinding-runtime, not served
 * here): a long that bindings observe; set tells them when it changes.
 */
public class ObservableLong extends BaseObservable {
    private long value;

    public ObservableLong(long value) {
        this.value = value;
    }

    public long get() {
        return value;
    }

    public void set(long value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
