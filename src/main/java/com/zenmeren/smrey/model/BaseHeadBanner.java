package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;

import java.io.File;

/**
 * Holds every column in valuesByColumn, keyed by the column objects of BaseHeadBannerTable. Each
 * foreign key is stored as an MDFTableKey, alongside an optional cached related object.
 */
abstract public class BaseHeadBanner extends BaseTableObject {
	/**
	 * Always creates the concrete HeadBanner, whose constructor binds it to the current table
	 * before readFromParcel fills in the values.
	 */
	public static final Parcelable.Creator<HeadBanner> CREATOR = new Parcelable.Creator<HeadBanner>() {
		public HeadBanner createFromParcel(Parcel in) {
			HeadBanner obj = new HeadBanner();
			obj.readFromParcel(in);
			return obj;
		}

		public HeadBanner[] newArray(int size) {
			return new HeadBanner[size];
		}
	};

	/**
	 * Field initializers run after the super constructor returns, so table already holds the
	 * instance passed there when this cast runs. A table of another type would throw
	 * ClassCastException here.
	 */
	private BaseHeadBannerTable thisTable = (BaseHeadBannerTable) table;

	/**
	 * Constructor.
	 */
	public BaseHeadBanner() {
		super(HeadBannerTable.getCurrent());
	}

