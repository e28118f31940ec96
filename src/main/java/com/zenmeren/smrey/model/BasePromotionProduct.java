package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

/**
 * Base row object for promotion_product. Column values live in valuesByColumn, keyed by the
 * DatabaseColumn fields of thisTable. The related Promotion and Product objects are cached
 * separately through setValue/getValue.
 */
public abstract class  BasePromotionProduct extends BaseTableObject {

    /**
     * Always builds the concrete PromotionProduct subclass and fills it through readFromParcel.
     */
    public static final Parcelable.Creator<PromotionProduct> CREATOR = new Parcelable.Creator<PromotionProduct>() {
        public PromotionProduct createFromParcel(Parcel source) {
            PromotionProduct estudio = new PromotionProduct();
            estudio.readFromParcel(source);
            return estudio;
        }

        public PromotionProduct[] newArray(int size) {
            return new PromotionProduct[size];
        }
    };
    private BasePromotionProductTable thisTable;

    public BasePromotionProduct() {
        super(PromotionProductTable.getCurrent());
        // table is set by the superclass constructor. The cast gives typed access to the column
        // fields and requires PromotionProductTable.getCurrent() to be a
        // BasePromotionProductTable.
        thisTable = (BasePromotionProductTable) table;
    }

    /**
     * Devuelve el valor del campo oid.<br />
     * Oid<br />
     *
     */
    public Long getOid() {
        // Returns null when no key has been stored, not 0.
        MDFTableKey mdfTableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
        if (mdfTableKey == null) {
            return null;
        } else {
            return mdfTableKey.getValue();
        }
    }

