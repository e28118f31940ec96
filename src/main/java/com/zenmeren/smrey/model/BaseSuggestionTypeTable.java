/*
 * Describes the suggestion_type table to the MDF framework: its names and sync mode, the metadata
 * of each column, and how rows become SuggestionType objects. The constructor sets only the
 * table-level attributes, and initColumns builds the columns and registers them with addColumn.
 * initColumns then hands the version, date and status columns to the framework.
 * BaseSuggestionType's getters look values up by the columnOid and columnName fields, so those
 * fields stay null and unusable until initColumns has run. Both cursor builders return null
 * instead of an object when the row has no primary key.
 */
package com.zenmeren.smrey.model;

import android.database.Cursor;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

/**
 * Table description for suggestion_type: the types offered by the suggestions form, downloaded
 * from the server (read sync mode).
 */
public abstract class BaseSuggestionTypeTable extends BaseTable {

	// SQL properties
	public static final String SUGGESTIONTYPE_SQL_TABLE_NAME = "suggestion_type";
	/**
	 * The key lives in SQL column id but is exposed under property name oid, which initColumns
	 * sets separately.
	 */
	public static final String SUGGESTIONTYPE_SQL_COLUMN_OID = "id";
	public static final String SUGGESTIONTYPE_SQL_COLUMN_NAME = "name";

	// Table
	public static final String SUGGESTIONTYPE_TABLE_NAME = "SuggestionType";

	// Columns
	public DatabaseColumn columnOid;
	public DatabaseColumn columnName;
	/**
	 * These columns are registered like the others, but BaseSuggestionType has typed getters only
	 * for oid and name; the framework reaches them through the roles assigned at the end of
	 * initColumns.
	 */
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;

	/**
	 * Columns are not built here; they come from initColumns.
	 */
	public BaseSuggestionTypeTable() {
		// Atributos generales
		this.name = SUGGESTIONTYPE_TABLE_NAME;
		this.sqlTableName = SUGGESTIONTYPE_SQL_TABLE_NAME;
		this.label = "Tipo de sugerencia";
		this.syncMode = TableSyncMode.TableSyncModeRead;
	}

	@Override
	public SuggestionType createNewObject() {
		return new SuggestionType();
	}

	@Override
	public void initRelationships() {
		// No relationships.
	}

	/**
	 * Builds and registers a nullable, non-key column.
	 */
	private DatabaseColumn newColumn(String sqlName, String label, DatabaseColumnType type, String typeString, SqliteDatabaseColumnType sqliteType) {
		DatabaseColumn column = new DatabaseColumn();
		column.setSqlName(sqlName);
		column.setPropertyName(sqlName);
		column.setLabel(label);
		column.setDbType(type);
		column.setDbTypeString(typeString);
		column.setSqliteType(sqliteType);
		column.setPk(false);
		column.setNullable(true);
		column.setAutoincrement(false);
		// The column is registered before it is returned, so the caller only has to keep the
		// reference in its field.
		this.addColumn(column);
		return column;
	}

	@Override
	public void initColumns() {
		// OID: integer primary key, not nullable, assigned automatically.
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(SUGGESTIONTYPE_SQL_COLUMN_OID);
		columnOid.setPropertyName("oid");
		columnOid.setLabel("Oid");
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		this.addColumn(columnOid);

		columnName = newColumn(SUGGESTIONTYPE_SQL_COLUMN_NAME, "Nombre", DatabaseColumnType.Varchar, "VARCHAR", SqliteDatabaseColumnType.Varchar);
		// For these audit columns the dbTypeString names the column's role rather than repeating
		// the SQL type, for example CREATION_DATE for fechaalta.
		columnStatus = newColumn("status", "Status", DatabaseColumnType.Char, "STATUS", SqliteDatabaseColumnType.Char);
		columnUseralta = newColumn("useralta", "Useralta", DatabaseColumnType.PKInteger, "USER_ALTA", SqliteDatabaseColumnType.Integer);
		columnUsermod = newColumn("usermod", "Usermod", DatabaseColumnType.PKInteger, "USER_MOD", SqliteDatabaseColumnType.Integer);
		columnUserbaja = newColumn("userbaja", "Userbaja", DatabaseColumnType.PKInteger, "USER_BAJA", SqliteDatabaseColumnType.Integer);
		columnFechaalta = newColumn("fechaalta", "Fechaalta", DatabaseColumnType.Integer, "CREATION_DATE", SqliteDatabaseColumnType.Integer);
		columnFechamod = newColumn("fechamod", "Fechamod", DatabaseColumnType.Integer, "MODIFICATION_DATE", SqliteDatabaseColumnType.Integer);
		columnFechabaja = newColumn("fechabaja", "Fechabaja", DatabaseColumnType.Integer, "DELETION_DATE", SqliteDatabaseColumnType.Integer);
		columnSinVersion = newColumn("sin_version", "Sin_version", DatabaseColumnType.Integer, "VERSION", SqliteDatabaseColumnType.Integer);

		// Columna de version y columnas de atributos genericos
		this.versionColumn = columnSinVersion;
		this.createdAtColumn = columnFechaalta;
		this.modifiedAtColumn = columnFechamod;
		this.deletedAtColumn = columnFechabaja;
		this.statusColumn = columnStatus;
	}

	@Override
	public SuggestionType buildObjectFromNativeQueryCursor(Cursor cursor) {
		SuggestionType object = null;
		// Build the object only if the primary key is set in the cursor
		if (cursorHasPrimaryKeyAndAlias(cursor)) {
			object = createNewObject();
			this.fillObjectWithNativeQueryCursor(object, cursor);
		}
		return object;
	}

	@Override
	public SuggestionType buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
		SuggestionType object = null;
		if (cursorHasPrimaryKeyAndAlias(cursor, alias)) {
			object = createNewObject();
			this.fillObjectWithNativeQueryCursor(object, cursor, alias);
		}
		return object;
	}

	/**
	 * Every type whose status is not 'D'.
	 */
	public ArrayList<SuggestionType> findAll() {
		// The list is created before the fill and filled in place, so a table with no matching
		// rows gives an empty list, never null. The Criteria adds no conditions of its own here.
		ArrayList<SuggestionType> objects = new ArrayList<SuggestionType>();
		this.fillArrayObjectsWithCriteria(new Criteria(this), objects);
		return objects;
	}
}
