package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

/**
 * ProductListTemplateItemBought based on the table PRODUCT_LIST_TEMPLATE_ITEM_BOUGHT.
 */
public abstract class BaseProductListTemplateItemBought extends BaseTableObject {

	public static final Parcelable.Creator<ProductListTemplateItemBought> CREATOR = new Parcelable.Creator<ProductListTemplateItemBought>() { 
		public ProductListTemplateItemBought createFromParcel(Parcel parcel) {
			// Builds the concrete subclass with its no-arg constructor and then fills its values
			// from the parcel.
			ProductListTemplateItemBought obj = new ProductListTemplateItemBought();
	  		obj.readFromParcel(parcel);
			return obj; 
		} 
		
		public ProductListTemplateItemBought[] newArray(int size) {
			return new ProductListTemplateItemBought[size]; 
		} 
	};

	/** Reference to the table instance. */
	private BaseProductListTemplateItemBoughtTable thisTable = (BaseProductListTemplateItemBoughtTable) table;

	/** Constructor. */
	public BaseProductListTemplateItemBought() {
		// The superclass constructor sets table before field initializers run, so the thisTable
		// cast above sees the bought-item table instance.
		super(ProductListTemplateItemBoughtTable.getCurrent());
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
		valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
	}

	/** The setter for the primary key and type MDFTableKey. */
	public void setOidWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnOid, value);
	}

	/** The getter for the attribute PRODUCT_LIST_TEMPLATE_ITEM_ID. */
	public Long getProductListTemplateItemId() {
		MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnProductListTemplateItemId);
		// When the key column is unset, the id is read from the cached related item instead.
		if (tableKey == null) {
			ProductListTemplateItem value = (ProductListTemplateItem) getValue(thisTable.productListTemplateItemRelationship);
			if (value != null) {
				return value.getOid();
			} else {
				return null;
			}
		}
		return tableKey.getValue();
	}

	/** The getter for the attribute PRODUCT_LIST_TEMPLATE_ITEM_ID. */
	public MDFTableKey getProductListTemplateItemIdAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnProductListTemplateItemId);
	}

	/** The setter for the attribute PRODUCT_LIST_TEMPLATE_ITEM_ID. */
	public void setProductListTemplateItemId(Long value) {
		// The key is bound to the item table, so it refers to a ProductListTemplateItem row.
		valuesByColumn.put(thisTable.columnProductListTemplateItemId, value == null ? null : new MDFTableKey(value, ProductListTemplateItemTable.getCurrent()));
		// Clears the cached item so the next getProductListTemplateItem looks it up by the new id.
		setValue(thisTable.productListTemplateItemRelationship, null);
	}

	/** The setter for the attribute PRODUCT_LIST_TEMPLATE_ITEM_ID and type MDFTableKey. */
	public void setProductListTemplateItemIdWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnProductListTemplateItemId, value);
		setValue(thisTable.productListTemplateItemRelationship, null);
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



	/** The setter for the relationship product_list_template_item. */
	public void setProductListTemplateItem(ProductListTemplateItem aProductListTemplateItem) {
		if (aProductListTemplateItem == null) {
			setProductListTemplateItemId(null);
		} else {
			// If the item has no oid yet, the column becomes null and getProductListTemplateItemId
			// falls back to the cached object's oid.
			setProductListTemplateItemId(aProductListTemplateItem.getOid());
		}

		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("productListTemplateItem", aProductListTemplateItem);
		}

		// This must come after setProductListTemplateItemId, which clears the cached item; in the
		// other order the object just passed in would be lost.
		setValue(thisTable.productListTemplateItemRelationship, aProductListTemplateItem);
	}

	/** The getter for the relationship product_list_template_item. */
	public ProductListTemplateItem getProductListTemplateItem() {
		ProductListTemplateItem value = (ProductListTemplateItem) getValue(thisTable.productListTemplateItemRelationship);
		Long anId = getProductListTemplateItemId();

		if (value != null) {
			// A cached item is returned only while its oid matches the current id. Otherwise it is
			// dropped and fetched by primary key.
			if (value.getOid() == null ? anId == null : value.getOid().equals(anId)) {
				return value;
			} else {
				setValue(thisTable.productListTemplateItemRelationship, null);
			}
		}

		if (anId != null) {
			// A null lookup result is cached too, so the next call looks it up again.
			value = (ProductListTemplateItem) ProductListTemplateItemTable.getCurrent().findOneByPk(anId);
			setValue(thisTable.productListTemplateItemRelationship, value);

			return value;
		}

		return null;
	}

	/** The getter for the relationship product_list_template_item without fetch the value. */
	public ProductListTemplateItem getProductListTemplateItemWithoutFetch() {
		ProductListTemplateItem value = (ProductListTemplateItem) getValue(thisTable.productListTemplateItemRelationship);
		return value;
	}

}
