/*
 * Holds the numeric string codes that NewProjectFilters writes into the filter model in place of
 * possession stages and property types. decodePossession, decodeType and decodeCommercialType
 * choose among them by list position. Some names share a code, such as keyTypeOfficeSpace and
 * keyOfficeSpace at "51", or keyLandOneAcres and keyCommercialLand at "58".
 */
package com.solsalio.realestate.NewProjects;

public class Globals {

    /**
     * Possession codes: decodePossession maps positions 0–8 to "100"–"108" in order, e.g. position
     * 2 → key2021 → "102" and position 7 → key2015 → "107".
     */
    public static final String key2015="107";
    public static final String key2016="106";
    public static final String key2017="105";
    public static final String key2018="104";
    public static final String key2019="103";
    public static final String key2021="102";
    public static final String keyNewLaunch="101";
    public static final String keyReadyToMove="100";
    public static final String keyNotMentioned="108";
    /**
     * Residential type codes used by decodeType. Positions there do not follow code order, e.g.
     * position 1 (Builder Floor) → "13" and position 2 (House/Villa) → "12".
     */
    public static final String keyTypeApartment="11";
    public static final String keyTypeHouseVilla="12";
    public static final String keyTypeBuilderFloor="13";
    public static final String keyTypeStudioApartment="16";
    public static final String keyTypeServiceApartment="15";
    public static final String keyTypeOfficeSpace="51";
    public static final String keyTypeShop="54";
    public static final String keyTypeShowroom="56";
    public static final String keyTypeMall="55";
    public static final String keyFramHouse="14";
    public static final String keyLand="18";
    public static final String keyOfficeSpace="51";
    public static final String keyOfficeItPark="52";
    public static final String keyOfficeBusinessPark="53";
    public static final String keyShopStandalone="54";
    public static final String keyMallSpaceRetail="55";
    public static final String keyShowroom="56";
    public static final String keyPlot4840SqYards="57";
    public static final String keyLandOneAcres="58";
    public static final String keyCommercialLand="58";
    public static final String keyIndustrialLand="60";
    public static final String keyWarehouse="62";
    /**
     * The commercial codes "70"–"80" are what decodeCommercialType returns for positions 0–10, one
     * code per position in order.
     */
    public static final String keyCommercialOfficeSpace="70";
    public static final String keyOfficeInItPark="71";
    public static final String keyOfficeInBusinessPark="72";
    public static final String keyCommercialShopsStandalone="73";
    public static final String keyCommercialSpaceInRetailMall="74";
    public static final String keyCommercialShowroom="75";
    public static final String keyCommercialPlot4840SqYards="76";
    public static final String keyCommercialLand1Acres="77";
    public static final String keyAgricultureFarmLand="78";
    public static final String keyIndustrialLandPlots="79";
    public static final String keyManufacturingFactory="80";

}
