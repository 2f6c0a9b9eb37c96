/*
 * Builder collects a layout, cancelability, dim amount and click listeners by view id. create
 * makes the dialog on the inflated layout and wires the listeners, wrapping each so it may close
 * the dialog afterwards. The dialog's own setters return it, so further changes can be chained
 * after create.
 */
package com.ixbevel.dialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/** A dialog on a layout, with texts, backgrounds and click actions set by view id. */
public class NoticeDialog extends Dialog {
    private final View root;

    /**
     * Package-private: dialogs are made through Builder.create.
     */
    NoticeDialog(Context context, int style, View root) {
        super(context, style);
        this.root = root;
        setContentView(root);
    }

    public NoticeDialog setText(int id, CharSequence text) {
        ((TextView) root.findViewById(id)).setText(text);
        return this;
    }

    /**
     * The return type is chosen by the caller and not checked here; a wrong type fails with
     * ClassCastException where the result is assigned.
     */
    public <T extends View> T getViewT(int id) {
        return root.findViewById(id);
    }

    public NoticeDialog setVisibility(int id, int visibility) {
        root.findViewById(id).setVisibility(visibility);
        return this;
    }

    public NoticeDialog setOnclickListener(int id, View.OnClickListener listener) {
        root.findViewById(id).setOnClickListener(listener);
        return this;
    }

    public void setWindowAnimations(int style) {
        getWindow().setWindowAnimations(style);
    }

    public static class Builder {
        private final Context context;
        private final int style;
        private View root;
        /**
         * Defaults: the dialog can be cancelled, the background is dimmed by half, and buttons do
         * not close it.
         */
        private boolean cancelable = true;
        private float dimAmount = 0.5f;
        private boolean clickDismiss;
        private final SparseArray<View.OnClickListener> listeners = new SparseArray<>();

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int style) {
            this.context = context;
            this.style = style;
        }

        public Builder setLayoutId(int layoutId) {
            // Inflated without a parent; setText, setRootBg and create all use root, so this must
            // be called first.
            root = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setCanCancel(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        /** Whether a tap on any button with a listener closes the dialog after its listener. */
        public Builder setClickBtnDismissDialog(boolean dismiss) {
            clickDismiss = dismiss;
            return this;
        }

        public Builder setOnclickListener(int id, View.OnClickListener listener) {
            // A second listener for the same id replaces the first.
            listeners.put(id, listener);
            return this;
        }

        /**
         * Writes into the inflated view at once, before the dialog exists.
         */
        public Builder setText(int id, CharSequence text) {
            ((TextView) root.findViewById(id)).setText(text);
            return this;
        }

        public Builder setRootBg(int id, int drawable) {
            root.findViewById(id).setBackgroundResource(drawable);
            return this;
        }

        public NoticeDialog create() {
            NoticeDialog dialog = new NoticeDialog(context, style, root);
            dialog.setCancelable(cancelable);
            dialog.getWindow().setDimAmount(dimAmount);
            // clickDismiss is read when a button is tapped, not here, and the dialog closes only
            // after the listener returns.
            for (int i = 0; i < listeners.size(); i++) {
                View.OnClickListener listener = listeners.valueAt(i);
                dialog.setOnclickListener(listeners.keyAt(i), v -> {
                    listener.onClick(v);
                    if (clickDismiss) {
                        dialog.dismiss();
                    }
                });
            }
            return dialog;
        }
    }
}
