/*
 * Holds one product-list item row as typed column values in the inherited valuesByColumn map. It
 * links upward to a UserProductList and a Product, and downward to a collection of
 * UserProductListItemBought rows. Each single link has a foreign-key column wrapped in an
 * MDFTableKey and a relationship slot caching the object. Id setters empty that slot, object
 * setters write the id and then the object, and fetching getters reconcile the cache with the key
 * before querying. The child collection is loaded lazily by this item's oid, and its row count is
 * cached separately from the collection itself. Relationship edits are reported only while
 * checkRelationshipFieldChanges is set.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public abstract class BaseUserProductListItem extends BaseTableObject {

	/**
	 * Constructor por defecto.
	 */
	public BaseUserProductListItem() {
		// Binds the instance to the table returned by UserProductListItemTable.getCurrent() at
		// construction time. The typed table field is then cast from the inherited table, because
		// Java runs field initializers after the superclass constructor.
		super( UserProductListItemTable.getCurrent() );
	}
	
	// Table reference typed as this object's table.
	private BaseUserProductListItemTable thisTable = (BaseUserProductListItemTable)table;
	
//------------------------------------------------------------------------------
	private  Integer countuserProductListItemBoughts;

//------------------------------------------------------------------------------
	/**
	 * oid
	 */
	public Long getOid() {
		// Unwraps the stored key as a Long, and gives null when the key is absent or set to null.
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
		// The key built here belongs to this item's own table, unlike the foreign keys below,
		// which are bound to the table they point at.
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
	 * userProductListId
	 */
	public Long getUserProductListId() {
		// Uses the stored key when present; otherwise it takes the oid of a cached
		// UserProductList. Example: no key plus a cached list with oid 3 gives 3, and no key with
		// nothing cached gives null.
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get( thisTable.columnUserProductListId );
		if ( tableKey == null ) {
			UserProductList value = (UserProductList)getValue( thisTable.userProductListRelationship );
			return value == null ? null : (Long)value.getOid();
		} else {
			return (Long)tableKey.getValue();
		}
	}
	/**
	 * userProductListId
	 */
	public MDFTableKey getUserProductListIdAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get( thisTable.columnUserProductListId );
	}
	/**
	 * userProductListId
	 */
	public void setUserProductListId( Long value ) {
		// The key is bound to UserProductListTable, and the cached list is then cleared so
		// getUserProductList cannot return an object for the old id.
		valuesByColumn.put( thisTable.columnUserProductListId, value == null ? null : new MDFTableKey( value, UserProductListTable.getCurrent() ) );
		setValue( thisTable.userProductListRelationship, null );
	}
	/**
	 * userProductListId
	 */
	public void setUserProductListIdWithMDFTableKey( MDFTableKey value ) {
		// Takes a prebuilt key as is and clears the cached list in the same way.
		valuesByColumn.put( thisTable.columnUserProductListId, value );
		setValue( thisTable.userProductListRelationship, null );
	}

//------------------------------------------------------------------------------
	/**
	 * productId
	 */
	public Long getProductId() {
		// Same resolution as the list id but for Product: the stored key wins, and a cached
		// Product's oid is used only when no key is stored.
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get( thisTable.columnProductId );
		if ( tableKey == null ) {
			Product value = (Product)getValue( thisTable.productRelationship );
			return value == null ? null : (Long)value.getOid();
		} else {
			return (Long)tableKey.getValue();
		}
	}
	/**
	 * productId
	 */
	public MDFTableKey getProductIdAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get( thisTable.columnProductId );
	}
	/**
	 * productId
	 */
	public void setProductId( Long value ) {
		// The key is bound to ProductTable, and the cached Product is dropped so the next
		// getProduct reloads it for the new id.
		valuesByColumn.put( thisTable.columnProductId, value == null ? null : new MDFTableKey( value, ProductTable.getCurrent() ) );
		setValue( thisTable.productRelationship, null );
	}
	/**
	 * productId
	 */
	public void setProductIdWithMDFTableKey( MDFTableKey value ) {
		valuesByColumn.put( thisTable.columnProductId, value );
		setValue( thisTable.productRelationship, null );
	}

