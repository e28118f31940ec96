package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

/**
 * Clase base con el modelo potencial para la clase UserCard
 * <p>
 * Se encarga de ofrecer los m\u00e9todos para acceder a cada uno de los campos y relaciones exportados por el modelo junto con otros m\u00e9todos esenciales para el buen funcionamiento del ORM
 */
public abstract class BaseUserCard extends BaseTableObject {

    /**
     * Referencia a la tabla de esta clase
     */
    private BaseUserCardTable thisTable;


    /**
     * Creates a BaseUserCard instance and initialize the link to the instance of the table
     */
    public BaseUserCard() {
        // Every card instance is bound to the table returned by UserCardTable.getCurrent().
        super(UserCardTable.getCurrent());
        // All accessors go through these columns, so this link must be set before any of them
        // runs.
        thisTable =(BaseUserCardTable) table;
    }

	/**
	 * 
	 * Gets the oid value.
	 * 
	 */
	public Long getOid() {
		// The oid is kept as an MDFTableKey; when unset, null is returned instead of unwrapping.
		MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
		return tableKey == null ? null : ((MDFTableKey)tableKey).getValue();
	}

	/**
	 * 
	 * Gets the oid value as MDFTableKey.
	 * 
	 */
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
	}    
    /**
     * Sets the value of the oid field.
     * @param value The oid value
     */
    public void setOid(Long value) {
        // A non-null id is wrapped in a key bound to this table; null clears it.
        valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
    }

    /**
     * Sets the value of the oid field.
     * @param value The oid MDFTableKey value
     */
    public void setOidWithMDFTableKey(MDFTableKey value) {
        valuesByColumn.put(thisTable.columnOid, value);
    }
	/**
	 * 
	 * Gets the name value.
	 * 
	 */
	public String getName() {
	    return (String) valuesByColumn.get(thisTable.columnName);
	}
	/**
	 * Sets the value of the name field.
	 * @param value The name value
	 */
	public void setName(String value) {
		valuesByColumn.put(thisTable.columnName, value);
	}
	/**
	 * 
	 * Gets the number value.
	 * 
	 */
	public String getNumber() {
	    return (String) valuesByColumn.get(thisTable.columnNumber);
	}
	/**
	 * Sets the value of the number field.
	 * @param value The number value
	 */
	public void setNumber(String value) {
		valuesByColumn.put(thisTable.columnNumber, value);
	}
	/**
	 * 
	 * Gets the password value.
	 * 
	 */
	public String getPassword() {
	    return (String) valuesByColumn.get(thisTable.columnPassword);
	}
	/**
	 * Sets the value of the password field.
	 * @param value The password value
	 */
	public void setPassword(String value) {
		valuesByColumn.put(thisTable.columnPassword, value);
	}
	/**
	 * 
	 * Gets the user_id value.
	 * 
	 */
	public Long getUserId() {
			// Falls back to an attached user object's oid when the user_id key is empty.
			MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnUserId);
			if(tableKey == null){
				User value = (User) getValue(thisTable.userRelationship);
				return value == null ? null : value.getOid();
			}
			return tableKey.getValue();	
	}

	/**
	 * 
	 * Gets the user_id value as MDFTableKey.
	 * 
	 */
	public MDFTableKey getUserIdAsMDFTableKey() {
			return (MDFTableKey) valuesByColumn.get(thisTable.columnUserId);
	}
	/**
	 * Sets the value of the user_id field.
	 * @param value The user_id value
	 */
	public void setUserId(Long value) {
		// Changing the id drops the cached user so getUser() loads the user for the new id.
		valuesByColumn.put(thisTable.columnUserId, value == null ? null : new MDFTableKey(value, UserTable.getCurrent()));
		setValue(thisTable.userRelationship, null);
	}
	/**
	 * Sets the value of the user_id field.
	 * @param value The user_id value
	 */
	public void setUserIdWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnUserId, value);
		setValue(thisTable.userRelationship, null);
	}
	/**
	 * 
	 * Gets the status value.
	 * 
	 */
	public String getStatus() {
	    return (String) valuesByColumn.get(thisTable.columnStatus);
	}
	/**
	 * Sets the value of the status field.
	 * @param value The status value
	 */
	public void setStatus(String value) {
		valuesByColumn.put(thisTable.columnStatus, value);
	}
	/**
	 * 
	 * Gets the useralta value.
	 * 
	 */
	public Long getUseralta() {
	    return (Long) valuesByColumn.get(thisTable.columnUseralta);
	}
	/**
	 * Sets the value of the useralta field.
	 * @param value The useralta value
	 */
	public void setUseralta(Long value) {
		valuesByColumn.put(thisTable.columnUseralta, value);
	}
	/**
	 * 
	 * Gets the usermod value.
	 * 
	 */
	public Long getUsermod() {
	    return (Long) valuesByColumn.get(thisTable.columnUsermod);
	}
	/**
	 * Sets the value of the usermod field.
	 * @param value The usermod value
	 */
	public void setUsermod(Long value) {
		valuesByColumn.put(thisTable.columnUsermod, value);
	}
	/**
	 * 
	 * Gets the userbaja value.
	 * 
	 */
	public Long getUserbaja() {
	    return (Long) valuesByColumn.get(thisTable.columnUserbaja);
	}
	/**
	 * Sets the value of the userbaja field.
	 * @param value The userbaja value
	 */
	public void setUserbaja(Long value) {
		valuesByColumn.put(thisTable.columnUserbaja, value);
	}
	/**
	 * 
	 * Gets the fechaalta value.
	 * 
	 */
	public Integer getFechaalta() {
	    return (Integer) valuesByColumn.get(thisTable.columnFechaalta);
	}
	/**
	 * Sets the value of the fechaalta field.
	 * @param value The fechaalta value
	 */
	public void setFechaalta(Integer value) {
		valuesByColumn.put(thisTable.columnFechaalta, value);
	}
	/**
	 * 
	 * Gets the fechamod value.
	 * 
	 */
	public Integer getFechamod() {
	    return (Integer) valuesByColumn.get(thisTable.columnFechamod);
	}
	/**
	 * Sets the value of the fechamod field.
	 * @param value The fechamod value
	 */
	public void setFechamod(Integer value) {
		valuesByColumn.put(thisTable.columnFechamod, value);
	}
	/**
	 * 
	 * Gets the fechabaja value.
	 * 
	 */
	public Integer getFechabaja() {
	    return (Integer) valuesByColumn.get(thisTable.columnFechabaja);
	}
	/**
	 * Sets the value of the fechabaja field.
	 * @param value The fechabaja value
	 */
	public void setFechabaja(Integer value) {
		valuesByColumn.put(thisTable.columnFechabaja, value);
	}
	/**
	 * 
	 * Gets the sin_version value.
	 * 
	 */
	public Integer getSinVersion() {
	    return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
	}
	/**
	 * Sets the value of the sin_version field.
	 * @param value The sin_version value
	 */
	public void setSinVersion(Integer value) {
		valuesByColumn.put(thisTable.columnSinVersion, value);
	}

    /**
     * Sets the value of the user relationship.
     * @param aUser The user value
     */
    public void setUser(User aUser) {
        // setUserId clears the cached user, so the object must be stored after that call, or it
        // would be lost.
        if(aUser==null){
            setUserId((Long)null);
        } else {
            setUserId(aUser.getOid());
        }
        if(checkRelationshipFieldChanges)
            addChangedRelationshipField("user", aUser);
        setValue(thisTable.userRelationship, aUser);
    }
    /**
     * Gets the value of the user relationship.
     * @return The user value
     */
    public User getUser() {
        // A cached user is returned only while its oid matches user_id. Otherwise it is dropped
        // and loaded by primary key, and that result is cached even when it is null.
        User value = (User) getValue(thisTable.userRelationship);
        final Long anId = getUserId();
        if(value!=null){
            if(value.getOid() == null ? anId == null : value.getOid().equals(anId)){
                return value;
            }
            setValue(thisTable.userRelationship, null);
        }
        if(anId == null )
            return null;
        value = (User) UserTable.getCurrent().findOneByPk(anId);
        setValue(thisTable.userRelationship, value);
        return value;
    }

	/**
	 * Gets the value of the user relationship.
	 * This value is not guaranteed to be set. If the value is
	 * not already loaded, we will return null. Use this method
	 * in cases where you are sure the value is loaded, doing
	 * otherwise will inevitably cause database calls that can
	 * be avoided
	 * @return The user value
	 */
    public User getUserWithoutFetch() {
        return (User) getValue(thisTable.userRelationship);
    }
    /**
     * Sets the value of the currentUserUserCards relationship.
     * @param values The currentUserUserCards value
     */
    public void setCurrentUserUserCards(ArrayList< User > values) {
        if(checkRelationshipFieldChanges)
            addChangedRelationshipField("currentUserUserCards", values);
        setValue(thisTable.currentUserUserCardsRelationship, values);
    }

    /**
     * Adds a value to the currentUserUserCards relationship.
     * This will not save the changes in local DB or server. You need to save the object in order to persist the relationship modification.
     */
    public void addUser(User element) {
        // The list is stored before adding so the element lands in the kept list; the whole list
        // is recorded as changed.
        ArrayList<User> values = (ArrayList<User>) getValueAsArray(thisTable.currentUserUserCardsRelationship);
        if(values==null) {
            values = new ArrayList<User>();
            setValue(thisTable.currentUserUserCardsRelationship, values);
        }
        values.add(element);
        if(checkRelationshipFieldChanges)
            addChangedRelationshipField("currentUserUserCards", values);
    }

    /**
     * Removes a value from currentUserUserCards relationship.
     * This will not save the changes in local DB or server. You need to save the object in order to persist the relationship modification.
     */
    public void removeUser(User element) {
        // Does nothing when the relationship has not been loaded.
        ArrayList<User> values =  (ArrayList<User>) getValueAsArray(thisTable.currentUserUserCardsRelationship);
        if(values != null) {
        	values.remove(element);
        	if(checkRelationshipFieldChanges)
        		addChangedRelationshipField("currentUserUserCards", values);
        }
    }
   	/**
   	 * Gets the value of the currentUserUserCards relationship.
     * If the value is not loaded yet and the object has an oid, it is fetched from the table and kept;
     * never returns null.
   	 * @return The currentUserUserCards values in an array list
   	 */
	public ArrayList< User > getCurrentUserUserCards() {
    	ArrayList< User > values = (ArrayList<User>) getValueAsArray(thisTable.currentUserUserCardsRelationship);
    	if(values == null) {
    		if(getOid() != null) {
                // Tracking is paused so the load is not recorded as a change, then the earlier
                // setting is put back.
                final boolean oldValue = checkRelationshipFieldChanges;
                checkRelationshipFieldChanges = false;
    			values = retrieveCurrentUserUserCards();
    			setValue(thisTable.currentUserUserCardsRelationship, values);
                checkRelationshipFieldChanges = oldValue;
    		}else {
    			// A card without an oid gets an empty list that is not stored, so additions to it
    			// are not kept.
    			values = new ArrayList<User>();
    		}
    	}
   		return values;
	}
	
	/**
	 * Cached count of users whose current card is this one; null until it is first queried.
	 */
	private Integer countcurrentUserUserCards;
	/**
	 * Gets the number of current_user_user_cards.
	 * The count is queried once and then kept for later calls.
	 */
	public int getCurrentUserUserCardsCount() {
		if(countcurrentUserUserCards == null) {
			final UserTable relTable = UserTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			// Counts users whose current_user_card_id equals this card's oid. The number is not
			// refreshed by addUser or removeUser.
			criteria.addWhereEquals(relTable.columnCurrentUserCardId, getOid());
			countcurrentUserUserCards = relTable.countWithCriteria(criteria);
		}
		return countcurrentUserUserCards;
	}

	/**
	 * Gets the value of the currentUserUserCards relationship.
	 * This value is not guaranteed to be set. If the value is
	 * not already loaded, we will return null. Use this method
	 * in cases where you are sure the value is loaded, doing
	 * otherwise will inevitably cause database calls that can
	 * be avoided
	 * @return The currentUserUserCards values in an array list
	 */
    public ArrayList< User > getCurrentUserUserCardsWithoutFetch() {
        return getValueAsArray(thisTable.currentUserUserCardsRelationship);
    }

    /**
     * Fetches the currentUserUserCards relationship from the table without keeping it in this object.
     * @return The currentUserUserCards values in an array list
     */
    public ArrayList< User > retrieveCurrentUserUserCards() {
    	// Queried on every call and not kept in the relationship.
    	return UserTable.getCurrent().findWithColumn(UserTable.getCurrent().columnCurrentUserCardId, getOid());
    }

    /**
     * Gets the value of the currentUserUserCards relationship.
     * This value is not guaranteed to be set. If the value is
     * not already loaded, we will return null. Use this method
     * in cases where you are sure the value is loaded, doing
     * otherwise will inevitably cause database calls that can
     * be avoided
     * @return The currentUserUserCards values in an array list
     */
    public ArrayList< User > currentUserUserCardsWithoutFetch() {
        return getValueAsArray(thisTable.currentUserUserCardsRelationship);
    }
    /**
     * Rebuilds a UserCard from a Parcel through a fresh instance filled by readFromParcel.
     */
    public static final  Parcelable.Creator<UserCard> CREATOR  = new Parcelable.Creator<UserCard>() {
		public UserCard createFromParcel(final Parcel in) {
			UserCard element = new UserCard();
			element.readFromParcel(in);
			return element;
		}

		public UserCard[] newArray(int size) {
			return new UserCard[size];
		}
	};


}
