package com.solsalio.realestate;

/**
 * Mutable static values shared process-wide; they reset whenever the process restarts.
 */
public class SuperGlobal
{
    /** The posting mode: 0 for a user posting in the app (AppFlag "Rex"), 1 and 2 for data entry. */
    public static int appMode = 0;
    public static int OtpIs = 0;

    public static String keyCallingActivityEnquiryForm = "keyCallingActivityEnquiryForm";

    public static String keyForEnquiryObjectId ="keyForEnquiryObjectId";
}
