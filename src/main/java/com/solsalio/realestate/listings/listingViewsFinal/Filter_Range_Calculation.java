/*
 * Turns a slider position, expected from 0 to 100, into a display label and a numeric bound, which
 * it stores in DataHolderFilter: the low bound when selector is 0, the high bound otherwise. Each
 * public label method splits the 0–100 scale into segments and calls one helper per segment to
 * compute a two-decimal amount in that segment's unit. It then scales the amount by a multiplier
 * into the stored bound. Many helpers set the shared price_mf or area_mf field as a side effect,
 * so the helper must run before the multiplication that reads it, and the value carries into later
 * calls. Positions outside 0–100 return null and store 0.
 */
package com.solsalio.realestate.listings.listingViewsFinal;

import android.content.Context;
import android.util.Log;

import java.text.DecimalFormat;

public class Filter_Range_Calculation {

	/**
	 * Multiplier from a price amount to its stored bound, left by the last price helper or branch
	 * that ran: 10 per Th, 1000 per Lac, 100000 per Cr, so all three scales share one stored unit.
	 */
	int price_mf;
	Context context;
	/**
	 * Multiplier from an area amount to its stored bound: 9 for square yards, 43560 for acres, 1
	 * for plain sqft, 100000 per Lac sqft and 1000000 per Million sqft; plot_area and
	 * landparcel_area set it themselves, while co and warehouse rely on their helpers.
	 */
	int area_mf;
	
	/**
	 * Only the Context constructor creates this formatter, so every label method needs that
	 * constructor; the no-argument one leaves both precision and context null.
	 */
	DecimalFormat precision;
	
	public Filter_Range_Calculation(){

	}
	
	public Filter_Range_Calculation (Context c){
		// Labels keep a leading 0 before a fraction, e.g. 0.6 rather than .6, and never show more
		// than two decimals.
		precision = new DecimalFormat();
		precision.setMaximumFractionDigits(2);
		precision.setMinimumIntegerDigits(1);
		context = c;
	}
	
	/**
	 * Sale-price scale: positions 0–40 are in Lac and 41–100 in Cr. Example: position 10 gives 20,
	 * labelled 20 Lac and stored as 20 × 1000 = 20000.
	 */
	public String sale_price(int value,int selector){
		double x = 0 ; 
		String ret = null;
		// This test stands apart from the else-if chain below; a 0–30 value fails every later
		// test, so the result set here is kept.
		if(value >= 0 && value <=30){
			x = sale_lacs0(value);
			
	        ret = (precision.format(x))+" Lac";
	        
		}
		if (value>=31 && value<=40){
			x = sale_lacs(value);
			// Exact comparison works because position 40 yields the whole number 60 + 10 × 4 =
			// 100, stored as 100000, the same as 1 Cr.
			if(x == 100){
			ret = "1 Cr";}
			else{
			ret = (precision.format(x))+" Lac";
			}
		}
		else if (value>=41 && value<=70){
			x = sale_crore1(value);
			ret = (precision.format(x))+" Cr";
			
		}
		else if(value>=71 && value<=85){
			x = sale_crore2(value);
			ret = (precision.format(x))+" Cr";
		
		}
		else if (value>=86 && value<=100){
			x = sale_crore3(value);
			// Position 100 reaches 100 + 15 × 300 = 4600 and gets a plus to mark the top of the
			// scale as open-ended.
			if(value==100)
				ret = (precision.format(x))+"+ Cr";
			else{
			ret = (precision.format(x))+" Cr";}
			
		
		}
		// Any selector other than 0 updates the high bound.
		if(selector == 0){
			DataHolderFilter.getInstance(context).set_pricelow(Math.round(x*price_mf));
		}else{
			DataHolderFilter.getInstance(context).set_pricehigh(Math.round(x*price_mf));
		}
		// Both bounds are logged after either one changes.
		Log.e("price low", "->" +DataHolderFilter.getInstance(context).get_pricelow());
		Log.e("price high", "->" +DataHolderFilter.getInstance(context).get_pricehigh());

		return ret;
	}
	
