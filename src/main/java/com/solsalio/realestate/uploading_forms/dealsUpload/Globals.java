/*
 * Holds the shared names and helpers of the listing forms: the preference key names, the
 * PropertyDetails Parse class name, a mapping from property-type labels to numeric codes, area
 * conversion to square feet, and the building of the row that gets saved. The static methods need
 * no instance, and the lazily made single instance only carries an image ParseFile between whoever
 * sets it and whoever reads it. listingToSave reads the edit id that FormOne writes to the same
 * "RexpropCrm" file, so whether a save creates a row or overwrites one depends on how that screen
 * was opened.
 */
package com.solsalio.realestate.uploading_forms.dealsUpload;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.parse.ParseFile;
import com.parse.ParseObject;

public class Globals {


    /**
     * Created on the first getInstance call and then held in this public static field, so the
     * image file it carries lasts as long as the field keeps it.
     */
    public static Globals globalsInstance;
    public static Globals getInstance() {
        if (globalsInstance == null) {
            globalsInstance = new Globals();
        }
        return globalsInstance;
    }


    /**
     * Name of the Parse class that listingToSave builds rows for.
     */
    public static final String keyForPropertyDetailTable = "PropertyDetails";

    /**
     * Key names used with the "RexpropCrm" preferences; note that keyINTENTION ("Intention") and
     * keyINTENTIONForSaving ("INTENTION") differ only in case and are two distinct keys.
     */
    public static String keycallingActivity = "callingActivity";
    public static String keyTAG = "TAG";
    public static String keyINTENTION = "Intention";
    public static String keyINTENTIONForSaving = "INTENTION";
    public static String keyResCom = "ResCom";
    public static String keyEnquiryObjectId = "";
    /**
     * The id of the listing being edited, kept by FormOne from ProfileAdapter's "objectid" extra.
     */
    public static String keyEditObjectId = "objectid";
    public static String callingActivity = "callingActivityName";
    public static String keyPropertyTypesMain = "TYPE";
    public static String keyPropertyType = "PropertyType";
    public static String keySelectedCity = "City";
    public static String keySubDistrict = "Area";
    public static String keyLocality = "Locality";
    public static String keyStreetAddress = "Address";
    public static String keyHouseNumber = "HouseNumber";
    public static String keyBathroom = "Toilets";
    public static String keyBedrooms = "BedRooms";
    public static String keyTotalPrice = "TotalPrice";
    public static String keyTotalPriceUnits = "TotalPriceUnit";
    public static String keySuperArea = "SuperArea";
    public static String keySuperAreaUnits = "SuperUnit";
    public static String keyProjectName = "ProjName";
    public static String keyDealType = "DealType";


    public static String keyComments = "Comments";
    public static String keyDeposits = "Deposits";
    public static String keyPricePerUnit = "PriceUnit";
    public static String keyPricePerUnitUnit = "PricePerUnitUnit";
    public static String keyBuiltUpArea = "BuiltUpArea";
    public static String keyCarpetArea = "CarpetArea";

    public static String keyMaintenance = "Maintenance";
    public static String keyMaintenanceUnit = "MaintenanceUnit";
    public static String KeyPropertyAge = "PropAge";
    public static String KeyCondition = "Condition";
    public static String KeyFloor = "Floor";
    public static String KeyTotalFloors = "TotalFloors";
    public static String KeyBalcony = "Balcony";
    public static String KeyImage1 = "Image1";
    public static String keyImageFlag = "imageFlag";
    public static String keyStudyRooms = "StudyRooms";
    public static String keyServantRooms = "ServantRooms";
    public static String keyCarpetAreaUnit = "CarpetAreaUnit";
    public static String keyBuitupAreaUnit = "BuitupAreaUnit";
    public static String keyOwnership = "Ownership";
    public static String keyVastuFacing = "VastuFacing";
    public static String keySecurity = "Security";
    public static String keyVastu = "Vastu";
    public static String keyLift = "Lift";
    public static String keyWifi = "Wifi";
    public static String keyParking = "Parking";
    public static String keyConfRoom = "ConfRoom";
    public static String keyMaintStaff = "MaintStaff";
    public static String keyBank = "Bank";
    public static String keyWasteDesp = "WasteDesp";
    public static String keyFurnishing = "Furnishing";
    public static String keyAc = "Ac";
    public static String keyBeds = "Beds";
    public static String keyGeyser = "Geyser";
    public static String keyPowerBackUp = "PowerBackUp";
    public static String keyFacing = "Facing";
    public static String keyWardrobe = "Wardrobe";
    public static String keyModularKitchen = "ModularKitchen";
    public static String keyRefrigerator = "Refrigerator";
    public static String keyWashingMachine = "WashingMachine";
    public static String keyRWaterRO = "WaterRO";
    public static String keyPipedGas = "PipedGas";
    public static String keySwimmingPool = "SwimmingPool";
    public static String keyClubGym = "ClubGym";
    public static String keyPoojaRoom = "PoojaRoom";

    /**
     * Null until setImageFile is called on the shared instance.
     */
    ParseFile imageFile;


