package com.zenmeren.smrey.model;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

/**
 * Typed accessors over the values map inherited from BaseTableObject, keyed by the columns of the
 * suggestion type table.
 */
public abstract class BaseSuggestionType extends BaseTableObject {

	private BaseSuggestionTypeTable thisTable;

	public BaseSuggestionType() {
		super(SuggestionTypeTable.getCurrent());
		this.thisTable = (BaseSuggestionTypeTable)this.table;
	}

	// OID
	public Long getOid() {
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		return tableKey == null ? null : tableKey.getValue();
	}

	// Columns
	public String getName() {
		return (String)valuesByColumn.get(thisTable.columnName);
	}
}
