/*
 * Entity base for a target record whose fields all live in the inherited valuesByColumn map, keyed
 * by column objects taken from a BaseTargetTable, so each getter casts what the map holds and each
 * setter stores into it. The product, promotion, shop and recipe links are each held two ways: as
 * an MDFTableKey id column and as a cached related object reached through getValue/setValue.
 * Setting an id clears that link's cached object. Setting an object writes the id first and then
 * the cache. The object getter checks the cache against the id before loading by primary key from
 * the related table's current instance. A Parcelable creator rebuilds Target instances from a
 * Parcel.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseTarget extends com.zenmeren.mdf.BaseTableObject {

	/**
	 * Holds the constructor's table after one downcast, so every accessor can reach the typed
	 * column and relationship fields without casting again.
	 */
	private BaseTargetTable thisTable;

	public BaseTarget() {
		super(TargetTable.getCurrent());
		// Assumes the inherited table field now holds a BaseTargetTable; any other table type
		// makes construction fail with a ClassCastException.
		thisTable = (BaseTargetTable) table;
	}

	public Long getOid() {
		// The primary key is stored wrapped in an MDFTableKey, and this unwraps it; with no key
		// stored the result is null.
		com.zenmeren.mdf.MDFTableKey tableKey = ((com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnOid));
		return tableKey == null ? null : tableKey.getValue();
	}

	public com.zenmeren.mdf.MDFTableKey getOidAsMDFTableKey() {
		return (com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnOid);
	}

	public void setOid(Long value) {
		// Wraps the id in a key bound to this object's own table; a null id is put into the map as
		// a null value.
		valuesByColumn.put(thisTable.columnOid,
				value == null ? null : new com.zenmeren.mdf.MDFTableKey(
						value, thisTable));
	}

	public void setOidWithMDFTableKey(
			com.zenmeren.mdf.MDFTableKey value) {
		// Stores the key as given, with no check of which table it was built for, unlike setOid.
		valuesByColumn.put(thisTable.columnOid, value);
	}

	
	
	
	public java.lang.String getName() {
		return (java.lang.String) valuesByColumn.get(thisTable.columnName);
	}

	public void setName(java.lang.String value) {
		valuesByColumn.put(thisTable.columnName, value);
	}

	
	
	
	public java.lang.String getUrl() {
		return (java.lang.String) valuesByColumn.get(thisTable.columnUrl);
	}

	public void setUrl(java.lang.String value) {
		valuesByColumn.put(thisTable.columnUrl, value);
	}

	
	
	
	public Long getProductId() {
		com.zenmeren.mdf.MDFTableKey tableKey = ((com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnProductId));
		// With no stored key, the id comes from the cached Product instead. For example, after
		// setProduct with an unsaved product whose oid is null, the key is null; once that
		// product's oid later becomes 7, this returns 7 through the cache without any query.
		if (tableKey == null) {
			// Fall back to the cached relationship value, without fetching.
			Product value = (Product) getValue(thisTable.productRelationship);
			return value == null ? null : value.getOid();
		}
		return tableKey.getValue();
	}

	public com.zenmeren.mdf.MDFTableKey getProductIdAsMDFTableKey() {
		return (com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnProductId);
	}

	public void setProductId(Long value) {
		// The key is bound to the product table's current instance, not to this target's table.
		valuesByColumn.put(thisTable.columnProductId,
				value == null ? null : new com.zenmeren.mdf.MDFTableKey(
						value, ProductTable.getCurrent()));
		// Clearing the cache keeps getProduct and the fallback in getProductId from reporting an
		// object that belonged to the previous id.
		setValue(thisTable.productRelationship, null);
	}

	public void setProductIdWithMDFTableKey(
			com.zenmeren.mdf.MDFTableKey value) {
		valuesByColumn.put(thisTable.columnProductId, value);
		// Same cache clearing as setProductId, but the key is stored as given without rebinding it
		// to the product table.
		setValue(thisTable.productRelationship, null);
	}

	
	
	
	public Long getPromotionId() {
		com.zenmeren.mdf.MDFTableKey tableKey = ((com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnPromotionId));
		// Same fallback as getProductId: with no stored key, the id comes from a cached Promotion,
		// or null if none is cached.
		if (tableKey == null) {
			// Fall back to the cached relationship value, without fetching.
			Promotion value = (Promotion) getValue(thisTable.promotionRelationship);
			return value == null ? null : value.getOid();
		}
		return tableKey.getValue();
	}

	public com.zenmeren.mdf.MDFTableKey getPromotionIdAsMDFTableKey() {
		return (com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnPromotionId);
	}

	public void setPromotionId(Long value) {
		valuesByColumn.put(thisTable.columnPromotionId,
				value == null ? null : new com.zenmeren.mdf.MDFTableKey(
						value, PromotionTable.getCurrent()));
		// Drops the cached Promotion so a later getPromotion reloads it for the new id.
		setValue(thisTable.promotionRelationship, null);
	}

	public void setPromotionIdWithMDFTableKey(
			com.zenmeren.mdf.MDFTableKey value) {
		valuesByColumn.put(thisTable.columnPromotionId, value);
		setValue(thisTable.promotionRelationship, null);
	}

	
	
	
	public Long getShopId() {
		com.zenmeren.mdf.MDFTableKey tableKey = ((com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnShopId));
		// Same fallback as getProductId: with no stored key, the id comes from a cached Shop.
		if (tableKey == null) {
			// Fall back to the cached relationship value, without fetching.
			Shop value = (Shop) getValue(thisTable.shopRelationship);
			return value == null ? null : value.getOid();
		}
		return tableKey.getValue();
	}

	public com.zenmeren.mdf.MDFTableKey getShopIdAsMDFTableKey() {
		return (com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnShopId);
	}

	public void setShopId(Long value) {
		valuesByColumn.put(thisTable.columnShopId,
				value == null ? null : new com.zenmeren.mdf.MDFTableKey(
						value, ShopTable.getCurrent()));
		// Drops the cached Shop so it cannot disagree with the new id.
		setValue(thisTable.shopRelationship, null);
	}

	public void setShopIdWithMDFTableKey(
			com.zenmeren.mdf.MDFTableKey value) {
		valuesByColumn.put(thisTable.columnShopId, value);
		setValue(thisTable.shopRelationship, null);
	}
	
	
	
	public Long getRecipeId() {
		com.zenmeren.mdf.MDFTableKey tableKey = ((com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnRecipeId));
		// Same fallback as getProductId: with no stored key, the id comes from a cached Recipe.
		if (tableKey == null) {
			// Fall back to the cached relationship value, without fetching.
			Recipe value = (Recipe) getValue(thisTable.recipeRelationship);
			return value == null ? null : value.getOid();
		}
		return tableKey.getValue();
	}

	public com.zenmeren.mdf.MDFTableKey getRecipeIdAsMDFTableKey() {
		return (com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnRecipeId);
	}

	public void setRecipeId(Long value) {
		valuesByColumn.put(thisTable.columnRecipeId,
				value == null ? null : new com.zenmeren.mdf.MDFTableKey(
						value, RecipeTable.getCurrent()));
		// Drops the cached Recipe so it cannot disagree with the new id.
		setValue(thisTable.recipeRelationship, null);
	}

	public void setRecipeIdWithMDFTableKey(
			com.zenmeren.mdf.MDFTableKey value) {
		valuesByColumn.put(thisTable.columnRecipeId, value);
		setValue(thisTable.recipeRelationship, null);
	}

	
	
	
	public java.lang.String getVuforiaName() {
		return (java.lang.String) valuesByColumn.get(thisTable.columnVuforiaName);
	}

	public void setVuforiaName(java.lang.String value) {
		valuesByColumn.put(thisTable.columnVuforiaName, value);
	}
	
	
	
	
	public java.lang.String getStatus() {
		return (java.lang.String) valuesByColumn.get(thisTable.columnStatus);
	}

	public void setStatus(java.lang.String value) {
		valuesByColumn.put(thisTable.columnStatus, value);
	}
	
	
	
	
	public Long getUseralta() {
		// Unlike the four link ids, these user columns are plain Long values with no MDFTableKey
		// wrapper and no related-object cache.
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
		// These date columns hold Integer values; a value of any other type in the map fails the
		// cast here.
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

	/** Set Product relationship (null = empty). */
	public void setProduct(Product aProduct) {
		if (aProduct == null) {
			// setProductId always clears the cache, so the cache write must stay last; moving it
			// before these calls would leave the link uncached.
			setProductId(null);
		} else {
			setProductId(aProduct.getOid());	
		}
		// Change tracking runs only while the inherited flag is set, and records the object itself
		// under the name "product".
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("product", aProduct);
		}
		setValue(thisTable.productRelationship, aProduct);
	}

	/** Get Product relationship (null = empty). */
	public Product getProduct() {
		// The cache is read before getProductId runs, and with no stored key that id comes from
		// the cached object itself, so a cached product with a null key is returned at once.
		Product cachedRelationshipValue = (Product) getValue(thisTable.productRelationship);
		Long anId = getProductId();
        // Check if we have a cached relationship value.
        // Also, check the cached value is still up-to-date.
        if (cachedRelationshipValue != null) {
            // Null-safe comparison: a cached object with a null oid counts as current only when
            // the id is also null. For example, cache oid 5 and id 5 returns the cache; cache oid
            // 5 and key 9 clears it and loads 9.
            if (cachedRelationshipValue.getOid() == null ? anId == null : cachedRelationshipValue.getOid().equals(anId)) {
                return cachedRelationshipValue;
            } else {
                setValue(thisTable.productRelationship, null);
            }
        }
        // No, or invalid, relationship value has been cached.
        // Get the related object on-demand.
        Product returnValue = null;
		// A null id returns null with no query; if findOneByPk finds nothing, null is cached, so
		// the next call queries again.
		if (anId != null) {
			returnValue = (Product) ProductTable.getCurrent().findOneByPk(anId);
			setValue(thisTable.productRelationship, returnValue);
		}
		return returnValue;
	}
	
	/** Get Product relationship, but only if it's cached. */
	public Product getProductWithoutFetch() {
		// Returns the cache as is, with no comparison against the stored id and no load, so it may
		// be null or stale.
		return (Product) getValue(thisTable.productRelationship);
	}
	
	/** Set Promotion relationship (null = empty). */
	public void setPromotion(Promotion aPromotion) {
		// Same order as setProduct: the id setter clears the cache, and the object is cached only
		// at the end.
		if (aPromotion == null) {
			setPromotionId(null);
		} else {
			setPromotionId(aPromotion.getOid());	
		}
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("promotion", aPromotion);
		}
		setValue(thisTable.promotionRelationship, aPromotion);
	}

	/** Get Promotion relationship (null = empty). */
	public Promotion getPromotion() {
		Promotion cachedRelationshipValue = (Promotion) getValue(thisTable.promotionRelationship);
		// Validated the same way as getProduct: the cache is kept only while its oid equals the
		// current id, and otherwise it is reloaded by primary key.
		Long anId = getPromotionId();
        // Check if we have a cached relationship value.
        // Also, check the cached value is still up-to-date.
        if (cachedRelationshipValue != null) {
            if (cachedRelationshipValue.getOid() == null ? anId == null : cachedRelationshipValue.getOid().equals(anId)) {
                return cachedRelationshipValue;
            } else {
                setValue(thisTable.promotionRelationship, null);
            }
        }
        // No, or invalid, relationship value has been cached.
        // Get the related object on-demand.
        Promotion returnValue = null;
		if (anId != null) {
			returnValue = (Promotion)PromotionTable.getCurrent().findOneByPk(anId);
			setValue(thisTable.promotionRelationship, returnValue);
		}
		return returnValue;
	}
	
	/** Get Promotion relationship, but only if it's cached. */
	public Promotion getPromotionWithoutFetch() {
		// No id check and no load; callers get whatever Promotion is cached, possibly null.
		return (Promotion) getValue(thisTable.promotionRelationship);
	}
	
	/** Set Shop relationship (null = empty). */
	public void setShop(Shop aShop) {
		// Same order as setProduct: the id is written, which clears the cache, and only then is
		// the Shop cached.
		if (aShop == null) {
			setShopId(null);
		} else {
			setShopId(aShop.getOid());	
		}
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("shop", aShop);
		}
		setValue(thisTable.shopRelationship, aShop);
	}

	/** Get Shop relationship (null = empty). */
	public Shop getShop() {
		Shop cachedRelationshipValue = (Shop) getValue(thisTable.shopRelationship);
		// The cache is checked against the id and replaced by a primary-key lookup on the shop
		// table when they differ.
		Long anId = getShopId();
        // Check if we have a cached relationship value.
        // Also, check the cached value is still up-to-date.
        if (cachedRelationshipValue != null) {
            if (cachedRelationshipValue.getOid() == null ? anId == null : cachedRelationshipValue.getOid().equals(anId)) {
                return cachedRelationshipValue;
            } else {
                setValue(thisTable.shopRelationship, null);
            }
        }
        // No, or invalid, relationship value has been cached.
        // Get the related object on-demand.
        Shop returnValue = null;
		if (anId != null) {
			returnValue = (Shop) ShopTable.getCurrent().findOneByPk(anId);
			setValue(thisTable.shopRelationship, returnValue);
		}
		return returnValue;
	}
	
	/** Get Shop relationship, but only if it's cached. */
	public Shop getShopWithoutFetch() {
		// No id check and no load; callers get whatever Shop is cached.
		return (Shop) getValue(thisTable.shopRelationship);
	}
	
	/** Set Recipe relationship (null = empty). */
	public void setRecipe(Recipe aRecipe) {
		// Same order as setProduct: the id is written, which clears the cache, and only then is
		// the Recipe cached.
		if (aRecipe == null) {
			setRecipeId(null);
		} else {
			setRecipeId(aRecipe.getOid());	
		}
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("recipe", aRecipe);
		}
		setValue(thisTable.recipeRelationship, aRecipe);
	}

	/** Get Recipe relationship (null = empty). */
	public Recipe getRecipe() {
		Recipe cachedRelationshipValue = (Recipe) getValue(thisTable.recipeRelationship);
		// The cache is checked against the id and replaced by a primary-key lookup on the recipe
		// table when they differ.
		Long anId = getRecipeId();
        // Check if we have a cached relationship value.
        // Also, check the cached value is still up-to-date.
        if (cachedRelationshipValue != null) {
            if (cachedRelationshipValue.getOid() == null ? anId == null : cachedRelationshipValue.getOid().equals(anId)) {
                return cachedRelationshipValue;
            } else {
                setValue(thisTable.recipeRelationship, null);
            }
        }
        // No, or invalid, relationship value has been cached.
        // Get the related object on-demand.
        Recipe returnValue = null;
		if (anId != null) {
			returnValue = (Recipe) RecipeTable.getCurrent().findOneByPk(anId);
			setValue(thisTable.recipeRelationship, returnValue);
		}
		return returnValue;
	}
	
	/** Get Recipe relationship, but only if it's cached. */
	public Recipe getRecipeWithoutFetch() {
		// No id check and no load; callers get whatever Recipe is cached.
		return (Recipe) getValue(thisTable.recipeRelationship);
	}
	
  	/**
  	 * Declared on the abstract base, yet it produces the concrete Target type.
  	 */
  	public static final Parcelable.Creator<Target> CREATOR =
    new Parcelable.Creator<Target>() {
        @Override
        public Target createFromParcel(Parcel in) {
        	// Builds through the no-argument constructor, so the object is bound to TargetTable's
        	// current instance before readFromParcel receives the parcel.
        	Target obj = new Target();
        	obj.readFromParcel(in);
            return obj;
        }

        @Override
        public Target[] newArray(int size) {
            // The array's elements start out null, in the requested length.
            return new Target[size];
        }
    };    
}
