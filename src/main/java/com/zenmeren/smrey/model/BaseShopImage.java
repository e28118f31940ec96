/*
 * Wraps one shop_image row as a map from column descriptors to values, with typed getters and
 * setters for each column and a link to its parent Shop. The map and the column descriptors come
 * from the base class and from BaseShopImageTable through thisTable. The parent link is kept two
 * ways: a key in the shop_id column and a cached Shop object stored under shopRelationship. The
 * shop-id setters clear the cached Shop, and getShop reloads it by id when the cache is empty or
 * no longer matches. Parcel support rebuilds a ShopImage through its no-arg constructor and
 * readFromParcel.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;

import java.io.File;

public abstract class BaseShopImage extends BaseTableObject {
    /**
     * Field initializers run after the super constructor returns, so this cast sees whatever table
     * the super(...) call below left in the inherited field.
     */
    private BaseShopImageTable thisTable = (BaseShopImageTable)table;

    public BaseShopImage() {
        super(ShopImageTable.getCurrent());
    }



    public Long getOid() {
        // Ids are stored as MDFTableKey wrappers, not raw Longs; an absent entry yields null
        // instead of unboxing.
        MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
        return tableKey == null ? null : tableKey.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
    }

    public void setOid(Long value) {
        // A null id stores a null entry; otherwise the Long is wrapped in a key bound to this
        // image's own table.
        valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
    }
    public void setOidWithMDFTableKey(MDFTableKey value) {
        valuesByColumn.put(thisTable.columnOid, value);
    }



    public Long getShopId() {
        // When no key is stored, the id falls back to the cached Shop's oid. For example, after
        // setShop with a shop whose oid was null, the column holds null, but once that shop
        // receives oid 12 this returns 12.
        MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get(thisTable.columnShopId);
        if (tableKey == null) {
            Shop value = (Shop)getValue(thisTable.shopRelationship);
            return value == null ? null : value.getOid();
        }else{
            return tableKey.getValue();
        }
    }

    public MDFTableKey getShopIdAsMDFTableKey() {
        return (MDFTableKey)valuesByColumn.get(thisTable.columnShopId);
    }

    public void setShopId(Long value) {
        // The key is bound to ShopTable rather than this table, because it points at the parent
        // row; clearing the cached Shop afterwards forces getShop to reload it for the new id.
        valuesByColumn.put(thisTable.columnShopId, value == null ? null : new MDFTableKey(value, ShopTable.getCurrent()));
        setValue(thisTable.shopRelationship, null);
    }
    public void setShopIdWithMDFTableKey(MDFTableKey value) {
        valuesByColumn.put(thisTable.columnShopId, value);
        setValue(thisTable.shopRelationship, null);
    }



    public String getImage() {
        return (String)valuesByColumn.get(thisTable.columnImage);
    }
    public File getImageLocalFile() {
        // Prefers the local path when one is set; otherwise resolves the image URL through
        // MDFFileManager; with both values null the result is null.
        return this.getImageLocalPath() != null ? new File(this.getImageLocalPath()) : (this.getImage() != null ? MDFFileManager.getInstance().getFileForMDFUrl(this.getImage()) : null);
    }
    public void setImageLocalPath(String value) {
        valuesByColumn.put(thisTable.columnImageLocalPath, value);
    }
    public String getImageLocalPath () {
        return (String)valuesByColumn.get(thisTable.columnImageLocalPath);
    }

    public void setImage(String value) {
        valuesByColumn.put(thisTable.columnImage, value);
    }



    public String getStatus() {
        return (String)valuesByColumn.get(thisTable.columnStatus);
    }

    public void setStatus(String value) {
        valuesByColumn.put(thisTable.columnStatus, value);
    }



    public Long getUseralta() {
        return (Long)valuesByColumn.get(thisTable.columnUseralta);
    }

    public void setUseralta(Long value) {
        valuesByColumn.put(thisTable.columnUseralta, value);
    }



    public Long getUsermod() {
        return (Long)valuesByColumn.get(thisTable.columnUsermod);
    }

    public void setUsermod(Long value) {
        valuesByColumn.put(thisTable.columnUsermod, value);
    }



    public Long getUserbaja() {
        return (Long)valuesByColumn.get(thisTable.columnUserbaja);
    }

    public void setUserbaja(Long value) {
        valuesByColumn.put(thisTable.columnUserbaja, value);
    }



    public Integer getFechaalta() {
        return (Integer)valuesByColumn.get(thisTable.columnFechaalta);
    }

    public void setFechaalta(Integer value) {
        valuesByColumn.put(thisTable.columnFechaalta, value);
    }



    public Integer getFechamod() {
        return (Integer)valuesByColumn.get(thisTable.columnFechamod);
    }

    public void setFechamod(Integer value) {
        valuesByColumn.put(thisTable.columnFechamod, value);
    }



    public Integer getFechabaja() {
        return (Integer)valuesByColumn.get(thisTable.columnFechabaja);
    }

    public void setFechabaja(Integer value) {
        valuesByColumn.put(thisTable.columnFechabaja, value);
    }



    public Integer getSinVersion() {
        return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
    }

    public void setSinVersion(Integer value) {
        valuesByColumn.put(thisTable.columnSinVersion, value);
    }



    /************************** RELATIONSHIP METHODS ***********************/
    public void setShop(Shop aShop) {
        if(aShop == null){
            this.setShopId(null);
        }else{
            this.setShopId(aShop.getOid());
        }
        if(checkRelationshipFieldChanges){
            // Change tracking for the relationship only happens while
            // checkRelationshipFieldChanges is on, and it is recorded under the name "shop".
            addChangedRelationshipField("shop", aShop);
        }
        setValue(thisTable.shopRelationship, aShop);
    }
    public Shop getShop() {
        Shop value = (Shop)getValue(thisTable.shopRelationship);
        Long anId = getShopId();
        if(value != null){
            // The cache is kept only if its oid equals the current id, with two nulls counting as
            // equal; a stale cache is dropped before the lookup below.
            if(value.getOid() == null ? anId == null : value.getOid().equals(anId)){
                return value;
            }else{
                setValue(thisTable.shopRelationship, null);
            }
        }

        if(anId != null){
            // The fetched Shop, or null when no row has that key, becomes the new cache, so
            // repeated calls do not query again while the id is unchanged.
            value = (Shop)ShopTable.getCurrent().findOneByPk(anId);
            setValue(thisTable.shopRelationship, value);
            return value;
        }
        return null;
    }

    public Shop getShopWithoutFetch() {
        // Returns only the cached Shop with no database lookup, so it can be null or stale even
        // when a shop id is set.
        return (Shop)this.getValue(thisTable.shopRelationship);
    }



    /**
     * Parcelable Creator
     * @see android.os.Parcelable
     */
    public static final Parcelable.Creator<ShopImage> CREATOR = new Parcelable.Creator<ShopImage>() {
        public ShopImage createFromParcel(Parcel in) {
            ShopImage obj = new ShopImage();
            obj.readFromParcel(in);
            return obj;
        }

        public ShopImage[] newArray(int size) {
        return new ShopImage[size];
    }
    };
}
