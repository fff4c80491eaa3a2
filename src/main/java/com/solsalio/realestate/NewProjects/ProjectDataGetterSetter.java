/*
 * Holds one project row and carries it between activities as a Parcelable: three strings, a Parse
 * image file and the image's downloaded bytes. Only the strings and the bytes travel in the
 * parcel. createFromParcel must read fields in the same order writeToParcel writes them.
 */
package com.solsalio.realestate.NewProjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.parse.ParseFile;

public class ProjectDataGetterSetter implements Parcelable {
	String PropertyType, Price, Area;
	/**
	 * Not written to the parcel, so an object rebuilt by CREATOR has a null imageFile.
	 */
	ParseFile imageFile;

	/**
	 * Null until the adapter stores the loaded image bytes. writeToParcel needs it non-null.
	 */
	byte[] byteArray;

	/**
	 * @param area
	 *            the area to set
	 */
	public void setArea(String area) {
		Area = area;
	}

	/**
	 * @return the area
	 */
	public String getArea() {
		return Area;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(String price) {
		Price = price;
	}

	/**
	 * @return the price
	 */
	public String getPrice() {
		return Price;
	}

	/**
	 * @param propertyType
	 *            the propertyType to set
	 */
	public void setPropertyType(String propertyType) {
		PropertyType = propertyType;
	}

	/**
	 * @return the propertyType
	 */
	public String getPropertyType() {
		return PropertyType;
	}

	public void setImageFile(ParseFile f) {
		imageFile = f;
	}

	public ParseFile getImageFile() {
		return imageFile;
	}

	public byte[] getByteArray() {
		return byteArray;
	}

	public void setByteArray(byte[] b) {
		byteArray = b;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(PropertyType);
		dest.writeString(Price);
		dest.writeString(Area);
		// The length goes first so the reader can size its array before readByteArray.
		// writeByteArray also writes its own length; for 3 bytes the parcel gets 3, then 3, then
		// the bytes.
		dest.writeInt(byteArray.length);
		dest.writeByteArray(byteArray);
	}

	public static final Parcelable.Creator<ProjectDataGetterSetter> CREATOR = new Creator<ProjectDataGetterSetter>() {

		@Override
		public ProjectDataGetterSetter createFromParcel(Parcel source) {
			ProjectDataGetterSetter projectDataGetterSetter = new ProjectDataGetterSetter();
			projectDataGetterSetter.PropertyType = source.readString();
			projectDataGetterSetter.Price = source.readString();
			projectDataGetterSetter.Area = source.readString();
			// Consumes the extra length written above. readByteArray then compares its own stored
			// length with this array's size.
			int lengthByteArray = source.readInt();
			projectDataGetterSetter.byteArray = new byte[lengthByteArray];
			source.readByteArray(projectDataGetterSetter.byteArray);

			return projectDataGetterSetter;
		}

		@Override
		public ProjectDataGetterSetter[] newArray(int size) {
			return new ProjectDataGetterSetter[size];
		}

	};

}