	public double sale_lacs0(int value){
		
	
		double range;
		price_mf = 1000;
		// Two Lac per step, so position 30 gives 60 Lac.
		range = 0+(value)*2;
		range = Math.round(range*100);
		return range/100;
	}
	public double sale_lacs(int value){
		
		
		double range;
		price_mf=1000;
		// Continues from 60 Lac at 4 per step: position 35 gives 80 Lac.
		range  = 60+(value-30)*4;
		range = Math.round(range*100);
		return range/100;
		}
	
	public double sale_crore1(int value){
		
		double range;
		price_mf=100000;
		range  = 1+(value-40)*0.3;
		// Rounding to hundredths trims the floating error of the 0.3 step; position 43 gives 1 + 3
		// × 0.3 = 1.9 Cr.
		range = Math.round(range*100);
		return range/100;
		}
	
	public double sale_crore2(int value){
		
		double range;
		price_mf=100000;
		// Position 71 gives 16 Cr and position 85 gives 100 Cr.
		range  = 10+(value-70)*6;
		range = Math.round(range*100);
		return range/100;
		}
	
	public double sale_crore3(int value){
		
		
		double range;
		price_mf=100000;
		// Position 86 gives 400 Cr.
		range  = 100+(value-85)*300;
		range = Math.round(range*100);
		return range/100;
		}

	/**
	 * Rent scale mixing Th and Lac; Th amounts store at 10 each and Lac amounts at 1000, so 150 Th
	 * and 1.5 Lac both store 1500.
	 */
	public String rr_price(int value,int selector){
		double x = 0 ; 
		String ret = null;
		
		if(value >= 0 && value <=10){
			x = rr_th1(value);
			// A zero amount is labelled plain 0, with no unit.
			if(x == 0)
				ret = precision.format(x);
			else
	        ret = (precision.format(x))+" Th";
			
		}
		else if (value>=11 && value<=30){
			x = rr_th2(value);
			ret = (precision.format(x))+" Th";
			
			
			
		}
		else if(value>=31 && value<=50){
			x = rr_th_lac(value);
			// rr_th_lac works in Th. From 100 Th up, the amount is shown in Lac, so it is divided
			// by 100 and the multiplier is raised to match. Position 50 gives 150 Th, shown as 1.5
			// Lac and stored as 1500.
			if( x >= 100){
				x =(x/100);
				price_mf = 1000;
				ret = (precision.format(x))+" Lac";
			}
			else{
			
				ret = (precision.format(x))+" Th";
			}
			
			
		
		}
		else if (value>=51 && value<=65){
			x = rr_lac1(value);
			// rr_lac1 also returns Th, converted here: position 51 gives 160 Th, shown as 1.6 Lac
			// and stored as 1600.
			x =x/100;
			price_mf = 1000;
			ret = (precision.format(x))+" Lac";
				
			
			
		}
		else if (value>=66 && value<=85){
			// rr_lac2 already works in Lac: position 66 gives 4 Lac.
			x = rr_lac2(value);
			ret = (precision.format(x))+" Lac";
		
		
		}
		else if (value>=86 && value<=100){
			x = rr_lac3(value);
			// Position 100 gives 23 + 15 × 2 = 53, shown as 53+ Lac.
			if(value==100)
				ret = (precision.format(x))+"+ Lac";
			else{
			ret = (precision.format(x))+" Lac";}
			
		}
		if(selector == 0){
			DataHolderFilter.getInstance(context).set_pricelow(Math.round(x*price_mf));
		}else{
			DataHolderFilter.getInstance(context).set_pricehigh(Math.round(x*price_mf));
		}
		
		return ret;
	}
	
	public double rr_th1(int value){
		
		double range;
		
		price_mf = 10;
		range = 0+(value)*1;
		range = Math.round(range*100);
		return range/100;
	}
	public double rr_th2(int value){
		
		double range;
		
		price_mf = 10;
		range = 10+(value-10)*2;
		range = Math.round(range*100);
		return range/100;
	}

