/*
 * Draws a two-thumb range slider and turns touches into thumb values. A touch's x becomes a value
 * through valueAt; move clamps that value between the track ends and the other thumb, and report
 * passes the result to the listener. onDraw maps values back to pixels with xOf. The dragged field
 * is shared state across one gesture: ACTION_DOWN sets it and ACTION_UP or ACTION_CANCEL clears
 * it, so ACTION_MOVE acts only in between. Each value change calls invalidate, so the next onDraw
 * shows it.
 */
package com.example.hp_hp.rangebarlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range slider: two thumbs over the values 0..100, thumb 0 the low end and thumb 1 the high end,
 * thumb 0 never above thumb 1. Dragging a thumb and Thumb.setValue both report the thumb's value to
 * the OnThumbValueChangeListener; a drag reports only changes, setValue reports every call.
 */
public class MultiSlider extends View {

    public static final int MIN = 0;
    public static final int MAX = 100;

    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    public class Thumb {

        private int value;
        private boolean enabled = true;

        Thumb(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Sets the value, kept within 0..100 and on its side of the other thumb, and reports it.
         */
        public void setValue(int value) {
            move(this, value);
            report(this);
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            invalidate();
        }
    }

    /**
     * thumbs[0] starts at MIN and thumbs[1] at MAX, so the first range covers the whole track.
     * move and report tell the thumbs apart by identity with these two entries.
     */
    private final Thumb[] thumbs = {new Thumb(MIN), new Thumb(MAX)};
    private OnThumbValueChangeListener listener;
    /**
     * The thumb held by the current gesture. It is null between gestures, and also when the
     * touch-down found no enabled thumb.
     */
    private Thumb dragged;

    private final float density = getResources().getDisplayMetrics().density;
    /**
     * This is 10 dp. It also insets the track at both ends, so a thumb at MIN or MAX is drawn
     * whole inside the padding.
     */
    private final float thumbRadius = 10 * density;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MultiSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFBBBBBB);
        trackPaint.setStrokeWidth(2 * density);
        rangePaint.setStrokeWidth(4 * density);
    }

    /**
     * The index must be 0 or 1; any other index throws ArrayIndexOutOfBoundsException.
     */
    public Thumb getThumb(int index) {
        return thumbs[index];
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        this.listener = listener;
    }

    private void move(Thumb thumb, int value) {
        // The bounds come from the other thumb. For example, with thumb 1 at 60, setting thumb 0
        // to 75 gives max(0, min(60, 75)) = 60. Both thumbs may hold the same value.
        int low = thumb == thumbs[0] ? MIN : thumbs[0].value;
        int high = thumb == thumbs[1] ? MAX : thumbs[1].value;
        thumb.value = Math.max(low, Math.min(high, value));
        invalidate();
    }

    private void report(Thumb thumb) {
        if (listener != null) {
            // The index is found by identity, so it matches getThumb(index).
            listener.onValueChanged(this, thumb, thumb == thumbs[0] ? 0 : 1, thumb.value);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // Math.max(1, …) keeps the divisor in valueAt positive. This matters when the view is
        // narrower than its padding plus two radii, for example at width 0 before layout.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(int value) {
        // For example, with trackLeft 20 and trackWidth 200, the value 25 gives 20 + 200 * 25 /
        // 100 = 70.
        return trackLeft() + trackWidth() * (value - MIN) / (MAX - MIN);
    }

    private int valueAt(float x) {
        // This is the inverse of xOf, rounded. For example, with trackLeft 20 and width 200, x =
        // 71 gives 51 / 200 * 100 = 25.5, which rounds to 26. An x beyond the track ends gives a
        // value below 0 or above 100, which move then clamps.
        return MIN + Math.round((x - trackLeft()) / trackWidth() * (MAX - MIN));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view takes no gesture, so no thumb moves and nothing is reported.
        if (!isEnabled()) {
            return false;
        }
        int value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer enabled thumb; thumbs together: the low one for a touch left of them
                // (or when both are at MAX), else the high one.
                Thumb low = thumbs[0], high = thumbs[1];
                // Both distances are in pixels, from the touch to each thumb's centre.
                float dLow = Math.abs(event.getX() - xOf(low.value));
                float dHigh = Math.abs(event.getX() - xOf(high.value));
                if (!low.enabled) {
                    dragged = high.enabled ? high : null;
                } else if (!high.enabled) {
                    dragged = low;
                } else if (dLow == dHigh) {
                    dragged = event.getX() < xOf(low.value) || low.value == MAX ? low : high;
                } else {
                    dragged = dLow < dHigh ? low : high;
                }
                if (dragged == null) {
                    return false;
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture while a thumb is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch-down makes the chosen thumb jump to the touched value, not merely grab
                // it.
                drag(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    drag(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null) {
                    // The release position is applied before dragged is cleared.
                    drag(value);
                    dragged = null;
                }
                return true;
        }
        return false;
    }

    private void drag(int value) {
        int before = dragged.value;
        move(dragged, value);
        // Comparing with the old value means nothing is reported for a move that stays at a clamp
        // bound, or for one that rounds to the same value.
        if (dragged.value != before) {
            report(dragged);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The view's enabled flag gates touch and the range colour. Each thumb's own enabled flag
        // is separate.
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the thumb diameter plus vertical padding. The width is whatever the parent
        // offers.
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * thumbRadius);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = isEnabled() ? 0xFF004889 : 0xFF999999;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(xOf(MIN), cy, xOf(MAX), cy, trackPaint);
        rangePaint.setColor(color);
        canvas.drawLine(xOf(thumbs[0].value), cy, xOf(thumbs[1].value), cy, rangePaint);
        for (Thumb thumb : thumbs) {
            // A disabled thumb is drawn grey even while the view is enabled.
            thumbPaint.setColor(thumb.enabled ? color : 0xFF999999);
            canvas.drawCircle(xOf(thumb.value), cy, thumbRadius, thumbPaint);
        }
    }
}
