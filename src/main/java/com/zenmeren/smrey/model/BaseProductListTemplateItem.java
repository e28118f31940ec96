package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

/**
 * ProductListTemplateItem based on the table PRODUCT_LIST_TEMPLATE_ITEM.
 */
public abstract class BaseProductListTemplateItem extends BaseTableObject {

	public static final Parcelable.Creator<ProductListTemplateItem> CREATOR = new Parcelable.Creator<ProductListTemplateItem>() { 
		public ProductListTemplateItem createFromParcel(Parcel parcel) {
			// Builds the concrete subclass with its no-arg constructor and then fills its values
			// from the parcel.
			ProductListTemplateItem obj = new ProductListTemplateItem();
	  		obj.readFromParcel(parcel);
			return obj; 
		} 
		
		public ProductListTemplateItem[] newArray(int size) {
			return new ProductListTemplateItem[size]; 
		} 
	};

	/** Reference to the table instance. */
	private BaseProductListTemplateItemTable thisTable = (BaseProductListTemplateItemTable) table;

	/** Constructor. */
	public BaseProductListTemplateItem() {
		// The superclass constructor sets table before field initializers run, so the thisTable
		// cast above sees the ProductListTemplateItemTable instance.
		super(ProductListTemplateItemTable.getCurrent());
	}

	/** The getter for the attribute OID, the primary key. */
	public Long getOid() {
		MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
		return tableKey == null ? null : tableKey.getValue();
	}

