/*
 * Holds one bought-record row as typed column values in the inherited valuesByColumn map, linked
 * to a single UserProductListItem. The link is kept twice: as a foreign-key MDFTableKey column and
 * as a cached object in a relationship slot. Id setters empty the slot, setUserProductListItem
 * writes the id and then the object, and getUserProductListItem checks the cached object against
 * the key before loading by primary key. Relationship edits are reported only while
 * checkRelationshipFieldChanges is set.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

public abstract class BaseUserProductListItemBought extends BaseTableObject {

	/**
	 * Constructor por defecto.
	 */
	public BaseUserProductListItemBought() {
		// Binds the instance to the table returned by UserProductListItemBoughtTable.getCurrent()
		// when it is constructed.
		super( UserProductListItemBoughtTable.getCurrent() );
	}
	
	// Table reference typed as this object's table.
	private BaseUserProductListItemBoughtTable thisTable = (BaseUserProductListItemBoughtTable)table;

//------------------------------------------------------------------------------
	/**
	 * oid
	 */
	public Long getOid() {
		// Unwraps the stored key as a Long, and gives null when no key is stored or it was set to
		// null.
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get( thisTable.columnOid );
		return tableKey == null ? null : (Long)tableKey.getValue();
	}
	/**
	 * oid
	 */
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get( thisTable.columnOid );
	}
	/**
	 * oid
	 */
	public void setOid( Long value ) {
		// Builds a key bound to this row's own table, while a null id stores a null entry.
		valuesByColumn.put( thisTable.columnOid, value == null ? null : new MDFTableKey( value, thisTable ) );
	}
	/**
	 * oid
	 */
	public void setOidWithMDFTableKey( MDFTableKey value ) {
		valuesByColumn.put( thisTable.columnOid, value );
	}

//------------------------------------------------------------------------------
	/**
	 * UserProductListItemId
	 */
	public Long getUserProductListItemId() {
		// The stored foreign key takes priority; only without one does the method read the oid of
		// a cached UserProductListItem. Example: no key and a cached item with oid 12 gives 12,
		// and a key of 15 gives 15 regardless of the cache.
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get( thisTable.columnUserProductListItemId );
		if ( tableKey == null ) {
			UserProductListItem value = (UserProductListItem)getValue( thisTable.userProductListItemRelationship );
			return value == null ? null : (Long)value.getOid();
		} else {
			return (Long)tableKey.getValue();
		}
	}
	/**
	 * UserProductListItemId
	 */
	public MDFTableKey getUserProductListItemIdAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get( thisTable.columnUserProductListItemId );
	}
	/**
	 * UserProductListItemId
	 */
	public void setUserProductListItemId( Long value ) {
		// The key is bound to UserProductListItemTable, and the cached item is cleared so it
		// cannot disagree with the new id.
		valuesByColumn.put( thisTable.columnUserProductListItemId, value == null ? null : new MDFTableKey( value, UserProductListItemTable.getCurrent() ) );
		setValue( thisTable.userProductListItemRelationship, null );
	}
	/**
	 * UserProductListItemId
	 */
	public void setUserProductListItemIdWithMDFTableKey( MDFTableKey value ) {
		// Stores the given key unchanged and clears the cached item.
		valuesByColumn.put( thisTable.columnUserProductListItemId, value );
		setValue( thisTable.userProductListItemRelationship, null );
	}

//------------------------------------------------------------------------------
	/**
	 * status
	 */
	public String getStatus() {
		// The plain columns from here on are stored and returned as given, with only the cast on
		// read checking the type.
		return (String)valuesByColumn.get( thisTable.columnStatus );
	}
	/**
	 * status
	 */
	public void setStatus( final String value ) {
		valuesByColumn.put( thisTable.columnStatus, value );
	}

//------------------------------------------------------------------------------
	/**
	 * useralta
	 */
	public Long getUseralta() {
		return (Long)valuesByColumn.get( thisTable.columnUseralta );
	}
	/**
	 * useralta
	 */
	public void setUseralta( final Long value ) {
		valuesByColumn.put( thisTable.columnUseralta, value );
	}

//------------------------------------------------------------------------------
	/**
	 * usermod
	 */
	public Long getUsermod() {
		return (Long)valuesByColumn.get( thisTable.columnUsermod );
	}
	/**
	 * usermod
	 */
	public void setUsermod( final Long value ) {
		valuesByColumn.put( thisTable.columnUsermod, value );
	}

//------------------------------------------------------------------------------
	/**
	 * userbaja
	 */
	public Long getUserbaja() {
		return (Long)valuesByColumn.get( thisTable.columnUserbaja );
	}
	/**
	 * userbaja
	 */
	public void setUserbaja( final Long value ) {
		valuesByColumn.put( thisTable.columnUserbaja, value );
	}

