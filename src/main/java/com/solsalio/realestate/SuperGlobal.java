/*
 * Process-wide static values: two integer fields starting at zero and two string keys equal to
 * their field names.
 */
package com.solsalio.realestate;

public class SuperGlobal
{
    public static int flag = 0;
    public static int OtpIs = 0;

    public static String keyCallingActivityEnquiryForm = "keyCallingActivityEnquiryForm";

    public static String keyForEnquiryObjectId ="keyForEnquiryObjectId";
}
