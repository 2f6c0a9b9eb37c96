/*
 * Plays a short tone and vibrates for 200 ms on a read code, each only when its flag is set.
 */
package capture;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/** Stand-in for the scanner library's beep manager (with com.wanway.zxing): a read code beeps and vibrates as set. */
public class AmbientLightManager {
    private final Activity activity;
    private boolean beep;
    private boolean vibrate;

    public AmbientLightManager(Activity activity) {
        this.activity = activity;
    }

    public void setPlayBeep(boolean beep) {
        this.beep = beep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void updatePrefs() {
    }

    public void playBeepSoundAndVibrate() {
        if (beep) {
            new ToneGenerator(AudioManager.STREAM_MUSIC, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (vibrate) {
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        }
    }

    public void close() {
    }
}
