/*
 * Draws a ring of up to three colored arcs around a transparent disc, with a caption and a large
 * number in the middle. One of the three setters fills the caption, the number and the first two
 * arc percentages, then calls invalidate. onDraw then gives the third arc whatever is left of the
 * 360 degrees. onSizeChanged has to run before onDraw, because it creates arcRect and sets the
 * stroke width that onDraw uses. When only one dimension is exact, onMeasure sizes the other to
 * the same content length, so the content area comes out square.
 */
package com.ww.track.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ww.TRACKINGBD.R;

import java.util.Locale;

public class RingChartView extends View {
    public Paint arcPaint;
    public RectF arcRect;
    public int textColor = Color.BLACK;

    public Paint fillPaint;
    public int fillColor = Color.WHITE;

    public int firstArcColor = 0xffffc841;
    public int secondArcColor = 0xff1dd751;
    public int thirdArcColor = 0xff3d93fb;

    /**
     * Percent of the ring for the first arc, measured clockwise from 12 o'clock; onDraw draws arcs
     * only while this is zero or more.
     */
    public float firstPercent = 50f;
    /**
     * Percent for the second arc, drawn only when above zero; setTotalDeviceCount leaves this
     * value as it was.
     */
    public float sweepSecondPercent;
    /**
     * Ring thickness in dp; after conversion it is both the stroke width and the inset of arcRect
     * and of the disc radius.
     */
    public float ringWidthDp = 21f;

    /**
     * Sizes in sp, turned into pixels by spToPx on every draw; initPaints lowers nothing but
     * raises mainTextSize to 14 when the default locale language is not "zh".
     */
    public int mainTextSize = 13;
    public int subTextSize = 27;

    /**
     * Both texts show "-" until one of the setters runs.
     */
    public String mainText = "-";
    public String subText = "-";
    public TextPaint textPaint;


    public RingChartView(Context context) {
        super(context);
        initPaints();
    }

