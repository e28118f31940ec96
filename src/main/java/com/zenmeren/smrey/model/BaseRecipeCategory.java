/*
 * Holds one recipe category row as typed values in the inherited valuesByColumn map, keyed by the
 * columns of the table cast as BaseRecipeCategoryTable, with the oid wrapped in MDFTableKey. Its
 * one to-many link, recetas, is the inverse of a recipe's category: recipes whose columnCategoryId
 * equals this oid are loaded on first access and cached in the relationship slot. A separate count
 * query is cached in countrecetas. Relationship edits are recorded only while
 * checkRelationshipFieldChanges is set, and adding or removing a recipe changes only this list,
 * not the recipe's own category id.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

/**
 * Subclase de {@link com.zenmeren.mdf.BaseTableObject} para el modelo de datos usando MDF para Android.
 * <ul>
 * <li><b>Table:</b> RecipeCategoryTable</li>
 * </ul>
 */
public abstract class BaseRecipeCategory extends BaseTableObject {
	/**
	 * Necesario para implementar la interfaz {@link android.os.Parcelable}.
	 */
	public static final Parcelable.Creator<RecipeCategory> CREATOR = new Parcelable.Creator<RecipeCategory>() {
		@Override
		public RecipeCategory createFromParcel(Parcel in) {
			// Needs RecipeCategory's public no-arg constructor; readFromParcel fills the empty
			// object.
			RecipeCategory obj = new RecipeCategory();
			obj.readFromParcel(in);
			return obj;
		}

		@Override
		public RecipeCategory[] newArray(int size) {
			return new RecipeCategory[size];
		}
	};

	/**
	 * Null until getRecetasCount first runs. It is never cleared here, so it keeps the first
	 * database count.
	 */
	private Integer countrecetas;

	/**
	 * Valid because field initializers run after the super constructor has set table.
	 */
	private BaseRecipeCategoryTable thisTable = (BaseRecipeCategoryTable) table;

	public BaseRecipeCategory()
	{
		super(RecipeCategoryTable.getCurrent());
	}

	public Long getOid()
	{
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		return tableKey == null ? null : (Long)tableKey.getValue();
	}

	public MDFTableKey getOidAsMDFTableKey()
	{
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}

	public void setOid(Long value)
	{
		// The key is tagged with this category table. A null value clears the column.
		valuesByColumn.put(thisTable.columnOid, (value == null) ? null : new MDFTableKey(value, thisTable));
	}

	public void setOidWithMDFTableKey(MDFTableKey value)
	{
		valuesByColumn.put(thisTable.columnOid, value);
	}

	public String getName()
	{
		return (String)valuesByColumn.get(thisTable.columnName);
	}

	public void setName(String value)
	{
		valuesByColumn.put(thisTable.columnName, value);
	}

	public Integer getSortOrder()
	{
		return (Integer)valuesByColumn.get(thisTable.columnSortOrder);
	}

	public void setSortOrder(Integer value)
	{
		valuesByColumn.put(thisTable.columnSortOrder, value);
	}

	public String getStatus()
	{
		return (String)valuesByColumn.get(thisTable.columnStatus);
	}

	public void setStatus(String value)
	{
		valuesByColumn.put(thisTable.columnStatus, value);
	}

	public Long getUseralta()
	{
		return (Long)valuesByColumn.get(thisTable.columnUseralta);
	}

	public void setUseralta(Long value)
	{
		valuesByColumn.put(thisTable.columnUseralta, value);
	}

	public Long getUsermod()
	{
		return (Long)valuesByColumn.get(thisTable.columnUsermod);
	}

	public void setUsermod(Long value)
	{
		valuesByColumn.put(thisTable.columnUsermod, value);
	}

	public Long getUserbaja()
	{
		return (Long)valuesByColumn.get(thisTable.columnUserbaja);
	}

	public void setUserbaja(Long value)
	{
		valuesByColumn.put(thisTable.columnUserbaja, value);
	}

	public Integer getFechaalta()
	{
		return (Integer)valuesByColumn.get(thisTable.columnFechaalta);
	}

	public void setFechaalta(Integer value)
	{
		valuesByColumn.put(thisTable.columnFechaalta, value);
	}

	public Integer getFechamod()
	{
		return (Integer)valuesByColumn.get(thisTable.columnFechamod);
	}

	public void setFechamod(Integer value)
	{
		valuesByColumn.put(thisTable.columnFechamod, value);
	}

	public Integer getFechabaja()
	{
		return (Integer)valuesByColumn.get(thisTable.columnFechabaja);
	}

	public void setFechabaja(Integer value)
	{
		valuesByColumn.put(thisTable.columnFechabaja, value);
	}

	public Integer getSinVersion()
	{
		return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
	}

	public void setSinVersion(Integer value)
	{
		valuesByColumn.put(thisTable.columnSinVersion, value);
	}

	/**
	 * Replaces the list; the recipes' own category ids are not touched.
	 */
	public void setRecetas(ArrayList<Recipe> values)
	{
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("recetas", values);
		setValue(thisTable.recetasRelationship, values);
	}

	public void addRecipe(Recipe element)
	{
		// Uses only the stored list, so on a saved category that was never fetched, the new list
		// holds just the added recipes.
		ArrayList<Recipe> values = getValueAsArray(thisTable.recetasRelationship);
		if (values == null) {
			values = new ArrayList<Recipe>();
			setValue(thisTable.recetasRelationship, values);
		}
		values.add(element);
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("recetas", values);
	}

	public void removeRecipe(Recipe element)
	{
		ArrayList<Recipe> values = getValueAsArray(thisTable.recetasRelationship);
		if (values != null) {
			// Removes the first equal recipe. It does nothing if no list is stored.
			values.remove(element);
			if (checkRelationshipFieldChanges)
				addChangedRelationshipField("recetas", values);
		}
	}

	public ArrayList<Recipe> getRecetas()
	{
		ArrayList<Recipe> values = getValueAsArray(thisTable.recetasRelationship);
		// Loads on first access when an oid exists, with tracking suspended and then restored to
		// its previous value. An unsaved category gets an unstored empty list.
		if (values == null) {
			if (getOid() != null) {
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				values = retrieveRecetas();
				setValue(thisTable.recetasRelationship, values);
				checkRelationshipFieldChanges = oldValue;
			} else
				values = new ArrayList<Recipe>();
		}
		return values;
	}

	public int getRecetasCount()
	{
		// Counts recipes whose columnCategoryId equals this oid, once per instance.
		if (countrecetas == null) {
			RecipeTable relTable = RecipeTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnCategoryId, this.getOid());
			countrecetas = relTable.countWithCriteria(criteria);
		}
		return countrecetas;
	}

	public ArrayList<Recipe> getRecetasWithoutFetch()
	{
		return getValueAsArray(thisTable.recetasRelationship);
	}

	public ArrayList<Recipe> retrieveRecetas()
	{
		// Always queries and leaves the cached slot unchanged.
		return RecipeTable.getCurrent().findWithColumn(RecipeTable.getCurrent().columnCategoryId, this.getOid());
	}

	public ArrayList<Recipe> recetasWithoutFetch()
	{
		return getValueAsArray(thisTable.recetasRelationship);
	}

}
