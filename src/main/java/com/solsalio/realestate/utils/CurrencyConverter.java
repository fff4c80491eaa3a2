/*
 * Checks whether text parses as a double, and writes a double as an integer string with Indian
 * digit grouping: the last three digits form one group and the digits above them are grouped in
 * pairs.
 */
package com.solsalio.realestate.utils;

import java.text.DecimalFormat;

public class CurrencyConverter {

    /** True when the text is a number; a lone "." or blank text is none. */
    public static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String indianFormat(Double n) {


        DecimalFormat formatter;
        formatter   =   new DecimalFormat("##,###");
        boolean negFlag;
        if(n<0)
        {
            negFlag=true;
        }else{
            negFlag=false;
        }
        // The sign is set aside and grouping works on the truncated magnitude, so any fraction is
        // dropped.
        Double nval = Math.abs(n);
        String returnValue = "";

        if (nval.intValue() > 9999) {
            formatter.applyPattern("#,##");
            // The two-digit pattern pairs the digits above the thousands, so 1234567 gives 1234,
            // which is written "12,34".
            returnValue   =   formatter.format(nval.intValue()/1000)+",";
            // last three digits are always written out in full, zero-padded
            formatter.applyPattern("000");

            // The remainder is zero-padded, so 10005 becomes "10," plus "005".
            returnValue   =   returnValue+formatter.format(nval.intValue()-nval.intValue()/1000*1000);
        }
        else if (nval.intValue() >= 1000 && nval.intValue()<=9999) {
            formatter.applyPattern("#,###");
            returnValue+=formatter.format(nval.intValue());
        }
        else
            returnValue+=nval.intValue();

        if(negFlag)
        {
            returnValue="-"+returnValue;
        }

        return returnValue;
    }
}
