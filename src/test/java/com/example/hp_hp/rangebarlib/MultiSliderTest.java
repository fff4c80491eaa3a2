/*
 * Drives a MultiSlider with setValue calls and synthetic touches, then checks the exact sequence
 * of value reports its listener receives and the final thumb values.
 */
package com.example.hp_hp.rangebarlib;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.solsalio.realestate.BackendTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiSliderTest extends BackendTest {

    MultiSlider slider;
    float thumbRadius;

    /** setValue and drags report each thumb's new value; thumb 0 never passes thumb 1. */
    @Test
    public void thumbsReportSetValueAndDragsAndKeepTheirOrder() {
        slider = new MultiSlider(RuntimeEnvironment.getApplication(), null);
        thumbRadius = 10 * slider.getResources().getDisplayMetrics().density;
        slider.layout(0, 0, (int) (100 + 2 * thumbRadius), 40); // one pixel per value
        final List<String> reports = new ArrayList<>();
        slider.setOnThumbValueChangeListener(new MultiSlider.OnThumbValueChangeListener() {
            @Override
            public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
                assertEquals(multiSlider.getThumb(thumbIndex), thumb);
                reports.add(thumbIndex + "=" + value);
            }
        });
        slider.getThumb(0).setValue(30);
        // Thumb 1 set to 10 would sit below thumb 0 at 30, so it lands on 30 and reports 1=30.
        slider.getThumb(1).setValue(10);
        slider.getThumb(1).setValue(80);
        // The DOWN at 75 moves thumb 1 straight to the touch, reported as 1=75.
        touch(MotionEvent.ACTION_DOWN, 75); // nearer thumb 1
        // Dragging thumb 1 down to 10 stops at thumb 0's value, reported as 1=30.
        touch(MotionEvent.ACTION_MOVE, 10);
        touch(MotionEvent.ACTION_UP, 50);
        touch(MotionEvent.ACTION_DOWN, 20); // nearer thumb 0
        // Thumb 0 dragged to 110 stops at thumb 1's 50 (0=50), and the UP at the same place adds
        // no report.
        touch(MotionEvent.ACTION_MOVE, 110);
        touch(MotionEvent.ACTION_UP, 110);
        assertEquals(Arrays.asList("0=30", "1=30", "1=80", "1=75", "1=30", "1=50", "0=20", "0=50"), reports);
        assertEquals(50, slider.getThumb(0).getValue());
        assertEquals(50, slider.getThumb(1).getValue());
    }

    private void touch(int action, int value) {
        long now = SystemClock.uptimeMillis();
        // The x offset of thumbRadius matches the layout above, so value v lands on pixel
        // thumbRadius + v; y 20 is the middle of the 40-pixel height.
        MotionEvent event = MotionEvent.obtain(now, now, action, thumbRadius + value, 20, 0);
        slider.dispatchTouchEvent(event);
        event.recycle();
    }
}