	public double rr_th_lac(int value){
		
		double range;
		price_mf = 10;
		range = 50+(value-30)*5;
		range = Math.round(range*100);
		return range/100;
		}
	
	public double rr_lac1(int value){
		
		double range;
		price_mf = 10;
		range =150+((value-50)*10);
		range = Math.round(range*100);
		return range/100;
		}
	
	public double rr_lac2(int value){
		
		double range;
		price_mf = 1000;
		range = 3+(value-65);
		range = Math.round(range*100);
		return range/100;
		}
public double rr_lac3(int value){
		
		double range;
		price_mf = 1000;
		range = 23+(value-85)*2;
		range = Math.round(range*100);
		return range/100;
		}


	/**
	 * Price scale running through Th, Lac and Cr: position 10 gives 50 Th, 15 gives 100 Th shown
	 * as 1 Lac, and 67 gives 100 Lac shown as 1 Cr.
	 */
	public String cr_price(int value,int selector){
		double x = 0 ; 
		String ret = null;
		if(value >= 0 && value <=10){
			x = cr_th1(value);
			if(x == 0)
				ret = precision.format(x);
			else
	        ret = (precision.format(x))+" Th";
			
		}
		else if (value>=11 && value<=25){
			x = cr_th_lac(value);
			// Amounts of 100 Th or more are shown in Lac with the multiplier raised to 1000, which
			// stores the same value: position 25 gives 200 Th, shown as 2 Lac and stored as 2000.
			if(x >= 100){
			x =(x/100);
			price_mf = 1000;
			ret = (precision.format(x))+" Lac";}
			else{
				ret = (precision.format(x))+" Th";
			}
		
		
		}
		else if(value>=26 && value<=45){
			x = cr_lac1(value);
			ret = (precision.format(x))+" Lac";
		
		}
		else if (value>=46 && value<=67){
			x = cr_lac2(value);
			// Position 67 yields exactly 12 + 22 × 4 = 100, so the whole-number check matches; it
			// stores 100 × 1000 = 100000, equal to 1 Cr.
			if(x == 100)
				ret = "1 Cr";
			else
			ret = (precision.format(x))+" Lac";
		
		}
		else if (value>=68 && value<=100){
			// Position 68 gives 4 Cr, and position 100 gives 100 Cr marked with a plus.
			x = cr_crore1(value);
			if(value==100)
				ret = (precision.format(x))+"+ Cr";
			else
			ret = (precision.format(x))+" Cr";
			
		}
		if(selector == 0){
			DataHolderFilter.getInstance(context).set_pricelow(Math.round(x*price_mf));
		}else{
			DataHolderFilter.getInstance(context).set_pricehigh(Math.round(x*price_mf));
		}
		
		
		return ret;
	}
	
	public double cr_th1(int value){
		
		double range;
		price_mf = 10;
		range  = 0+(value)*5;
		range = Math.round(range*100);
		return range/100;
		}
	
	public double cr_th_lac(int value){
		
		double range;
		price_mf = 10;
		range  = 50+(value-10)*10;
		range = Math.round(range*100);
		return range/100;
		}

	public double cr_lac1(int value){
		
	
		double range;
		price_mf = 1000;
		// Half-Lac steps from 2 Lac: position 26 gives 2.5 Lac and position 45 gives 12.
		range  = 2+(value-25)*0.5;
		range = Math.round(range*100);
		return range/100;
		}
	
	public double cr_lac2(int value){
		
		double range;
		price_mf = 1000;
		range  = 12+(value-45)*4;
		range = Math.round(range*100);
		return range/100;
		}
	
