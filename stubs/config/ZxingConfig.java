package config;

import java.io.Serializable;

/** Stand-in for the scanner library's settings (with com.wanway.zxing): beep and vibrate on a read code, both on. */
public class ZxingConfig implements Serializable {
    public boolean isPlayBeep() {
        return true;
    }

    public boolean isShake() {
        return true;
    }
}
