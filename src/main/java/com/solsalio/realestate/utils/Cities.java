package com.solsalio.realestate.utils;

/**
 * The labels of every city dropdown, exactly as the city switches in FormTwo and
 * RentListingCategory test them. Labels that carry two names ("Delhi / New Delhi") are stored
 * under the first name (FormTwo.functionToFormatCity). Callers sort this array in place before a
 * binarySearch, so it is kept in sorted order and the dropdowns show the same order before and
 * after.
 */
public class Cities {

    public static String[] allCities = new String[]{
            "Ahmedabad", "Bengaluru / Bangalore", "Bhiwadi", "Chandigarh", "Chennai",
            "Delhi / New Delhi", "Faridabad", "Ghaziabad", "Greater Noida", "Gurgaon",
            "Hyderabad", "Indore", "Jaipur", "Kolkata", "Kozhikode/ Calicut",
            "Mangalooru / Mangalore", "Mohali", "Mumbai", "Mysooru / Mysore", "Nashik/ Nasik",
            "Navi Mumbai", "Neemrana", "Noida", "Palghar- Thane- Mumbai", "Pune",
            "Surat", "Thane- Mumbai", "Vishakhapatanam"
    };
}