//------------------------------------------------------------------------------
	/**
	 * name
	 */
	public String getName() {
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
	 * quantity
	 */
	public Float getQuantity() {
		// Quantity is held as a Float. A value of another numeric type placed in this column would
		// throw ClassCastException here, not when it was stored.
		return (Float)valuesByColumn.get( thisTable.columnQuantity );
	}
	/**
	 * quantity
	 */
	public void setQuantity( final Float value ) {
		valuesByColumn.put( thisTable.columnQuantity, value );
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
	 * Establece 'userProductList' como el userProductList.
	 * 
	 * @param aUserProductList
	 *            Nuevo userProductList
	 */
	public void setUserProductList( final UserProductList aUserProductList ) {
		// setUserProductListId empties the relationship slot, so the object must be stored only
		// after it, as done at the end of this method.
		if ( aUserProductList == null ) {
			setUserProductListId( null );
		} else {
			// An unsaved list has a null oid, so the key is cleared. getUserProductListId then
			// reads the id from the attached object, so it sees an oid assigned to that object
			// later.
			setUserProductListId( aUserProductList.getOid() );
		}
		if ( checkRelationshipFieldChanges ) {
			addChangedRelationshipField( "userProductList", aUserProductList );
		}
		setValue( thisTable.userProductListRelationship, aUserProductList );
	}

	/**
	 * Obtiene el UserProductList.
	 */
	public UserProductList getUserProductList() {
		// The cached list is returned only when its oid matches the current id, with null matching
		// null; otherwise the stale object is cleared before any lookup.
		final UserProductList value = (UserProductList)getValue( thisTable.userProductListRelationship );
		final Long anId = getUserProductListId();
		if ( value != null ) {
			// UserProductList cached
			if ( value.getOid() == null ? anId == null : value.getOid().equals( anId ) ) {
				// UserProductList cached is ok
				return value;
			}
			// UserProductList cached is wrong, we delete it.
			setValue( thisTable.userProductListRelationship, null );
		}
		// Example: a cached list with oid 2 and a key of 4 leads to findOneByPk(4), and that
		// result is cached and returned even when no row matches.
		if ( anId != null ) {
			// It wasn't cached, we retrieve it and we store for the future.
			UserProductList value2 = (UserProductList)UserProductListTable.getCurrent().findOneByPk( anId );
			setValue( thisTable.userProductListRelationship, value2 );
			return value2;
		}
		return null;
	}

	/**
	 * Obtiene UserProductList
	 */
	public UserProductList getUserProductListWithoutFetch() {
		// Reads the cache slot only, with no query and no check against the current id.
		return (UserProductList)getValue( thisTable.userProductListRelationship );
	}

//------------------------------------------------------------------------------
	/**
	 * Establece 'product' como el product.
	 * 
	 * @param aProduct
	 *            Nuevo product
	 */
	public void setProduct( final Product aProduct ) {
		// Writes the product id first, because setProductId empties the slot; the Product object
		// is stored last so that it survives.
		if ( aProduct == null ) {
			setProductId( null );
		} else {
			setProductId( aProduct.getOid() );
		}
		if ( checkRelationshipFieldChanges ) {
			addChangedRelationshipField( "product", aProduct );
		}
		setValue( thisTable.productRelationship, aProduct );
	}

	/**
	 * Obtiene el producto.
	 */
	public Product getProduct() {
		// The cached Product is kept only if its oid equals getProductId(), with two nulls
		// counting as equal. A mismatch clears the slot and falls through to findOneByPk.
		final Product value = (Product)getValue( thisTable.productRelationship );
		final Long anId = getProductId();
		if ( value != null ) {
			// Product cached
			if ( value.getOid() == null ? anId == null : value.getOid().equals( anId ) ) {
				// Product cached is ok
				return value;
			}
			// Product cached is wrong, we delete it.
			setValue( thisTable.productRelationship, null );
		}
		// With an id and no usable cache, the row is loaded by primary key and cached. With no id,
		// the method returns null without querying.
		if ( anId != null ) {
			// It wasn't cached, we retrieve it and we store for the future.
			Product value2 = (Product)ProductTable.getCurrent().findOneByPk( anId );
			setValue( thisTable.productRelationship, value2 );
			return value2;
		}
		return null;
	}

	/**
	 * Obtiene el producto.
	 */
	public Product getProductWithoutFetch() {
		// Returns the cached Product or null, without checking it against the current product id.
		return (Product)getValue( thisTable.productRelationship );
	}

//------------------------------------------------------------------------------
	/**
	 * Establece 'userProductListItemBoughts' como el userProductListItemBought
	 * 
	 * @param values
	 *            userProductListItemBoughts to set.
	 */
	public void setUserProductListItemBoughts( ArrayList<UserProductListItemBought> values ) {
		// Replaces the whole cached bought collection and reports it as changed when tracking is
		// on.
		if ( checkRelationshipFieldChanges ) {
			addChangedRelationshipField( "userProductListItemBoughts", values );
		}
		setValue( thisTable.userProductListItemBoughtsRelationship, values );
	}

	/**
	 * Añade un userProductListItemBought.
	 * 
	 * @param element
	 *            userProductListItemBought to add
	 */
	public void addUserProductListItemBought( UserProductListItemBought element ) {
		// If nothing is cached, a new list is put in the slot first so the element is added to the
		// stored list. That new list then stands in for the full collection, so
		// getUserProductListItemBoughts will not load the rows already saved.
		ArrayList<UserProductListItemBought> values = (ArrayList<UserProductListItemBought>)getValueAsArray( thisTable.userProductListItemBoughtsRelationship );
		if ( values == null ) {
			values = new ArrayList<UserProductListItemBought>();
			setValue( thisTable.userProductListItemBoughtsRelationship, values );
		}
		values.add( element );
		if ( checkRelationshipFieldChanges ) {
			addChangedRelationshipField( "userProductListItemBoughts", values );
		}
	 }

	/**
	 * Elimina un userProductListItemBought.
	 * 
	 * @param element
	 *            userProductListItemBought to remove
	 */
	public void removeUserProductListItemBought( final UserProductListItemBought element ) {
		// Does nothing with an empty slot; otherwise it removes the first equal element and
		// reports the list as changed even when no element matched.
		ArrayList<UserProductListItemBought> values = (ArrayList<UserProductListItemBought>)getValueAsArray( thisTable.userProductListItemBoughtsRelationship );
		if ( values != null) {
			values.remove( element );
			if ( checkRelationshipFieldChanges ) {
				addChangedRelationshipField( "userProductListItemBoughts", values );
			}
		}
	 }

	/**
	 * Obtiene 'userProductListItemBoughts'
	 */
	public ArrayList<UserProductListItemBought> getUserProductListItemBoughts() {
		// A cached list is returned directly. An unsaved item with a null oid gets an unstored
		// empty list, so changes made to it are not kept.
		ArrayList<UserProductListItemBought> values = (ArrayList<UserProductListItemBought>)getValueAsArray( thisTable.userProductListItemBoughtsRelationship );
		if ( values == null ) {
			if ( getOid() != null ) {
				// It wasn't cached, we retrieve it and we store for the future.
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				
				values = retrieveUserProductListItemBoughts();
				
				setValue( thisTable.userProductListItemBoughtsRelationship, values );
				checkRelationshipFieldChanges = oldValue;
			} else {
				values = new ArrayList<UserProductListItemBought>();
			}
		}
		return values;
	}
	
	/**
	 * Obtiene el numero de userProductListItemBoughts que tiene.
	 */
	public int getUserProductListItemBoughtsCount() {
		// Queries the bought table for rows whose item-id column equals this oid, once only. The
		// cached count is private and never reset here, so it does not follow later adds, removes
		// or saves, nor the cached collection.
		if ( countuserProductListItemBoughts == null ) {
			// count the rows on the other side of the relationship
			final UserProductListItemBoughtTable relTable = (UserProductListItemBoughtTable)UserProductListItemBoughtTable.getCurrent();
			Criteria criteria = new Criteria( relTable );
			criteria.addWhereEquals( relTable.columnUserProductListItemId, getOid() );
			countuserProductListItemBoughts = relTable.countWithCriteria( criteria );
		}
		return countuserProductListItemBoughts;
	}
	
	/**
	 * Obtiene 'userProductListItemBoughts'
	 */
	public ArrayList<UserProductListItemBought> getUserProductListItemBoughtsWithoutFetch() {
		// Cache only, with no fetch; returns whatever the slot holds, which is null when nothing
		// has been loaded or set.
		return (ArrayList<UserProductListItemBought>)getValueAsArray( thisTable.userProductListItemBoughtsRelationship );
	}
	
	/**
	 * Obtiene 'userProductListItemBoughts'
	 */
	public ArrayList<UserProductListItemBought> retrieveUserProductListItemBoughts() {
		// Runs a fresh query on every call, by this item's oid, and leaves the cached collection
		// untouched.
		return UserProductListItemBoughtTable.getCurrent().findWithColumn(
			UserProductListItemBoughtTable.getCurrent().columnUserProductListItemId,
			getOid()
		);
	}

	/**
	 * Returns cached 'userProductListItemBoughts'
	 */
	public ArrayList<UserProductListItemBought> userProductListItemBoughtsWithoutFetch() {
		// Performs the same lookup as getUserProductListItemBoughtsWithoutFetch.
		return (ArrayList<UserProductListItemBought>)getValueAsArray( thisTable.userProductListItemBoughtsRelationship );
	}
			
//------------------------------------------------------------------------------
	
	/**
	 * Used for Parcelable interface.
	 */
    public static final Parcelable.Creator<UserProductListItem> CREATOR = new Parcelable.Creator<UserProductListItem>() {
		// Creates a concrete UserProductListItem bound to its table by the constructor, then
		// restores its state through the inherited readFromParcel.
		public UserProductListItem createFromParcel( Parcel source ) {
			UserProductListItem obj = new UserProductListItem();
			obj.readFromParcel( source );
			return obj;
		}
		
		public UserProductListItem[] newArray( int size ) {
			// Every entry of the returned array is null, as with any new Java object array.
			return new UserProductListItem[size];
		}
    };
}