	/** The getter for the attribute OID, the primary key. */
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
	}

	/** The setter for the attribute OID, the primary key. */
	public void setOid(Long value) {
		// A null value stores null rather than a key, so getOid returns null.
		valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
	}

	/** The setter for the primary key and type MDFTableKey. */
	public void setOidWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnOid, value);
	}

	/** The getter for the attribute PRODUCT_LIST_TEMPLATE_ID. */
	public Long getProductListTemplateId() {
		MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnProductListTemplateId);
		// When the key column is unset, the id comes from the cached related template, so it can
		// be non-null without a stored key.
		if (tableKey == null) {
			ProductListTemplate value = (ProductListTemplate) getValue(thisTable.productListTemplateRelationship);
			if (value != null) {
				return value.getOid();
			} else {
				return null;
			}
		}
		return tableKey.getValue();
	}

	/** The getter for the attribute PRODUCT_LIST_TEMPLATE_ID. */
	public MDFTableKey getProductListTemplateIdAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnProductListTemplateId);
	}

	/** The setter for the attribute PRODUCT_LIST_TEMPLATE_ID. */
	public void setProductListTemplateId(Long value) {
		// The key is bound to the template table, not to this item's table.
		valuesByColumn.put(thisTable.columnProductListTemplateId, value == null ? null : new MDFTableKey(value, ProductListTemplateTable.getCurrent()));
		// Clears the cached template so the next getProductListTemplate looks it up again by the
		// new id.
		setValue(thisTable.productListTemplateRelationship, null);
	}

	/** The setter for the attribute PRODUCT_LIST_TEMPLATE_ID and type MDFTableKey. */
	public void setProductListTemplateIdWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnProductListTemplateId, value);
		setValue(thisTable.productListTemplateRelationship, null);
	}

	/** The getter for the attribute PRODUCT_ID. */
	public Long getProductId() {
		MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnProductId);
		if (tableKey == null) {
			Product value = (Product) getValue(thisTable.productRelationship);
			if (value != null) {
				return value.getOid();
			} else {
				return null;
			}
		}
		return tableKey.getValue();
	}

	/** The getter for the attribute PRODUCT_ID. */
	public MDFTableKey getProductIdAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnProductId);
	}

	/** The setter for the attribute PRODUCT_ID. */
	public void setProductId(Long value) {
		valuesByColumn.put(thisTable.columnProductId, value == null ? null : new MDFTableKey(value, ProductTable.getCurrent()));
		// Clears the cached product so getProduct fetches the one matching the new id.
		setValue(thisTable.productRelationship, null);
	}

	/** The setter for the attribute PRODUCT_ID and type MDFTableKey. */
	public void setProductIdWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnProductId, value);
		setValue(thisTable.productRelationship, null);
	}

	/** The getter for the attribute QUANTITY. */
	public Float getQuantity() {
		return (Float) valuesByColumn.get(thisTable.columnQuantity);
	}

	/** The setter for the attribute QUANTITY. */
	public void setQuantity(Float value) {
		valuesByColumn.put(thisTable.columnQuantity, value);
	}

	/** The getter for the attribute STATUS. */
	public String getStatus() {
		return (String) valuesByColumn.get(thisTable.columnStatus);
	}

	/** The setter for the attribute STATUS. */
	public void setStatus(String value) {
		valuesByColumn.put(thisTable.columnStatus, value);
	}

	/** The getter for the attribute USERALTA. */
	public Long getUseralta() {
		return (Long) valuesByColumn.get(thisTable.columnUseralta);
	}

	/** The setter for the attribute USERALTA. */
	public void setUseralta(Long value) {
		valuesByColumn.put(thisTable.columnUseralta, value);
	}

	/** The getter for the attribute USERMOD. */
	public Long getUsermod() {
		return (Long) valuesByColumn.get(thisTable.columnUsermod);
	}

	/** The setter for the attribute USERMOD. */
	public void setUsermod(Long value) {
		valuesByColumn.put(thisTable.columnUsermod, value);
	}

	/** The getter for the attribute USERBAJA. */
	public Long getUserbaja() {
		return (Long) valuesByColumn.get(thisTable.columnUserbaja);
	}

	/** The setter for the attribute USERBAJA. */
	public void setUserbaja(Long value) {
		valuesByColumn.put(thisTable.columnUserbaja, value);
	}

	/** The getter for the attribute FECHAALTA. */
	public Integer getFechaalta() {
		return (Integer) valuesByColumn.get(thisTable.columnFechaalta);
	}

	/** The setter for the attribute FECHAALTA. */
	public void setFechaalta(Integer value) {
		valuesByColumn.put(thisTable.columnFechaalta, value);
	}

	/** The getter for the attribute FECHAMOD. */
	public Integer getFechamod() {
		return (Integer) valuesByColumn.get(thisTable.columnFechamod);
	}

	/** The setter for the attribute FECHAMOD. */
	public void setFechamod(Integer value) {
		valuesByColumn.put(thisTable.columnFechamod, value);
	}

	/** The getter for the attribute FECHABAJA. */
	public Integer getFechabaja() {
		return (Integer) valuesByColumn.get(thisTable.columnFechabaja);
	}

	/** The setter for the attribute FECHABAJA. */
	public void setFechabaja(Integer value) {
		valuesByColumn.put(thisTable.columnFechabaja, value);
	}

	/** The getter for the attribute SIN_VERSION. */
	public Integer getSinVersion() {
		return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
	}

	/** The setter for the attribute SIN_VERSION. */
	public void setSinVersion(Integer value) {
		valuesByColumn.put(thisTable.columnSinVersion, value);
	}



	/** The setter for the relationship product_list_template. */
	public void setProductListTemplate(ProductListTemplate aProductListTemplate) {
		if (aProductListTemplate == null) {
			setProductListTemplateId(null);
		} else {
			// If the template has no oid yet, the column is set to null and
			// getProductListTemplateId then reads the oid from the cached object.
			setProductListTemplateId(aProductListTemplate.getOid());
		}

		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("productListTemplate", aProductListTemplate);
		}

		// This must come after setProductListTemplateId, which clears the cached template; in the
		// other order the object just passed in would be dropped.
		setValue(thisTable.productListTemplateRelationship, aProductListTemplate);
	}

	/** The getter for the relationship product_list_template. */
	public ProductListTemplate getProductListTemplate() {
		ProductListTemplate value = (ProductListTemplate) getValue(thisTable.productListTemplateRelationship);
		Long anId = getProductListTemplateId();

		if (value != null) {
			// A cached template is kept only while its oid matches the current id. Otherwise it is
			// dropped and fetched again by primary key.
			if (value.getOid() == null ? anId == null : value.getOid().equals(anId)) {
				return value;
			} else {
				setValue(thisTable.productListTemplateRelationship, null);
			}
		}

		if (anId != null) {
			// The result is cached even when it is null, and a null cache leads to another lookup
			// on the next call.
			value = (ProductListTemplate) ProductListTemplateTable.getCurrent().findOneByPk(anId);
			setValue(thisTable.productListTemplateRelationship, value);

			return value;
		}

		return null;
	}

	/** The getter for the relationship product_list_template without fetch the value. */
	public ProductListTemplate getProductListTemplateWithoutFetch() {
		ProductListTemplate value = (ProductListTemplate) getValue(thisTable.productListTemplateRelationship);
		return value;
	}

	/** The setter for the relationship product. */
	public void setProduct(Product aProduct) {
		if (aProduct == null) {
			setProductId(null);
		} else {
			setProductId(aProduct.getOid());
		}

		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("product", aProduct);
		}

		// This must follow setProductId, which clears the cache; the passed product is cached
		// afterwards.
		setValue(thisTable.productRelationship, aProduct);
	}

	/** The getter for the relationship product. */
	public Product getProduct() {
		Product value = (Product) getValue(thisTable.productRelationship);
		Long anId = getProductId();

		if (value != null) {
			// The cached product is reused only while its oid equals the current product id.
			if (value.getOid() == null ? anId == null : value.getOid().equals(anId)) {
				return value;
			} else {
				setValue(thisTable.productRelationship, null);
			}
		}

		if (anId != null) {
			value = (Product) ProductTable.getCurrent().findOneByPk(anId);
			setValue(thisTable.productRelationship, value);

			return value;
		}

		return null;
	}

	/** The getter for the relationship product without fetch the value. */
	public Product getProductWithoutFetch() {
		Product value = (Product) getValue(thisTable.productRelationship);
		return value;
	}

	/** The setter for the relationship product_list_template_item_boughts. */
	public void setProductListTemplateItemBoughts(ArrayList<ProductListTemplateItemBought> values) {
		// This replaces the cached list as a whole, and the same list object is recorded as the
		// change.
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("productListTemplateItemBoughts", values);
		}

		setValue(thisTable.productListTemplateItemBoughtsRelationship, values);
	}

	/** Adds new value to the relationship product_list_template_item_boughts. */
	public void addProductListTemplateItemBought(ProductListTemplateItemBought element) {
		// This works only on the cached list and does not load stored rows first. A list created
		// here holds just the added elements, and later calls to getProductListTemplateItemBoughts
		// return it without querying.
		ArrayList<ProductListTemplateItemBought> values = getValueAsArray(thisTable.productListTemplateItemBoughtsRelationship);

		if (values == null) {
			values = new ArrayList<ProductListTemplateItemBought>();
			setValue(thisTable.productListTemplateItemBoughtsRelationship, values);
		}

		values.add(element);
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("productListTemplateItemBoughts", values);
		}
	}

	/** Removes a value from the relationship product_list_template_item_boughts. */
	public void removeProductListTemplateItemBought(ProductListTemplateItemBought element) {
		ArrayList<ProductListTemplateItemBought> values = getValueAsArray(thisTable.productListTemplateItemBoughtsRelationship);
		// If nothing is cached yet, nothing is removed and no change is recorded.
		if (values != null) {
			values.remove(element);
			if (checkRelationshipFieldChanges) {
				addChangedRelationshipField("productListTemplateItemBoughts", values);
			}
		}
	}

	/** The getter for the relationship product_list_template_item_boughts. */
	public ArrayList<ProductListTemplateItemBought> getProductListTemplateItemBoughts() {		
		ArrayList<ProductListTemplateItemBought> values = getValueAsArray(thisTable.productListTemplateItemBoughtsRelationship);		
		if (values == null) {			
			if (getOid() != null) {			
				// Change tracking is off while loading, so rows read from the table are not
				// recorded as changes. The caller's flag is restored afterwards.
				boolean oldValue = checkRelationshipFieldChanges;		
				checkRelationshipFieldChanges = false;		
				values = retrieveProductListTemplateItemBoughts();			
				setValue(thisTable.productListTemplateItemBoughtsRelationship, values);		
				checkRelationshipFieldChanges = oldValue;		
			} else {																							
				// An item without an oid has no stored rows. This empty list is not cached, so
				// additions made to it are not kept.
				values = new ArrayList<ProductListTemplateItemBought>();		
			}																					
		}																						

		return values;
	}

	/** Counts the values of the relationship product_list_template_item_boughts. */
	private Integer countproductListTemplateItemBoughts;

	/** The getter for the count of product_list_template_item_boughts relationship. */
	public int getProductListTemplateItemBoughtsCount() {
		// The count is queried once and then kept. Adding or removing elements in memory does not
		// update it.
		if (countproductListTemplateItemBoughts == null) {
			ProductListTemplateItemBoughtTable relTable = ProductListTemplateItemBoughtTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			// This filters on this item's oid as stored in the bought table.
			criteria.addWhereEquals(relTable.columnProductListTemplateItemId, getOid());
			countproductListTemplateItemBoughts = relTable.countWithCriteria(criteria);
		}

		return countproductListTemplateItemBoughts;
	}

	/** The getter for the relationship product_list_template_item_boughts without fetch the value. */
	public ArrayList<ProductListTemplateItemBought> getProductListTemplateItemBoughtsWithoutFetch() {
		ArrayList<ProductListTemplateItemBought> values = getValueAsArray(thisTable.productListTemplateItemBoughtsRelationship);		
		return values;
	}

	/** Retrieves the relationship product_list_template_item_boughts. */
	public ArrayList<ProductListTemplateItemBought> retrieveProductListTemplateItemBoughts() {
		// This queries the table on every call and does not touch the cached relationship.
		ArrayList<ProductListTemplateItemBought> values = ProductListTemplateItemBoughtTable.getCurrent().findWithColumn(ProductListTemplateItemBoughtTable.getCurrent().columnProductListTemplateItemId, getOid());		
		return values;
	}

	/** The getter for the relationship product_list_template_item_boughts without fetch the values. Alias for getProductListTemplateItemBoughtsWithoutFetch(). */
	public ArrayList<ProductListTemplateItemBought> productListTemplateItemBoughtsWithoutFetch() {
		ArrayList<ProductListTemplateItemBought> values = getValueAsArray(thisTable.productListTemplateItemBoughtsRelationship);
		return values;
	}

}