	public double cr_crore1(int value){
		
		double range;
		price_mf = 100000;
		range  = 1+(value-67)*3;
		range = Math.round(range*100);
		return range/100;
		}
	
/**
 * Plot scale in square yards, stored in square feet at 9 per square yard: position 40 gives 400 sq
 * yards, stored as 3600.
 */
public String plot_area(int value,int selector){
		
		double x = 0 ; 
		String ret = null;
		// Set before the branches because the sq helpers leave the multiplier alone.
		area_mf=9;
		if(value >= 0 && value <=40){
			x = sq1(value);
	        ret = (precision.format(x))+" sq yards";
		}
		else if(value>=41 && value <=80){
			x = sq2(value);
			ret = (precision.format(x))+" sq yards";
		}
		else if(value>=81 && value <= 100){
			x = sq3(value);
			if(value==100)
				ret = (precision.format(x))+"+ sq yards";
			else
			ret = (precision.format(x))+" sq yards";
			
			
		}
		if(selector == 0){
			DataHolderFilter.getInstance(context).set_arealow(Math.round(x*area_mf));
		}else{
			DataHolderFilter.getInstance(context).set_areahigh(Math.round(x*area_mf));
		}
		
		Log.e("area low", "->" +DataHolderFilter.getInstance(context).get_arealow());
		Log.e("area high", "->" +DataHolderFilter.getInstance(context).get_areahigh());
		
		return ret;
	}
	
	public double sq1(int value){
		
		double range;
		range = (value)*10;
		range = Math.round(range*100);
		return range/100;
		}
	
	public double sq2(int value){
		
		double range;
		// Position 80 gives 400 + 40 × 40 = 2000 sq yards.
		range  = 400+(value-40)*40;
		range = Math.round(range*100);
		return range/100;
		}

    public double sq3(int value){
		
		double range;
		// Position 100 gives 5000, labelled with a plus.
		range  = 2000+(value-80)*150;
		range = Math.round(range*100);
		return range/100;
		}

	/**
	 * Acre scale, stored in square feet at 43560 per acre: position 40 gives 100 acres, stored as
	 * 4356000.
	 */
	public String landparcel_area(int value,int selector){
		
		double x = 0 ; 
		String ret = null;
		area_mf=43560;
		if(value >= 0 && value <=20){
			x = acres1(value);
	        ret = (precision.format(x))+" acres";
			
		}
		else if(value>=21 && value <=40){
			x = acres2(value);
			ret = (precision.format(x))+" acres";
		
		}
		else if(value>=41 && value <=70){
			x = acres3(value);
			ret = (precision.format(x))+" acres";
		
		}
		else if(value>=71 && value <= 100){
			x = acres4(value);
			if(value==100)
				ret = (precision.format(x))+"+ acres";
			else
			ret = (precision.format(x))+" acres";
			
		}
		if(selector == 0){
			DataHolderFilter.getInstance(context).set_arealow(Math.round(x*area_mf));
		}else{
			DataHolderFilter.getInstance(context).set_areahigh(Math.round(x*area_mf));
		}
		
		Log.e("area low", "->" +DataHolderFilter.getInstance(context).get_arealow());
		Log.e("area high", "->" +DataHolderFilter.getInstance(context).get_areahigh());
		
		return ret;
	}
	
	public double acres1(int value){
		
		double range;
		range = (value)*1;
		range = Math.round(range*100);
		return range/100;
		}
	
	public double acres2(int value){
		
		double range;
		range  = 20+(value-20)*4;
		range = Math.round(range*100);
		return range/100;
		}

