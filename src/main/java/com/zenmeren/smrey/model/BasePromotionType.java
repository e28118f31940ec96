/*
 * Holds one promotion-type row as column-keyed values in the inherited valuesByColumn map, with
 * typed getters and setters that read and write through the column objects of the shared table
 * singleton. The one-to-many promotions link is loaded lazily: getPromotions fetches by foreign
 * key on first use when an oid exists and stores the list, while addPromotion and removePromotion
 * change the stored list and, when tracking is on, record the change. The promotion count is
 * queried once and cached on its own, apart from the stored list. A Parcelable creator rebuilds
 * instances from a parcel.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public abstract class BasePromotionType extends BaseTableObject {
	
	/**
	 * The inherited table, downcast once so each accessor can reach the column fields without
	 * casting.
	 */
	private BasePromotionTypeTable thisTable;
	/**
	 * Null until the first getPromotionsCount call, then the cached count.
	 */
	private Integer countpromotions;

	public BasePromotionType() {
		super(PromotionTypeTable.getCurrent());
		// The cast requires PromotionTypeTable.getCurrent() to return a BasePromotionTypeTable
		// subclass; super stores it in this.table.
		this.thisTable = (BasePromotionTypeTable)this.table;
	}
	
	// OID
	public Long getOid() {
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		// The key column holds an MDFTableKey wrapper, so the raw Long is unwrapped; null when no
		// key has been set.
		return tableKey == null ? null : (Long)tableKey.getValue();
	}
	
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}
	
	public void setOid(Long value) {
		// A raw Long is wrapped in a key bound to this table; passing null stores null instead of
		// a key.
		valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
	}
	
	public void setOidWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnOid, value);
	}
	
	// Columns
	public String getName() {
		return (String)valuesByColumn.get(thisTable.columnName);
	}
	public void setName(String value) {
		valuesByColumn.put(thisTable.columnName, value);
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
	/**
	 * The date columns are kept as Integer values, not date objects.
	 */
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
	
	// Relationship
	@SuppressWarnings("unchecked")
	public void setPromotions(ArrayList<Promotion> values) {
		// If relationship field changes is enabled, add the changed relationship field
		if(this.checkRelationshipFieldChanges)
			this.addChangedRelationshipField("promotions", values);
		
		this.setValue(thisTable.promotionsRelationship, values);
	}
	
	@SuppressWarnings("unchecked")
	public void addPromotion(Promotion element) {
		// Works on the stored list only; when none is stored yet, a new empty list is stored, so
		// existing promotions are not fetched from the database before the add.
		ArrayList<Promotion> values = (ArrayList<Promotion>)this.getValueAsArray(thisTable.promotionsRelationship);
		if(values == null) {
			values = new ArrayList<Promotion>();
			this.setValue(thisTable.promotionsRelationship, values);
		}
		
		// The list is changed in place, so the stored reference already sees the new element.
		values.add(element);
		// If relationship field changes is enabled, add the changed relationship field
		if(this.checkRelationshipFieldChanges)
			this.addChangedRelationshipField("promotions", values);
	}
	
	@SuppressWarnings("unchecked")
	public void removePromotion(Promotion element) {
		ArrayList<Promotion> values = (ArrayList<Promotion>)this.getValueAsArray(thisTable.promotionsRelationship);
		// With no stored list, removal does nothing and no change is recorded.
		if(values != null) {
			values.remove(element);
			// If relationship field changes is enabled, add the changed relationship field
			if(this.checkRelationshipFieldChanges)
				this.addChangedRelationshipField("promotions", values);
		}
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList<Promotion> getPromotions() {

		ArrayList<Promotion> values = (ArrayList<Promotion>)this.getValueAsArray(thisTable.promotionsRelationship);
		
		if(values == null)
		{
			// Without an oid, a fresh empty list is returned but not stored, so the next call
			// takes this branch again.
			if(this.getOid() != null) { // Without an Oid there is nothing to fetch
				// Disable changing relationship field to avoid cycles
				boolean oldValue = this.checkRelationshipFieldChanges;
				// Tracking is switched off while the fetched list is stored and restored to its
				// earlier value afterwards.
				this.checkRelationshipFieldChanges = false;
				values = this.retrievePromotions();
				// Store result in object
				this.setValue(thisTable.promotionsRelationship, values);
				
				// Set the value of changing relationship field as it were in the beginning
				this.checkRelationshipFieldChanges = oldValue;
			} else {
				values = new ArrayList<Promotion>();
			}
		}
			
		return values;
	}

	public int getPromotionsCount() {
		
		// The count query runs only on the first call; if it returns 3, later calls return 3 even
		// after addPromotion or removePromotion.
		if(this.countpromotions == null)
		{
			PromotionTable relTable = PromotionTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnPromotionTypeId, this.getOid());
			this.countpromotions = relTable.countWithCriteria(criteria);
		}
		
		return this.countpromotions;
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList<Promotion> getPromotionsWithoutFetch() {

		// Returns the stored list or null, never querying.
		return (ArrayList<Promotion>)this.getValueAsArray(thisTable.promotionsRelationship);
	}
	
	/**
	 * Runs a foreign-key query on every call and does not store the result; getPromotions does the
	 * storing.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Promotion> retrievePromotions() {
		// Search using foreign key
		return PromotionTable.getCurrent().findWithColumn(PromotionTable.getCurrent().columnPromotionTypeId, this.getOid());
	}
	
	public ArrayList<Promotion> promotionsWithoutFetch() {
		// Not executing a fetch query, but retrieving the value from the object value array
		return this.getValueAsArray(thisTable.promotionsRelationship);
	}
	
	// Parcelable
    public static final Parcelable.Creator<PromotionType> CREATOR = new Parcelable.Creator<PromotionType>() {
       @Override
       public PromotionType createFromParcel(Parcel in) {
           // A blank instance is created first, then readFromParcel fills its values.
           PromotionType obj = new PromotionType();
           obj.readFromParcel(in);
           return obj;
       }
       
       @Override
       public PromotionType[] newArray(int size) {
           return new PromotionType[size];
       }
    };
}