    /**
     * Devuelve el valor con el tipo MDFTableKey del campo oid.<br/>
     * Oid<br />
     *
     */
    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }

    /**
     * Sets the oid field.<br/>
     * Oid<br />
     *
     */
    public void setOid(Long anOid) {
        // A null id removes the key. A non-null id is wrapped in an MDFTableKey bound to this
        // table.
        valuesByColumn.put(thisTable.columnOid, anOid != null ? new MDFTableKey(anOid, thisTable) : null);
    }

    /**
     * Sets the oid field with a MDFTableKey object.<br/>
     * Oid<br />
     *
     */
    public void setOidWithMDFTableKey(MDFTableKey anOid) {
        valuesByColumn.put(thisTable.columnOid, anOid);
    }

    /**
     * Devuelve el valor del campo promotion_id.<br />
     * Promoción<br />
     *
     */
    public Long getPromotionId() {
        MDFTableKey mdfTableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnPromotionId);
        if (mdfTableKey == null) {
            // When no id is stored, the id comes from the cached Promotion. This covers a
            // promotion passed to setPromotion while its oid was still null: the id then reflects
            // that object's oid once it has one.
            Promotion aPromotion = (com.zenmeren.smrey.model.Promotion) getValue(thisTable.promotionRelationship);
            if (aPromotion != null) {
                return aPromotion.getOid();
            } else {
                return null;
            }
        }
        return mdfTableKey.getValue();
    }

    /**
     * Devuelve el valor con el tipo MDFTableKey del campo promotion_id.<br/>
     * Promoción<br />
     *
     */
    public MDFTableKey getPromotionIdAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnPromotionId);
    }

    /**
     * Sets the promotion_id field.<br/>
     * Promoción<br />
     *
     */
    public void setPromotionId(Long aPromotionId) {
        // Foreign keys are bound to PromotionTable, not to this table.
        valuesByColumn.put(thisTable.columnPromotionId, aPromotionId != null ? new MDFTableKey(aPromotionId, PromotionTable.getCurrent()) : null);
        // Drops any cached Promotion so the relationship cannot point at a different row than the
        // new id. getPromotion refetches it on demand.
        setValue(thisTable.promotionRelationship, null);
    }

    /**
     * Sets the promotion_id field with a MDFTableKey object.<br/>
     * Promoción<br />
     *
     */
    public void setPromotionIdWithMDFTableKey(MDFTableKey aPromotionId) {
        valuesByColumn.put(thisTable.columnPromotionId, aPromotionId);
        // The key is stored as given, with no check of which table it refers to. The cached
        // relationship is cleared as in setPromotionId.
        setValue(thisTable.promotionRelationship, null);
    }

    /**
     * Devuelve el valor del campo product_id.<br />
     * Producto<br />
     *
     */
    public Long getProductId() {
        MDFTableKey mdfTableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnProductId);
        if (mdfTableKey == null) {
            Product aProduct = (com.zenmeren.smrey.model.Product) getValue(thisTable.productRelationship);
            if (aProduct != null) {
                return aProduct.getOid();
            } else {
                return null;
            }
        }
        return mdfTableKey.getValue();
    }

    /**
     * Devuelve el valor con el tipo MDFTableKey del campo product_id.<br/>
     * Producto<br />
     *
     */
    public MDFTableKey getProductIdAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnProductId);
    }

    /**
     * Sets the product_id field.<br/>
     * Producto<br />
     *
     */
    public void setProductId(Long aProductId) {
        valuesByColumn.put(thisTable.columnProductId, aProductId != null ? new MDFTableKey(aProductId, ProductTable.getCurrent()) : null);
        setValue(thisTable.productRelationship, null);
    }

    /**
     * Sets the product_id field with a MDFTableKey object.<br/>
     * Producto<br />
     *
     */
    public void setProductIdWithMDFTableKey(MDFTableKey aProductId) {
        valuesByColumn.put(thisTable.columnProductId, aProductId);
        setValue(thisTable.productRelationship, null);
    }

    /**
     * Devuelve el valor del campo status.<br />
     * Status<br />
     *
     */
    public String getStatus() {
        return (String) valuesByColumn.get(thisTable.columnStatus);
    }

    /**
     * Sets the status field.<br/>
     * Status<br />
     *
     */
    public void setStatus(String aStatus) {
        valuesByColumn.put(thisTable.columnStatus, aStatus);
    }

    /**
     * Devuelve el valor del campo useralta.<br />
     * Useralta<br />
     *
     */
    public Long getUseralta() {
        return (Long) valuesByColumn.get(thisTable.columnUseralta);
    }

    /**
     * Sets the useralta field.<br/>
     * Useralta<br />
     *
     */
    public void setUseralta(Long anUseralta) {
        valuesByColumn.put(thisTable.columnUseralta, anUseralta);
    }

    /**
     * Devuelve el valor del campo usermod.<br />
     * Usermod<br />
     *
     */
    public Long getUsermod() {
        return (Long) valuesByColumn.get(thisTable.columnUsermod);
    }

    /**
     * Sets the usermod field.<br/>
     * Usermod<br />
     *
     */
    public void setUsermod(Long anUsermod) {
        valuesByColumn.put(thisTable.columnUsermod, anUsermod);
    }

    /**
     * Devuelve el valor del campo userbaja.<br />
     * Userbaja<br />
     *
     */
    public Long getUserbaja() {
        return (Long) valuesByColumn.get(thisTable.columnUserbaja);
    }

    /**
     * Sets the userbaja field.<br/>
     * Userbaja<br />
     *
     */
    public void setUserbaja(Long anUserbaja) {
        valuesByColumn.put(thisTable.columnUserbaja, anUserbaja);
    }

    /**
     * Devuelve el valor del campo fechaalta.<br />
     * Fechaalta<br />
     *
     */
    public Integer getFechaalta() {
        // This column is registered as the table's createdAtColumn, stored as an Integer.
        return (Integer) valuesByColumn.get(thisTable.columnFechaalta);
    }

    /**
     * Sets the fechaalta field.<br/>
     * Fechaalta<br />
     *
     */
    public void setFechaalta(Integer aFechaalta) {
        valuesByColumn.put(thisTable.columnFechaalta, aFechaalta);
    }

    /**
     * Devuelve el valor del campo fechamod.<br />
     * Fechamod<br />
     *
     */
    public Integer getFechamod() {
        return (Integer) valuesByColumn.get(thisTable.columnFechamod);
    }

    /**
     * Sets the fechamod field.<br/>
     * Fechamod<br />
     *
     */
    public void setFechamod(Integer aFechamod) {
        valuesByColumn.put(thisTable.columnFechamod, aFechamod);
    }

    /**
     * Devuelve el valor del campo fechabaja.<br />
     * Fechabaja<br />
     *
     */
    public Integer getFechabaja() {
        return (Integer) valuesByColumn.get(thisTable.columnFechabaja);
    }

    /**
     * Sets the fechabaja field.<br/>
     * Fechabaja<br />
     *
     */
    public void setFechabaja(Integer aFechabaja) {
        valuesByColumn.put(thisTable.columnFechabaja, aFechabaja);
    }

    /**
     * Devuelve el valor del campo sin_version.<br />
     * Sin_version<br />
     *
     */
    public Integer getSinVersion() {
        // This column is registered as the table's versionColumn.
        return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
    }

    /**
     * Sets the sin_version field.<br/>
     * Sin_version<br />
     *
     */
    public void setSinVersion(Integer aSinVersion) {
        valuesByColumn.put(thisTable.columnSinVersion, aSinVersion);
    }

    /**
     * Sets the promotion relationship.
     * Promoción
     *
     */
    public void setPromotion(Promotion aPromotion) {
        if (aPromotion == null) {
            setPromotionId((Long) null);
        } else {
            setPromotionId(aPromotion.getOid());
        }
        // Order matters: setPromotionId above clears the cached relationship, so the object must
        // be stored after it. Otherwise getPromotionWithoutFetch would return null right after
        // setPromotion.
        if (checkRelationshipFieldChanges) addChangedRelationshipField("promotion", aPromotion);
        setValue(thisTable.promotionRelationship, aPromotion);
    }

    /**
     * Returns the promotion object.
     * Promoción
     *
     */
    public Promotion getPromotion() {
        Promotion aPromotion = (Promotion) getValue(thisTable.promotionRelationship);
        Long promotionId = getPromotionId();
        if (aPromotion != null) {
            // The cached object is kept only while its oid still equals the current promotion id.
            // A mismatch, for example after setPromotionId with another id, drops the cache and
            // reloads from the table.
            if (aPromotion.getOid() == null ? promotionId == null : aPromotion.getOid().equals(promotionId)) {
                return aPromotion;
            } else {
                setValue(thisTable.promotionRelationship, null);
            }
        }
        if (promotionId != null) {
            PromotionTable interfaceTable = PromotionTable.getCurrent();
            // findOneByPk may find nothing. Null is then cached and returned, so every later call
            // with a null cache queries the table again.
            aPromotion = (Promotion) interfaceTable.findOneByPk(promotionId);
            setValue(thisTable.promotionRelationship, aPromotion);
            return aPromotion;
        }
        return null;
    }

    /**
     * Returns the promotion object only from object model, not from database.
     * Promoción
     *
     */
    public Promotion getPromotionWithoutFetch() {
        // This never queries the database, so it can return null even when a promotion id is set.
        return (Promotion) getValue(thisTable.promotionRelationship);
    }

    /**
     * Sets the product relationship.
     * Producto
     *
     */
    public void setProduct(Product aProduct) {
        if (aProduct == null) {
            setProductId((Long) null);
        } else {
            setProductId(aProduct.getOid());
        }
        // Same ordering rule as setPromotion: store the object only after setProductId has cleared
        // the cache.
        if (checkRelationshipFieldChanges) addChangedRelationshipField("product", aProduct);
        setValue(thisTable.productRelationship, aProduct);
    }

    /**
     * Returns the product object.
     * Producto
     *
     */
    public Product getProduct() {
        Product aProduct = (Product) getValue(thisTable.productRelationship);
        Long productId = getProductId();
        if (aProduct != null) {
            // Same cache rule as getPromotion, keyed on the product id.
            if (aProduct.getOid() == null ? productId == null : aProduct.getOid().equals(productId)) {
                return aProduct;
            } else {
                setValue(thisTable.productRelationship, null);
            }
        }
        if (productId != null) {
            ProductTable interfaceTable = ProductTable.getCurrent();
            aProduct = (Product) interfaceTable.findOneByPk(productId);
            setValue(thisTable.productRelationship, aProduct);
            return aProduct;
        }
        return null;
    }

    /**
     * Returns the product object only from object model, not from database.
     * Producto
     *
     */
    public Product getProductWithoutFetch() {
        return (Product) getValue(thisTable.productRelationship);
    }


}
