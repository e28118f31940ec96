package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

/**
 * Row values live in valuesByColumn, keyed by this table's columns. Key columns hold MDFTableKey
 * wrappers and the other columns hold plain values.
 */
public abstract class BaseRecipeStep extends BaseTableObject {
    
    private BaseRecipeStepTable thisTable;

    public BaseRecipeStep() {
        // The cast below requires the shared table instance to be a BaseRecipeStepTable, otherwise
        // it throws ClassCastException.
        super(RecipeStepTable.getCurrent());
        thisTable = (BaseRecipeStepTable) table;
    }

//oid
    
    /**
    * @return Oid
    */
    public Long getOid() {
        MDFTableKey tableKey =  (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
        return tableKey == null ? null : tableKey.getValue();
    }
    
    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }
    
    /**
    * @param value Oid
    */
    public void setOid(Long value) {
    // Passing null clears the oid. Any other value is wrapped against this table.
    valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value,thisTable));
    }
    
    public void setOidWithMDFTableKey(MDFTableKey value) {
    valuesByColumn.put(thisTable.columnOid, value);
    }
    
//recipe_id
    
    /**
    * @return Receta
    */
    public Long getRecipeId() {
        // The stored key wins over the cached Recipe. Example: key 7 with a cached Recipe whose
        // oid is 9 gives 7. With no key, the cached Recipe gives 9, and with neither, null.
        MDFTableKey tableKey =  (MDFTableKey) valuesByColumn.get(thisTable.columnRecipeId);
        Long recipeId;
        if(tableKey == null) {
            Recipe value = (Recipe) getValue(thisTable.recipeRelationship);
            recipeId = value != null ? value.getOid() : null;
        } else {
            recipeId = tableKey.getValue();
        }
        return recipeId;
    }
    
    public MDFTableKey getRecipeIdAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnRecipeId);
    }
    
    /**
    * @param value Receta
    */
    public void setRecipeId(Long value) {
    // The key is built against the recipe table, since this column points at a Recipe row.
    valuesByColumn.put(thisTable.columnRecipeId, (value == null ? null : new MDFTableKey(value,RecipeTable.getCurrent())));
    //Se resetea el valor del relationship para evitar inconsistencias.
    setValue(thisTable.recipeRelationship, null);
    }
    
    public void setRecipeIdWithMDFTableKey(MDFTableKey value) {
    valuesByColumn.put(thisTable.columnRecipeId, value);
    //Se resetea el valor del relationship para evitar inconsistencias.
    setValue(thisTable.recipeRelationship, null);
    }
    
//sort_order
    
    /**
    * @return Orden
    */
    public Integer getSortOrder() {
        return (Integer)valuesByColumn.get(thisTable.columnSortOrder);
    }

    /**
    * @param value Orden
    */
    public void setSortOrder(Integer value) {
        valuesByColumn.put(thisTable.columnSortOrder, value);
    }
    
//detail
    
    /**
    * @return Descripción
    */
    public String getDetail() {
        return (String)valuesByColumn.get(thisTable.columnDetail);
    }

    /**
    * @param value Descripción
    */
    public void setDetail(String value) {
        valuesByColumn.put(thisTable.columnDetail, value);
    }
    
//status
    
    /**
    * @return Status
    */
    public String getStatus() {
        return (String)valuesByColumn.get(thisTable.columnStatus);
    }

    /**
    * @param value Status
    */
    public void setStatus(String value) {
        valuesByColumn.put(thisTable.columnStatus, value);
    }
    
//useralta
    
    /**
    * @return Useralta
    */
    public Long getUseralta() {
        return (Long)valuesByColumn.get(thisTable.columnUseralta);
    }

    /**
    * @param value Useralta
    */
    public void setUseralta(Long value) {
        valuesByColumn.put(thisTable.columnUseralta, value);
    }
    
//usermod
    
    /**
    * @return Usermod
    */
    public Long getUsermod() {
        return (Long)valuesByColumn.get(thisTable.columnUsermod);
    }

    /**
    * @param value Usermod
    */
    public void setUsermod(Long value) {
        valuesByColumn.put(thisTable.columnUsermod, value);
    }
    