    public RingChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RingChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Multiplies by display density and adds 0.5 before truncating, so the result is rounded; e.g.
     * 21 dp at density 2.75 gives 57.75 + 0.5 = 58.25, so 58 px.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }

    /**
     * Every constructor calls this, so all three paints exist before any setter or draw; the field
     * initializers have already run, so the default colors are in place.
     */
    public void initPaints() {
        //text
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);

        //fill
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        //arc
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(firstArcColor);

        if (!"zh".equals(Locale.getDefault().getLanguage())) {
            mainTextSize = 14;
        }
    }

    /**
     * Despite their names, the two parameters are the width and height measure specs. An exact
     * height is used as given. Otherwise, if the width is exact, the height is the width's content
     * size plus vertical padding. Otherwise it is padding plus the suggested minimum. AT_MOST then
     * caps the result. E.g. width EXACTLY 300 with 10 px start and end padding, 8 px top and
     * bottom, and height AT_MOST 500: 280 + 16 = 296, and min(296, 500) = 296.
     */
    public final int measureHeight(int parentLocationX, int parentLocationY) {
        float height;
        int specHeightMode = MeasureSpec.getMode(parentLocationY);
        int specHeightSize = MeasureSpec.getSize(parentLocationY);
        int specWidthMode = MeasureSpec.getMode(parentLocationX);
        int specWidthSize = MeasureSpec.getSize(parentLocationX);

        int paddingHeight = 0;
        int widthWithoutPadding = specWidthSize - getPaddingStart() - getPaddingEnd();
        // Clamped so that padding wider than the spec cannot turn the derived height negative.
        if (widthWithoutPadding < 0) {
            widthWithoutPadding = 0;
        }

        if (specHeightMode == MeasureSpec.EXACTLY) {
            height = specHeightSize;
        } else {
            if (specWidthMode == MeasureSpec.EXACTLY) {
                paddingHeight = getPaddingTop() + getPaddingBottom();
                height = widthWithoutPadding + paddingHeight;
            } else {
                paddingHeight = getPaddingTop() + getPaddingBottom();
                height = paddingHeight + getSuggestedMinimumHeight();
            }
            if (specHeightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, specHeightSize);
            }
        }
        return (int) Math.ceil(height);
    }

    /**
     * Mirror of measureHeight with the axes swapped: an exact height gives a width of that content
     * height plus horizontal padding.
     */
    public final int measureWidth(int parentLocationX, int parentLocationY) {
        float width;
        int specWidthMode = MeasureSpec.getMode(parentLocationX);
        int specWidthSize = MeasureSpec.getSize(parentLocationX);
        int specHeightMode = MeasureSpec.getMode(parentLocationY);
        int specHeightSize = MeasureSpec.getSize(parentLocationY);

        int paddingWidth = 0;
        int heightWithoutPadding = specHeightSize - getPaddingTop() - getPaddingBottom();
        if (heightWithoutPadding < 0) {
            heightWithoutPadding = 0;
        }

        if (specWidthMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            width = specWidthSize;
        } else {
            if (specHeightMode == MeasureSpec.EXACTLY) {
                paddingWidth = getPaddingStart() + getPaddingEnd();
                width = heightWithoutPadding + paddingWidth;
            } else {
                paddingWidth = getPaddingStart() + getPaddingEnd();
                width = paddingWidth + getSuggestedMinimumWidth();
            }
            if (specWidthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, specWidthSize);
            }
        }
        return (int) Math.ceil(width);
    }

    /**
     * The number shows totalDevices + offlineDevices, and the first arc is the offline share of
     * that sum. E.g. 30 and 10 give a count of 40, firstPercent 25, and a 90 degree first arc.
     * When both are zero, 50 avoids dividing by zero and splits the ring in half.
     */
    public void setTotalDeviceCount(int totalDevices, int offlineDevices) {
        mainText = getResources().getString(R.string.total_dev_count_1);
        int count = totalDevices + offlineDevices;
        subText = Integer.toString(count);
        if (totalDevices == 0 && offlineDevices == 0) {
            firstPercent = 50f; //offline
        } else {
            //offline
            firstPercent = offlineDevices * 100f / count;
        }
        invalidate();
    }

    /**
     * The first arc is the stop share, the second the alarm share, and the third takes the rest,
     * which is the move share. The number shows totalCount, not the sum. E.g. move 2, stop 5,
     * alarm 3 give 50 and 30, leaving 20 percent (72 degrees). With no counts the split is
     * 33/34/33. The colors set here stay for later calls, since no other setter resets them.
     */
    public void setOfflineStats(int moveCount, int stopCount, int alarmCount, int totalCount) {
        mainText = getResources().getString(R.string.offline_device_unit);
        int count = moveCount + stopCount + alarmCount;
        subText = Integer.toString(totalCount);
        if (count == 0) {
            firstPercent = 33f;
            sweepSecondPercent = 34f;
        } else {
            firstPercent = stopCount * 100f / count;
            sweepSecondPercent = alarmCount * 100f / count;
        }

        firstArcColor = 0xffff8a00;
        thirdArcColor = 0xffffc841;
        secondArcColor = 0xffff3333;

        invalidate();
    }

    /**
     * Same split as setOfflineStats, but the number shown is the sum of the three counts and the
     * arc colors are not changed.
     */
    public void setOnlineStats(int moveCount, int stopCount, int alarmCount) {
        mainText = getResources().getString(R.string.total_online_dev_count);
        int count = moveCount + stopCount + alarmCount;
        subText = Integer.toString(count);
        if (count == 0) {
            firstPercent = 33f;
            sweepSecondPercent = 34f;
        } else {
            firstPercent = stopCount * 100f / count;
            sweepSecondPercent = alarmCount * 100f / count;
        }
        invalidate();
    }

    /**
     * Goes through TypedValue, so the user's font scale is applied as well as density.
     */
    public float spToPx(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp , getResources().getDisplayMetrics());
    }

    //draw order
    //circle, arcs, text
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Despite the names, these are the center point: halfway between the padded edges. E.g.
        // width 300 with start 10 and end 20 gives (300 + 10 - 20) / 2 = 145, the midpoint of 10
        // and 280.
        int contentWidth = (getWidth() + getPaddingStart() - getPaddingEnd())/2;
        int contentHeight = (getHeight() + getPaddingTop() - getPaddingBottom())/2;
        // The distance from the center to the nearer padded edge, minus the ring width; this
        // matches the half size of arcRect built in onSizeChanged.
        int circleRadius = Math.min(contentWidth - getPaddingStart() - dpToPx(ringWidthDp),
                contentHeight - getPaddingTop() - dpToPx(ringWidthDp));
        int centerX = contentWidth;
        int centerY = contentHeight;
        //circle
        fillPaint.setColor(ContextCompat.getColor(getContext(),android.R.color.transparent));
        canvas.drawCircle(centerX, centerY, circleRadius, fillPaint);

        //arc
        if (Float.compare(firstPercent,0) >= 0) {
            float arcStart = -90f;
            // Percent times 3.6 gives degrees; the start of -90 puts the first arc at 12 o'clock,
            // and Canvas sweeps clockwise.
            float arcSweep1 = 360 * (firstPercent)/100;
            float arcSweep2 = 0;
            float arcSweep3 = 360 - arcSweep1 - arcSweep2;

            //draw arc1
            arcPaint.setColor(firstArcColor);
            canvas.drawArc(arcRect, arcStart, arcSweep1, false, arcPaint);

            //draw arc2
            if (sweepSecondPercent > 0) {
                arcPaint.setColor(secondArcColor);
                arcSweep2 = 360 * (sweepSecondPercent)/100;
                canvas.drawArc(arcRect, arcStart+arcSweep1, arcSweep2, false, arcPaint);
            }

            //draw arc3
            arcPaint.setColor(thirdArcColor);
            // The third arc takes the remaining degrees, so the three arcs close the circle; e.g.
            // 33 and 34 percent leave 118.8 degrees.
            arcSweep3 = 360 - arcSweep1 - arcSweep2;
            canvas.drawArc(arcRect, arcStart+arcSweep1+arcSweep2, arcSweep3, false, arcPaint);
        }


        //main text
        textPaint.setColor(Color.parseColor("#838A93"));

        textPaint.setTextSize(spToPx(mainTextSize));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        // The caption wraps at a fixed 220 px width. Shifting the layout up by its own height
        // makes it end at the vertical center, above the number.
        StaticLayout staticLayout = new StaticLayout(mainText, textPaint, 220, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        canvas.save();
        // 确定文字的绘制位置
        canvas.translate(centerX, centerY - staticLayout.getHeight());
        staticLayout.draw(canvas);
        canvas.restore();

        //sub text
        textPaint.setTextSize(spToPx(subTextSize));
        // Left alignment plus the measured width lets x = centerX - width/2 center the number by
        // hand; its baseline sits one line height (descent - ascent, rounded up) below center.
        textPaint.setTextAlign(Paint.Align.LEFT);
        float strWidth = textPaint.measureText(subText, 0, subText.length());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textH = (int)Math.ceil(metrics.descent - metrics.ascent);

        textPaint.setColor(Color.parseColor("#000000"));
        canvas.drawText(subText, centerX - strWidth / 2, centerY  + textH, textPaint);

    }

    //Measure width and height
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = measureHeight(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Same center calculation as onDraw. rectPadding is the distance from the center to the
        // nearer padded edge, which keeps the ring circular in a non-square view.
        int contentWidth = (w + getPaddingStart() - getPaddingEnd())/2;
        int contentHeight = (h + getPaddingTop() - getPaddingBottom())/2;
        int rectPadding = Math.min(contentWidth - getPaddingStart(),
                contentHeight - getPaddingTop());

        //set arc stroke width
        arcPaint.setStrokeWidth(dpToPx(ringWidthDp));

        // A square inset by the ring width on every side. The stroke is centered on this path, so
        // it reaches half a ring width short of the edge. E.g. 300 x 300 with no padding and ring
        // 42 px gives a rect from 42 to 258, and a stroke covering 21 to 279.
        arcRect = new RectF(contentWidth - rectPadding + dpToPx(ringWidthDp),
                contentHeight - rectPadding + dpToPx(ringWidthDp),
                contentWidth + rectPadding - dpToPx(ringWidthDp),
                contentHeight + rectPadding - dpToPx(ringWidthDp));
    }
}
