package com.ww.baselibrary.widget.toolbar;

/**
 * How a screen styles its title bar: the back icon that closes the screen and whether it shows,
 * and the status bar's colour and icon shade.
 */
public class ToolBarConfig {
    public int finishIcon;
    public boolean finishVisible;
    public boolean statusBarWordColorChange;
    public boolean fitsSystemWindows;
    public int statusBarColor;
    public boolean statusBarColorChange;

    public static class Builder {
        private final ToolBarConfig config = new ToolBarConfig();

        public Builder setFinishIcon(int icon) {
            config.finishIcon = icon;
            return this;
        }

        public Builder setFinishVisiable(boolean visible) {
            config.finishVisible = visible;
            return this;
        }

        /** Dark status bar icons (for a light bar) when set. */
        public Builder setStatusBarWordColorChange(boolean change) {
            config.statusBarWordColorChange = change;
            return this;
        }

        public Builder setFitsSystemWindows(boolean fits) {
            config.fitsSystemWindows = fits;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        /** Whether the screen sets the status bar at all. */
        public Builder setStatusBarColorChange(boolean change) {
            config.statusBarColorChange = change;
            return this;
        }

        public ToolBarConfig build() {
            return config;
        }
    }
}
