/*
 * Maps a two-thumb slider's 0–100 positions onto a piecewise price scale and keeps the chosen
 * range in SingeltonPrice, both as label text and as a number. Creating the view resets the
 * singleton to the full range and shows it. Each thumb move then calls sale_price, which picks a
 * band helper, formats the label and stores the bound for that thumb.
 */
package com.solsalio.realestate.NewProjects;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.hp_hp.rangebarlib.MultiSlider;
import com.solsalio.realestate.R;

import java.text.DecimalFormat;

public class FragmentPrice extends Fragment
{
    /**
     * Units per displayed price unit for the current band: 1000 in the Lac bands and 100000 in the
     * Cr bands. It is shared state, written by the sale_* helpers and read by sale_price.
     */
    int priceMultiplier;
    /**
     * At most two decimals, at least one integer digit and the locale's grouping, so 4600.0 prints
     * as "4,600" and 1.3 as "1.3".
     */
    DecimalFormat precision;
    MultiSlider multiSliderPrice;
    View view;
    TextView pricelow, pricehigh;

    public FragmentPrice() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_price, container, false);
        // init has to run first, because it looks up the pricelow and pricehigh labels that are
        // filled below.
        init();
        // Every view creation overwrites any earlier selection held in SingeltonPrice with the
        // full-scale defaults.
        SingeltonPrice.getInstance().setMinPrice("0");
        SingeltonPrice.getInstance().setMaxPrice("4,600+Cr");
        SingeltonPrice.getInstance().setMinPriceInDigits(0.0);
        SingeltonPrice.getInstance().setMaxPriceInDigits(460000000000.0);
        pricelow.setText(SingeltonPrice.getInstance().getMinPrice());
        pricehigh.setText(SingeltonPrice.getInstance().getMaxPrice());
        return view;
    }

    public void init()
    {
        precision = new DecimalFormat();
        precision.setMaximumFractionDigits(2);
        precision.setMinimumIntegerDigits(1);
        pricelow = (TextView)view.findViewById(R.id.pricelow);
        pricehigh = (TextView)view.findViewById(R.id.pricehigh);
        pricehigh.animate().translationYBy(120).translationY(0).start();


        multiSliderPrice = (MultiSlider)view.findViewById(R.id.multiSliderPrice);
        // The moved thumb's index decides which label is updated.
        multiSliderPrice.setOnThumbValueChangeListener(new MultiSlider.OnThumbValueChangeListener() {
            @Override
            public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {

                if(thumbIndex == 0)
                    pricelow.setText(sale_price(value,thumbIndex));
                else
                    pricehigh.setText(sale_price(value,thumbIndex));
            }
        });
    }

    /**
     * The first range check stands alone, and for values 0–30 no branch of the chain after it
     * matches, so its label is kept. Example: value 100 goes to sale_crore3, which gives 100 + 15
     * × 300 = 4600. That is shown as "4,600+ Cr" and stored as 100000 × 4600.
     */
    public String sale_price(int value,int thumbIndex)
    {
        double price = 0.0;
        String ret = null;
        if (value >= 0 && value <= 30)
        {
            price = sale_lacs0(value);
            ret = precision.format(price)  + " Lac";
        }
        if (value >= 31 && value <= 40)
        {
            price = sale_lacs(value);
            // Position 40 gives (40 − 30) × 4 + 60 = 100 Lac, which is shown as "1 Cr" instead.
            if (price == 100.0)
                ret = "1 Cr";
            else
                ret = precision.format(price)  + " Lac";
        }

        else if (value >= 41 && value <= 70)
        {
            price = sale_crore1(value);
            ret = precision.format(price)  + " Cr";
        }
        else if (value >= 71 && value <= 85)
        {
            price = sale_crore2(value);
            ret = precision.format(price)  + " Cr";
        }
        else if (value >= 86 && value <= 100)
        {
            price = sale_crore3(value);
            // Only the top position gets the "+" suffix, marking the open upper end.
            if (value == 100)
            ret = precision.format(price)  + "+ Cr";
            else
            ret = precision.format(price)  + " Cr";
        }

        // This must run after the sale_* call above, because that call sets priceMultiplier for the
        // band.
        // Thumb 0 is the lower bound.
        if(thumbIndex == 0)
        {
            SingeltonPrice.getInstance().setMinPriceInDigits(priceMultiplier *price);
            SingeltonPrice.getInstance().setMinPrice(ret);
        }
        else
        {
            SingeltonPrice.getInstance().setMaxPriceInDigits(priceMultiplier *price);
            SingeltonPrice.getInstance().setMaxPrice(ret);
        }
        return ret;
    }

    /**
     * Positions 0–30 rise by 2 Lac per step, so 30 gives 60.
     */
    public double sale_lacs0(int value)
    {
        priceMultiplier =  1000;

        double val = ((double) value * 2);
        return ( Math.round(val * 100d) / 100d);
    }

    /**
     * Positions 31–40 continue from 60 at 4 Lac per step: 31 gives 64 and 40 gives 100.
     */
    public double sale_lacs(int value)
    {
        priceMultiplier =  1000;
        double  val = (((double) (value - 30) * 4) + 60);
        return ( Math.round(val * 100d) / 100d);
    }

    /**
     * Positions 41–70 start at 1 Cr and add 0.30 per step: 41 gives 1.3 and 70 gives 10. Rounding
     * to hundredths trims floating-point noise from the fractional steps.
     */
    public double sale_crore1(int value)
    {
        priceMultiplier =100000;
        double val = (1 + ((double) (value - 40) * 0.30));
        return ( Math.round(val * 100d) / 100d);
    }

    /**
     * Positions 71–85 add 6 Cr per step from 10: 71 gives 16 and 85 gives 100.
     */
    public double sale_crore2 (int value)
    {
        priceMultiplier = 100000;
        double val = (10 + ((double) (value - 70) * 6));
        return (Math.round( val * 100d ) / 100d);
    }

    /**
     * Positions 86–100 add 300 Cr per step from 100: 86 gives 400 and 100 gives 4600.
     */
    public double sale_crore3 (int value)
    {
        priceMultiplier = 100000;
        double val = (100 + ((double) (value - 85) * 300));
        return ( Math.round(val * 100d) / 100d);
    }
}