//------------------------------------------------------------------------------
	/**
	 * fechaalta
	 */
	public Integer getFechaalta() {
		return (Integer)valuesByColumn.get( thisTable.columnFechaalta );
	}
	/**
	 * fechaalta
	 */
	public void setFechaalta( final Integer value ) {
		valuesByColumn.put( thisTable.columnFechaalta, value );
	}

//------------------------------------------------------------------------------
	/**
	 * fechamod
	 */
	public Integer getFechamod() {
		return (Integer)valuesByColumn.get( thisTable.columnFechamod );
	}
	/**
	 * fechamod
	 */
	public void setFechamod( final Integer value ) {
		valuesByColumn.put( thisTable.columnFechamod, value );
	}

//------------------------------------------------------------------------------
	/**
	 * fechabaja
	 */
	public Integer getFechabaja() {
		return (Integer)valuesByColumn.get( thisTable.columnFechabaja );
	}
	/**
	 * fechabaja
	 */
	public void setFechabaja( final Integer value ) {
		valuesByColumn.put( thisTable.columnFechabaja, value );
	}

//------------------------------------------------------------------------------
	/**
	 * sinVersion
	 */
	public Integer getSinVersion() {
		return (Integer)valuesByColumn.get( thisTable.columnSinVersion );
	}
	/**
	 * sinVersion
	 */
	public void setSinVersion( final Integer value ) {
		valuesByColumn.put( thisTable.columnSinVersion, value );
	}

//------------------------------------------------------------------------------
	/**
	 * Establece 'userProductListItem' como el userProductListItem.
	 * 
	 * @param aUserProductListItem
	 *            Nuevo userProductListItem
	 */
	public void setUserProductListItem( final UserProductListItem aUserProductListItem ) {
		// The id is written first because setUserProductListItemId empties the relationship slot;
		// the object is stored afterwards so that it is kept.
		if ( aUserProductListItem == null ) {
			setUserProductListItemId( null );
		} else {
			// For an unsaved item the oid is null, so the key is cleared. getUserProductListItemId
			// then reads the id from the attached object and follows a later save.
			setUserProductListItemId( aUserProductListItem.getOid() );
		}
		if ( checkRelationshipFieldChanges ) {
			addChangedRelationshipField( "userProductListItem", aUserProductListItem );
		}
		setValue( thisTable.userProductListItemRelationship, aUserProductListItem );
	}

	/**
	 * Obtiene el UserProductListItem.
	 */
	public UserProductListItem getUserProductListItem() {
		// A cached item counts only if its oid equals the current id, with two nulls treated as
		// equal. A mismatched item is cleared before the lookup.
		final UserProductListItem value = (UserProductListItem)getValue( thisTable.userProductListItemRelationship );
		final Long anId = getUserProductListItemId();
		if ( value != null ) {
			// UserProductListItem cached
			if ( value.getOid() == null ? anId == null : value.getOid().equals( anId ) ) {
				// UserProductListItem cached is ok
				return value;
			}
			// UserProductListItem cached is wrong, we delete it.
			setValue( thisTable.userProductListItemRelationship, null );
		}
		// Example: cached oid 12 with a key of 15 discards the cached item, loads row 15 by
		// primary key and caches whatever comes back. With no id, null is returned without
		// querying.
		if ( anId != null ) {
			// It wasn't cached, we retrieve it and we store for the future.
			UserProductListItem value2 = (UserProductListItem)UserProductListItemTable.getCurrent().findOneByPk( anId );
			setValue( thisTable.userProductListItemRelationship, value2 );
			return value2;
		}
		return null;
	}

	/**
	 * Obtiene UserProductListItem
	 */
	public UserProductListItem getUserProductListItemWithoutFetch() {
		// Reads the cached item without querying and without comparing it to the current id.
		return (UserProductListItem)getValue( thisTable.userProductListItemRelationship );
	}

//------------------------------------------------------------------------------
	
	/**
	 * Used for Parcelable interface.
	 */
    public static final Parcelable.Creator<UserProductListItemBought> CREATOR = new Parcelable.Creator<UserProductListItemBought>() {
		// Creates a concrete UserProductListItemBought, which runs the table binding in the
		// constructor, and fills it with the inherited readFromParcel.
		public UserProductListItemBought createFromParcel( Parcel source ) {
			UserProductListItemBought obj = new UserProductListItemBought();
			obj.readFromParcel( source );
			return obj;
		}
		
		public UserProductListItemBought[] newArray( int size ) {
			// The array is sized to the request, and every entry starts out null.
			return new UserProductListItemBought[size];
		}
    };
}
