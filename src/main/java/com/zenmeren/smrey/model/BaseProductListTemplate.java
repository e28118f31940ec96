/*
 * Holds one product list template row. Each field value lives in the inherited valuesByColumn map,
 * keyed by its table's column descriptors, so the getters and setters are casts and puts on that
 * map. The list of template items is loaded from the database on first access when the object has
 * an oid. Edits to that list are recorded as changed relationship fields while
 * checkRelationshipFieldChanges is on. A Parcelable creator rebuilds instances from a parcel.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public abstract class BaseProductListTemplate extends BaseTableObject {

	/* ------------------------------------------------------------------ */
	/* ----------------- OBJECT CONSTRUCTORS AND FIELDS ----------------- */
	/* ------------------------------------------------------------------ */
	public BaseProductListTemplate(){
		super(ProductListTemplateTable.getCurrent());
		// The super constructor sets table from ProductListTemplateTable.getCurrent(); this cast
		// gives typed access to its columns and throws ClassCastException if that table is not a
		// BaseProductListTemplateTable.
		thisTable = (BaseProductListTemplateTable)table;
	}
	private BaseProductListTemplateTable thisTable;
	/**
	 * Caches the count from getProductListTemplateItemsCount; it stays null until the first call.
	 */
	private Integer countproductListTemplateItems;
	/* ------------------------------------------------------------------ */
	/* -------------------------- OID ACCESSORS ------------------------- */
	/* ------------------------------------------------------------------ */
	public Long getOid() {
		// The key is stored wrapped in an MDFTableKey; this unwraps it and returns null when it is
		// unset.
		MDFTableKey tableKey = (MDFTableKey) valuesByColumn
				.get(thisTable.columnOid);
		return tableKey == null ? null : tableKey.getValue();
	}

	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
	}

	public void setOid(Long value) {
		// Wraps the raw id together with this table, so the stored key carries its table; null
		// clears the key.
		valuesByColumn.put(thisTable.columnOid, value == null ? null
				: new MDFTableKey(value, thisTable));
	}

	public void setOidWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnOid, value);
	}

	/**
	 * Each getter casts the stored value, so a value of another type put in for that column throws
	 * ClassCastException on read.
	 */
	public String getName() {
		return (String) valuesByColumn.get(thisTable.columnName);
	}

	public void setName(String value) {
		valuesByColumn.put(thisTable.columnName, value);
	}

		public String getStatus() {
		return (String) valuesByColumn.get(thisTable.columnStatus);
	}

	public void setStatus(String value) {
		valuesByColumn.put(thisTable.columnStatus, value);
	}

		public Long getUseralta() {
		return (Long) valuesByColumn.get(thisTable.columnUseralta);
	}

	public void setUseralta(Long value) {
		valuesByColumn.put(thisTable.columnUseralta, value);
	}

		public Long getUsermod() {
		return (Long) valuesByColumn.get(thisTable.columnUsermod);
	}

	public void setUsermod(Long value) {
		valuesByColumn.put(thisTable.columnUsermod, value);
	}

		public Long getUserbaja() {
		return (Long) valuesByColumn.get(thisTable.columnUserbaja);
	}

	public void setUserbaja(Long value) {
		valuesByColumn.put(thisTable.columnUserbaja, value);
	}

		public Integer getFechaalta() {
		return (Integer) valuesByColumn.get(thisTable.columnFechaalta);
	}

	public void setFechaalta(Integer value) {
		valuesByColumn.put(thisTable.columnFechaalta, value);
	}

		public Integer getFechamod() {
		return (Integer) valuesByColumn.get(thisTable.columnFechamod);
	}

	public void setFechamod(Integer value) {
		valuesByColumn.put(thisTable.columnFechamod, value);
	}

		public Integer getFechabaja() {
		return (Integer) valuesByColumn.get(thisTable.columnFechabaja);
	}

	public void setFechabaja(Integer value) {
		valuesByColumn.put(thisTable.columnFechabaja, value);
	}

		public Integer getSinVersion() {
		return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
	}

	public void setSinVersion(Integer value) {
		valuesByColumn.put(thisTable.columnSinVersion, value);
	}

		public void setProductListTemplateItems(
			ArrayList<ProductListTemplateItem> values) {
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("productListTemplateItems", values);
		setValue(
				thisTable.productListTemplateItemsRelationship, values);
	}

	public void addProductListTemplateItem(ProductListTemplateItem element) {
		// If the list is not loaded, a new empty list is stored first and then added to, so later
		// reads see the same list; existing items are not fetched from the database first.
		ArrayList<ProductListTemplateItem> values = getValueAsArray(thisTable.productListTemplateItemsRelationship);
		if (values == null) {
			values = new ArrayList<ProductListTemplateItem>();
			setValue(
					thisTable.productListTemplateItemsRelationship, values);
		}
		values.add(element);
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("productListTemplateItems", values);
	}

	public void removeProductListTemplateItem(ProductListTemplateItem element) {
		// Does nothing when the list is not loaded; List.remove drops only the first element equal
		// to element.
		ArrayList<ProductListTemplateItem> values = getValueAsArray(thisTable.productListTemplateItemsRelationship);
		if (values != null) {
			values.remove(element);
			if (checkRelationshipFieldChanges)
				addChangedRelationshipField("productListTemplateItems", values);
		}
	}

	public ArrayList<ProductListTemplateItem> getProductListTemplateItems() {
		ArrayList<ProductListTemplateItem> values = getValueAsArray(thisTable.productListTemplateItemsRelationship);
		// Turns change tracking off for the lazy load, so the fetched items are not recorded as an
		// edit, then restores it. An object with no oid gets a fresh empty list that is not
		// stored.
		if (values == null) {
			if (getOid() != null) {
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				values = retrieveProductListTemplateItems();
				setValue(thisTable.productListTemplateItemsRelationship, values);
				checkRelationshipFieldChanges = oldValue;
			} else {
				values = new ArrayList<ProductListTemplateItem>();
			}
		}
		return values;
	}

	public int getProductListTemplateItemsCount() {
		// Counts by query only once and then reuses the cached value, so later adds or removes
		// through this object do not change the result.
		if (countproductListTemplateItems == null) {
			ProductListTemplateItemTable relTable = ProductListTemplateItemTable
					.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(
					relTable.columnProductListTemplateId, getOid());
			countproductListTemplateItems = relTable.countWithCriteria(criteria);
		}
		return countproductListTemplateItems;
	}

	/**
	 * Returns the stored list, or null if it is not loaded; it never queries.
	 */
	public ArrayList<ProductListTemplateItem> getProductListTemplateItemsWithoutFetch() {
		return getValueAsArray(thisTable.productListTemplateItemsRelationship);
	}

	/**
	 * Queries item rows whose template id column equals this oid; the result is returned but not
	 * stored on this object.
	 */
	public ArrayList<ProductListTemplateItem> retrieveProductListTemplateItems() {
		return ProductListTemplateItemTable
				.getCurrent()
				.findWithColumn(
						ProductListTemplateItemTable
								.getCurrent().columnProductListTemplateId,
						getOid());
	}

	public ArrayList<ProductListTemplateItem> productListTemplateItemsWithoutFetch() {
		return getValueAsArray(thisTable.productListTemplateItemsRelationship);
	}

	/**
	 * Builds an empty ProductListTemplate and fills it with the inherited readFromParcel.
	 */
	public static final Parcelable.Creator<ProductListTemplate> CREATOR = new Parcelable.Creator<ProductListTemplate>() {
		public ProductListTemplate createFromParcel(Parcel in) {
			ProductListTemplate obj = new ProductListTemplate();
			obj.readFromParcel(in);
			return obj;
		}

		public ProductListTemplate[] newArray(int size) {
			return new ProductListTemplate[size];
		}
	};
}
