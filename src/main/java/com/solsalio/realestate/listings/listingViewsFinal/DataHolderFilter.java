/*
 * Keeps listing filter choices, such as price and area bounds, city, property type and location,
 * in the private SharedPreferences file "dataToPut" behind one shared instance.
 * getInstance(Context) loads the preferences and editor into static fields, which every getter and
 * setter then uses. getInstance() without a Context does not load them, so a call with a Context
 * must come first or the accessors meet a null preferences object. Each setter writes its key
 * through the editor and applies it. Each getter reads the key back, so values outlive the
 * instance and app restarts.
 */
package com.solsalio.realestate.listings.listingViewsFinal;

import android.content.Context;
import android.content.SharedPreferences;

public class DataHolderFilter
{

    private static DataHolderFilter mInstance = null;

    /**
     * Static and replaced on each getInstance(Context) call, so all callers share the preferences
     * opened most recently.
     */
    static Context context;
    static SharedPreferences preferences;
    static SharedPreferences.Editor editor;

    private DataHolderFilter()
    {
    }

    public static DataHolderFilter getInstance(Context con)
    {
        context = con;
        // Re-opened on every call, even when the instance already exists; one editor is then
        // shared by all setters.
        preferences = context.getSharedPreferences("dataToPut",Context.MODE_PRIVATE);
        editor = preferences.edit();

        if (mInstance == null) {
            mInstance = new DataHolderFilter();
        }
        return mInstance;
    }
    /**
     * Returns the same instance but leaves context, preferences and editor untouched, so it relies
     * on an earlier getInstance(Context) call.
     */
    public static DataHolderFilter getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new DataHolderFilter();
        }
        return mInstance;
    }

    private String _viewall;

    /**
     * Each getter reads its key from preferences and stores the result in its field before
     * returning it, so the value returned is the persisted one, not what the field held before. A
     * missing key gives the default named in the call, here "notsupplied".
     */
    public String get_viewall() {
        _viewall= preferences.getString("viewall","notsupplied");
        return _viewall;
    }

    /**
     * Each setter queues the value with apply(), which updates the in-memory preferences at once
     * and writes to disk in the background, then mirrors the value in the field.
     */
    public void set_viewall(String _viewall) {
        editor.putString("viewall",_viewall);
        editor.apply();
        this._viewall = _viewall;
    }

    private String _cond;

    public String get_Cond() {
        _cond= preferences.getString("cond","notsupplied");
        return _cond;
    }

    public void set_Cond(String _cond) {
        editor.putString("cond",_cond);
        editor.apply();
        this._cond = _cond;
    }

    private String _intention;
    private String _tag;
    private String _propertytype;
    private String _rescom;
    private String _city;
    private String _usercity;
    private String _bhk;
    private int _priceflag=0;

    public int get_priceflag() {
        _priceflag = preferences.getInt("priceflag",0);
        return _priceflag;
    }

    public void set_priceflag(int priceflag) {
        editor.putInt("priceflag",priceflag);
        editor.apply();
        this._priceflag = priceflag;
    }

    private int _areaflag=0;

    public int get_areaflag() {
        _areaflag = preferences.getInt("areaflag",0);
        return _areaflag;
    }

    public void set_areaflag(int areaflag) {
        editor.putInt("areaflag",areaflag);
        editor.apply();
        this._areaflag = areaflag;
    }

    /**
     * Price and area bounds are stored as longs under pricelow, pricehigh, arealow and areahigh;
     * an unset bound reads back as 0.
     */
    private long _pricelow=0;
    private long _pricehigh=0;
    private long _arealow=0;
    private long _areahigh=0;

    /**
     * Coordinates are stored as floats under the short keys lat and lon and read back as 0 when
     * unset.
     */
    private float _latitude;
    private float _logitude;

    public String get_intention() {
        _intention= preferences.getString("intention","notsupplied");
        return _intention;
    }

    public void set_latitute(float lat) {
        editor.putFloat("lat",lat);
        editor.apply();
        this._latitude = lat;
    }
    public float get_latitude() {
        _latitude= preferences.getFloat("lat",0);
        return _latitude;
    }

    public void set_longitude(float lon) {
        editor.putFloat("lon",lon);
        editor.apply();
        this._logitude = lon;
    }
    public float get_longitude() {
        _logitude= preferences.getFloat("lon",0);
        return _logitude;
    }

    public void set_intention(String _intention) {
        editor.putString("intention",_intention);
        editor.apply();
        this._intention = _intention;
    }

    public String get_tag() {
        _tag= preferences.getString("tag","notsupplied");
        return _tag;
    }

    public void set_tag(String _tag) {
        editor.putString("tag",_tag);
        editor.apply();
        this._tag = _tag;
    }

    public String get_propertytype() {
        _propertytype= preferences.getString("propertytype","notsupplied");
        return _propertytype;
    }

    public void set_propertytype(String _propertytype) {
        editor.putString("propertytype",_propertytype);
        editor.apply();
        this._propertytype = _propertytype;
    }

    public String get_rescom() {
        _rescom= preferences.getString("rescom","notsupplied");
        return _rescom;
    }

    public void set_rescom(String _rescom) {
        editor.putString("rescom",_rescom);
        editor.apply();
        this._rescom = _rescom;
    }

    /**
     * Unlike the other string getters here, city and usercity default to null rather than
     * "notsupplied", so callers must handle null.
     */
    public String get_city() {
        _city= preferences.getString("city",null);
        return _city;
    }

    /**
     * Passing null to putString removes the key on apply, so the next get_city returns null.
     */
    public void set_city(String _city) {
        editor.putString("city",_city);
        editor.apply();
        this._city = _city;
    }

    public String get_usercity() {
        _usercity= preferences.getString("usercity",null);
        return _usercity;
    }

    public void set_usercity(String _usercity) {
        editor.putString("usercity",_usercity);
        editor.apply();
        this._usercity = _usercity;
    }
    
    public String get_bhk() {
        _bhk= preferences.getString("bhk","notsupplied");
        return _bhk;
    }

    public void set_bhk(String _bhk) {
        editor.putString("bhk",_bhk);
        editor.apply();
        this._bhk = _bhk;
    }
    
    public long get_pricelow() {
        _pricelow= preferences.getLong("pricelow",0);
        return _pricelow;
    }

    public void set_pricelow(long _pricelow) {
        editor.putLong("pricelow",_pricelow);
        editor.apply();
        this._pricelow = _pricelow;
    }

    public long get_pricehigh() {
        _pricehigh= preferences.getLong("pricehigh",0);
        return _pricehigh;
    }

    public void set_pricehigh(long _pricehigh) {
        editor.putLong("pricehigh",_pricehigh);
        editor.apply();
        this._pricehigh = _pricehigh;
    }

    public long get_arealow() {
        _arealow= preferences.getLong("arealow",0);
        return _arealow;
    }

    public void set_arealow(long _arealow) {
        editor.putLong("arealow",_arealow);
        editor.apply();
        this._arealow = _arealow;
    }

    public long get_areahigh() {
        _areahigh= preferences.getLong("areahigh",0);
        return _areahigh;
    }

    public void set_areahigh(long _areahigh) {
        editor.putLong("areahigh",_areahigh);
        editor.apply();
        this._areahigh = _areahigh;
    }

}
