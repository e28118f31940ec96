/*
 * Represents one row of the product-to-category link table as a map of column values: every
 * accessor reads or writes the inherited valuesByColumn map, keyed by the DatabaseColumn instances
 * of the table bound in the constructor. Key columns (oid, product id, category id) are stored
 * wrapped in MDFTableKey objects tied to a table, while the other columns hold raw Long, Integer
 * or String values. The Product and ProductCategory objects are cached through getValue/setValue
 * on the table's relationships. Setting an id always clears the cached object, so the next
 * getProduct or getProductCategory call reconciles the cache with the id and fetches by primary
 * key when needed. The CREATOR rebuilds instances from a Parcel.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseProductCategoryProduct extends com.zenmeren.mdf.BaseTableObject {
    /**
     * The inherited table cast once to the base table type, so accessors can reach its column and
     * relationship fields without casting on every call.
     */
    private BaseProductCategoryProductTable thisTable;
    
    public BaseProductCategoryProduct() {
        super(ProductCategoryProductTable.getCurrent());
        // table is the inherited field filled by the super constructor; every accessor
        // dereferences columns on it, so the current table must already have run initColumns and
        // initRelationships.
        thisTable = (BaseProductCategoryProductTable) table;
    }

    public Long getOid() {
        com.zenmeren.mdf.MDFTableKey returnMDFTableKeyForOid = (com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnOid);
        // The oid is stored as an MDFTableKey and unwrapped here; an unset or cleared oid yields
        // null.
        return returnMDFTableKeyForOid == null ? null : (Long) returnMDFTableKeyForOid.getValue();
    }

    public com.zenmeren.mdf.MDFTableKey getOidAsMDFTableKey() {
        return (com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }


    public void setOid(Long aNewValue) {
        // Wraps the Long with this object's own table so the key is bound to the link table;
        // passing null stores null, which clears the oid.
        valuesByColumn.put(thisTable.columnOid, aNewValue == null ? null : new com.zenmeren.mdf.MDFTableKey(aNewValue, thisTable));
    }

    public void setOidWithMDFTableKey(com.zenmeren.mdf.MDFTableKey aNewValue) {
        // Stores the key exactly as given, so whatever table the caller bound it to is kept.
        valuesByColumn.put(thisTable.columnOid, aNewValue);
    }

     /**
     * Producto
     */
    public Long getProductId() {
        // When no id is stored, falls back to the cached Product's oid. Example: setProduct(p)
        // with p unsaved stores a null id; once p receives oid 12, this getter returns 12 through
        // the cached object.
        com.zenmeren.mdf.MDFTableKey returnMDFTableKeyForProductId = (com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnProductId);
        if (returnMDFTableKeyForProductId == null) {
            com.zenmeren.smrey.model.Product product = (com.zenmeren.smrey.model.Product) this.getValue(thisTable.productRelationship);
            return product != null ? product.getOid() : null;
        }
        return returnMDFTableKeyForProductId == null ? null : (Long) returnMDFTableKeyForProductId.getValue();
    }

    public com.zenmeren.mdf.MDFTableKey getProductIdAsMDFTableKey() {
        return (com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnProductId);
    }

    /**
     * Setter to Producto
     */
    public void setProductId(Long aNewValue) {
        // The key is bound to ProductTable rather than this table, marking it as a reference to a
        // Product row.
        valuesByColumn.put(thisTable.columnProductId, aNewValue == null ? null : new com.zenmeren.mdf.MDFTableKey(aNewValue, ProductTable.getCurrent()));
        /** Set the related object to null to force a refresh with the PK **/
        setValue(thisTable.productRelationship, null);
    }

    public void setProductIdWithMDFTableKey(com.zenmeren.mdf.MDFTableKey aNewValue) {
        valuesByColumn.put(thisTable.columnProductId, aNewValue);
        /** Set the related object to null to force a refresh with the PK **/
        setValue(thisTable.productRelationship, null);
    }
    
    /**
     * Categoría producto
     */
    public Long getProductCategoryId() {
        // Same fallback as getProductId: with no stored id, the cached ProductCategory's oid is
        // returned, or null when nothing is cached.
        com.zenmeren.mdf.MDFTableKey returnMDFTableKeyForProductCategoryId = (com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnProductCategoryId);
        if (returnMDFTableKeyForProductCategoryId == null) {
            com.zenmeren.smrey.model.ProductCategory productCategory = (com.zenmeren.smrey.model.ProductCategory) this.getValue(thisTable.productCategoryRelationship);
            return productCategory != null ? productCategory.getOid() : null;
        }
        return returnMDFTableKeyForProductCategoryId == null ? null : (Long) returnMDFTableKeyForProductCategoryId.getValue();
    }

    public com.zenmeren.mdf.MDFTableKey getProductCategoryIdAsMDFTableKey() {
        return (com.zenmeren.mdf.MDFTableKey) valuesByColumn.get(thisTable.columnProductCategoryId);
    }

    /**
     * Setter to Categoría producto
     */
    public void setProductCategoryId(Long aNewValue) {
        // The key is bound to ProductCategoryTable, and the cached category is cleared right
        // after, so getProductCategory refetches using this id.
        valuesByColumn.put(thisTable.columnProductCategoryId, aNewValue == null ? null : new com.zenmeren.mdf.MDFTableKey(aNewValue, ProductCategoryTable.getCurrent()));
        /** Set the related object to null to force a refresh with the PK **/
        setValue(thisTable.productCategoryRelationship, null);
    }

    public void setProductCategoryIdWithMDFTableKey(com.zenmeren.mdf.MDFTableKey aNewValue) {
        valuesByColumn.put(thisTable.columnProductCategoryId, aNewValue);
        /** Set the related object to null to force a refresh with the PK **/
        setValue(thisTable.productCategoryRelationship, null);
    }
    
    public String getStatus() {
        String returnValueForStatus = (String) valuesByColumn.get(thisTable.columnStatus);
        return returnValueForStatus;
    }

    public void setStatus(String aNewValue) {
        valuesByColumn.put(thisTable.columnStatus, aNewValue);
    }
    /**
     * The user columns hold plain Long values, not MDFTableKey, although the table declares them
     * with the PKInteger type.
     */
    public Long getUseralta() {
        Long returnValueForUseralta = (Long) valuesByColumn.get(thisTable.columnUseralta);
        return returnValueForUseralta;
    }

    public void setUseralta(Long aNewValue) {
        valuesByColumn.put(thisTable.columnUseralta, aNewValue);
    }
    public Long getUsermod() {
        Long returnValueForUsermod = (Long) valuesByColumn.get(thisTable.columnUsermod);
        return returnValueForUsermod;
    }

    public void setUsermod(Long aNewValue) {
        valuesByColumn.put(thisTable.columnUsermod, aNewValue);
    }
    public Long getUserbaja() {
        Long returnValueForUserbaja = (Long) valuesByColumn.get(thisTable.columnUserbaja);
        return returnValueForUserbaja;
    }

    public void setUserbaja(Long aNewValue) {
        valuesByColumn.put(thisTable.columnUserbaja, aNewValue);
    }
    /**
     * The date columns are read as Integer, so a value stored under them must be an Integer or the
     * cast fails.
     */
    public Integer getFechaalta() {
        Integer returnValueForFechaalta = (Integer) valuesByColumn.get(thisTable.columnFechaalta);
        return returnValueForFechaalta;
    }

    public void setFechaalta(Integer aNewValue) {
        valuesByColumn.put(thisTable.columnFechaalta, aNewValue);
    }
    public Integer getFechamod() {
        Integer returnValueForFechamod = (Integer) valuesByColumn.get(thisTable.columnFechamod);
        return returnValueForFechamod;
    }

    public void setFechamod(Integer aNewValue) {
        valuesByColumn.put(thisTable.columnFechamod, aNewValue);
    }
    public Integer getFechabaja() {
        Integer returnValueForFechabaja = (Integer) valuesByColumn.get(thisTable.columnFechabaja);
        return returnValueForFechabaja;
    }

    public void setFechabaja(Integer aNewValue) {
        valuesByColumn.put(thisTable.columnFechabaja, aNewValue);
    }
    /**
     * This column is registered as the table's versionColumn in initColumns.
     */
    public Integer getSinVersion() {
        Integer returnValueForSinVersion = (Integer) valuesByColumn.get(thisTable.columnSinVersion);
        return returnValueForSinVersion;
    }

    public void setSinVersion(Integer aNewValue) {
        valuesByColumn.put(thisTable.columnSinVersion, aNewValue);
    }
    
    /**
     * The id is set first because setProductId clears the cached relationship; the object is
     * cached only afterwards, and swapping these steps would wipe the Product just set.
     */
    public void setProduct(com.zenmeren.smrey.model.Product aProduct) {
        if (aProduct == null) {
            setProductId((Long) null);
        } else {
            setProductId(aProduct.getOid());
        }
        // Only when the inherited checkRelationshipFieldChanges flag is on is the change recorded,
        // under the same name as the table's product relationship constant.
        if (checkRelationshipFieldChanges)
            this.addChangedRelationshipField("product", aProduct);
        this.setValue(thisTable.productRelationship, aProduct);
    }

    /**
     * Returns the cached Product only if its oid matches getProductId(). Otherwise it drops the
     * cache and, for a non-null id, loads the row by primary key and caches it. Example: cached
     * oid 5 against a stored id 7 drops the cached object and fetches row 7.
     */
    public com.zenmeren.smrey.model.Product getProduct() {
        com.zenmeren.smrey.model.Product aProduct = (com.zenmeren.smrey.model.Product) this.getValue(thisTable.productRelationship);
        Long productId = getProductId();
        if (aProduct != null) {
            // A null-safe comparison: a cached object whose oid is null matches only when the id
            // is also null.
            if (aProduct.getOid() == null ? productId == null : aProduct.getOid().equals(productId)) { 
                return aProduct;
            } else {
                // Relationship field changed
                this.setValue(thisTable.productRelationship, null);
            }
        } 
        if (productId != null) {
            // The lookup result may be null; a null is cached, so a later call with the same id
            // queries the database again.
            aProduct = (com.zenmeren.smrey.model.Product) ProductTable.getCurrent().findOneByPk(productId);
            // Set the relationship field with the found object
            this.setValue(thisTable.productRelationship, aProduct);
            return aProduct;
        }
        return null;
    }
    
    /**
     * Never queries the database; the result may be null or may not match the stored id.
     */
    public com.zenmeren.smrey.model.Product getProductWithoutFetch() {
        return (com.zenmeren.smrey.model.Product) this.getValue(thisTable.productRelationship);
    }
    /**
     * Follows the same order as setProduct, recording changes under the name "productCategory".
     */
    public void setProductCategory(com.zenmeren.smrey.model.ProductCategory aProductCategory) {
        if (aProductCategory == null) {
            setProductCategoryId((Long) null);
        } else {
            setProductCategoryId(aProductCategory.getOid());
        }
        if (checkRelationshipFieldChanges)
            this.addChangedRelationshipField("productCategory", aProductCategory);
        this.setValue(thisTable.productCategoryRelationship, aProductCategory);
    }

    /**
     * Uses the same reconcile-then-fetch logic as getProduct, against ProductCategoryTable.
     */
    public com.zenmeren.smrey.model.ProductCategory getProductCategory() {
        com.zenmeren.smrey.model.ProductCategory aProductCategory = (com.zenmeren.smrey.model.ProductCategory) this.getValue(thisTable.productCategoryRelationship);
        Long productCategoryId = getProductCategoryId();
        if (aProductCategory != null) {
            if (aProductCategory.getOid() == null ? productCategoryId == null : aProductCategory.getOid().equals(productCategoryId)) { 
                return aProductCategory;
            } else {
                // Relationship field changed
                this.setValue(thisTable.productCategoryRelationship, null);
            }
        } 
        if (productCategoryId != null) {
            aProductCategory = (com.zenmeren.smrey.model.ProductCategory) ProductCategoryTable.getCurrent().findOneByPk(productCategoryId);
            // Set the relationship field with the found object
            this.setValue(thisTable.productCategoryRelationship, aProductCategory);
            return aProductCategory;
        }
        return null;
    }
    
    public com.zenmeren.smrey.model.ProductCategory getProductCategoryWithoutFetch() {
        return (com.zenmeren.smrey.model.ProductCategory) this.getValue(thisTable.productCategoryRelationship);
    }
    
    /**
     * Follows Android's Parcelable contract: builds an empty ProductCategoryProduct and fills it
     * with readFromParcel, which binds it to the current table through the constructor.
     */
    public static final Parcelable.Creator<ProductCategoryProduct> CREATOR = new Parcelable.Creator<ProductCategoryProduct>() {
        public ProductCategoryProduct createFromParcel(Parcel in) {
            ProductCategoryProduct u = new ProductCategoryProduct();
            u.readFromParcel(in);
            return u;
        }

        public ProductCategoryProduct[] newArray(int size) {
            return new ProductCategoryProduct[size];
        }
    };

}
