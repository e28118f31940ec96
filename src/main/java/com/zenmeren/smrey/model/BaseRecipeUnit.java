package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.io.File;
import java.util.ArrayList;

/**
 * Base for RecipeUnit. Every field lives in valuesByColumn, keyed by this table's columns, so
 * getters return null until a value is set or loaded.
 */
public abstract class BaseRecipeUnit extends BaseTableObject {

    /**
     * Rebuilds a RecipeUnit from a Parcel by creating an empty instance and filling it through
     * readFromParcel.
     */
    public static final Parcelable.Creator<RecipeUnit> CREATOR = new Parcelable.Creator<RecipeUnit>() { @Override public RecipeUnit createFromParcel(Parcel in) { RecipeUnit obj = new RecipeUnit(); obj.readFromParcel(in); return obj; } @Override public RecipeUnit[] newArray(int size) { return new RecipeUnit[size]; } };
    private BaseRecipeUnitTable thisTable;
    private Integer countrecipeUnits;

    public BaseRecipeUnit() {
        super(RecipeUnitTable.getCurrent());
        // Keeps a typed view of the inherited table so the column fields can be reached.
        // RecipeUnitTable.getCurrent() must return a BaseRecipeUnitTable, or this cast fails.
        thisTable = (BaseRecipeUnitTable) table;
    }

    public Long getOid() {
        // The key is stored wrapped in MDFTableKey. When no key is set, null is returned instead
        // of an exception.
        MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
        return tableKey == null ? null : (Long) tableKey.getValue();
    }

