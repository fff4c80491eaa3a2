/*
 * Shared holder for the values of one property listing: getInstance lazily creates a single object
 * and returns it on every later call, so all callers read and write the same fields. Each field
 * has a plain getter and setter that store or return the value unchanged, with no validation or
 * conversion. Most values are strings, while super area, total price and price per unit are
 * doubles, the image marker is a boolean and a ParseFile reference sits beside them. No method
 * here clears the fields, so values from one listing remain until each one is overwritten.
 */
package com.solsalio.realestate.utils;

import com.parse.ParseFile;

public class DataHolderClass {
    /**
     * Held in a static field and never reset by this class, so the instance and everything set on
     * it last as long as the class stays loaded in the process.
     */
    private static DataHolderClass mInstance= null;

    /**
     * Readers see null for any String field and 0.0 for any double that has not been set yet.
     */
    private String _city;
    private String _locality;
    private String _address;
    private String _ac;
    private String _bedrooms;
    private String _bathrooms;
    private String _servantroom;
    private String _studyroom;
    private String _balcony;
    private String _condition;
    private String _propertyage;
    private String _ownershiptype;
    /**
     * Super area is numeric while built and carpet areas are strings; each area has its own units
     * string, and nothing here links a value to its units.
     */
    private double _superarea;
    private String _builtarea, _carpetarea, _floorno, _totalfloor, _comments,_deposits,_facing;
    /**
     * Total price and price per unit default to 0.0, so an unset price cannot be told apart from a
     * price set to zero.
     */
    private double _totalprice, _priceper;
    private String _maintenance, _furniture, _geyser, _wardrobe, _kitchen, _refrigerator, _washingmachine,_maintStaff,_confRoom,_parking;
    /**
     * Unlike most fields this one is package-private, so other classes in this package can reach
     * _furnishing directly as well as through its accessors; the same holds for _dealType and
     * _vastuFacing.
     */
    String _furnishing;
    private String _projectname;
    /**
     * A boolean marker only, false until set; no image data is held in this field.
     */
    private boolean _image;
    /**
     * _stringSuperArea and _stringPricePer are kept apart from the numeric _superarea and
     * _priceper, and setting one never updates the other.
     */
    private String _intention,_rescom,_propertytype,_rescomming, _intending,_tag,_bank,_wifi,_stringSuperArea,_stringPricePer;
    private String _superareaunits;
    private String _builtareaunits;
    private String _carpetareaunits;
    private String _totalpriceunits;
    private String _priceperunits;
    private String _maintenanceunits;

    private String _rexFlag,_pUser,_pComp,_pName, _pMob,_security,_vastu,_wasteDes,_area;
    /**
     * Only the reference is stored; the setter starts no save or fetch of the file.
     */
    private ParseFile _file;
    String _dealType;
    String _vastuFacing;

    private String _powerbackup;
    private String _pipegas;
    private String _waterpurify;
    private String _pool;
    private String _lift;
    private String _gym;
    private String _poojaroom;

    private String _availiblity;

    private String _tagging;

    /**
     * Like every getter here, returns the stored reference as it is, or null if the matching
     * setter was never called.
     */
    public String get_facing() {
        return _facing;
    }

    public void set_facing(String _facing) {
        this._facing = _facing;
    }

    public String get_deposits() {
        return _deposits;
    }

    public void set_deposits(String _deposits) {
        this._deposits = _deposits;
    }

    public String get_dealType() {
        return _dealType;
    }

    /**
     * Overwrites any earlier value; because the object is shared, every later reader sees the new
     * deal type.
     */
    public void set_dealType(String _dealType) {
        this._dealType = _dealType;
    }

    public String get_furnishing() {
        return _furnishing;
    }

    public void set_furnishing(String _furnishing) {
        this._furnishing = _furnishing;
    }

    public String get_vastuFacing() {
        return _vastuFacing;
    }

    public void set_vastuFacing(String _vastuFacing) {
        this._vastuFacing = _vastuFacing;
    }

    public String get_stringSuperArea() {
        return _stringSuperArea;
    }

