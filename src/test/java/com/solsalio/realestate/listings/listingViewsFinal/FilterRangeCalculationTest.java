/*
 * Checks the filter's slider scales one value at a time. Each row builds a new
 * Filter_Range_Calculation, calls one scale method with a slider value, and compares both the
 * label it returns and the bound it stored in the shared DataHolderFilter. Rows are chosen on both
 * sides of segment ends, where the step size changes. Price scales are checked against the stored
 * price bound and area scales against the stored area bound. The second argument picks the upper
 * bound (1) or the lower bound (0).
 */
package com.solsalio.realestate.listings.listingViewsFinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.solsalio.realestate.BackendTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The filter's slider scales at the ends of their segments: the label shown and the bound stored
 * for the query (TotalPrice in Rs 100: 10 = 1 Th, 1000 = 1 Lac, 100000 = 1 Cr; areas in sq.ft).
 */
public class FilterRangeCalculationTest extends BackendTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the same singleton the calculations write to, so reading it right after a call sees
     * that call's bound.
     */
    private final DataHolderFilter stored = DataHolderFilter.getInstance(context);

    /**
     * Lets each check pass a lambda that chooses the scale method and the bound argument.
     */
    interface Scale {
        String at(Filter_Range_Calculation calculation, int value);
    }

    /** Each row: slider value, label, stored upper bound (the lower bound stores the same). */
    private void check(boolean price, Scale scale, Object[][] rows) {
        for (Object[] row : rows) {
            // Each row starts from a new calculation.
            Filter_Range_Calculation calculation = new Filter_Range_Calculation(context);
            String label = scale.at(calculation, (Integer) row[0]);
            assertEquals("value " + row[0], row[1], label);
            // The expected Integer is widened to long so that it compares as a number with the
            // getter's result.
            assertEquals("value " + row[0], ((Number) row[2]).longValue(), price ? stored.get_pricehigh() : stored.get_areahigh());
        }
    }

    @Test
    public void priceScales() {
        // Sale scale: 30 gives 60 Lac, stored as 60000 in Rs 100. One step on, 31 gives 64 Lac. At
        // 40 the label switches to Cr, with 100000 stored.
        check(true, (c, v) -> c.sale_price(v, 1), new Object[][]{
                {0, "0 Lac", 0}, {30, "60 Lac", 60000}, {31, "64 Lac", 64000}, {40, "1 Cr", 100000},
                {41, "1.3 Cr", 130000}, {70, "10 Cr", 1000000}, {71, "16 Cr", 1600000},
                {86, "400 Cr", 40000000}, {100, "4,600+ Cr", 460000000}});
        // Rent scale: 10 gives 10 Th, stored as 100, that is 100 × Rs 100.
        check(true, (c, v) -> c.rr_price(v, 1), new Object[][]{
                {0, "0", 0}, {10, "10 Th", 100}, {11, "12 Th", 120}, {31, "55 Th", 550}, {40, "1 Lac", 1000},
                {50, "1.5 Lac", 1500}, {51, "1.6 Lac", 1600}, {65, "3 Lac", 3000}, {66, "4 Lac", 4000},
                {86, "25 Lac", 25000}, {100, "53+ Lac", 53000}});
        check(true, (c, v) -> c.cr_price(v, 1), new Object[][]{
                {10, "50 Th", 500}, {11, "60 Th", 600}, {25, "2 Lac", 2000}, {26, "2.5 Lac", 2500},
                {67, "1 Cr", 100000}, {68, "4 Cr", 400000}, {100, "100+ Cr", 10000000}});

        // The lower-bound call follows the same scale but writes the low price instead of the high
        // one.
        new Filter_Range_Calculation(context).sale_price(41, 0);
        assertEquals(130000, stored.get_pricelow());
        // Outside 0..100 no segment matches: no label, and 0 is stored.
        assertNull(new Filter_Range_Calculation(context).sale_price(101, 0));
        assertEquals(0, stored.get_pricelow());
    }

    @Test
    public void areaScales() {
        // All area bounds are stored in sq.ft, whatever unit the label shows.
        check(false, (c, v) -> c.area(v, 1), new Object[][]{
                {20, "1,000 sqft", 1000}, {70, "9,000 sqft", 9000}, {71, "12,500 sqft", 12500}, {100, "27,000+ sqft", 27000}});
        // Sq yards are stored at 9 sq.ft each: 400 gives 3600 and 440 gives 3960.
        check(false, (c, v) -> c.plot_area(v, 1), new Object[][]{
                {40, "400 sq yards", 3600}, {41, "440 sq yards", 3960}, {100, "5,000+ sq yards", 45000}});
        // Acres are stored at 43560 sq.ft each: 20 acres is 871200, and 1,000+ acres is 43560000.
        check(false, (c, v) -> c.landparcel_area(v, 1), new Object[][]{
                {20, "20 acres", 871200}, {100, "1,000+ acres", 43560000}});
        check(false, (c, v) -> c.co(v, 1), new Object[][]{
                {10, "1,000 sqft", 1000}, {11, "2,000 sqft", 2000}, {57, "5 Lac sqft", 500000},
                {58, "6 Lac sqft", 600000}, {100, "4.8 Million+ sqft", 4800000}});
        // 57+ acre is stored as 57 × 43560 = 2482920. The warehouse scale's top end below stores
        // the same value.
        check(false, (c, v) -> c.hotel(v, 1), new Object[][]{
                {44, "1 acre", 44000}, {45, "2 acre", 87120}, {100, "57+ acre", 2482920}});
        check(false, (c, v) -> c.warehouse(v, 1), new Object[][]{
                {49, "1 acre", 44100}, {50, "7 acre", 304920}, {100, "57+ acre", 2482920}});
    }
}
