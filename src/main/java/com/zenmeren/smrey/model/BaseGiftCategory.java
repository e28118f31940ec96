/*
 * Holds one gift category's column values in the value map inherited from BaseTableObject, keyed
 * by the DatabaseColumn descriptors of the current GiftCategoryTable. Typed getters and setters
 * read and write that map. The oid is stored wrapped in an MDFTableKey tied to this table and
 * unwrapped on read. The gifts of the category form a one-to-many relationship: the list is loaded
 * lazily from GiftTable by matching columnCategoryId to this oid and cached through setValue.
 * Edits to the list are reported through addChangedRelationshipField while
 * checkRelationshipFieldChanges is on. CREATOR lets instances be rebuilt from a Parcel.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public abstract class BaseGiftCategory extends BaseTableObject {

    /**
     * Rebuilds a GiftCategory from a Parcel by creating it with the no-argument constructor and
     * letting readFromParcel fill it.
     */
    public static final Parcelable.Creator<GiftCategory> CREATOR = new Parcelable.Creator<GiftCategory>() {
        public GiftCategory createFromParcel(Parcel in) {
            GiftCategory obj = new GiftCategory();
            obj.readFromParcel(in);
            return obj;
        }

        public GiftCategory[] newArray(int size) {
            return new GiftCategory[size];
        }
    };

    /**
     * Field initializers run after the superclass constructor, so this reads this.table only once
     * BaseTableObject has been built; a table that is not a BaseGiftCategoryTable makes
     * construction fail with ClassCastException.
     */
    private BaseGiftCategoryTable thisTable = (BaseGiftCategoryTable) this.table;

    public BaseGiftCategory() {
        super(GiftCategoryTable.getCurrent());
    }

    
    // Oid
    public Long getOid() {
        // An absent key yields null rather than throwing, so callers must handle a null oid.
        MDFTableKey tableKey = (MDFTableKey) this.valuesByColumn.get(thisTable.columnOid);
        return tableKey == null ? null : tableKey.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey) this.valuesByColumn.get(thisTable.columnOid);
    }

    public void setOid(Long value) {
        // Wraps the raw id in an MDFTableKey bound to this table; passing null stores null, so
        // getOid then returns null.
        this.valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, this.thisTable));
    }

    public void setOidWithMDFTableKey(MDFTableKey value) {
        this.valuesByColumn.put(thisTable.columnOid, value);
    }
    
    // Name
    public String getName() {
        return (String) this.valuesByColumn.get(this.thisTable.columnName);
    }

    public void setName(String value) {
        this.valuesByColumn.put(this.thisTable.columnName, value);
    }
    
    // SortOrder
    public Integer getSortOrder() {
        return (Integer) this.valuesByColumn.get(this.thisTable.columnSortOrder);
    }

    public void setSortOrder(Integer value) {
        this.valuesByColumn.put(this.thisTable.columnSortOrder, value);
    }
    
    // Status
    public String getStatus() {
        return (String) this.valuesByColumn.get(this.thisTable.columnStatus);
    }

    public void setStatus(String value) {
        this.valuesByColumn.put(this.thisTable.columnStatus, value);
    }
    
    // Useralta
    public Long getUseralta() {
        return (Long) this.valuesByColumn.get(this.thisTable.columnUseralta);
    }

    public void setUseralta(Long value) {
        this.valuesByColumn.put(this.thisTable.columnUseralta, value);
    }
    
    // Usermod
    public Long getUsermod() {
        return (Long) this.valuesByColumn.get(this.thisTable.columnUsermod);
    }

    public void setUsermod(Long value) {
        this.valuesByColumn.put(this.thisTable.columnUsermod, value);
    }
    
    // Userbaja
    public Long getUserbaja() {
        return (Long) this.valuesByColumn.get(this.thisTable.columnUserbaja);
    }

    public void setUserbaja(Long value) {
        this.valuesByColumn.put(this.thisTable.columnUserbaja, value);
    }
    
    // Fechaalta
    public Integer getFechaalta() {
        return (Integer) this.valuesByColumn.get(this.thisTable.columnFechaalta);
    }

    public void setFechaalta(Integer value) {
        this.valuesByColumn.put(this.thisTable.columnFechaalta, value);
    }
    
    // Fechamod
    public Integer getFechamod() {
        return (Integer) this.valuesByColumn.get(this.thisTable.columnFechamod);
    }

    public void setFechamod(Integer value) {
        this.valuesByColumn.put(this.thisTable.columnFechamod, value);
    }
    
    // Fechabaja
    public Integer getFechabaja() {
        return (Integer) this.valuesByColumn.get(this.thisTable.columnFechabaja);
    }

    public void setFechabaja(Integer value) {
        this.valuesByColumn.put(this.thisTable.columnFechabaja, value);
    }
    
    // SinVersion
    public Integer getSinVersion() {
        return (Integer) this.valuesByColumn.get(this.thisTable.columnSinVersion);
    }

    public void setSinVersion(Integer value) {
        this.valuesByColumn.put(this.thisTable.columnSinVersion, value);
    }
    
    // Regalos
    private Integer countregalos;
    
    public void setRegalos(ArrayList<Gift> values) {
    
        // Records the whole new list as the change to relationship regalos, but only while change
        // tracking is on.
        if (this.checkRelationshipFieldChanges) {
    
            this.addChangedRelationshipField("regalos", values);
        }
        this.setValue(thisTable.regalosRelationship, values);
    }
    
    public void addGift(Gift element) {
    
        // Reads the stored list directly, without the lazy fetch of getRegalos, so when the gifts
        // were never loaded a new list holding only this element is stored.
        ArrayList<Gift> values = (ArrayList<Gift>) this.getValueAsArray(thisTable.regalosRelationship);
    
        if (values == null) {
    
            values = new ArrayList<Gift>();
            // The new list is stored before the add, so the element lands in the object's own list
            // rather than in a throwaway one.
            this.setValue(thisTable.regalosRelationship, values);
        }
        values.add(element);
    
        if (this.checkRelationshipFieldChanges) {
    
            this.addChangedRelationshipField("regalos", values);
        }
    }

    public void removeGift(Gift element) {
    
        ArrayList<Gift> values = (ArrayList<Gift>) this.getValueAsArray(thisTable.regalosRelationship);
    
        // With no list stored, nothing is removed and no change is recorded.
        if (values != null) {
    
            values.remove(element);
    
            if (this.checkRelationshipFieldChanges) {
    
                this.addChangedRelationshipField("regalos", values);
            }
        }
    }
    
    public ArrayList<Gift> getRegalos() {
    
        ArrayList<Gift> values = (ArrayList<Gift>) this.getValueAsArray(thisTable.regalosRelationship);
    
        // Only a null stored list triggers loading; a stored empty list is returned as is, with no
        // new query.
        if (values == null) {
    
            Long oid = this.getOid();
    
            // Si no ha sido salvado a la base de datos, simplemente retornar un array
            if (oid != null) {
    
                // Tracking is switched off around the load so that caching the fetched rows is not
                // recorded as a change, and the caller's previous flag value is put back
                // afterwards.
                boolean oldValue = this.checkRelationshipFieldChanges;
                this.checkRelationshipFieldChanges = false;
                values = this.retrieveRegalos();
                this.setValue(thisTable.regalosRelationship, values);
                this.checkRelationshipFieldChanges = oldValue;
            } else {
    
                // For an object without an oid, the empty list is returned but not stored, so
                // items added to it are not kept on the object; use addGift for that.
                values = new ArrayList<Gift>();
            }
        }
        return values;
    }

    /**
     * Counts GiftTable rows whose columnCategoryId equals this oid on the first call and keeps the
     * result in countregalos; addGift, removeGift and setRegalos leave that cached value
     * unchanged.
     */
    public int getRegalosCount() {
    
        if (this.countregalos == null) {
    
            GiftTable relTable = GiftTable.getCurrent();
            Criteria criteria = new Criteria(relTable);
            criteria.addWhereEquals(relTable.columnCategoryId, this.getOid());
    
            this.countregalos = relTable.countWithCriteria(criteria);
        }
        return this.countregalos;
    }
    
    /**
     * Returns the stored list or null, and never queries the database.
     */
    public ArrayList<Gift> getRegalosWithoutFetch() {
    
        ArrayList<Gift> values = (ArrayList<Gift>)this.getValueAsArray(thisTable.regalosRelationship);
        return values;
    }
    
    public ArrayList<Gift> retrieveRegalos() {
    
        // Always queries, neither reading nor updating the cached list; the result is whatever
        // GiftTable.findWithColumn returns for columnCategoryId equal to this oid.
        ArrayList<Gift> objects = GiftTable.getCurrent().findWithColumn(
                GiftTable.getCurrent().columnCategoryId,
                this.getOid());
        return objects;
    }
    
    /**
     * Gives the same result as getRegalosWithoutFetch.
     */
    public ArrayList<Gift> regalosWithoutFetch() {
        return (ArrayList<Gift>)this.getValueAsArray(thisTable.regalosRelationship);
    }
    
}