    public double acres3(int value){
		
		double range;
		range  = 100+(value-40)*10;
		range = Math.round(range*100);
		return range/100;
		}
    public double acres4(int value){
		
		double range;
		// Position 100 gives 400 + 30 × 20 = 1000 acres.
		range  = 400+(value-70)*20;
		range = Math.round(range*100);
		return range/100;
		}
	
    
	
	
	/**
	 * Plain square-foot scale; the amount is stored directly, cast to long with no multiplier, so
	 * area_mf is neither read nor changed.
	 */
	public String area(int value,int selector){
		
		double x = 0 ; 
		String ret = null;
		
		
		if(value >= 0 && value <=20){
			x = sqft1(value);
	        ret = (precision.format(x))+" sqft";
			
		}
		else if(value>=21 && value <=40){
			x = sqft2(value);
			ret = (precision.format(x))+" sqft";
		
		}
		else if(value>=41 && value <=70){
			x = sqft3(value);
			ret = (precision.format(x))+" sqft";
		
		}
		else if(value>=71 && value <= 100){
			x = sqft4(value);
			if(value==100)
				ret = (precision.format(x))+"+ sqft";
			else
			ret = (precision.format(x))+" sqft";
			
		}
		if(selector == 0){
			DataHolderFilter.getInstance(context).set_arealow((long)x);
		}else{
			DataHolderFilter.getInstance(context).set_areahigh((long)x);
		}
		
		Log.e("area low", "->" +DataHolderFilter.getInstance(context).get_arealow());
		Log.e("area high", "->" +DataHolderFilter.getInstance(context).get_areahigh());
		
		return ret;
	}
	
	public double sqft1(int value){
		
		double range;
		range = (value)*50;
		range = Math.round(range*100);
		return range/100;
		}
	
	public double sqft2(int value){
		
		double range;
		range  = 1000+(value-20)*100;
		range = Math.round(range*100);
		return range/100;
		}

    public double sqft3(int value){
		
		double range;
		range  = 3000+(value-40)*200;
		range = Math.round(range*100);
		return range/100;
		}
    public double sqft4(int value){
		
		double range;
		// Position 71 gives 7000 + 11 × 500 = 12500 sqft and position 100 gives 27000.
		range  = 7000+(value-60)*500;
		range = Math.round(range*100);
		return range/100;
		}
    
/**
 * Area scale whose unit grows with the position: sqft up to 37, then Lac sqft, then Million sqft.
 * Every helper sets area_mf to match its unit, so an in-range stored bound is in square feet.
 */
public String co(int value,int selector){
		
		double x = 0 ; 
		String ret = null;
		
		
		if(value >= 0 && value <=10){
			
			x = co_sqft1(value);
	        ret = (precision.format(x))+" sqft";
		}
		else if(value>=11 && value <=19){
			x = co_sqft2(value);
			ret = (precision.format(x))+" sqft";
		}
		else if(value>=20 && value <=37){
			x = co_sqft3(value);
			if(x == 100000)
				ret = (precision.format(x))+"1 Lac sqft";
			else
			ret = (precision.format(x))+" sqft";
			
		}
		else if(value>=38 && value <= 57){
			x = co_sqft4(value);
			ret = (precision.format(x))+" Lac sqft";
			
		}
       else if(value>=58 && value <= 100){
			x = co_sqft5(value);
			// Amounts up to 1 Million are relabelled in Lac by multiplying by 10. Position 58
			// gives 0.6, shown as 6 Lac sqft and stored as 600000; position 63 gives 1.1 Million,
			// and position 100 gives 4.8 Million+.
			if(value==100)
				ret = (precision.format(x))+" Million+ sqft";
			else if(x<=1)
				ret = (precision.format(x*10))+" Lac sqft";
			else
			    ret = (precision.format(x))+" Million sqft";
			
		}
       if(selector == 0){
			DataHolderFilter.getInstance(context).set_arealow(Math.round(x*area_mf));
		}else{
			DataHolderFilter.getInstance(context).set_areahigh(Math.round(x*area_mf));
		}
	   
	   Log.e("area low", "->" +DataHolderFilter.getInstance(context).get_arealow());
	   Log.e("area high", "->" +DataHolderFilter.getInstance(context).get_areahigh());
		
		return ret;
	}

    public double co_sqft1(int value){
		
		double range;
		area_mf = 1;
		range = (value)*100;
		range = Math.round(range*100);
		return range/100;
		}
    
    public double co_sqft2(int value){
		
		double range;
		area_mf = 1;
		range = 1+ ((value-10)*1);
		// The amount is multiplied by 1000 during rounding, so position 11 gives 2000 sqft and 19
		// gives 10000.
		range = Math.round(range*1000*100);
		return range/100;
		}
    
