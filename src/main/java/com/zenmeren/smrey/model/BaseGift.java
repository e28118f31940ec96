/*
 * Holds one gift record as a map from the gift table's columns to values, with typed getters and
 * setters over that map. Keys are stored as MDFTableKey objects. The category foreign key and the
 * cached GiftCategory object are kept in step: changing the id clears the cache, and getCategory
 * reloads the category by key when the cache no longer matches. A Parcelable creator rebuilds Gift
 * objects from a Parcel through readFromParcel.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;

import java.io.File;

public abstract class BaseGift extends BaseTableObject {
	
	/**
	 * The table from the base class, cast once so the getters can reach the gift-specific column
	 * fields.
	 */
	private BaseGiftTable thisTable;
	
	public static final Parcelable.Creator<Gift> CREATOR = new Parcelable.Creator<Gift>() {
		@Override
		public Gift createFromParcel(Parcel in) {
			// A fresh Gift starts bound to GiftTable.getCurrent() through the constructor, and
			// readFromParcel then fills its values.
			Gift obj = new Gift();
			obj.readFromParcel(in);
			return obj;
		}
		@Override
		public Gift[] newArray(int size) {
			return new Gift[size];
		}
	};
	
	public BaseGift() {
		super(GiftTable.getCurrent());
		thisTable = (BaseGiftTable)table;
	}
	
	public Long getOid() {
		MDFTableKey pkValue = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		// The key is stored as an MDFTableKey; an unset key gives null instead of throwing.
		return pkValue == null ? null : pkValue.getValue();
	}
	
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}
	
	public void setOid(Long value) {
		// Wraps the id in a key bound to this gift's table; null clears the key.
		valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
	}
	
	public void setOidWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnOid, value);
	}
	
	public String getName() {
		return (String)valuesByColumn.get(thisTable.columnName);
	}
	
	public void setName(String value) {
		valuesByColumn.put(thisTable.columnName, value);
	}
	
	public Integer getPoints() {
		return (Integer)valuesByColumn.get(thisTable.columnPoints);
	}
	
	public void setPoints(Integer value) {
		valuesByColumn.put(thisTable.columnPoints, value);
	}
	
	public Integer getPointsPlusPrice() {
		return (Integer)valuesByColumn.get(thisTable.columnPointsPlusPrice);
	}
	
	public void setPointsPlusPrice(Integer value) {
		valuesByColumn.put(thisTable.columnPointsPlusPrice, value);
	}
	
	public Float getPrice() {
		return (Float)valuesByColumn.get(thisTable.columnPrice);
	}
	
	public void setPrice(Float value) {
		valuesByColumn.put(thisTable.columnPrice, value);
	}
	
	public String getDetail() {
		return (String)valuesByColumn.get(thisTable.columnDetail);
	}
	
	public void setDetail(String value) {
		valuesByColumn.put(thisTable.columnDetail, value);
	}
	
	public String getImage() {
		return (String)valuesByColumn.get(thisTable.columnImage);
	}
	
	/**
	 * Resolution order: the local path is used first; only when it is null is the image URL mapped
	 * to a file through MDFFileManager, and with both null the result is null. For a local path
	 * "/data/g.png" the URL is never consulted.
	 */
	public File getImageLocalFile() {
		File f = null;
		String image = this.getImageLocalPath();
		if (image != null) {
			f = new File(image);
		} else {
			String imageUrl = this.getImage();
			if (imageUrl != null) {
				f = MDFFileManager.getInstance().getFileForMDFUrl(imageUrl);
			}
		}
		return f;
	}
	
	public void setImageLocalPath(String value) {
		valuesByColumn.put(thisTable.columnImageLocalPath, value);
	}
	
	public String getImageLocalPath() {
		return (String)valuesByColumn.get(thisTable.columnImageLocalPath);
	}
	
	public void setImage(String value) {
		valuesByColumn.put(thisTable.columnImage, value);
	}
	
	public String getBrand() {
		return (String)valuesByColumn.get(thisTable.columnBrand);
	}
	
	public void setBrand(String value) {
		valuesByColumn.put(thisTable.columnBrand, value);
	}
	
	/**
	 * When no key is stored, the id comes from the cached category object, if any, so an object
	 * set through setCategory still reports its id.
	 */
	public Long getCategoryId() {
		MDFTableKey pkValue = (MDFTableKey)valuesByColumn.get(thisTable.columnCategoryId);
		
		Long categoryId = null;
        
        if (pkValue == null) {
        	GiftCategory categoryValue = (GiftCategory)this.getValue(thisTable.categoryRelationship);
            if (categoryValue != null) {
            	categoryId = categoryValue.getOid();
            }
        } else {
        	categoryId = pkValue.getValue();
        }
        
        return categoryId;
	}
	
	public MDFTableKey getCategoryIdAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnCategoryId);
	}
	
	public void setCategoryId(Long value) {
		// The key is bound to the gift category table, not to the gift table.
		valuesByColumn.put(thisTable.columnCategoryId, value == null ? null : new MDFTableKey(value, GiftCategoryTable.getCurrent()));
		
		// Eliminamos la cache
        this.setValue(thisTable.categoryRelationship, null);
	}
	
	public void setCategoryIdWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnCategoryId, value);
		
		// Eliminamos la cache
        this.setValue(thisTable.categoryRelationship, null);
	}
	
	public String getStatus() {
		return (String)valuesByColumn.get(thisTable.columnStatus);
	}
	
	public void setStatus(String value) {
		valuesByColumn.put(thisTable.columnStatus, value);
	}
	
	public Long getUseralta() {
		return (Long)valuesByColumn.get(thisTable.columnUseralta);
	}
	
	public void setUseralta(Long value) {
		valuesByColumn.put(thisTable.columnUseralta, value);
	}
	
	public Long getUsermod() {
		return (Long)valuesByColumn.get(thisTable.columnUsermod);
	}
	
	public void setUsermod(Long value) {
		valuesByColumn.put(thisTable.columnUsermod, value);
	}
	
	public Long getUserbaja() {
		return (Long)valuesByColumn.get(thisTable.columnUserbaja);
	}
	
	public void setUserbaja(Long value) {
		valuesByColumn.put(thisTable.columnUserbaja, value);
	}
	
	public Integer getFechaalta() {
		return (Integer)valuesByColumn.get(thisTable.columnFechaalta);
	}
	
	public void setFechaalta(Integer value) {
		valuesByColumn.put(thisTable.columnFechaalta, value);
	}
	
	public Integer getFechamod() {
		return (Integer)valuesByColumn.get(thisTable.columnFechamod);
	}
	
	public void setFechamod(Integer value) {
		valuesByColumn.put(thisTable.columnFechamod, value);
	}
	
	public Integer getFechabaja() {
		return (Integer)valuesByColumn.get(thisTable.columnFechabaja);
	}
	
	public void setFechabaja(Integer value) {
		valuesByColumn.put(thisTable.columnFechabaja, value);
	}
	
	public Integer getSinVersion() {
		return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
	}
	
	public void setSinVersion(Integer value) {
		valuesByColumn.put(thisTable.columnSinVersion, value);
	}
	
	/**
	 * setCategoryId runs first and clears the cache, so the setValue at the end must come last or
	 * the object just given would be wiped.
	 */
	public void setCategory(GiftCategory aGiftCategory) {
		if (aGiftCategory == null) {
			this.setCategoryId(null);
		} else {
			this.setCategoryId(aGiftCategory.getOid());
		}
		
		// The change is recorded under "category" only when checkRelationshipFieldChanges is set.
		if (checkRelationshipFieldChanges) {
    		addChangedRelationshipField("category", aGiftCategory);
    	}
		
		this.setValue(thisTable.categoryRelationship, aGiftCategory);
	}
	
	public GiftCategory getCategory() {
		GiftCategory aGiftCategory = (GiftCategory)this.getValue(thisTable.categoryRelationship);
		Long anId = this.getCategoryId();
		
		if (aGiftCategory != null) {
			// A cached category is kept only if its oid equals the current id. If the cache holds
			// category 5 but the id is now 7, the cache is cleared and category 7 is loaded by key
			// below.
			if (aGiftCategory.getOid() == null ? anId == null : aGiftCategory.getOid().equals(anId)) {
				return aGiftCategory;
			} else {
				this.setValue(thisTable.categoryRelationship, null);
				aGiftCategory = null;
			}
		}
		
		if (anId != null) {
			// The loaded result, possibly null, is cached so later calls with the same id skip the
			// lookup.
			aGiftCategory = (GiftCategory)GiftCategoryTable.getCurrent().findOneByPk(anId);
			this.setValue(thisTable.categoryRelationship, aGiftCategory);
		}
		
		return aGiftCategory;
	}
	
	/**
	 * Returns only the cached object, with no lookup, so it can be null even when a category id is
	 * set.
	 */
	public GiftCategory getCategoryWithoutFetch() {
		GiftCategory aGiftCategory = (GiftCategory)this.getValue(thisTable.categoryRelationship);
		return aGiftCategory;
	}
}
