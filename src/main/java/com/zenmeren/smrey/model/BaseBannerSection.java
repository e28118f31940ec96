/*
 * Models a banner section record stored in the inherited valuesByColumn map, with plain column
 * accessors and a one-to-many list of Banner objects. Banners are matched to the section through
 * BannerTable's section id column. The list is held in the relationship slot and loaded lazily by
 * getBanners. add and remove edit only that in-memory list. A separate lazily cached count queries
 * the banner table directly.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public abstract class BaseBannerSection extends BaseTableObject {
	
	/**
	 * Cached result of getBannersCount. It is null until the first call and is never reset
	 * afterwards, so later add or remove calls do not change it.
	 */
	private Integer countbanners;

	/**
	 * Typed view of the inherited table, used to reach the section's columns and
	 * bannersRelationship.
	 */
	private BaseBannerSectionTable thisTable;

	public BaseBannerSection() {
        super(BannerSectionTable.getCurrent());
        thisTable = (BaseBannerSectionTable) table;
    }
	
	public Long getOid() {
        MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
        return tableKey == null ? null : tableKey.getValue();
    }
    
    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }
    
    public void setOid(Long value) {
		valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
	}
	
	public void setOidWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnOid, value);
	}
	
	public String getName() {
		return (String) valuesByColumn.get(thisTable.columnName);
	}
	
	public void setName(String value) {
		valuesByColumn.put(thisTable.columnName, value);
	}

	public String getStatus() {
		return (String) valuesByColumn.get(thisTable.columnStatus);
	}

	public void setStatus(String value) {
		valuesByColumn.put(thisTable.columnStatus, value);
	}

	public Long getUseralta() {
		return (Long) valuesByColumn.get(thisTable.columnUseralta);
	}
	
	public void setUseralta(Long value) {
		valuesByColumn.put(thisTable.columnUseralta, value);
	}

	public Long getUsermod() {
		return (Long) valuesByColumn.get(thisTable.columnUsermod);
	}
	
	public void setUsermod(Long value) {
		valuesByColumn.put(thisTable.columnUsermod, value);
	}

	public Long getUserbaja() {
		return (Long) valuesByColumn.get(thisTable.columnUserbaja);
	}
	
	public void setUserbaja(Long value) {
		valuesByColumn.put(thisTable.columnUserbaja, value);
	}

	public Integer getFechaalta() {
		return (Integer) valuesByColumn.get(thisTable.columnFechaalta);
	}
	
	public void setFechaalta(Integer value) {
		valuesByColumn.put(thisTable.columnFechaalta, value);
	}

	public Integer getFechamod() {
		return (Integer) valuesByColumn.get(thisTable.columnFechamod);
	}
	
	public void setFechamod(Integer value) {
		valuesByColumn.put(thisTable.columnFechamod, value);
	}

	public Integer getFechabaja() {
		return (Integer) valuesByColumn.get(thisTable.columnFechabaja);
	}
	
	public void setFechabaja(Integer value) {
		valuesByColumn.put(thisTable.columnFechabaja, value);
	}

	public Integer getSinVersion() {
		return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
	}
	
	public void setSinVersion(Integer value) {
		valuesByColumn.put(thisTable.columnSinVersion, value);
	}
	
	/**
	 * Replaces the whole list, including with null. The change is recorded only while tracking is
	 * on.
	 */
	public void setBanners(ArrayList<Banner> values) {
        
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("banners", values);
        }
        
        setValue(thisTable.bannersRelationship, values);
    }

	/**
	 * Works on the list already held in the relationship slot and does not call getBanners. For a
	 * saved section whose banners were never loaded, this starts a new list holding only this
	 * element, and the stored banners are not fetched.
	 */
	public void addBanner(Banner element) {
        
        ArrayList<Banner> values = getValueAsArray(thisTable.bannersRelationship);
        // A new list is stored in the slot before the element is added, so the element is kept in
        // that stored list.
        if (values == null) {
            values = new ArrayList<Banner>();
            setValue(thisTable.bannersRelationship, values);
        }
        values.add(element);
        
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("banners", values);
        }
    }

	/**
	 * Does nothing when no list is held; no list is loaded just to remove from it.
	 */
	public void removeBanner(Banner element) {
        
        ArrayList<Banner> values = getValueAsArray(thisTable.bannersRelationship);
        if (values != null) {
            values.remove(element);
            
            if (checkRelationshipFieldChanges) {
                addChangedRelationshipField("banners", values);
            }
        }
    }

    /**
     * Loads the banners only on first use, and only for a saved section. An unsaved section gets a
     * new empty list that is not stored, so adding to that returned list has no effect on the
     * object.
     */
    public ArrayList<Banner> getBanners() {
        
        ArrayList<Banner> result = getValueAsArray(thisTable.bannersRelationship);
        if (result == null) {
            if (getOid() != null) {
                // Tracking is turned off while loading so that filling the slot is not recorded as
                // a change, and the previous setting is put back afterwards.
                boolean oldValue = checkRelationshipFieldChanges;
                checkRelationshipFieldChanges = false;
                result = retrieveBanners();
                setValue(thisTable.bannersRelationship, result);
                checkRelationshipFieldChanges = oldValue;
            }
            else {
                result = new ArrayList<Banner>();
            }
        }
        
        return result;
    }
    
    /**
     * Runs the count query on the first call only. Later calls return the cached number even if
     * banners were added or removed in the meantime.
     */
    public int getBannersCount() {
        
        if (countbanners == null) {
            BannerTable relTable = BannerTable.getCurrent();
            Criteria criteria = new Criteria(relTable);
            criteria.addWhereEquals(relTable.columnSectionId, getOid());
            countbanners = relTable.countWithCriteria(criteria);
        }
        
        return countbanners;
    }

    /**
     * Returns the held list or null, with no query; this returns the same as bannersWithoutFetch.
     */
    public ArrayList<Banner> getBannersWithoutFetch() {
        
        return getValueAsArray(thisTable.bannersRelationship);
	}

    /**
     * Always queries the banner table for rows whose section id equals this oid, and does not
     * store the result.
     */
    public ArrayList<Banner> retrieveBanners() {
        
        return BannerTable.getCurrent().findWithColumn(BannerTable.getCurrent().columnSectionId, getOid());
	}

    public ArrayList<Banner> bannersWithoutFetch() {
    
        return getValueAsArray(thisTable.bannersRelationship);
    }
    
	/**
	 * Parcelable factory that always builds the concrete BannerSection and fills it from the
	 * parcel.
	 */
	public static final Parcelable.Creator<BannerSection> CREATOR = new Parcelable.Creator<BannerSection>() {
        @Override
        public BannerSection createFromParcel(Parcel in) {
            BannerSection obj = new BannerSection();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public BannerSection[] newArray(int size) {
            return new BannerSection[size];
        }
    };

}