    public double co_sqft3(int value){
		
		double range;
		area_mf = 1;
		range  = 10+(value-19)*0.2;
		// Position 20 gives (10 + 0.2) × 1000 = 10200 sqft.
		range = Math.round(range*1000*100);
		return range/100;
		}
    
    public double co_sqft4(int value){
		
		double range;
		// Position 38 gives 1.2 Lac sqft, stored as 120000.
		range = 1+(value-37)*0.2;
		area_mf = 100000;
		range = Math.round(range*100);
		return range/100;
		}

    public double co_sqft5(int value){
		
		double range;
		range  = 0.5+(value-57)*0.1;
		area_mf = 1000000;
		range = Math.round(range*100);
		return range/100;
		}

/**
 * Hotel scale: square feet up to position 44, acres after; the stored bound is in square feet and
 * is cast to long without area_mf.
 */
public String hotel(int value,int selector){
		
		double x = 0 ; 
		String ret = null;
		
		
		if(value >= 0 && value <=44){
			
			x = hotel_sqft1(value);
			// Position 44 gives 44000 sqft, labelled 1 acre but stored as 44000.
			if(x ==44000)
				ret = "1 acre";
			else
	        ret = (precision.format(x))+" sqft";
			
			
		}
		else if(value>=45 && value <=100){
			x = hotel_sqft2(value);
			if(value==100)
				ret = (precision.format(x))+"+ acre";
			else
			ret = (precision.format(x))+" acre";
		
			// The label is built first so it keeps the acre figure, while the stored bound is
			// converted to square feet: position 45 gives 2 acres, stored as 87120.
			x = x*43560;
		}
		
		if(selector == 0){
			DataHolderFilter.getInstance(context).set_arealow((long)x);
		}else{
			DataHolderFilter.getInstance(context).set_areahigh((long)x);
		}
		
		Log.e("area low", "->" +DataHolderFilter.getInstance(context).get_arealow());
		Log.e("area high", "->" +DataHolderFilter.getInstance(context).get_areahigh());
		
		
		return ret;
	}
	
	public double hotel_sqft1(int value){
		
		double range;
		range = (value)*1000;
		range = Math.round(range*100);
		return range/100;
		}
	
	public double hotel_sqft2(int value){
		
		double range;
		range  = 1+(value-44)*1;
		range = Math.round(range*100);
		return range/100;
		}

   
/**
 * Warehouse scale: square yards up to position 49, acres after; each helper sets area_mf to match
 * its unit.
 */
public String warehouse(int value,int selector){
		
		double x = 0 ; 
		String ret = null;
		
		
		if(value >= 0 && value <=49){
			
			x = ware_sqft1(value);
			// Position 49 gives 4900 sq yards, labelled 1 acre and stored as 4900 × 9 = 44100.
			if(x == 4900)
				ret="1 acre";
			else
			ret = (precision.format(x))+" sq yards";
			
			
		}
		else if(value>=50 && value <=100){
			x = ware_sqft2(value);
			if(value==100)
				ret = (precision.format(x))+"+ acre";
			else
			ret = (precision.format(x))+" acre";
			
			
		}
		
		if(selector == 0){
			DataHolderFilter.getInstance(context).set_arealow(Math.round(x*area_mf));
		}else{
			DataHolderFilter.getInstance(context).set_areahigh(Math.round(x*area_mf));
		}
		
		Log.e("area low", "->" +DataHolderFilter.getInstance(context).get_arealow());
		Log.e("area high", "->" +DataHolderFilter.getInstance(context).get_areahigh());
		
		return ret;
	}
	
	public double ware_sqft1(int value){
		
		double range;
		area_mf = 9;
		range = (value)*100;
		range = Math.round(range*100);
		return range/100;
		}
	
	public double ware_sqft2(int value){
		
		double range;
		area_mf = 43560;
		// Acres count from position 44, so position 50 already gives 7 acres, stored as 304920.
		range  = 1+(value-44)*1;
		range = Math.round(range*100);
		return range/100;
		}
}
