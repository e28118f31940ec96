package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.CODAccountObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.io.File;
import java.util.ArrayList;

/**
 * Clase base con el modelo potencial para la clase User
 * <p>
 * Se encarga de ofrecer los m\u00e9todos para acceder a cada uno de los campos y relaciones exportados por el modelo junto con otros m\u00e9todos esenciales para el buen funcionamiento del ORM
 */
public abstract class BaseUser extends CODAccountObject {

    /**
     * Referencia a la tabla de esta clase
     */
    private BaseUserTable thisTable;


    /**
     * Creates a BaseUser instance and initialize the link to the instance of the table
     */
    public BaseUser() {
        // The table comes from UserTable.getCurrent(), so every instance shares the current user
        // table and its column set.
        super(UserTable.getCurrent());
        // Every accessor below reads and writes values through these columns, so this cast must
        // happen before any of them is used.
        thisTable =(BaseUserTable) table;
    }

	/**
	 * 
	 * Gets the oid value.
	 * 
	 */
	public Long getOid() {
		// The oid is stored wrapped in an MDFTableKey; an unset oid gives null rather than an
		// exception.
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
        // A non-null id is wrapped in a key bound to this table; null removes the key so getOid()
        // returns null again.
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
	 * Gets the username value.
	 * 
	 */
	public String getUsername() {
	    return (String) valuesByColumn.get(thisTable.columnUsername);
	}
	/**
	 * Sets the value of the username field.
	 * @param value The username value
	 */
	public void setUsername(String value) {
		valuesByColumn.put(thisTable.columnUsername, value);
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
	 * Gets the last_name value.
	 * 
	 */
	public String getLastName() {
	    return (String) valuesByColumn.get(thisTable.columnLastName);
	}
	/**
	 * Sets the value of the last_name field.
	 * @param value The last_name value
	 */
	public void setLastName(String value) {
		valuesByColumn.put(thisTable.columnLastName, value);
	}
	/**
	 * 
	 * Gets the email value.
	 * 
	 */
	public String getEmail() {
	    return (String) valuesByColumn.get(thisTable.columnEmail);
	}
	/**
	 * Sets the value of the email field.
	 * @param value The email value
	 */
	public void setEmail(String value) {
		valuesByColumn.put(thisTable.columnEmail, value);
	}
	/**
	 * 
	 * Gets the icon value.
	 * 
	 */
	public String getIcon() {
	    return (String) valuesByColumn.get(thisTable.columnIcon);
	}
	/**
	 * 
	 * Gets the local File for the icon value.
	 * 
	 */
	public File getIconLocalFile() {
		// A stored local path wins over the icon URL. Only without one is the URL mapped to a file
		// by MDFFileManager, and null is returned when neither is set.
		return getIconLocalPath() != null ? new File(getIconLocalPath()) : getIcon() != null ? MDFFileManager.getInstance().getFileForMDFUrl(getIcon()) :  null;
	}
	/**
	 * Sets the local path of the file that stores the icon value.
	 * @param value The icon local path
	 */
	public void setIconLocalPath(String value) {
		valuesByColumn.put(thisTable.columnIconLocalPath, value);
	}
	/**
	 * 
	 * Gets the path of the file that stores the icon value.
	 * 
	 */
	public String getIconLocalPath(){
		return (String) valuesByColumn.get(thisTable.columnIconLocalPath);
	}
	/**
	 * Sets the value of the icon field.
	 * @param value The icon value
	 */
	public void setIcon(String value) {
		valuesByColumn.put(thisTable.columnIcon, value);
	}
	/**
	 * 
	 * Gets the facebook_id value.
	 * 
	 */
	public String getFacebookId() {
	    return (String) valuesByColumn.get(thisTable.columnFacebookId);
	}
	/**
	 * Sets the value of the facebook_id field.
	 * @param value The facebook_id value
	 */
	public void setFacebookId(String value) {
		valuesByColumn.put(thisTable.columnFacebookId, value);
	}
	/**
	 * 
	 * Gets the facebook_access_token value.
	 * 
	 */
	public String getFacebookAccessToken() {
	    return (String) valuesByColumn.get(thisTable.columnFacebookAccessToken);
	}
	/**
	 * Sets the value of the facebook_access_token field.
	 * @param value The facebook_access_token value
	 */
	public void setFacebookAccessToken(String value) {
		valuesByColumn.put(thisTable.columnFacebookAccessToken, value);
	}
	/**
	 * 
	 * Gets the anonymous value.
	 * 
	 */
	public Boolean getAnonymous() {
	    return (Boolean) valuesByColumn.get(thisTable.columnAnonymous);
	}
	/**
	 * Sets the value of the anonymous field.
	 * @param value The anonymous value
	 */
	public void setAnonymous(Boolean value) {
		valuesByColumn.put(thisTable.columnAnonymous, value);
	}
	/**
	 * 
	 * Gets the current_user_card_id value.
	 * 
	 */
	public Long getCurrentUserCardId() {
			// When the key column is empty but a card object was attached, the id is taken from
			// that object, so an attached card still yields its id.
			MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnCurrentUserCardId);
			if(tableKey == null){
				UserCard value = (UserCard) getValue(thisTable.currentUserCardRelationship);
				return value == null ? null : value.getOid();
			}
			return tableKey.getValue();	
	}

	/**
	 * 
	 * Gets the current_user_card_id value as MDFTableKey.
	 * 
	 */
	public MDFTableKey getCurrentUserCardIdAsMDFTableKey() {
			return (MDFTableKey) valuesByColumn.get(thisTable.columnCurrentUserCardId);
	}
	/**
	 * Sets the value of the current_user_card_id field.
	 * @param value The current_user_card_id value
	 */
	public void setCurrentUserCardId(Long value) {
		// Changing the id drops the cached card object so that getCurrentUserCard() loads the card
		// for the new id instead of returning a stale one.
		valuesByColumn.put(thisTable.columnCurrentUserCardId, value == null ? null : new MDFTableKey(value, UserCardTable.getCurrent()));
		setValue(thisTable.currentUserCardRelationship, null);
	}
	/**
	 * Sets the value of the current_user_card_id field.
	 * @param value The current_user_card_id value
	 */
	public void setCurrentUserCardIdWithMDFTableKey(MDFTableKey value) {
		// As in setCurrentUserCardId, the cached card object is cleared so it cannot disagree with
		// the new key.
		valuesByColumn.put(thisTable.columnCurrentUserCardId, value);
		setValue(thisTable.currentUserCardRelationship, null);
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
     * Sets the value of the currentUserCard relationship.
     * @param aUserCard The currentUserCard value
     */
    public void setCurrentUserCard(UserCard aUserCard) {
        // Order matters: setCurrentUserCardId clears the cached object, so the object has to be
        // stored after it, or the card just set would be erased.
        if(aUserCard==null){
            setCurrentUserCardId((Long)null);
        } else {
            setCurrentUserCardId(aUserCard.getOid());
        }
        // Only recorded while change tracking is on; getUserCards switches it off while loading.
        if(checkRelationshipFieldChanges)
            addChangedRelationshipField("currentUserCard", aUserCard);
        setValue(thisTable.currentUserCardRelationship, aUserCard);
    }
    /**
     * Gets the value of the currentUserCard relationship.
     * @return The currentUserCard value
     */
    public UserCard getCurrentUserCard() {
        // The cached card is trusted only while its oid equals the stored id; a mismatch drops it
        // and triggers a lookup by primary key.
        UserCard value = (UserCard) getValue(thisTable.currentUserCardRelationship);
        final Long anId = getCurrentUserCardId();
        if(value!=null){
            if(value.getOid() == null ? anId == null : value.getOid().equals(anId)){
                return value;
            }
            setValue(thisTable.currentUserCardRelationship, null);
        }
        // With no id there is nothing to look up, so no query is made.
        if(anId == null )
            return null;
        // The lookup result is cached even when no row is found, so a missing row gives null here.
        value = (UserCard) UserCardTable.getCurrent().findOneByPk(anId);
        setValue(thisTable.currentUserCardRelationship, value);
        return value;
    }

	/**
	 * Gets the value of the currentUserCard relationship.
	 * This value is not guaranteed to be set. If the value is
	 * not already loaded, we will return null. Use this method
	 * in cases where you are sure the value is loaded, doing
	 * otherwise will inevitably cause database calls that can
	 * be avoided
	 * @return The currentUserCard value
	 */
    public UserCard getCurrentUserCardWithoutFetch() {
        return (UserCard) getValue(thisTable.currentUserCardRelationship);
    }
    /**
     * Sets the value of the userCards relationship.
     * @param values The userCards value
     */
    public void setUserCards(ArrayList< UserCard > values) {
        if(checkRelationshipFieldChanges)
            addChangedRelationshipField("userCards", values);
        setValue(thisTable.userCardsRelationship, values);
    }

    /**
     * Adds a value to the userCards relationship.
     * This will not save the changes in local DB or server. You need to save the object in order to persist the relationship modification.
     */
    public void addUserCard(UserCard element) {
        // The list is created and stored before the element is added, so the first add goes into
        // the kept list rather than a temporary one.
        ArrayList<UserCard> values = (ArrayList<UserCard>) getValueAsArray(thisTable.userCardsRelationship);
        if(values==null) {
            values = new ArrayList<UserCard>();
            setValue(thisTable.userCardsRelationship, values);
        }
        values.add(element);
        // The whole list is recorded as the changed value, not just the added element.
        if(checkRelationshipFieldChanges)
            addChangedRelationshipField("userCards", values);
    }

    /**
     * Removes a value from userCards relationship.
     * This will not save the changes in local DB or server. You need to save the object in order to persist the relationship modification.
     */
    public void removeUserCard(UserCard element) {
        // When the relationship was never loaded, removing does nothing and no change is recorded.
        ArrayList<UserCard> values =  (ArrayList<UserCard>) getValueAsArray(thisTable.userCardsRelationship);
        if(values != null) {
        	values.remove(element);
        	if(checkRelationshipFieldChanges)
        		addChangedRelationshipField("userCards", values);
        }
    }
   	/**
   	 * Gets the value of the userCards relationship.
     * If the value is not loaded yet and the object has an oid, it is fetched from the table and kept;
     * never returns null.
   	 * @return The userCards values in an array list
   	 */
	public ArrayList< UserCard > getUserCards() {
    	ArrayList< UserCard > values = (ArrayList<UserCard>) getValueAsArray(thisTable.userCardsRelationship);
    	if(values == null) {
    		if(getOid() != null) {
                // Tracking is switched off while the stored list is filled from the table, so
                // loading is not recorded as a user change. The earlier setting is put back
                // afterwards.
                final boolean oldValue = checkRelationshipFieldChanges;
                checkRelationshipFieldChanges = false;
    			values = retrieveUserCards();
    			setValue(thisTable.userCardsRelationship, values);
                checkRelationshipFieldChanges = oldValue;
    		}else {
    			// An object without an oid has no rows to fetch. The empty list returned here is
    			// not stored, so elements added to it are not kept.
    			values = new ArrayList<UserCard>();
    		}
    	}
   		return values;
	}
	
	/**
	 * Cached count of user cards; null means it has not been queried yet.
	 */
	private Integer countuserCards;
	/**
	 * Gets the number of user_cards.
	 * The count is queried once and then kept for later calls.
	 */
	public int getUserCardsCount() {
		// Queried only on the first call. Later calls return the cached number even after
		// addUserCard or removeUserCard.
		if(countuserCards == null) {
			final UserCardTable relTable = UserCardTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			// Counts the card rows whose user_id equals this user's oid.
			criteria.addWhereEquals(relTable.columnUserId, getOid());
			countuserCards = relTable.countWithCriteria(criteria);
		}
		return countuserCards;
	}

	/**
	 * Gets the value of the userCards relationship.
	 * This value is not guaranteed to be set. If the value is
	 * not already loaded, we will return null. Use this method
	 * in cases where you are sure the value is loaded, doing
	 * otherwise will inevitably cause database calls that can
	 * be avoided
	 * @return The userCards values in an array list
	 */
    public ArrayList< UserCard > getUserCardsWithoutFetch() {
        return getValueAsArray(thisTable.userCardsRelationship);
    }

    /**
     * Fetches the userCards relationship from the table without keeping it in this object.
     * @return The userCards values in an array list
     */
    public ArrayList< UserCard > retrieveUserCards() {
    	// Runs a query on every call; the result is neither cached nor stored in the relationship.
    	return UserCardTable.getCurrent().findWithColumn(UserCardTable.getCurrent().columnUserId, getOid());
    }

    /**
     * Gets the value of the userCards relationship.
     * This value is not guaranteed to be set. If the value is
     * not already loaded, we will return null. Use this method
     * in cases where you are sure the value is loaded, doing
     * otherwise will inevitably cause database calls that can
     * be avoided
     * @return The userCards values in an array list
     */
    public ArrayList< UserCard > userCardsWithoutFetch() {
        return getValueAsArray(thisTable.userCardsRelationship);
    }
    /**
     * Sets the value of the userProductLists relationship.
     * @param values The userProductLists value
     */
    public void setUserProductLists(ArrayList< UserProductList > values) {
        if(checkRelationshipFieldChanges)
            addChangedRelationshipField("userProductLists", values);
        setValue(thisTable.userProductListsRelationship, values);
    }

    /**
     * Adds a value to the userProductLists relationship.
     * This will not save the changes in local DB or server. You need to save the object in order to persist the relationship modification.
     */
    public void addUserProductList(UserProductList element) {
        ArrayList<UserProductList> values = (ArrayList<UserProductList>) getValueAsArray(thisTable.userProductListsRelationship);
        if(values==null) {
            values = new ArrayList<UserProductList>();
            setValue(thisTable.userProductListsRelationship, values);
        }
        values.add(element);
        if(checkRelationshipFieldChanges)
            addChangedRelationshipField("userProductLists", values);
    }

    /**
     * Removes a value from userProductLists relationship.
     * This will not save the changes in local DB or server. You need to save the object in order to persist the relationship modification.
     */
    public void removeUserProductList(UserProductList element) {
        ArrayList<UserProductList> values =  (ArrayList<UserProductList>) getValueAsArray(thisTable.userProductListsRelationship);
        if(values != null) {
        	values.remove(element);
        	if(checkRelationshipFieldChanges)
        		addChangedRelationshipField("userProductLists", values);
        }
    }
   	/**
   	 * Gets the value of the userProductLists relationship.
     * If the value is not loaded yet and the object has an oid, it is fetched from the table and kept;
     * never returns null.
   	 * @return The userProductLists values in an array list
   	 */
	public ArrayList< UserProductList > getUserProductLists() {
    	ArrayList< UserProductList > values = (ArrayList<UserProductList>) getValueAsArray(thisTable.userProductListsRelationship);
    	if(values == null) {
    		if(getOid() != null) {
                final boolean oldValue = checkRelationshipFieldChanges;
                checkRelationshipFieldChanges = false;
    			values = retrieveUserProductLists();
    			setValue(thisTable.userProductListsRelationship, values);
                checkRelationshipFieldChanges = oldValue;
    		}else {
    			values = new ArrayList<UserProductList>();
    		}
    	}
   		return values;
	}
	
	private Integer countuserProductLists;
	/**
	 * Gets the number of user_product_lists.
	 * The count is queried once and then kept for later calls.
	 */
	public int getUserProductListsCount() {
		if(countuserProductLists == null) {
			final UserProductListTable relTable = UserProductListTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnUserId, getOid());
			countuserProductLists = relTable.countWithCriteria(criteria);
		}
		return countuserProductLists;
	}

	/**
	 * Gets the value of the userProductLists relationship.
	 * This value is not guaranteed to be set. If the value is
	 * not already loaded, we will return null. Use this method
	 * in cases where you are sure the value is loaded, doing
	 * otherwise will inevitably cause database calls that can
	 * be avoided
	 * @return The userProductLists values in an array list
	 */
    public ArrayList< UserProductList > getUserProductListsWithoutFetch() {
        return getValueAsArray(thisTable.userProductListsRelationship);
    }

    /**
     * Fetches the userProductLists relationship from the table without keeping it in this object.
     * @return The userProductLists values in an array list
     */
    public ArrayList< UserProductList > retrieveUserProductLists() {
    	return UserProductListTable.getCurrent().findWithColumn(UserProductListTable.getCurrent().columnUserId, getOid());
    }

    /**
     * Gets the value of the userProductLists relationship.
     * This value is not guaranteed to be set. If the value is
     * not already loaded, we will return null. Use this method
     * in cases where you are sure the value is loaded, doing
     * otherwise will inevitably cause database calls that can
     * be avoided
     * @return The userProductLists values in an array list
     */
    public ArrayList< UserProductList > userProductListsWithoutFetch() {
        return getValueAsArray(thisTable.userProductListsRelationship);
    }
    /**
     * Rebuilds a User from a Parcel by creating an empty instance and letting readFromParcel fill
     * its values.
     */
    public static final  Parcelable.Creator<User> CREATOR  = new Parcelable.Creator<User>() {
		public User createFromParcel(final Parcel in) {
			User element = new User();
			element.readFromParcel(in);
			return element;
		}

		public User[] newArray(int size) {
			return new User[size];
		}
	};


}
