package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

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
        if (builder.cancelOnTouch != null) {
            setCanceledOnTouchOutside(builder.cancelOnTouch);
        }
        Window window = getWindow();
        if (builder.background != null) {
            window.setBackgroundDrawable(builder.background);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (builder.dimAmount >= 0) {
            window.setDimAmount(builder.dimAmount);
        }
        if (builder.animations != 0) {
            window.setWindowAnimations(builder.animations);
        }
    }

    public View getView(int id) {
        return content.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setWindowAnimations(int style) {
        getWindow().setWindowAnimations(style);
    }

    public void setDimAmount(float amount) {
        getWindow().setDimAmount(amount);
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

        private float dimAmount = -1;
        private Drawable background;
        private int animations;
        private Boolean cancelOnTouch;

        public DialogBuilder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        /** A background for the dialog's window, which then spans the screen's width. */
        public DialogBuilder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public DialogBuilder setWindowAnimations(int animations) {
            this.animations = animations;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            this.cancelOnTouch = cancel;
            return this;
        }

        private final java.util.List<Integer> clickIds = new java.util.ArrayList<>();
        private final java.util.List<View.OnClickListener> clickListeners = new java.util.ArrayList<>();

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
    }
}
