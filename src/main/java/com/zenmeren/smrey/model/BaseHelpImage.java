package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;

import java.io.File;

/**
 * Holds every column in valuesByColumn, keyed by the column objects of BaseHelpImageTable. It has
 * no relationships, only plain columns plus the image URL and local path pair.
 */
abstract public class BaseHelpImage extends BaseTableObject {
	/**
	 * Always creates the concrete HelpImage, whose constructor binds it to the current table
	 * before readFromParcel fills in the values.
	 */
	public static final Parcelable.Creator<HelpImage> CREATOR = new Parcelable.Creator<HelpImage>() {
		public HelpImage createFromParcel(Parcel in) {
			HelpImage obj = new HelpImage();
			obj.readFromParcel(in);
			return obj;
		}

		public HelpImage[] newArray(int size) {
			return new HelpImage[size];
		}
	};

	/**
	 * Field initializers run after the super constructor returns, so table already holds the
	 * instance passed there. A table of another type would throw ClassCastException here.
	 */
	private BaseHelpImageTable thisTable = (BaseHelpImageTable) table;

	/**
	 * Constructor.
	 */
	public BaseHelpImage() {
		super(HelpImageTable.getCurrent());
	}

	/**
	 * Get "oid" column value of the object
	 * 
	 * @return the value
	 */
	public Long getOid() {
		// The primary key is kept wrapped in an MDFTableKey; an unset key yields null rather than
		// throwing.
		MDFTableKey pk = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
		return pk == null ? null : pk.getValue();
	}
	/**
	 * Get "oid" column value (as MDFTableKey) of the object
	 * 
	 * @return the value
	 */
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
	}
	/**
	 * Set "oid" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setOid(Long value) {
		// Wraps the id in a key bound to this table; passing null clears the key.
		valuesByColumn.put(thisTable.columnOid, value == null ? null
				: new MDFTableKey(value, thisTable));
	}
	/**
	 * Set "oid" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setOidWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnOid, value);
	}
	/**
	 * Get "image" column value URL of the object
	 * 
	 * @return the value
	 */
	public String getImage() {
		return (String) valuesByColumn.get(thisTable.columnImage);
	}
	/**
	 * Get "image" column value local file of the object
	 * 
	 * @return the value
	 */
	public File getImageLocalFile() {
		// A stored local path takes precedence over the image URL, and the URL is mapped to a file
		// through MDFFileManager only when no path is set. With neither, the result is null. The
		// file's existence is not checked.
		if (getImageLocalPath()!= null) {
			return new File(getImageLocalPath());
		} else {
			if (getImage() != null) {
				return MDFFileManager.getInstance().getFileForMDFUrl(getImage());
			} else {
				return null;
			}
		}
	}
	/**
	 * Set "imageLocalPath" column value path file of the object
	 * 
	 * @param value
	 *            the value
	 */
	public void setImageLocalPath(String value) {
		valuesByColumn.put(thisTable.columnImageLocalPath, value);
	}
	/**
	 * Get "imageLocalPath" column value local path file of the object
	 * 
	 * @return the value
	 */
	public String getImageLocalPath() {
		return (String) valuesByColumn.get(thisTable.columnImageLocalPath);
	}
	/**
	 * Set "image" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setImage(String value) {
		valuesByColumn.put(thisTable.columnImage, value);
	}
	/**
	 * Get "active" column value of the object
	 * 
	 * @return the value
	 */
	public Boolean getActive() {
		// May be null when the column is unset, so unboxing the result to boolean without a check
		// throws NullPointerException.
		return (Boolean) valuesByColumn.get(thisTable.columnActive);
	}
	/**
	 * Set "active" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setActive(Boolean value) {
		valuesByColumn.put(thisTable.columnActive, value);
	}
	/**
	 * Get "status" column value of the object
	 * 
	 * @return the value
	 */
	public String getStatus() {
		return (String) valuesByColumn.get(thisTable.columnStatus);
	}
	/**
	 * Set "status" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setStatus(String value) {
		valuesByColumn.put(thisTable.columnStatus, value);
	}
	/**
	 * Get "USERALTA" column value of the object
	 * 
	 * @return the value
	 */
	public Long getUseralta() {
		return (Long) valuesByColumn.get(thisTable.columnUseralta);
	}
	/**
	 * Set "USERALTA" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setUseralta(Long value) {
		valuesByColumn.put(thisTable.columnUseralta, value);
	}
	/**
	 * Get "USERMOD" column value of the object
	 * 
	 * @return the value
	 */
	public Long getUsermod() {
		return (Long) valuesByColumn.get(thisTable.columnUsermod);
	}
	/**
	 * Set "USERMOD" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setUsermod(Long value) {
		valuesByColumn.put(thisTable.columnUsermod, value);
	}
	/**
	 * Get "USERBAJA" column value of the object
	 * 
	 * @return the value
	 */
	public Long getUserbaja() {
		return (Long) valuesByColumn.get(thisTable.columnUserbaja);
	}
	/**
	 * Set "USERBAJA" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setUserbaja(Long value) {
		valuesByColumn.put(thisTable.columnUserbaja, value);
	}
	/**
	 * Get "FECHAALTA" column value of the object
	 * 
	 * @return the value
	 */
	public Integer getFechaalta() {
		return (Integer) valuesByColumn.get(thisTable.columnFechaalta);
	}
	/**
	 * Set "FECHAALTA" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setFechaalta(Integer value) {
		valuesByColumn.put(thisTable.columnFechaalta, value);
	}
	/**
	 * Get "FECHAMOD" column value of the object
	 * 
	 * @return the value
	 */
	public Integer getFechamod() {
		return (Integer) valuesByColumn.get(thisTable.columnFechamod);
	}
	/**
	 * Set "FECHAMOD" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setFechamod(Integer value) {
		valuesByColumn.put(thisTable.columnFechamod, value);
	}
	/**
	 * Get "FECHABAJA" column value of the object
	 * 
	 * @return the value
	 */
	public Integer getFechabaja() {
		return (Integer) valuesByColumn.get(thisTable.columnFechabaja);
	}
	/**
	 * Set "FECHABAJA" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setFechabaja(Integer value) {
		valuesByColumn.put(thisTable.columnFechabaja, value);
	}
	/**
	 * Get "SINVERSION" column value of the object
	 * 
	 * @return the value
	 */
	public Integer getSinVersion() {
		return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
	}
	/**
	 * Set "SINVERSION" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setSinVersion(Integer value) {
		valuesByColumn.put(thisTable.columnSinVersion, value);
	}

	
}
