/*
 * A compound input widget that inflates a layout with a text field and an underline view, and
 * recolors the underline when the field gains or loses focus. An optional hint comes from XML
 * attributes and is drawn at a fixed 15dp size. getText returns the trimmed content, and
 * setOnTextChanged passes the full text to a caller's callback after each edit.
 */
package com.ww.track.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ww.TRACKINGBD.R;

public class VerifyCodeEditText extends LinearLayout implements View.OnFocusChangeListener {
    /**
     * Read from the first attribute of the InputEdit styleable. It stays null when the view is
     * built in code without attributes, so no hint is applied then.
     */
    public String hint;
    public View bottomLine;
    public EditText editText;

    public VerifyCodeEditText(Context context) {
        super(context);
        initView(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Every constructor calls this, so the child views exist before any other method runs.
     * Inflating with this as the root attaches the layout directly to this LinearLayout. The
     * TypedArray must be recycled once index 0 has been read.
     */
    public final void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_input_verify_code, this);
        editText = view.findViewById(R.id.input_editText);
        bottomLine = view.findViewById(R.id.input_line);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.ww.track.R.styleable.InputEdit);
            hint = typedArray.getString(0);
            typedArray.recycle();
        }
        // An empty or missing hint leaves the hint from the inflated layout in place.
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }
        editText.setOnFocusChangeListener(this);
    }

    /**
     * An empty field gives "", anything else is trimmed: "  12 " gives "12", and "   " passes the
     * empty check but still trims to "".
     */
    public String getText() {
        return TextUtils.isEmpty(editText.getText().toString()) ? "" : editText.getText().toString().trim();
    }

    /**
     * Set on the inner EditText in initView, so the field's focus, not the layout's, drives the
     * underline color.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            bottomLine.setBackgroundColor(getResources().getColor(R.color.login_edit_bottom_line_selected));
        } else {
            bottomLine.setBackgroundColor(getResources().getColor(R.color.login_edit_bottom_line_unselected));
        }
    }

    /**
     * The size span covers the whole string, and true means dip units, so the hint stays at 15dp
     * whatever the field's text size is.
     */
    public void setHint(CharSequence hint) {
        SpannableString ss = new SpannableString(hint);
        ss.setSpan(new AbsoluteSizeSpan(15, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    public interface OnTextChangedListener{
        void onTextChanged2(String temp);
    }

    /**
     * Each call adds one more watcher rather than replacing one. afterTextChanged also fires for
     * text set in code, and listener must be non-null because it is invoked directly.
     */
    public void setOnTextChanged(OnTextChangedListener listener){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onTextChanged2(s.toString());
            }
        });
    }
}
