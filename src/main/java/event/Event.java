package event;

/** An app event sent over the EventBus: a code that says what happened. */
public class Event<T> {
    private final int code;

    public Event(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