    /**
     * Stores the text form only; get_superarea keeps returning its own double value.
     */
    public void set_stringSuperArea(String _stringSuperArea) {
        this._stringSuperArea = _stringSuperArea;
    }

    public String get_stringPricePer() {
        return _stringPricePer;
    }

    /**
     * Independent of set_priceper, so the numeric and text price per unit can disagree if only one
     * of them is updated.
     */
    public void set_stringPricePer(String _stringPricePer) {
        this._stringPricePer = _stringPricePer;
    }

    public String get_parking() {
        return _parking;
    }

    public void set_parking(String _parking) {
        this._parking = _parking;
    }

    public String get_wifi() {
        return _wifi;
    }

    public void set_wifi(String _wifi) {
        this._wifi = _wifi;
    }

    public String get_confRoom() {
        return _confRoom;
    }

    public void set_confRoom(String _confRoom) {
        this._confRoom = _confRoom;
    }

    public String get_maintStaff() {
        return _maintStaff;
    }

    public void set_maintStaff(String _maintStaff) {
        this._maintStaff = _maintStaff;
    }

    public String get_bank() {
        return _bank;
    }

    public void set_bank(String _bank) {
        this._bank = _bank;
    }

    public String get_wasteDes() {
        return _wasteDes;
    }

    public void set_wasteDes(String _wasteDes) {
        this._wasteDes = _wasteDes;
    }

    public String get_security() {
        return _security;
    }

    public void set_security(String _security) {
        this._security = _security;
    }

    public String get_vastu() {
        return _vastu;
    }

    public void set_vastu(String _vastu) {
        this._vastu = _vastu;
    }

    public String get_pComp() {
        return _pComp;
    }

    public void set_pComp(String _pComp) {
        this._pComp = _pComp;
    }

    public String get_rexFlag() {
        return _rexFlag;
    }

    public void set_rexFlag(String _rexFlag) {
        this._rexFlag = _rexFlag;
    }

    public String get_pMob() {
        return _pMob;
    }

    public void set_pMob(String _pMob) {
        this._pMob = _pMob;
    }

    public String get_pName() {
        return _pName;
    }

    public void set_pName(String _pName) {
        this._pName = _pName;
    }

    public String get_pUser() {
        return _pUser;
    }

    public void set_pUser(String _pUser) {
        this._pUser = _pUser;
    }

    public ParseFile get_file() {
        return _file;
    }

    /**
     * Replaces the reference, and any ParseFile held here before is simply dropped.
     */
    public void set_file(ParseFile _file) {
        this._file = _file;
    }

    public String get_area() {
        return _area;
    }

    public void set_area(String _area) {
        this._area = _area;
    }


    /**
     * The first call creates the object and later calls return the same one. The null check and
     * the assignment run without a lock, so a single instance is guaranteed only when calls come
     * from one thread.
     */
    public static DataHolderClass getInstance(){
        if(mInstance == null)
        {
            mInstance = new DataHolderClass();
        }
        return mInstance;
    }


    public String get_tag() {
        return _tag;
    }

    /**
     * Writes _tag only; _tagging is a separate field with its own accessors.
     */
    public void set_tag(String _tag) {
        this._tag = _tag;
    }

    public String get_rescom() {
        return _rescom;
    }

    /**
     * Writes _rescom only; _rescomming has its own setter and is not touched here.
     */
    public void set_rescom(String _rescom) {
        this._rescom = _rescom;
    }

    public String get_intention() {
        return _intention;
    }

    /**
     * Writes _intention only; _intending is held separately and is not changed here.
     */
    public void set_intention(String _intention) {
        this._intention = _intention;
    }

    public String get_propertytype() {
        return _propertytype;
    }

    public void set_propertytype(String _propertytype) {
        this._propertytype = _propertytype;
    }

    public String get_city() {
        return _city;
    }

    public void set_city(String _city) {
        this._city = _city;
    }

    public String get_locality() {
        return _locality;
    }

    public void set_locality(String _locality) {
        this._locality = _locality;
    }

