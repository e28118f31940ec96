/*
 * Holds one product-list row as column values in the inherited valuesByColumn map, with typed
 * getters that cast on the way out, so a value of the wrong type only fails when it is read. Key
 * columns are wrapped in MDFTableKey objects tied to a table, while plain columns are stored as
 * given. A related User and the list's items are cached in relationship slots through
 * getValue/setValue. Id setters clear the cached object, object setters write the id first and the
 * object last, and fetching getters load from the related table when the slot is empty.
 * Relationship edits are reported through addChangedRelationshipField only while
 * checkRelationshipFieldChanges is set.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public abstract class BaseUserProductList extends BaseTableObject {

	/**
	 * Constructor por defecto.
	 */
	public BaseUserProductList() {
		// The table is taken from UserProductListTable.getCurrent() at construction, so each
		// instance is bound to whatever table that call returns at that moment.
		super( UserProductListTable.getCurrent() );
	}
	
	// Table reference typed as this object's table.
	private BaseUserProductListTable thisTable = (BaseUserProductListTable)table;
	
//------------------------------------------------------------------------------
	private  Integer countuserProductListItems;

//------------------------------------------------------------------------------
	/**
	 * oid
	 */
	public Long getOid() {
		// Returns null both when the column was never set and when it was set to null; otherwise
		// it unwraps the stored key's value as a Long.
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
		// Wraps the id in a key bound to this object's own table, while a null id stores a null
		// entry.
		valuesByColumn.put( thisTable.columnOid, value == null ? null : new MDFTableKey( value, thisTable ) );
	}
	/**
	 * oid
	 */
	public void setOidWithMDFTableKey( MDFTableKey value ) {
		// Stores the key exactly as given, with no check that it refers to this table.
		valuesByColumn.put( thisTable.columnOid, value );
	}

//------------------------------------------------------------------------------
	/**
	 * userId
	 */
	public Long getUserId() {
		// Prefers the stored foreign key and falls back to the id of a cached User only when no
		// key is stored. Example: with no key and a cached User whose oid is 7, this returns 7;
		// with a key holding 9, it returns 9 whatever User is cached.
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get( thisTable.columnUserId );
		if ( tableKey == null ) {
			User value = (User)getValue( thisTable.userRelationship );
			return value == null ? null : (Long)value.getOid();
		} else {
			return (Long)tableKey.getValue();
		}
	}
	/**
	 * userId
	 */
	public MDFTableKey getUserIdAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get( thisTable.columnUserId );
	}
	/**
	 * userId
	 */
	public void setUserId( Long value ) {
		// The key is tied to UserTable, and the cached User is then cleared so getUser cannot hand
		// back an object for the old id.
		valuesByColumn.put( thisTable.columnUserId, value == null ? null : new MDFTableKey( value, UserTable.getCurrent() ) );
		setValue( thisTable.userRelationship, null );
	}
	/**
	 * userId
	 */
	public void setUserIdWithMDFTableKey( MDFTableKey value ) {
		// Works like setUserId, but takes the key as given instead of building one.
		valuesByColumn.put( thisTable.columnUserId, value );
		setValue( thisTable.userRelationship, null );
	}

//------------------------------------------------------------------------------
	/**
	 * name
	 */
	public String getName() {
		// This column and the plain ones below are stored and returned without conversion or
		// validation; only the cast on read checks the type.
		return (String)valuesByColumn.get( thisTable.columnName );
	}
	/**
	 * name
	 */
	public void setName( String value ) {
		valuesByColumn.put( thisTable.columnName, value );
	}

//------------------------------------------------------------------------------
	/**
	 * detail
	 */
	public String getDetail() {
		return (String)valuesByColumn.get( thisTable.columnDetail );
	}
	/**
	 * detail
	 */
	public void setDetail( final String value ) {
		valuesByColumn.put( thisTable.columnDetail, value );
	}

