/*
 * Draws page dots for a ViewPager by acting as that pager's page-change listener. setViewPager
 * moves the listener registration and resets the position. onPageScrolled and onPageSelected
 * update currentPage, pageOffset and snapPage, then forward to the listener given through
 * setOnPageChangeListener. onMeasure and onDraw both take the dot count from the pager's adapter,
 * so notifyDataSetChanged is what resizes the row after that count changes. setCurrentItem needs
 * setViewPager to have been called first.
 */
package com.solsalio.realestate.NewProjects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles under a ViewPager, one per page, with the current page's circle filled. With
 * snap on, the fill jumps when a page is selected; with snap off, it follows the scroll.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is 3 dp by default. setRadius calls requestLayout because the measured size depends on
     * it.
     */
    private float radius = 3 * getResources().getDisplayMetrics().density;
    private boolean snap;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * currentPage and pageOffset follow the live scroll. snapPage changes only when a page is
     * selected or set.
     */
    private int currentPage;
    private float pageOffset;
    private int snapPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        strokePaint.setColor(0xFF888888);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF000000);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Passing the same pager again returns early, so this view is never registered on it
        // twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        // view must not be null; a null here throws NullPointerException.
        viewPager.addOnPageChangeListener(this);
        // Both positions start at the pager's current item, so either snap mode shows the right
        // dot before any scroll.
        currentPage = snapPage = viewPager.getCurrentItem();
        pageOffset = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Before setViewPager, viewPager is null and this throws NullPointerException.
        viewPager.setCurrentItem(item);
        currentPage = snapPage = item;
        pageOffset = 0;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost page in view, and positionOffset runs from 0 toward 1 as the
        // next page comes in. For example, position 1 with offset 0.4 puts the fill 40% of the way
        // from dot 1 to dot 2.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        snapPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private int getPageCount() {
        // With no pager or no adapter the count is 0, and onDraw then draws nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        float stroke = strokePaint.getStrokeWidth();
        // Each dot is 2r wide and the gaps between dots are r. The stroke width is added so the
        // outer strokes are not clipped. For example, 4 dots at r = 3 give 24 + 9 = 33 plus the
        // stroke and padding.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(count - 1, 0) * radius + stroke);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + stroke);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Circle centres are 3 radii apart, the row centred in the view.
        float step = 3 * radius;
        float rowWidth = (count - 1) * step;
        // left is the centre of the first dot, not its edge.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, strokePaint);
        }
        // With snap off, page is fractional. For example, 1.4 times a step of 9 places the fill
        // 12.6 px right of the first dot.
        float page = snap ? snapPage : currentPage + pageOffset;
        canvas.drawCircle(left + page * step, cy, radius, fillPaint);
    }
}
