package decode;

/** Stand-in for the scanner library's picture decode callback (with com.wanway.zxing). */
public interface DecodeCallback {
    void onFail();

    void onSuccess(String result);
}
