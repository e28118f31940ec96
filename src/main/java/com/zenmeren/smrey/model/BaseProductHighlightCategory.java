package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

/**
 * Generated column accessors over valuesByColumn. Foreign keys are kept as MDFTableKey, and
 * related objects are cached as relationship values.
 */
public abstract class BaseProductHighlightCategory extends BaseTableObject {

	public BaseProductHighlightCategory() {
		super(ProductHighlightCategoryTable.getCurrent());
	}

	/**
	 * Field initializers run after the super constructor returns, so this cast sees whatever table
	 * the superclass constructor left in table. Every accessor below reads columns through it.
	 */
	private BaseProductHighlightCategoryTable thisTable =
		(BaseProductHighlightCategoryTable) table;

	/** Getter for oid */
	 public Long getOid() {
		MDFTableKey tk = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
		return tk == null ? null : (Long) tk.getValue();
	}
	
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
	}
	
	/** Setter for oid */
	public void setOid(Long aOid) {
		// The oid key is bound to this row's own table, while foreign ids are bound to the
		// referenced table.
		valuesByColumn.put(thisTable.columnOid, aOid == null ? null : new MDFTableKey(aOid, thisTable));
	}
	
	/** Setter for oid but with a MDFTableKey (with the right value type) 
	 * So, before another usage of this you should check if the MDFTableKey its "valid" */
	public void setOidWithMDFTableKey(MDFTableKey aMDFTK) {
		// Stored as given with no type check. Unlike the foreign-key setters, nothing cached is
		// cleared.
		valuesByColumn.put(thisTable.columnOid, aMDFTK);
	}
	/** Getter for SortOrder */
	 public Integer getSortOrder() {
		return (Integer) valuesByColumn.get(thisTable.columnSortOrder);
	}
	
	
	/** Setter for SortOrder */
	public void setSortOrder(Integer aSortOrder) {
		valuesByColumn.put(thisTable.columnSortOrder, aSortOrder);
	}
	

	/** Getter for ProductId; falls back to the cached related product when the column is unset */
	 public Long getProductId() {
		MDFTableKey tk = (MDFTableKey) valuesByColumn.get(thisTable.columnProductId);
		if(tk==null) {
			// With no key stored, the id comes from a product cached through setProduct or an
			// earlier fetch. It is null only when neither is present.
			Product item = (Product) getValue(thisTable.productRelationship);
			return item != null ? item.getOid() : null;
		}
		return (Long) tk.getValue();
	}
	
	public MDFTableKey getProductIdAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnProductId);
	}
	
	/** Setter for ProductId */
	public void setProductId(Long aProductId) {
		valuesByColumn.put(thisTable.columnProductId, aProductId == null ? null : new MDFTableKey(aProductId, ProductTable.getCurrent()));
    	/*If this.product was already loaded fro BD unset and set null the relationship reference cache*/
		setValue(thisTable.productRelationship, null);
	}
	
	/** Setter for ProductId but with a MDFTableKey (with the right value type) So, before another usage of this you should check if the MDFTableKey its "valid" */
	public void setProductIdWithMDFTableKey(MDFTableKey aMDFTK) {
		valuesByColumn.put(thisTable.columnProductId, aMDFTK);
        /*If this.product was already loaded fro BD unset and set null the relationship reference cache*/
		setValue(thisTable.productRelationship, null);
	}
	/** Getter for ProductCategoryId; falls back to the cached related category when the column is unset */
	 public Long getProductCategoryId() {
		MDFTableKey tk = (MDFTableKey) valuesByColumn.get(thisTable.columnProductCategoryId);
		if(tk==null) {
			ProductCategory item = (ProductCategory) getValue(thisTable.categoryRelationship);
			return item != null ? item.getOid() : null;
		}
		return (Long) tk.getValue();
	}
	
	public MDFTableKey getProductCategoryIdAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnProductCategoryId);
	}
	
	/** Setter for ProductCategoryId */
	public void setProductCategoryId(Long aProductCategoryId) {
		valuesByColumn.put(thisTable.columnProductCategoryId, aProductCategoryId == null ? null : new MDFTableKey(aProductCategoryId, ProductCategoryTable.getCurrent()));
    	/*If this.category was already loaded fro BD unset and set null the relationship reference cache*/
		setValue(thisTable.categoryRelationship, null);
	}
	
	/** Setter for ProductCategoryId but with a MDFTableKey (with the right value type) So, before another usage of this you should check if the MDFTableKey its "valid" */
	public void setProductCategoryIdWithMDFTableKey(MDFTableKey aMDFTK) {
		valuesByColumn.put(thisTable.columnProductCategoryId, aMDFTK);
        /*If this.category was already loaded fro BD unset and set null the relationship reference cache*/
		setValue(thisTable.categoryRelationship, null);
	}
	/** Getter for Status */
	 public String getStatus() {
		return (String) valuesByColumn.get(thisTable.columnStatus);
	}
	
	
	/** Setter for Status */
	public void setStatus(String aStatus) {
		valuesByColumn.put(thisTable.columnStatus, aStatus);
	}
	
	
	/** Getter for useralta */
	 public Long getUseralta() {
		return (Long) valuesByColumn.get(thisTable.columnUseralta);
	}
	
	
	/** Setter for useralta */
	public void setUseralta(Long aUseralta) {
		valuesByColumn.put(thisTable.columnUseralta, aUseralta);
	}
	
	
	/** Getter for usermod */
	 public Long getUsermod() {
		return (Long) valuesByColumn.get(thisTable.columnUsermod);
	}
	
	
	/** Setter for usermod */
	public void setUsermod(Long aUsermod) {
		valuesByColumn.put(thisTable.columnUsermod, aUsermod);
	}
	
	
	/** Getter for userbaja */
	 public Long getUserbaja() {
		return (Long) valuesByColumn.get(thisTable.columnUserbaja);
	}
	
	
	/** Setter for userbaja */
	public void setUserbaja(Long aUserbaja) {
		valuesByColumn.put(thisTable.columnUserbaja, aUserbaja);
	}
	
	
	/** Getter for fechaalta */
	 public Integer getFechaalta() {
		return (Integer) valuesByColumn.get(thisTable.columnFechaalta);
	}
	
	
	/** Setter for fechaalta */
	public void setFechaalta(Integer aFechaalta) {
		valuesByColumn.put(thisTable.columnFechaalta, aFechaalta);
	}
	
	
	/** Getter for fechamod */
	 public Integer getFechamod() {
		return (Integer) valuesByColumn.get(thisTable.columnFechamod);
	}
	
	
	/** Setter for fechamod */
	public void setFechamod(Integer aFechamod) {
		valuesByColumn.put(thisTable.columnFechamod, aFechamod);
	}
	
	
	/** Getter for fechabaja */
	 public Integer getFechabaja() {
		return (Integer) valuesByColumn.get(thisTable.columnFechabaja);
	}
	
	
	/** Setter for fechabaja */
	public void setFechabaja(Integer aFechabaja) {
		valuesByColumn.put(thisTable.columnFechabaja, aFechabaja);
	}
	
	
	/** Getter for sinVersion */
	 public Integer getSinVersion() {
		return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
	}
	
	
	/** Setter for sinVersion */
	public void setSinVersion(Integer aSinVersion) {
		valuesByColumn.put(thisTable.columnSinVersion, aSinVersion);
	}
	
	/*** Setter for product ***/
	public void setProduct(Product aProduct) {
		if(aProduct == null) {
			setProductId(null);
		} else {
			setProductId(aProduct.getOid());
		}
		// Relationship changes are recorded only while the inherited flag is on. The cache is
		// updated either way.
		if(checkRelationshipFieldChanges) {
			addChangedRelationshipField("product", aProduct);
		}
		// Caching must come after setProductId, because setProductId clears this cache. In the
		// reverse order the object just passed in would be dropped and the next getProduct would
		// refetch it.
		setValue(thisTable.productRelationship, aProduct);
	}
	
	/*** Getter for product ***/
	public Product getProduct() {
		Product obj = (Product) getValue(thisTable.productRelationship);
		Long anId = getProductId();
		if(obj != null) {
			// The cached product is kept only while its oid still matches the current id.
			// Otherwise it is discarded and refetched below. When the id column is unset,
			// getProductId returns the cached product's own oid, so the cached product is returned
			// as is.
			if(obj.getOid() == null ? anId == null : obj.getOid().equals(anId)) {
				return obj;
			} else {
				setValue(thisTable.productRelationship,null);	
			}
		}
		obj = null;
		if(anId != null) {
			obj = (Product) ProductTable.getCurrent().findOneByPk(anId);
			// A failed lookup caches null, so the next call finds no cached object and queries
			// again.
			setValue(thisTable.productRelationship,obj);
		}
		return obj;
	}
	
	/*** Getter for product without do a fetch in BD. The related property is null if is not loaded yet ***/
	public Product getProductWithoutFetch() {
		return (Product) getValue(thisTable.productRelationship);
	}
	/*** Setter for category ***/
	public void setCategory(ProductCategory aProductCategory) {
		if(aProductCategory == null) {
			setProductCategoryId(null);
		} else {
			setProductCategoryId(aProductCategory.getOid());
		}
		if(checkRelationshipFieldChanges) {
			addChangedRelationshipField("category", aProductCategory);
		}
		// Same order rule as setProduct: setProductCategoryId clears the cache, so the category is
		// cached afterwards.
		setValue(thisTable.categoryRelationship, aProductCategory);
	}
	
	/*** Getter for category ***/
	public ProductCategory getCategory() {
		ProductCategory obj = (ProductCategory) getValue(thisTable.categoryRelationship);
		Long anId = getProductCategoryId();
		if(obj != null) {
			if(obj.getOid() == null ? anId == null : obj.getOid().equals(anId)) {
				return obj;
			} else {
				setValue(thisTable.categoryRelationship,null);	
			}
		}
		obj = null;
		if(anId != null) {
			obj = (ProductCategory) ProductCategoryTable.getCurrent().findOneByPk(anId);
			setValue(thisTable.categoryRelationship,obj);
		}
		return obj;
	}
	
	/*** Getter for category without do a fetch in BD. The related property is null if is not loaded yet ***/
	public ProductCategory getCategoryWithoutFetch() {
		return (ProductCategory) getValue(thisTable.categoryRelationship);
	}
	
	
/**
 * Parcels rebuild the concrete subclass, then fill its columns through readFromParcel.
 */
public static final Parcelable.Creator<ProductHighlightCategory> CREATOR = new Parcelable.Creator<ProductHighlightCategory>()
	{
		@Override
		public ProductHighlightCategory createFromParcel(Parcel source)
		{
			ProductHighlightCategory obj = new ProductHighlightCategory();
			obj.readFromParcel(source);
			return obj;
		}
		
		@Override
		public ProductHighlightCategory[] newArray(int size) {
			return new ProductHighlightCategory[size];
		}
	};
	
}