	/**
	 * Get "oid" column value of the object
	 * 
	 * @return the value
	 */
	public Long getOid() {
		// The primary key is kept wrapped in an MDFTableKey; an unset key yields null rather than
		// throwing.
		MDFTableKey pk = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
		return pk == null ? null : pk.getValue();
	}
	/**
	 * Get "oid" column value (as MDFTableKey) of the object
	 * 
	 * @return the value
	 */
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
	}
	/**
	 * Set "oid" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setOid(Long value) {
		// Wraps the id in a key bound to this table; passing null clears the key.
		valuesByColumn.put(thisTable.columnOid, value == null ? null
				: new MDFTableKey(value, thisTable));
	}
	/**
	 * Set "oid" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setOidWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnOid, value);
	}
	/**
	 * Get "sortOrder" column value of the object
	 * 
	 * @return the value
	 */
	public Integer getSortOrder() {
		return (Integer) valuesByColumn.get(thisTable.columnSortOrder);
	}
	/**
	 * Set "sortOrder" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setSortOrder(Integer value) {
		valuesByColumn.put(thisTable.columnSortOrder, value);
	}
	/**
	 * Get "name" column value of the object
	 * 
	 * @return the value
	 */
	public String getName() {
		return (String) valuesByColumn.get(thisTable.columnName);
	}
	/**
	 * Set "name" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setName(String value) {
		valuesByColumn.put(thisTable.columnName, value);
	}
	/**
	 * Get "image" column value URL of the object
	 * 
	 * @return the value
	 */
	public String getImage() {
		return (String) valuesByColumn.get(thisTable.columnImage);
	}
	/**
	 * Get "image" column value local file of the object
	 * 
	 * @return the value
	 */
	public File getImageLocalFile() {
		// A stored local path wins over the image URL, and the URL is mapped to a file through
		// MDFFileManager only when no path is set. With neither, the result is null. The file's
		// existence is not checked.
		if (getImageLocalPath()!= null) {
			return new File(getImageLocalPath());
		} else {
			if (getImage() != null) {
				return MDFFileManager.getInstance().getFileForMDFUrl(getImage());
			} else {
				return null;
			}
		}
	}
	/**
	 * Set "imageLocalPath" column value path file of the object
	 * 
	 * @param value
	 *            the value
	 */
	public void setImageLocalPath(String value) {
		valuesByColumn.put(thisTable.columnImageLocalPath, value);
	}
	/**
	 * Get "imageLocalPath" column value local path file of the object
	 * 
	 * @return the value
	 */
	public String getImageLocalPath() {
		return (String) valuesByColumn.get(thisTable.columnImageLocalPath);
	}
	/**
	 * Set "image" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setImage(String value) {
		valuesByColumn.put(thisTable.columnImage, value);
	}
	/**
	 * Get "brand" column value URL of the object
	 * 
	 * @return the value
	 */
	public String getBrand() {
		return (String) valuesByColumn.get(thisTable.columnBrand);
	}
	/**
	 * Get "brand" column value local file of the object
	 * 
	 * @return the value
	 */
	public File getBrandLocalFile() {
		// Same precedence as getImageLocalFile: local path first, then the brand URL through
		// MDFFileManager, else null.
		if (getBrandLocalPath()!= null) {
			return new File(getBrandLocalPath());
		} else {
			if (getBrand() != null) {
				return MDFFileManager.getInstance().getFileForMDFUrl(getBrand());
			} else {
				return null;
			}
		}
	}
	/**
	 * Set "brandLocalPath" column value path file of the object
	 * 
	 * @param value
	 *            the value
	 */
	public void setBrandLocalPath(String value) {
		valuesByColumn.put(thisTable.columnBrandLocalPath, value);
	}
	/**
	 * Get "brandLocalPath" column value local path file of the object
	 * 
	 * @return the value
	 */
	public String getBrandLocalPath() {
		return (String) valuesByColumn.get(thisTable.columnBrandLocalPath);
	}
	/**
	 * Set "brand" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setBrand(String value) {
		valuesByColumn.put(thisTable.columnBrand, value);
	}
	/**
	 * Get "url" column value of the object
	 * 
	 * @return the value
	 */
	public String getUrl() {
		return (String) valuesByColumn.get(thisTable.columnUrl);
	}
	/**
	 * Set "url" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setUrl(String value) {
		valuesByColumn.put(thisTable.columnUrl, value);
	}
	/**
	 * Get "productId" column value of the object
	 * 
	 * @return the value
	 */
	public Long getProductId() {
		// With no stored key, the id comes from the cached Product if one is set, so this can
		// return a value while the column itself is null.
		MDFTableKey pk = (MDFTableKey) valuesByColumn
				.get(thisTable.columnProductId);
		if (pk == null) {
			Product value = (Product) getValue(thisTable.productRelationship);
			return value != null ? value.getOid() : null;
		}
		return pk.getValue();
	}
	/**
	 * Get "productId" column value (as MDFTableKey) of the object
	 * 
	 * @return the value
	 */
	public MDFTableKey getProductIdAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnProductId);
	}
	/**
	 * Set "productId" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setProductId(Long value) {
		// The key is bound to ProductTable, and the cached Product is cleared so the next
		// getProduct loads the row for the new id.
		valuesByColumn.put(thisTable.columnProductId, value == null ? null
				: new MDFTableKey(value, ProductTable.getCurrent()));
		setValue(thisTable.productRelationship, null);
	}
	/**
	 * Set "productId" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setProductIdWithMDFTableKey(MDFTableKey value) {
		// The key is stored as given, without checking which table it belongs to; the cached
		// Product is dropped as in setProductId.
		valuesByColumn.put(thisTable.columnProductId, value);
		setValue(thisTable.productRelationship, null);
	}
	/**
	 * Get "promotionId" column value of the object
	 * 
	 * @return the value
	 */
	public Long getPromotionId() {
		// Falls back to the cached Promotion's oid when no key is stored.
		MDFTableKey pk = (MDFTableKey) valuesByColumn
				.get(thisTable.columnPromotionId);
		if (pk == null) {
			Promotion value = (Promotion) getValue(thisTable.promotionRelationship);
			return value != null ? value.getOid() : null;
		}
		return pk.getValue();
	}
	/**
	 * Get "promotionId" column value (as MDFTableKey) of the object
	 * 
	 * @return the value
	 */
	public MDFTableKey getPromotionIdAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnPromotionId);
	}
	/**
	 * Set "promotionId" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setPromotionId(Long value) {
		// The key is bound to PromotionTable, and the cached Promotion is dropped so the next
		// getPromotion reloads it.
		valuesByColumn.put(thisTable.columnPromotionId, value == null ? null
				: new MDFTableKey(value, PromotionTable.getCurrent()));
		setValue(thisTable.promotionRelationship, null);
	}
	/**
	 * Set "promotionId" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setPromotionIdWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnPromotionId, value);
		setValue(thisTable.promotionRelationship, null);
	}
	/**
	 * Get "shopId" column value of the object
	 * 
	 * @return the value
	 */
	public Long getShopId() {
		// Falls back to the cached Shop's oid when no key is stored.
		MDFTableKey pk = (MDFTableKey) valuesByColumn
				.get(thisTable.columnShopId);
		if (pk == null) {
			Shop value = (Shop) getValue(thisTable.shopRelationship);
			return value != null ? value.getOid() : null;
		}
		return pk.getValue();
	}
	/**
	 * Get "shopId" column value (as MDFTableKey) of the object
	 * 
	 * @return the value
	 */
	public MDFTableKey getShopIdAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnShopId);
	}
	/**
	 * Set "shopId" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setShopId(Long value) {
		// The key is bound to ShopTable, and the cached Shop is dropped so the next getShop
		// reloads it.
		valuesByColumn.put(thisTable.columnShopId, value == null ? null
				: new MDFTableKey(value, ShopTable.getCurrent()));
		setValue(thisTable.shopRelationship, null);
	}
	/**
	 * Set "shopId" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setShopIdWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnShopId, value);
		setValue(thisTable.shopRelationship, null);
	}
	/**
	 * Get "recipeId" column value of the object
	 * 
	 * @return the value
	 */
	public Long getRecipeId() {
		// Falls back to the cached Recipe's oid when no key is stored.
		MDFTableKey pk = (MDFTableKey) valuesByColumn
				.get(thisTable.columnRecipeId);
		if (pk == null) {
			Recipe value = (Recipe) getValue(thisTable.recipeRelationship);
			return value != null ? value.getOid() : null;
		}
		return pk.getValue();
	}
	/**
	 * Get "recipeId" column value (as MDFTableKey) of the object
	 * 
	 * @return the value
	 */
	public MDFTableKey getRecipeIdAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnRecipeId);
	}
	/**
	 * Set "recipeId" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setRecipeId(Long value) {
		// The key is bound to RecipeTable, and the cached Recipe is dropped so the next getRecipe
		// reloads it.
		valuesByColumn.put(thisTable.columnRecipeId, value == null ? null
				: new MDFTableKey(value, RecipeTable.getCurrent()));
		setValue(thisTable.recipeRelationship, null);
	}
	/**
	 * Set "recipeId" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setRecipeIdWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnRecipeId, value);
		setValue(thisTable.recipeRelationship, null);
	}
	/**
	 * Get "duration" column value of the object
	 * 
	 * @return the value
	 */
	public Integer getDuration() {
		return (Integer) valuesByColumn.get(thisTable.columnDuration);
	}
	/**
	 * Set "duration" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setDuration(Integer value) {
		valuesByColumn.put(thisTable.columnDuration, value);
	}
	/**
	 * Get "startDate" column value of the object
	 * 
	 * @return the value
	 */
	public java.util.Date getStartDate() {
		return (java.util.Date) valuesByColumn.get(thisTable.columnStartDate);
	}
	/**
	 * Set "startDate" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setStartDate(java.util.Date value) {
		valuesByColumn.put(thisTable.columnStartDate, value);
	}
	/**
	 * Get "endDate" column value of the object
	 * 
	 * @return the value
	 */
	public java.util.Date getEndDate() {
		return (java.util.Date) valuesByColumn.get(thisTable.columnEndDate);
	}
	/**
	 * Set "endDate" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setEndDate(java.util.Date value) {
		valuesByColumn.put(thisTable.columnEndDate, value);
	}
	/**
	 * Get "status" column value of the object
	 * 
	 * @return the value
	 */
	public String getStatus() {
		return (String) valuesByColumn.get(thisTable.columnStatus);
	}
	/**
	 * Set "status" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setStatus(String value) {
		valuesByColumn.put(thisTable.columnStatus, value);
	}
	/**
	 * Get "USERALTA" column value of the object
	 * 
	 * @return the value
	 */
	public Long getUseralta() {
		return (Long) valuesByColumn.get(thisTable.columnUseralta);
	}
	/**
	 * Set "USERALTA" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setUseralta(Long value) {
		valuesByColumn.put(thisTable.columnUseralta, value);
	}
	/**
	 * Get "USERMOD" column value of the object
	 * 
	 * @return the value
	 */
	public Long getUsermod() {
		return (Long) valuesByColumn.get(thisTable.columnUsermod);
	}
	/**
	 * Set "USERMOD" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setUsermod(Long value) {
		valuesByColumn.put(thisTable.columnUsermod, value);
	}
	/**
	 * Get "USERBAJA" column value of the object
	 * 
	 * @return the value
	 */
	public Long getUserbaja() {
		return (Long) valuesByColumn.get(thisTable.columnUserbaja);
	}
	/**
	 * Set "USERBAJA" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setUserbaja(Long value) {
		valuesByColumn.put(thisTable.columnUserbaja, value);
	}
	/**
	 * Get "FECHAALTA" column value of the object
	 * 
	 * @return the value
	 */
	public Integer getFechaalta() {
		return (Integer) valuesByColumn.get(thisTable.columnFechaalta);
	}
	/**
	 * Set "FECHAALTA" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setFechaalta(Integer value) {
		valuesByColumn.put(thisTable.columnFechaalta, value);
	}
	/**
	 * Get "FECHAMOD" column value of the object
	 * 
	 * @return the value
	 */
	public Integer getFechamod() {
		return (Integer) valuesByColumn.get(thisTable.columnFechamod);
	}
	/**
	 * Set "FECHAMOD" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setFechamod(Integer value) {
		valuesByColumn.put(thisTable.columnFechamod, value);
	}
	/**
	 * Get "FECHABAJA" column value of the object
	 * 
	 * @return the value
	 */
	public Integer getFechabaja() {
		return (Integer) valuesByColumn.get(thisTable.columnFechabaja);
	}
	/**
	 * Set "FECHABAJA" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setFechabaja(Integer value) {
		valuesByColumn.put(thisTable.columnFechabaja, value);
	}
	/**
	 * Get "SINVERSION" column value of the object
	 * 
	 * @return the value
	 */
	public Integer getSinVersion() {
		return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
	}
	/**
	 * Set "SINVERSION" column value
	 * 
	 * @param value
	 *            the new value. Can be null.
	 */
	public void setSinVersion(Integer value) {
		valuesByColumn.put(thisTable.columnSinVersion, value);
	}

	/**
	 * Set object with which exists relationship
	 * 
	 * @param aProduct
	 *            object with which exists relationship
	 */
	public void setProduct(Product aProduct) {
		// A Product without an oid yet stores a null key, so getProductId then reads the id back
		// from the cached object instead.
		if (aProduct == null) {
			setProductId(null);

		} else {
			setProductId(aProduct.getOid());
		}
		// The change is recorded only while checkRelationshipFieldChanges is on; the key and the
		// cached object are set either way.
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("product", aProduct);
		}
		// The cached object is stored after setProductId because setProductId clears the
		// relationship. Swapping the order would leave the cache empty right after this call.
		setValue(thisTable.productRelationship, aProduct);
	}

	/**
	 * Get object with which exists relationship
	 * 
	 * This method returns the Product with primary keyproductId if exists, null in other case
	 * 
	 * @return object
	 */
	public Product getProduct() {
		// Returns the cached Product only while its oid matches the current key. A stale one is
		// dropped and the row is loaded again by primary key. A lookup that finds nothing caches
		// null, so each later call queries again.
		Product value = (Product) getValue(thisTable.productRelationship);
		Long anId = getProductId();
		if (value != null) {
			if (value.getOid() == null ? anId == null : value.getOid().equals(anId)) {
				return value;
			}
			setValue(thisTable.productRelationship, null);
		}
		if (anId != null) {
			value = (Product) ProductTable.getCurrent().findOneByPk(anId);
			setValue(thisTable.productRelationship, value);
			return value;
		}
		return null;
	}
	
	/**
	 * Returns only what is cached, without a lookup; it can be null while getProductId returns an
	 * id.
	 */
	public Product getProductWithoutFetch() {
		return (Product) getValue(thisTable.productRelationship);		
	}

	/**
	 * Set object with which exists relationship
	 * 
	 * @param aPromotion
	 *            object with which exists relationship
	 */
	public void setPromotion(Promotion aPromotion) {
		if (aPromotion == null) {
			setPromotionId(null);

		} else {
			setPromotionId(aPromotion.getOid());
		}
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("promotion", aPromotion);
		}
		// As in setProduct, the cached object is stored last because setPromotionId clears it.
		setValue(thisTable.promotionRelationship, aPromotion);
	}

	/**
	 * Get object with which exists relationship
	 * 
	 * This method returns the Promotion with primary keypromotionId if exists, null in other case
	 * 
	 * @return object
	 */
	public Promotion getPromotion() {
		// Same caching rule as getProduct, loading from PromotionTable when the cache is empty or
		// stale.
		Promotion value = (Promotion) getValue(thisTable.promotionRelationship);
		Long anId = getPromotionId();
		if (value != null) {
			if (value.getOid() == null ? anId == null : value.getOid().equals(anId)) {
				return value;
			}
			setValue(thisTable.promotionRelationship, null);
		}
		if (anId != null) {
			value = (Promotion) PromotionTable.getCurrent().findOneByPk(anId);
			setValue(thisTable.promotionRelationship, value);
			return value;
		}
		return null;
	}
	
	public Promotion getPromotionWithoutFetch() {
		return (Promotion) getValue(thisTable.promotionRelationship);		
	}

	/**
	 * Set object with which exists relationship
	 * 
	 * @param aShop
	 *            object with which exists relationship
	 */
	public void setShop(Shop aShop) {
		if (aShop == null) {
			setShopId(null);

		} else {
			setShopId(aShop.getOid());
		}
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("shop", aShop);
		}
		// As in setProduct, the cached object is stored last because setShopId clears it.
		setValue(thisTable.shopRelationship, aShop);
	}

	/**
	 * Get object with which exists relationship
	 * 
	 * This method returns the Shop with primary keyshopId if exists, null in other case
	 * 
	 * @return object
	 */
	public Shop getShop() {
		// Same caching rule as getProduct, loading from ShopTable when the cache is empty or
		// stale.
		Shop value = (Shop) getValue(thisTable.shopRelationship);
		Long anId = getShopId();
		if (value != null) {
			if (value.getOid() == null ? anId == null : value.getOid().equals(anId)) {
				return value;
			}
			setValue(thisTable.shopRelationship, null);
		}
		if (anId != null) {
			value = (Shop) ShopTable.getCurrent().findOneByPk(anId);
			setValue(thisTable.shopRelationship, value);
			return value;
		}
		return null;
	}
	
	public Shop getShopWithoutFetch() {
		return (Shop) getValue(thisTable.shopRelationship);		
	}

	/**
	 * Set object with which exists relationship
	 * 
	 * @param aRecipe
	 *            object with which exists relationship
	 */
	public void setRecipe(Recipe aRecipe) {
		if (aRecipe == null) {
			setRecipeId(null);

		} else {
			setRecipeId(aRecipe.getOid());
		}
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("recipe", aRecipe);
		}
		// As in setProduct, the cached object is stored last because setRecipeId clears it.
		setValue(thisTable.recipeRelationship, aRecipe);
	}

	/**
	 * Get object with which exists relationship
	 * 
	 * This method returns the Recipe with primary keyrecipeId if exists, null in other case
	 * 
	 * @return object
	 */
	public Recipe getRecipe() {
		// Same caching rule as getProduct, loading from RecipeTable when the cache is empty or
		// stale.
		Recipe value = (Recipe) getValue(thisTable.recipeRelationship);
		Long anId = getRecipeId();
		if (value != null) {
			if (value.getOid() == null ? anId == null : value.getOid().equals(anId)) {
				return value;
			}
			setValue(thisTable.recipeRelationship, null);
		}
		if (anId != null) {
			value = (Recipe) RecipeTable.getCurrent().findOneByPk(anId);
			setValue(thisTable.recipeRelationship, value);
			return value;
		}
		return null;
	}
	
	public Recipe getRecipeWithoutFetch() {
		return (Recipe) getValue(thisTable.recipeRelationship);		
	}

	
}