    public String get_address() {
        return _address;
    }

    public void set_address(String _address) {
        this._address = _address;
    }

    /**
     * Room counts are kept as strings, so callers must parse them if they need numbers.
     */
    public String get_bedrooms() {
        return _bedrooms;
    }

    public void set_bedrooms(String _bedrooms) {
        this._bedrooms = _bedrooms;
    }

    public String get_bathrooms() {
        return _bathrooms;
    }

    public void set_bathrooms(String _bathrooms) {
        this._bathrooms = _bathrooms;
    }

    public String get_servantroom() {
        return _servantroom;
    }

    public void set_servantroom(String _servantroom) {
        this._servantroom = _servantroom;
    }

    public String get_studyroom() {
        return _studyroom;
    }

    public void set_studyroom(String _studyroom) {
        this._studyroom = _studyroom;
    }

    public String get_balcony() {
        return _balcony;
    }

    public void set_balcony(String _balcony) {
        this._balcony = _balcony;
    }

    public String get_condition() {
        return _condition;
    }

    public void set_condition(String _condition) {
        this._condition = _condition;
    }

    public String get_propertyage() {
        return _propertyage;
    }

    public void set_propertyage(String _propertyage) {
        this._propertyage = _propertyage;
    }

    public String get_ownershiptype() {
        return _ownershiptype;
    }

    public void set_ownershiptype(String _ownershiptype) {
        this._ownershiptype = _ownershiptype;
    }

    /**
     * Returns 0.0 until set_superarea is called.
     */
    public double get_superarea() {
        return _superarea;
    }

    /**
     * Stores the double as given; negative, zero and NaN values are all accepted unchanged.
     */
    public void set_superarea(double _superarea) {
        this._superarea = _superarea;
    }

    public String get_builtarea() {
        return _builtarea;
    }

    /**
     * Built area is text, unlike super area, so any numeric parsing is left to the caller.
     */
    public void set_builtarea(String _builtarea) {
        this._builtarea = _builtarea;
    }

    public String get_carpetarea() {
        return _carpetarea;
    }

    public void set_carpetarea(String _carpetarea) {
        this._carpetarea = _carpetarea;
    }

    public String get_floorno() {
        return _floorno;
    }

    public void set_floorno(String _floorno) {
        this._floorno = _floorno;
    }

    public String get_totalfloor() {
        return _totalfloor;
    }

    public void set_totalfloor(String _totalfloor) {
        this._totalfloor = _totalfloor;
    }

    /**
     * Returns 0.0 when no total price has been set.
     */
    public double get_totalprice() {
        return _totalprice;
    }

    /**
     * Has no link to _totalpriceunits, so both must be set to keep the number and its units in
     * step.
     */
    public void set_totalprice(double _totalprice) {
        this._totalprice = _totalprice;
    }

    public double get_priceper() {
        return _priceper;
    }

    /**
     * Stores the price per unit as given; it is not derived from the total price and the super
     * area.
     */
    public void set_priceper(double _priceper) {
        this._priceper = _priceper;
    }

    public String get_maintenance() {
        return _maintenance;
    }

    /**
     * Maintenance is text, and its units live in _maintenanceunits, which is set separately.
     */
    public void set_maintenance(String _maintenance) {
        this._maintenance = _maintenance;
    }

    public String get_ac() {
        return _ac;
    }

    public void set_ac(String _ac) {
        this._ac = _ac;
    }

    public String get_furniture() {
        return _furniture;
    }

    public void set_furniture(String _furniture) {
        this._furniture = _furniture;
    }

    public String get_geyser() {
        return _geyser;
    }

    public void set_geyser(String _geyser) {
        this._geyser = _geyser;
    }

    public String get_wardrobe() {
        return _wardrobe;
    }

    public void set_wardrobe(String _wardrobe) {
        this._wardrobe = _wardrobe;
    }

    public String get_kitchen() {
        return _kitchen;
    }

    public void set_kitchen(String _kitchen) {
        this._kitchen = _kitchen;
    }

    public String get_refrigerator() {
        return _refrigerator;
    }

