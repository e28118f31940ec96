/*
 * Holds one recipe item as column values in the inherited valuesByColumn map, keyed by columns of
 * the current recipe-item table. Three links (recipe, product, unit) are each stored both as an id
 * key and as a cached related object. The id setters store a key and clear the cached object. The
 * relationship setters store the id and then cache the object. The relationship getters reuse the
 * cached object only while its oid still matches the stored id; otherwise they load it by primary
 * key and cache the result.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

/**
 * Base implementation for RecipeItem domain object.
 */
public abstract class BaseRecipeItem extends BaseTableObject {
	/**
	 * Typed view of the inherited table, cast once so column and relationship fields can be read
	 * without a cast at each use.
	 */
	private BaseRecipeItemTable thisTable;

	public BaseRecipeItem() {
		super(RecipeItemTable.getCurrent());

		// Assumes the table the superclass kept from RecipeItemTable.getCurrent() is a
		// BaseRecipeItemTable; any other type fails here with a ClassCastException.
		thisTable = (BaseRecipeItemTable) table;
	}

	public Long getOid() {
		MDFTableKey value = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);

		// An unset oid gives null; otherwise the number is unwrapped from its key.
		return value == null ? null : value.getValue();
	}

	public MDFTableKey getOidAsMDFTableKey() {
		MDFTableKey value = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);

		return value;
	}
	
	public void setOid(Long aNumber) {		
		// The key is tied to this item's own table, and a null argument stores a null entry rather
		// than removing the column.
		valuesByColumn.put(thisTable.columnOid, aNumber == null ? null : new MDFTableKey(aNumber, thisTable));
		
	}

	public void setOidWithMDFTableKey(MDFTableKey aMDFTableKey) {
		valuesByColumn.put(thisTable.columnOid, aMDFTableKey);
	}

	public Long getRecipeId() {
		MDFTableKey value = (MDFTableKey) valuesByColumn.get(thisTable.columnRecipeId);

		// With no stored id, the id falls back to the cached Recipe's oid, so a recipe set before
		// it had an oid reports one once it gets it.
		if (value == null) {
			Recipe r = (Recipe) getValue(thisTable.recipeRelationship);
			if (r != null)
				return r.getOid();
			else
				return null;
		}

		return value.getValue();
	}

	public MDFTableKey getRecipeIdAsMDFTableKey() {
		MDFTableKey value = (MDFTableKey) valuesByColumn.get(thisTable.columnRecipeId);

		return value;
	}
	
	public void setRecipeId(Long aNumber) {
		
		// Unlike setOid, the key is tied to the recipe table, since this column refers to a row
		// there.
		valuesByColumn.put(thisTable.columnRecipeId, aNumber == null ? null : new MDFTableKey(aNumber, RecipeTable.getCurrent()));
    	// Clearing the cached recipe stops getRecipe from returning an object that belonged to the
    	// old id.
    	setValue(thisTable.recipeRelationship, null);
		
	}

	public void setRecipeIdWithMDFTableKey(MDFTableKey aMDFTableKey) {
		// The caller's key is stored as given, with no check of which table it belongs to, and the
		// cached recipe is dropped as in setRecipeId.
		valuesByColumn.put(thisTable.columnRecipeId, aMDFTableKey);
		setValue(thisTable.recipeRelationship, null);
	}

	public Long getProductId() {
		MDFTableKey value = (MDFTableKey) valuesByColumn.get(thisTable.columnProductId);

		if (value == null) {
			// Same fallback as getRecipeId: with no stored key, the id comes from the cached
			// Product.
			Product r = (Product) getValue(thisTable.productRelationship);
			if (r != null)
				return r.getOid();
			else
				return null;
		}

		return value.getValue();
	}

	public MDFTableKey getProductIdAsMDFTableKey() {
		MDFTableKey value = (MDFTableKey) valuesByColumn.get(thisTable.columnProductId);

		return value;
	}
	
	public void setProductId(Long aNumber) {
		
		// Keyed to the product table, and the cached product is cleared next, for the same reason
		// as with the recipe.
		valuesByColumn.put(thisTable.columnProductId, aNumber == null ? null : new MDFTableKey(aNumber, ProductTable.getCurrent()));
    	setValue(thisTable.productRelationship, null);
		
	}

	public void setProductIdWithMDFTableKey(MDFTableKey aMDFTableKey) {
		valuesByColumn.put(thisTable.columnProductId, aMDFTableKey);
		setValue(thisTable.productRelationship, null);
	}

	public Float getQuantity() {
		return (Float) valuesByColumn.get(thisTable.columnQuantity);

	}
	
	public void setQuantity(Float aNumber) {
		
		valuesByColumn.put(thisTable.columnQuantity, aNumber);
		
	}

	public String getQuantityString() {
		// Kept apart from the Float quantity; setting one never updates the other.
		return (String) valuesByColumn.get(thisTable.columnQuantityString);

	}
	
	public void setQuantityString(String aString) {
		
		valuesByColumn.put(thisTable.columnQuantityString, aString);
		
	}

	public Long getUnitId() {
		MDFTableKey value = (MDFTableKey) valuesByColumn.get(thisTable.columnUnitId);

		if (value == null) {
			RecipeUnit r = (RecipeUnit) getValue(thisTable.unitRelationship);
			if (r != null)
				return r.getOid();
			else
				return null;
		}

		return value.getValue();
	}

	public MDFTableKey getUnitIdAsMDFTableKey() {
		MDFTableKey value = (MDFTableKey) valuesByColumn.get(thisTable.columnUnitId);

		return value;
	}
	
	public void setUnitId(Long aNumber) {
		
		// Keyed to the unit table; the cached RecipeUnit is cleared so it cannot outlive its id.
		valuesByColumn.put(thisTable.columnUnitId, aNumber == null ? null : new MDFTableKey(aNumber, RecipeUnitTable.getCurrent()));
    	setValue(thisTable.unitRelationship, null);
		
	}

	public void setUnitIdWithMDFTableKey(MDFTableKey aMDFTableKey) {
		valuesByColumn.put(thisTable.columnUnitId, aMDFTableKey);
		setValue(thisTable.unitRelationship, null);
	}

	public String getStatus() {
		return (String) valuesByColumn.get(thisTable.columnStatus);

	}
	
	public void setStatus(String aString) {
		
		valuesByColumn.put(thisTable.columnStatus, aString);
		
	}

	public Long getUseralta() {
		// Stored as a plain Long, not as a table key, so nothing here links it to another table.
		return (Long) valuesByColumn.get(thisTable.columnUseralta);

	}
	
	public void setUseralta(Long aNumber) {
		
		valuesByColumn.put(thisTable.columnUseralta, aNumber);
		
	}

	public Long getUsermod() {
		return (Long) valuesByColumn.get(thisTable.columnUsermod);

	}
	
	public void setUsermod(Long aNumber) {
		
		valuesByColumn.put(thisTable.columnUsermod, aNumber);
		
	}

	public Long getUserbaja() {
		return (Long) valuesByColumn.get(thisTable.columnUserbaja);

	}
	
	public void setUserbaja(Long aNumber) {
		
		valuesByColumn.put(thisTable.columnUserbaja, aNumber);
		
	}

	public Integer getFechaalta() {
		// Stored as an Integer with no conversion.
		return (Integer) valuesByColumn.get(thisTable.columnFechaalta);

	}
	
	public void setFechaalta(Integer aNumber) {
		
		valuesByColumn.put(thisTable.columnFechaalta, aNumber);
		
	}

	public Integer getFechamod() {
		return (Integer) valuesByColumn.get(thisTable.columnFechamod);

	}
	
	public void setFechamod(Integer aNumber) {
		
		valuesByColumn.put(thisTable.columnFechamod, aNumber);
		
	}

	public Integer getFechabaja() {
		return (Integer) valuesByColumn.get(thisTable.columnFechabaja);

	}
	
	public void setFechabaja(Integer aNumber) {
		
		valuesByColumn.put(thisTable.columnFechabaja, aNumber);
		
	}

	public Integer getSinVersion() {
		return (Integer) valuesByColumn.get(thisTable.columnSinVersion);

	}
	
	public void setSinVersion(Integer aNumber) {
		
		valuesByColumn.put(thisTable.columnSinVersion, aNumber);
		
	}

	/**
	 * Sets the value of recipe
	 */
	public void setRecipe(Recipe aRecipe) {
		// The id is set first because the id setter clears the cache; setting the object first
		// would be wiped at once.
		if (aRecipe == null)
			setRecipeId(null);
		else
			setRecipeId(aRecipe.getOid());

        // The change is recorded under the name "recipe" only when the inherited flag is on.
        if (checkRelationshipFieldChanges)
            addChangedRelationshipField("recipe", aRecipe);

		// Restores the cache cleared by setRecipeId, so the object and id agree afterwards.
		setValue(thisTable.recipeRelationship, aRecipe);
	}

	/**
	 * Gets the value of recipe
	 */
	public Recipe getRecipe() {
		Recipe returnValue = (Recipe) getValue(thisTable.recipeRelationship);

		Long anId = getRecipeId();

		if (returnValue != null)
		{
			// Null-safe comparison: a cached oid of 5 with stored id 5 returns the cache, while a
			// stored id of 9 clears it and loads row 9.
			if (returnValue.getOid() == null ? anId == null : returnValue.getOid().equals(anId))
				return returnValue;
			else
				setValue(thisTable.recipeRelationship, null);
		}
		// No id means nothing to look up, so no query runs.
		if (anId == null)
			return null;

		// If findOneByPk finds nothing, null is cached, and the next call queries again.
		returnValue = (Recipe) RecipeTable.getCurrent().findOneByPk(anId);

		setValue(thisTable.recipeRelationship, returnValue);

		return returnValue;
	}

	/**
	 * Gets the value of recipe without fetching if it is null
	 */
	public Recipe getRecipeWithoutFetch() {
		// Returns only what is cached; it never queries and skips the id check, so the result may
		// not match the current id.
		return (Recipe) getValue(thisTable.recipeRelationship);
	}

	/**
	 * Sets the value of product
	 */
	public void setProduct(Product aProduct) {
		// The same order as setRecipe: the id first, then the cache.
		if (aProduct == null)
			setProductId(null);
		else
			setProductId(aProduct.getOid());

        if (checkRelationshipFieldChanges)
            addChangedRelationshipField("product", aProduct);

		setValue(thisTable.productRelationship, aProduct);
	}

	/**
	 * Gets the value of product
	 */
	public Product getProduct() {
		Product returnValue = (Product) getValue(thisTable.productRelationship);

		Long anId = getProductId();

		if (returnValue != null)
		{
			// The same null-safe id check as getRecipe, against the product id.
			if (returnValue.getOid() == null ? anId == null : returnValue.getOid().equals(anId))
				return returnValue;
			else
				setValue(thisTable.productRelationship, null);
		}
		if (anId == null)
			return null;

		// A product is loaded only when the cache is empty or stale.
		returnValue = (Product) ProductTable.getCurrent().findOneByPk(anId);

		setValue(thisTable.productRelationship, returnValue);

		return returnValue;
	}

	/**
	 * Gets the value of product without fetching if it is null
	 */
	public Product getProductWithoutFetch() {
		return (Product) getValue(thisTable.productRelationship);
	}

	/**
	 * Sets the value of unit
	 */
	public void setUnit(RecipeUnit aRecipeUnit) {
		if (aRecipeUnit == null)
			setUnitId(null);
		else
			setUnitId(aRecipeUnit.getOid());

        if (checkRelationshipFieldChanges)
            addChangedRelationshipField("unit", aRecipeUnit);

		// Done after setUnitId, whose clearing would otherwise drop this object.
		setValue(thisTable.unitRelationship, aRecipeUnit);
	}

	/**
	 * Gets the value of unit
	 */
	public RecipeUnit getUnit() {
		RecipeUnit returnValue = (RecipeUnit) getValue(thisTable.unitRelationship);

		Long anId = getUnitId();

		if (returnValue != null)
		{
			// A cached unit survives only while its oid equals the stored unit id.
			if (returnValue.getOid() == null ? anId == null : returnValue.getOid().equals(anId))
				return returnValue;
			else
				setValue(thisTable.unitRelationship, null);
		}
		if (anId == null)
			return null;

		// The unit is looked up in the unit table by the stored id, and the result, possibly null,
		// is cached.
		returnValue = (RecipeUnit) RecipeUnitTable.getCurrent().findOneByPk(anId);

		setValue(thisTable.unitRelationship, returnValue);

		return returnValue;
	}

	/**
	 * Gets the value of unit without fetching if it is null
	 */
	public RecipeUnit getUnitWithoutFetch() {
		return (RecipeUnit) getValue(thisTable.unitRelationship);
	}	

    /**
     * Rebuilds items from a Parcel: a fresh RecipeItem comes from the no-arg constructor, which
     * binds it to the current table, and readFromParcel fills its values.
     */
    public static final Parcelable.Creator<RecipeItem> CREATOR = new Parcelable.Creator<RecipeItem>()
    {
        public RecipeItem createFromParcel(Parcel in )
        {
            RecipeItem obj = new RecipeItem ();
            obj.readFromParcel(in);
            return obj;
        }

        public RecipeItem[] newArray(int size)
        {
            // Only allocates the array; its slots stay null.
            return new RecipeItem[size];
        }
    };

}
