package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * A dialog over one layout, made with DialogBuilder: build() inflates the layout with the texts
 * set on the builder; show() shows it.
 */
public class CommonDialog extends Dialog {
    private final View content;

    private CommonDialog(DialogBuilder builder) {
        super(builder.context, builder.style);
        content = View.inflate(builder.context, builder.layoutId, null);
        setContentView(content);
        setCancelable(builder.cancelable);
        for (int i = 0; i < builder.textIds.size(); i++) {
            ((TextView) content.findViewById(builder.textIds.get(i))).setText(builder.texts.get(i));
        }
        for (int i = 0; i < builder.clickIds.size(); i++) {
            content.findViewById(builder.clickIds.get(i)).setOnClickListener(builder.clickListeners.get(i));
        }
        builder.settings.forEach(setting -> setting.accept(this));
    }

    public View getView(int id) {
        return content.findViewById(id);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    /** Where the window sits on the screen (a Gravity value). */
    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    /** How much the screen behind darkens, 0 to 1. */
    public void setDimAmount(float amount) {
        getWindow().setDimAmount(amount);
    }

    /** The style of the window's enter and exit animations. */
    public void setWindowAnimations(int style) {
        getWindow().setWindowAnimations(style);
    }

    public void setWidth(int width) {
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Whether a tap outside or the back key closes the dialog. */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }

    public static class DialogBuilder {
        private final Context context;
        private final int style;
        private int layoutId;
        private boolean cancelable = true;
        private final java.util.List<Integer> textIds = new java.util.ArrayList<>();
        private final java.util.List<CharSequence> texts = new java.util.ArrayList<>();

        public DialogBuilder(Context context, int style) {
            this.context = context;
            this.style = style;
        }

        public DialogBuilder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setText(int viewId, CharSequence text) {
            textIds.add(viewId);
            texts.add(text);
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }

        /** A background for the dialog's window, which then spans the screen's width. */
        public DialogBuilder setBackground(Drawable background) {
            settings.add(dialog -> {
                dialog.getWindow().setBackgroundDrawable(background);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            });
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            settings.add(dialog -> dialog.setCanceledOnTouchOutside(cancel));
            return this;
        }

        private final java.util.List<Integer> clickIds = new java.util.ArrayList<>();
        private final java.util.List<View.OnClickListener> clickListeners = new java.util.ArrayList<>();
        /** Window settings, made on the dialog once it is built. */
        private final java.util.List<Consumer<CommonDialog>> settings = new java.util.ArrayList<>();

        /** A builder for the default dialog theme. */
        public DialogBuilder(Context context) {
            this(context, 0);
        }

        /** Calls the listener when the view with this id in the layout is tapped. */
        public DialogBuilder setOnClickListener(int viewId, View.OnClickListener listener) {
            clickIds.add(viewId);
            clickListeners.add(listener);
            return this;
        }

        public DialogBuilder setDimAmount(float amount) {
            settings.add(dialog -> dialog.setDimAmount(amount));
            return this;
        }

        public DialogBuilder setWindowAnimations(int style) {
            settings.add(dialog -> dialog.setWindowAnimations(style));
            return this;
        }

        public DialogBuilder setWidth(int width) {
            settings.add(dialog -> dialog.setWidth(width));
            return this;
        }

        /** Whether the dialog fills the screen. */
        public DialogBuilder setFullScreen(boolean fullScreen) {
            if (fullScreen) {
                settings.add(dialog -> dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return this;
        }

        /** Whether the keyboard may open by itself when the dialog shows (false keeps it closed until an input is tapped). */
        public DialogBuilder setFocusable(boolean focusable) {
            if (!focusable) {
                settings.add(dialog -> dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN));
            }
            return this;
        }

        /** Whether the dialog shrinks to stay above the keyboard. */
        public DialogBuilder setAdjustResize(boolean adjustResize) {
            if (adjustResize) {
                settings.add(dialog -> dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));
            }
            return this;
        }
    }
}