    /**
     * Get the value of oid as MDFTableKey object
     */
    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }

    /**
     * Set the value of oid
     * @param value
     */
    public void setOid(Long value) {
        // A null id clears the key. Any other value is wrapped together with this table.
        valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
    }

    /**
     * Set the value of oid
     * @param value
     */
    public void setOidWithMDFTableKey(MDFTableKey value) {
        valuesByColumn.put(thisTable.columnOid, value);
    }

    public String getDescripcion() {
        return (String) valuesByColumn.get(thisTable.columnDescripcion);
    }

    /**
     * Set the value of descripcion
     * @param value
     */
    public void setDescripcion(String value) {
        valuesByColumn.put(thisTable.columnDescripcion, value);
    }

    public String getIcon() {
        return (String) valuesByColumn.get(thisTable.columnIcon);
    }

    public File getIconLocalFile() {
        File result = null;
        // A local path takes precedence over the icon value. With neither set, the result is null.
        if(getIconLocalPath() != null) {
            result = new File(getIconLocalPath());
        } else if(getIcon() != null) {
            result = MDFFileManager.getInstance().getFileForMDFUrl(getIcon());
        }
        return result;
    }

    /**
     * Set the value of iconLocalPath
     * @param value
     */
    public void setIconLocalPath(String value) {
        valuesByColumn.put(thisTable.columnIconLocalPath, value);
    }

    public String getIconLocalPath() {
        return (String) valuesByColumn.get(thisTable.columnIconLocalPath);
    }

    /**
     * Set the value of icon
     * @param value
     */
    public void setIcon(String value) {
        valuesByColumn.put(thisTable.columnIcon, value);
    }

    public String getStatus() {
        return (String) valuesByColumn.get(thisTable.columnStatus);
    }

    /**
     * Set the value of status
     * @param value
     */
    public void setStatus(String value) {
        valuesByColumn.put(thisTable.columnStatus, value);
    }

    public Long getUseralta() {
        return (Long) valuesByColumn.get(thisTable.columnUseralta);
    }

    /**
     * Set the value of useralta
     * @param value
     */
    public void setUseralta(Long value) {
        valuesByColumn.put(thisTable.columnUseralta, value);
    }

    public Long getUsermod() {
        return (Long) valuesByColumn.get(thisTable.columnUsermod);
    }

    /**
     * Set the value of usermod
     * @param value
     */
    public void setUsermod(Long value) {
        valuesByColumn.put(thisTable.columnUsermod, value);
    }

    public Long getUserbaja() {
        return (Long) valuesByColumn.get(thisTable.columnUserbaja);
    }

    /**
     * Set the value of userbaja
     * @param value
     */
    public void setUserbaja(Long value) {
        valuesByColumn.put(thisTable.columnUserbaja, value);
    }

    public Integer getFechaalta() {
        return (Integer) valuesByColumn.get(thisTable.columnFechaalta);
    }

    /**
     * Set the value of fechaalta
     * @param value
     */
    public void setFechaalta(Integer value) {
        valuesByColumn.put(thisTable.columnFechaalta, value);
    }

    public Integer getFechamod() {
        return (Integer) valuesByColumn.get(thisTable.columnFechamod);
    }

    /**
     * Set the value of fechamod
     * @param value
     */
    public void setFechamod(Integer value) {
        valuesByColumn.put(thisTable.columnFechamod, value);
    }

    public Integer getFechabaja() {
        return (Integer) valuesByColumn.get(thisTable.columnFechabaja);
    }

    /**
     * Set the value of fechabaja
     * @param value
     */
    public void setFechabaja(Integer value) {
        valuesByColumn.put(thisTable.columnFechabaja, value);
    }

    public Integer getSinVersion() {
        return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
    }

    /**
     * Set the value of sinVersion
     * @param value
     */
    public void setSinVersion(Integer value) {
        valuesByColumn.put(thisTable.columnSinVersion, value);
    }

    /**
     * Set the value of recipeUnits
     */
    public void setRecipeUnits(ArrayList<RecipeItem> values) {
        if(checkRelationshipFieldChanges) {
            addChangedRelationshipField("recipeUnits", values);
        }
        setValue(thisTable.recipeUnitsRelationship, values);
    }

    /**
     * Add an element to the list of recipeUnits
     */
    public void addRecipeItem(RecipeItem element) {
        // The relationship is not fetched first. If nothing is cached, the add starts from a new
        // empty list, which is stored before the element is added so that the add lands in the
        // stored list.
        ArrayList<RecipeItem> values = getValueAsArray(thisTable.recipeUnitsRelationship);
        if(values == null) {
            values = new ArrayList<RecipeItem>();
            setValue(thisTable.recipeUnitsRelationship, values);
        }
        values.add(element);
        if(checkRelationshipFieldChanges) {
            addChangedRelationshipField("recipeUnits", values);
        }
    }

    /**
     * Remove an element of the list of recipeUnits
     */
    public void removeRecipeItem(RecipeItem element) {
        ArrayList<RecipeItem> values = getValueAsArray(thisTable.recipeUnitsRelationship);
        // If the relationship was never loaded, nothing is removed and no change is recorded.
        if(values != null) {
            values.remove(element);
            if(checkRelationshipFieldChanges) {
                addChangedRelationshipField("recipeUnits", values);
            }
        }
    }

    /**
     * Get the value of recipeUnits
     * If the value is null, query the database to get it, else return the cache value
     */
    public ArrayList<RecipeItem> getRecipeUnits() {
        ArrayList<RecipeItem> values = getValueAsArray(thisTable.recipeUnitsRelationship);
        if(values == null) {
            if(getOid() != null) {
                // Change tracking is switched off while the cache is filled, so loading from the
                // database is not recorded as a change. It is then restored to its previous value.
                boolean oldValue = checkRelationshipFieldChanges;
                checkRelationshipFieldChanges = false;
                values = retrieveRecipeUnits();
                setValue(thisTable.recipeUnitsRelationship, values);
                checkRelationshipFieldChanges = oldValue;
            } else {
                // Without an id there is nothing to query. This empty list is not cached, so each
                // call returns a new one and additions to it are not kept.
                values = new ArrayList<RecipeItem>();
            }
        }
        return values;
    }

    /**
     * Get the count of related recipeUnits
     * The count is computed one time and that count is cached
     */
    public int getRecipeUnitsCount() {
        // The count is queried once and kept. Later set, add and remove calls on recipeUnits do
        // not update it.
        if(countrecipeUnits == null) {
            RecipeItemTable relTable = RecipeItemTable.getCurrent();
            Criteria criteria = new Criteria(relTable);
            criteria.addWhereEquals(relTable.columnUnitId, getOid());
            countrecipeUnits = relTable.countWithCriteria(criteria);
        }
        return countrecipeUnits;
    }

    /**
     * Get the value of recipeUnits
     * The returned value could be null. Never does a query for retrieving information
     */
    public ArrayList<RecipeItem> getRecipeUnitsWithoutFetch() {
        return getValueAsArray(thisTable.recipeUnitsRelationship);
    }

    /**
     * Get the value of recipeUnits
     * Always does a query to retrieve related information
     */
    public ArrayList<RecipeItem> retrieveRecipeUnits() {
        // Always queries RecipeItem rows by unitId. The result is not cached here.
        return RecipeItemTable.getCurrent().findWithColumn(RecipeItemTable.getCurrent().columnUnitId, getOid());
    }

    /**
     * Get the value of recipeUnits
     * The returned value could be null
     */
    public ArrayList<RecipeItem> recipeUnitsWithoutFetch() {
        // Same as getRecipeUnitsWithoutFetch: returns the cached list or null and never queries.
        return getValueAsArray(thisTable.recipeUnitsRelationship);
    }

}
