package com.ww.track.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap reports the state the switch has before the tap to its listener, which
 * decides the new state (its callers set it, or first ask the platform). A change listener hears
 * of each change of state, however it is made.
 */
public class SwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener listener;
    private OnCheckedChangeListener changeListener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // A layout may start it on (android:checked).
        checked = attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "checked", false);
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state without telling the tap listener. */
    public void setChecked(boolean checked) {
        boolean changed = checked != this.checked;
        this.checked = checked;
        invalidate();
        if (changed && changeListener != null) {
            changeListener.onCheckedChanged(this, checked);
        }
    }

    /** Turns the switch over without telling the tap listener. */
    public void toggle() {
        setChecked(!checked);
    }

    public void setBtnOnClickListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.changeListener = listener;
    }

    @Override
    public boolean performClick() {
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
        return super.performClick();
    }

    /** At wrap_content a switch is 48 x 28 dp. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(checked ? 0xFF2E7D32 : 0xFFBDBDBD);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(checked ? getWidth() - radius : radius, radius, radius - 3, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean isChecked);
    }
}
