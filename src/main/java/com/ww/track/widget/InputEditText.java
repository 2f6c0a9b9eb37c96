package com.ww.track.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input box of the login forms: it takes android:hint and android:inputType, hands its text on
 * as a String and tells a listener each time the text changes.
 */
public class InputEditText extends FrameLayout {
    private final EditText editText;

    public interface OnTextChangedListener {
        void onTextChanged(String content);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new AppCompatEditText(context, attrs);
        editText.setId(NO_ID);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setOnTextChanged(final OnTextChangedListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onTextChanged(s.toString());
            }
        });
    }

    /** Puts the cursor in the box and opens the keyboard. */
    public void focusInput() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Shows the text as typed (true) or masks it as a password (false). */
    public void setPasswordVisible(boolean visible) {
        editText.setTransformationMethod(visible ? android.text.method.HideReturnsTransformationMethod.getInstance()
                : android.text.method.PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.length());
    }
}
