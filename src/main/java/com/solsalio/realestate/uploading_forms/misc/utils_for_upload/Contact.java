/*
 * Plain holder pairing an int id, a name and image bytes; each constructor fills a different
 * subset of the three fields, and the accessors read and replace them directly.
 */
package com.solsalio.realestate.uploading_forms.misc.utils_for_upload;

public class Contact {
    int _id;
    String _name;
    byte[] _image;

    public Contact(){

    }
    public Contact(int id, String name, byte[] image){
        this._id = id;
        this._name = name;
        this._image = image;
    }

    /**
     * Leaves _id at 0, the int default, so an id is only present after setID or the three-argument
     * constructor.
     */
    public Contact( String name, byte[] image){
        this._name = name;
        this._image = image;
    }

    public Contact(int keyId){
        this._id = keyId;
    }

    public int getID(){
        return this._id;
    }

    public void setID(int id){
        this._id = id;
    }

    public String getName(){
        return this._name;
    }

    public void setName(String name){
        this._name = name;
    }

    public byte[] getImage() {
        return this._image;
    }

    public void setImage(byte[] image) {
        this._image = image;
    }
}