//------------------------------------------------------------------------------
	/**
	 * status
	 */
	public String getStatus() {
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
	 * Establece 'user' como el usuario.
	 * 
	 * @param aUser
	 *            Nuevo user
	 */
	public void setUser( final User aUser ) {
		// Order matters: setUserId clears the relationship slot, so the object is stored only at
		// the end, or it would be wiped.
		if ( aUser == null ) {
			setUserId( null );
		} else {
			// An unsaved User has a null oid, so the key is cleared even though an object is
			// attached. getUserId then reads the oid from that object, so it picks up an id the
			// User gets later.
			setUserId( aUser.getOid() );
		}
		// Change tracking records the object itself, not its id.
		if ( checkRelationshipFieldChanges ) {
			addChangedRelationshipField( "user", aUser );
		}
		setValue( thisTable.userRelationship, aUser );
	}

	/**
	 * Obtiene el usuario.
	 */
	public User getUser() {
		// The cached User is trusted only if its oid equals the current id, with two nulls
		// counting as equal. On a mismatch the cache is cleared and the method falls through to a
		// lookup.
		final User value = (User)getValue( thisTable.userRelationship );
		final Long anId = getUserId();
		if ( value != null ) {
			// User cached
			if ( value.getOid() == null ? anId == null : value.getOid().equals( anId ) ) {
				// User cached is ok
				return value;
			}
			// User cached is wrong, we delete it.
			setValue( thisTable.userRelationship, null );
		}
		// Example: a cached User with oid 5 and a key of 9 clears the cache, then findOneByPk(9)
		// loads the row and caches it. Whatever the lookup returns is cached and returned,
		// including the case where no row matches.
		if ( anId != null ) {
			// It wasn't cached, we retrieve it and we store for the future.
			User value2 = (User)UserTable.getCurrent().findOneByPk( anId );
			setValue( thisTable.userRelationship, value2 );
			return value2;
		}
		// With no id, returns null without running a query.
		return null;
	}

	/**
	 * Obtiene el usuario.
	 */
	public User getUserWithoutFetch() {
		// Reads only the cache slot. It never queries and does not check the cached object against
		// the current id.
		return (User)getValue( thisTable.userRelationship );
	}

//------------------------------------------------------------------------------
	/**
	 * Establece 'userProductListItems' como el userProductListItem
	 * 
	 * @param values
	 *            userProductListItems to set.
	 */
	public void setUserProductListItems( ArrayList<UserProductListItem> values ) {
		// Replaces the whole cached collection and reports the new list as a change when tracking
		// is on.
		if ( checkRelationshipFieldChanges ) {
			addChangedRelationshipField( "userProductListItems", values );
		}
		setValue( thisTable.userProductListItemsRelationship, values );
	}

	/**
	 * Añade un userProductListItem.
	 * 
	 * @param element
	 *            userProductListItem to add
	 */
	public void addUserProductListItem( UserProductListItem element ) {
		// When nothing is cached, the new list is stored before the add, so the element lands in
		// the stored list. A list created here holds only this element, and because the slot is
		// then filled, getUserProductListItems will not fetch the items already in the table.
		ArrayList<UserProductListItem> values = (ArrayList<UserProductListItem>)getValueAsArray( thisTable.userProductListItemsRelationship );
		if ( values == null ) {
			values = new ArrayList<UserProductListItem>();
			setValue( thisTable.userProductListItemsRelationship, values );
		}
		values.add( element );
		if ( checkRelationshipFieldChanges ) {
			addChangedRelationshipField( "userProductListItems", values );
		}
	 }

	/**
	 * Elimina un userProductListItem.
	 * 
	 * @param element
	 *            userProductListItem to remove
	 */
	public void removeUserProductListItem( final UserProductListItem element ) {
		// Does nothing when no list is cached. ArrayList.remove drops only the first element equal
		// to the argument, and the list is reported as changed even if nothing matched.
		ArrayList<UserProductListItem> values = (ArrayList<UserProductListItem>)getValueAsArray( thisTable.userProductListItemsRelationship );
		if ( values != null) {
			values.remove( element );
			if ( checkRelationshipFieldChanges ) {
				addChangedRelationshipField( "userProductListItems", values );
			}
		}
	 }

	/**
	 * Obtiene 'userProductListItems'
	 */
	public ArrayList<UserProductListItem> getUserProductListItems() {
		// Lazy load: a cached list is returned as is. An unsaved object with a null oid gets a
		// fresh empty list that is not stored, so additions made to that returned list are not
		// kept.
		ArrayList<UserProductListItem> values = (ArrayList<UserProductListItem>)getValueAsArray( thisTable.userProductListItemsRelationship );
		if ( values == null ) {
			if ( getOid() != null ) {
				// It wasn't cached, we retrieve it and we store for the future.
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				
				values = retrieveUserProductListItems();
				
				setValue( thisTable.userProductListItemsRelationship, values );
				checkRelationshipFieldChanges = oldValue;
			} else {
				values = new ArrayList<UserProductListItem>();
			}
		}
		return values;
	}
	
	/**
	 * Obtiene el numero de userProductListItems que tiene.
	 */
	public int getUserProductListItemsCount() {
		// Counts rows in the item table whose list-id column equals this oid. The result is kept
		// in a private field that nothing in this class resets, so later adds, removes or saves
		// leave the returned number unchanged, and any cached item list is ignored.
		if ( countuserProductListItems == null ) {
			// count the rows on the other side of the relationship
			final UserProductListItemTable relTable = (UserProductListItemTable)UserProductListItemTable.getCurrent();
			Criteria criteria = new Criteria( relTable );
			criteria.addWhereEquals( relTable.columnUserProductListId, getOid() );
			countuserProductListItems = relTable.countWithCriteria( criteria );
		}
		return countuserProductListItems;
	}
	
	/**
	 * Obtiene 'userProductListItems'
	 */
	public ArrayList<UserProductListItem> getUserProductListItemsWithoutFetch() {
		// Cache only, with no fetch; returns whatever the slot holds, which is null when nothing
		// has been loaded or set.
		return (ArrayList<UserProductListItem>)getValueAsArray( thisTable.userProductListItemsRelationship );
	}
	
	/**
	 * Obtiene 'userProductListItems'
	 */
	public ArrayList<UserProductListItem> retrieveUserProductListItems() {
		// Always queries the item table by this object's oid, and neither reads nor fills the
		// cache.
		return UserProductListItemTable.getCurrent().findWithColumn(
			UserProductListItemTable.getCurrent().columnUserProductListId,
			getOid()
		);
	}

	/**
	 * Returns cached 'userProductListItems'
	 */
	public ArrayList<UserProductListItem> userProductListItemsWithoutFetch() {
		// Performs the same lookup as getUserProductListItemsWithoutFetch.
		return (ArrayList<UserProductListItem>)getValueAsArray( thisTable.userProductListItemsRelationship );
	}
			
//------------------------------------------------------------------------------
	
	/**
	 * Used for Parcelable interface.
	 */
    public static final Parcelable.Creator<UserProductList> CREATOR = new Parcelable.Creator<UserProductList>() {
		// Builds a concrete UserProductList, which runs the constructor's table binding, then
		// fills it through the inherited readFromParcel.
		public UserProductList createFromParcel( Parcel source ) {
			UserProductList obj = new UserProductList();
			obj.readFromParcel( source );
			return obj;
		}
		
		public UserProductList[] newArray( int size ) {
			// As with any new Java object array, every entry starts out null.
			return new UserProductList[size];
		}
    };
}