    /**
     * Maps a shown property-type label to its code: residential types give "11" to "18",
     * commercial and other types give "51" to "68", and the placeholder "Select Property Type" or
     * any unknown label gives "". For example, "Warehouse" gives "62". Labels must match exactly,
     * spaces and case included, and the label must be non-null, since a switch on a null String
     * throws.
     */
    public static String changingPropertyTypeInDetailToCode(String propertyType) {
        String PT;
        switch (propertyType) {
            case "Select Property Type":
                PT = "";
                break;
            case "Commercial Office /Space":
                PT = "51";
                break;
            case "Office in IT Park":
                PT = "52";
                break;
            case "Office in Business Park":
                PT = "53";
                break;
            case "Commercial Shops (Standalone)":
                PT = "54";
                break;
            case "Commercial Space in Retail Mall":
                PT = "55";
                break;
            case "Commercial Showroom":
                PT = "56";
                break;
            case "Commercial Plot (< 4840 sq yards)":
                PT = "57";
                break;
            case "Commercial Land (> 1 acres)":
                PT = "58";
                break;
            case "Agriculture/Farm Land":
                PT = "59";
                break;
            case "Industrial Land/Plots":
                PT = "60";
                break;
            case "Manufacturing/Factory":
                PT = "61";
                break;
            case "Warehouse":
                PT = "62";
                break;
            case "Cold Storage":
                PT = "63";
                break;

            case "Guest-House/Hotel/Resort":
                PT = "64";
                break;
            case "Banquet Hall":
                PT = "65";
                break;
            case "Business Centre":
                PT = "66";
                break;
            case "Time Share":
                PT = "67";
                break;
            case "Other":
                PT = "68";
                break;

            case "Apartment":
                PT = "11";
                break;
            case "Villa/House":
                PT = "12";
                break;
            case "Builder Floor":
                PT = "13";
                break;
            case "Farm House":
                PT = "14";
                break;
            case "Serviced Apt.":
                PT = "15";
                break;
            case "Studio Apt.":
                PT = "16";
                break;
            case "Plot (< 1 acre)":
                PT = "17";
                break;
            case "Land Parcel (> 1 acre)":
                PT = "18";
                break;
            default:
                PT = "";
                break;
        }
        return PT;
    }

    /**
     * Multiplies by the factor for the unit: sq.mtr 10.8, sq.yards 9, acres 43560, hectares
     * 107639, with sq.ft left unchanged. For example, 2 acres gives 87120 and 100 sq.mtr gives
     * 1080. The unit must be non-null, since equals is called on it.
     */
    public static double convertingSuperAreaToSquareFeetStandardFormat(double superArea, String superAreaUnits) {
        if (superAreaUnits.equals("sq.mtr")) {
            superArea = superArea * 10.8;
        } else if (superAreaUnits.equals("sq.yards")) {
            superArea = superArea * 9;
        } else if (superAreaUnits.equals("acres")) {
            superArea = superArea * 43560;
        } else if (superAreaUnits.equals("hectares")) {
            superArea = superArea * 107639;
        } else if (!superAreaUnits.equals("sq.ft")) {
            // An unrecognised unit, including a differently cased one such as "Sq.ft", yields 0
            // whatever the input area.
            superArea = 0;
        }
        return superArea;
    }

    /**
     * Uses the same unit table as the super-area conversion for any other area; for example, 50
     * sq.yards gives 450, and an unknown unit gives 0.
     */
    public static double convertingToSquareFeet(double Area, String areaUnits) {

        if (areaUnits.equals("sq.mtr")) {
            Area = Area * 10.8;
        } else if (areaUnits.equals("sq.yards")) {
            Area = Area * 9;
        } else if (areaUnits.equals("acres")) {
            Area = Area * 43560;
        } else if (areaUnits.equals("hectares")) {
            Area = Area * 107639;
        } else if (!areaUnits.equals("sq.ft")) {
            Area = 0;
        }
        return Area;
    }

    /**
     * The row a form saves: a new one, or, with the edited listing's id, one that saves over that
     * listing (built like a new one, so a column the form does not put, such as an unfound
     * Location, reads as absent rather than as not fetched).
     */
    public static ParseObject listingToSave(Context context) {
        ParseObject listing = new ParseObject(keyForPropertyDetailTable);
        // With no edit id stored, setObjectId gets null and the row stays new. FormOne clears the
        // file when it opens, so an id left from an earlier edit does not turn a fresh listing
        // into an overwrite.
        listing.setObjectId(context.getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE).getString(keyEditObjectId, null));
        return listing;
    }

    /**
     * Selects the entry with this text when the spinner's list has it (an edit starts the forms
     * from the listing's values).
     */
    public static void selecting(Spinner spinner, String item) {
        // The adapter must be an ArrayAdapter or the cast throws; getPosition matches items with
        // equals and returns -1 when the item is absent.
        int position = ((ArrayAdapter) spinner.getAdapter()).getPosition(item);
        // When the text is absent, the spinner keeps whatever selection it already had.
        if (position >= 0) {
            spinner.setSelection(position);
        }
    }

    public ParseFile getImageFile() {
        return imageFile;
    }

    public void setImageFile(ParseFile imageFile) {
        this.imageFile = imageFile;
    }

}