//userbaja
    
    /**
    * @return Userbaja
    */
    public Long getUserbaja() {
        return (Long)valuesByColumn.get(thisTable.columnUserbaja);
    }

    /**
    * @param value Userbaja
    */
    public void setUserbaja(Long value) {
        valuesByColumn.put(thisTable.columnUserbaja, value);
    }
    
//fechaalta
    
    /**
    * @return Fechaalta
    */
    public Integer getFechaalta() {
        return (Integer)valuesByColumn.get(thisTable.columnFechaalta);
    }

    /**
    * @param value Fechaalta
    */
    public void setFechaalta(Integer value) {
        valuesByColumn.put(thisTable.columnFechaalta, value);
    }
    
//fechamod
    
    /**
    * @return Fechamod
    */
    public Integer getFechamod() {
        return (Integer)valuesByColumn.get(thisTable.columnFechamod);
    }

    /**
    * @param value Fechamod
    */
    public void setFechamod(Integer value) {
        valuesByColumn.put(thisTable.columnFechamod, value);
    }
    
//fechabaja
    
    /**
    * @return Fechabaja
    */
    public Integer getFechabaja() {
        return (Integer)valuesByColumn.get(thisTable.columnFechabaja);
    }

    /**
    * @param value Fechabaja
    */
    public void setFechabaja(Integer value) {
        valuesByColumn.put(thisTable.columnFechabaja, value);
    }
    
//sin_version
    
    /**
    * @return Sin_version
    */
    public Integer getSinVersion() {
        return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
    }

    /**
    * @param value Sin_version
    */
    public void setSinVersion(Integer value) {
        valuesByColumn.put(thisTable.columnSinVersion, value);
    }
    
//Recipe
    
    /**
     * Define el valor del campo Recipe
     * @param aRecipe
     */
    public void setRecipe(Recipe aRecipe) {
        if(aRecipe == null) {
            setRecipeId(null);
        } else {
            setRecipeId(aRecipe.getOid());
        }
        // Recording the change is optional, and it is keyed by the relationship name "recipe".
        if(checkRelationshipFieldChanges) {
            addChangedRelationshipField("recipe", aRecipe);
       }
        // This must run after setRecipeId, because setRecipeId clears the cached relationship. In
        // the other order, the Recipe just passed in would be erased.
        setValue(thisTable.recipeRelationship, aRecipe);
    }
    
    /**
     * Obtiene el valor del campo Recipe
     * @return Recipe
     */
    public Recipe getRecipe() {
        // The cached Recipe is used only when its oid equals the current recipe id. Otherwise it
        // is dropped and the Recipe is loaded by primary key.
        Recipe value = (Recipe)getValue(thisTable.recipeRelationship);
        Long oid = getRecipeId();
        if(value != null) {
            if(value.getOid() == null ? oid == null : value.getOid().equals(oid)) {
                return value;
            } else {
                //Si el valor del pojo Recipe no está inicialiado, borramos el valor en caso de que lo tuviese para evitar
                //obtener un posible valor incorrecto.
                setValue(thisTable.recipeRelationship,null);
            }
        }
        if(oid != null) {
            //Conservamos el valor obtenido para las futuras llamadas a get de este campo.
            value = (Recipe)RecipeTable.getCurrent().findOneByPk(oid);
            setValue(thisTable.recipeRelationship, value);
            return value;
        }
        return null;
    }
    
    /**
     * Obtiene el valor del campo Recipe
     * @return Recipe
     */
    public Recipe getRecipeWithoutFetch() {
        // This never queries the database. It returns null until setRecipe or getRecipe has filled
        // the cache.
        Recipe value = (Recipe)getValue(thisTable.recipeRelationship);
        return value;
    }
    
    public static final Parcelable.Creator<RecipeStep> CREATOR = new Parcelable.Creator<RecipeStep>() {
    
        @Override
        public RecipeStep createFromParcel(Parcel source) {
            // Creates an empty RecipeStep and fills it from the parcel through readFromParcel.
            RecipeStep obj = new RecipeStep();
            obj.readFromParcel(source);
            return obj;
        }

        @Override
        public RecipeStep[] newArray(int size) {
            return new RecipeStep[size];
        }
    };
    
}
