package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A dialog over one layout, made with DialogBuilder: build() inflates the layout with the texts
 * set on the builder and shows it.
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
    }

    public View getView(int id) {
        return content.findViewById(id);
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
            CommonDialog dialog = new CommonDialog(this);
            dialog.show();
            return dialog;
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
