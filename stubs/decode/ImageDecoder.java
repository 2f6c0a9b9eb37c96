/*
 * Decodes the picture on the calling thread with zxing; any exception, such as an unreadable file
 * or no code found, ends in onFail.
 */
package decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/** Stand-in for the scanner library's picture decoder (with com.wanway.zxing): reads the code in a picture with zxing. */
public class ImageDecoder {
    private final String path;
    private final DecodeCallback callback;

    public ImageDecoder(String path, DecodeCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    public void run() {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            callback.onSuccess(new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (Exception e) {
            callback.onFail();
        }
    }
}
