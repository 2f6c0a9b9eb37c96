package event;

/** An app event sent over the EventBus: a code that says what happened, and its data if any. */
public class Event<T> {
    private final int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
