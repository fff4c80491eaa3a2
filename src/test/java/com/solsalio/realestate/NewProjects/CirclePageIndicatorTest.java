/*
 * Checks a page indicator's drawing by rendering it onto a Canvas that records each drawCircle
 * call instead of painting. A three-page ViewPager is attached, and the indicator is measured with
 * no size limits, laid out at its own measured size, then drawn. The expected order is one
 * non-fill circle per page, followed by a filled circle over the pager's current page. Changing
 * the pager's current item and drawing again must move only that filled circle.
 */
package com.solsalio.realestate.NewProjects;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.solsalio.realestate.BackendTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CirclePageIndicatorTest extends BackendTest {

    /** Set up as NewProjectDetails does it: one circle per page, the selected page's filled. */
    @Test
    public void drawsACirclePerPageAndFillsTheSelectedOne() {
        final Context app = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(app);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(app);
                container.addView(page);
                return page;
            }
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        CirclePageIndicator indicator = new CirclePageIndicator(app, null);
        indicator.setViewPager(pager);
        indicator.setSnap(true);
        indicator.setRadius(10);
        // UNSPECIFIED in both directions lets the indicator choose its own size. The layout that
        // follows gives it that size, so getWidth below is non-zero.
        indicator.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        indicator.layout(0, 0, indicator.getMeasuredWidth(), indicator.getMeasuredHeight());
        // Worked example: radius 10 puts the centres 30 apart. If the width is 100, left is 20 and
        // the centres are 20, 50 and 80.
        float left = indicator.getWidth() / 2f - 30; // centres 3 radii apart, the row centred
        assertEquals(Arrays.asList("S" + left, "S" + (left + 30), "S" + (left + 60), "F" + left), circles(indicator));
        pager.setCurrentItem(2);
        // Index 3 is the filled circle, drawn after the three page circles. Selecting page 2 must
        // place it on the third centre, left + 60.
        assertEquals("F" + (left + 60), circles(indicator).get(3));
    }

    /**
     * Draws the view onto an anonymous Canvas whose drawCircle only records, so nothing is
     * painted. Each circle becomes "F" for a FILL paint or "S" for any other style, followed by
     * its x centre, in the order drawn.
     */
    private static List<String> circles(View view) {
        final List<String> drawn = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                drawn.add((paint.getStyle() == Paint.Style.FILL ? "F" : "S") + cx);
            }
        });
        return drawn;
    }
}
