package request;

/** Hears how a request went: the platform's message when it refuses, and when it is over. */
public interface RequestCallback {
    void onMessage(String message);

    void onFinish(boolean isFinish, String message);
}