    public void set_refrigerator(String _refrigerator) {
        this._refrigerator = _refrigerator;
    }

    public String get_washingmachine() {
        return _washingmachine;
    }

    public void set_washingmachine(String _washingmachine) {
        this._washingmachine = _washingmachine;
    }

    public String get_projectname() {
        return _projectname;
    }

    public void set_projectname(String _projectname) {
        this._projectname = _projectname;
    }

    public String get_comments() {
        return _comments;
    }

    public void set_comments(String _comments) {
        this._comments = _comments;
    }

    /**
     * Returns false until set_image(true) is called.
     */
    public boolean get_image() {
        return _image;
    }

    /**
     * Sets only the flag; no image data passes through this class.
     */
    public void set_image(boolean _image) {
        this._image = _image;
    }

    public String get_superareaunits() {
        return _superareaunits;
    }

    /**
     * Units strings are stored exactly as passed; nothing here checks them against the numeric
     * values they describe.
     */
    public void set_superareaunits(String _superareaunits) {
        this._superareaunits = _superareaunits;
    }

    public String get_builtareaunits() {
        return _builtareaunits;
    }

    public void set_builtareaunits(String _builtareaunits) {
        this._builtareaunits = _builtareaunits;
    }

    public String get_carpetareaunits() {
        return _carpetareaunits;
    }

    public void set_carpetareaunits(String _carpetareaunits) {
        this._carpetareaunits = _carpetareaunits;
    }

    public String get_totalpriceunits() {
        return _totalpriceunits;
    }

    public void set_totalpriceunits(String _totalpriceunits) {
        this._totalpriceunits = _totalpriceunits;
    }

    public String get_priceperunits() {
        return _priceperunits;
    }

    public void set_priceperunits(String _priceperunits) {
        this._priceperunits = _priceperunits;
    }

    public String get_maintenanceunits() {
        return _maintenanceunits;
    }

    public void set_maintenanceunits(String _maintenanceunits) {
        this._maintenanceunits = _maintenanceunits;
    }

    /**
     * Amenity fields from here on are plain strings, and this class enforces no fixed set of
     * allowed values for them.
     */
    public String get_powerbackup() {
        return _powerbackup;
    }

    public void set_powerbackup(String _powerbackup) {
        this._powerbackup = _powerbackup;
    }

    public String get_pipegas() {
        return _pipegas;
    }

    public void set_pipegas(String _pipegas) {
        this._pipegas = _pipegas;
    }

    public String get_waterpurify() {
        return _waterpurify;
    }

    public void set_waterpurify(String _waterpurify) {
        this._waterpurify = _waterpurify;
    }

    public String get_pool() {
        return _pool;
    }

    public void set_pool(String _pool) {
        this._pool = _pool;
    }

    public String get_lift() {
        return _lift;
    }

    public void set_lift(String _lift) {
        this._lift = _lift;
    }

    public String get_gym() {
        return _gym;
    }

    public void set_gym(String _gym) {
        this._gym = _gym;
    }

    public String get_poojaroom() {
        return _poojaroom;
    }

    public void set_poojaroom(String _poojaroom) {
        this._poojaroom = _poojaroom;
    }

    /**
     * Returns null until set_availiblity is called.
     */
    public String get_availiblity() {
        return _availiblity;
    }

    public void set_availiblity(String _availiblity) {
        this._availiblity = _availiblity;
    }

    public String get_tagging() {
        return _tagging;
    }

    /**
     * Writes _tagging only; _tag is unaffected.
     */
    public void set_tagging(String _tagging) {
        this._tagging = _tagging;
    }

    public String get_intending() {
        return _intending;
    }

    /**
     * Writes _intending only; get_intention still returns whatever set_intention stored.
     */
    public void set_intending(String _intending) {
        this._intending = _intending;
    }

    public String get_rescomming() {
        return _rescomming;
    }

    /**
     * Writes _rescomming only; get_rescom keeps its own value.
     */
    public void set_rescomming(String _rescomming) {
        this._rescomming = _rescomming;
    }
}
