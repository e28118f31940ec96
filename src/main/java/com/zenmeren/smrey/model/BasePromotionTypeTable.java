/*
 * Describes the promotion_type SQLite table for the mapping layer: SQL and property names, column
 * metadata, the one-to-many link to promotions, and finders that turn cursor rows into
 * PromotionType objects. initRelationships reads columnOid and the promotion table's key column,
 * so initColumns must run before it. The column finders build raw SQL that skips rows whose status
 * is 'D' and appends the default ordering, while the criteria finders pass their work to the
 * inherited fillArrayObjectsWithCriteria. The table is marked with read sync mode.
 */
package com.zenmeren.smrey.model;

import android.database.Cursor;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.CascadeType;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SortColumn;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableRelationship;
import com.zenmeren.mdf.TableRelationshipType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public abstract class BasePromotionTypeTable extends BaseTable {

	
	// SQL properties
	public static final String PROMOTIONTYPE_SQL_TABLE_NAME = "promotion_type";
	/**
	 * SQL names as stored in the database; each is paired with a property name below, and only the
	 * key differs, "id" here against "oid".
	 */
	public static final String PROMOTIONTYPE_SQL_COLUMN_OID = "id";
	public static final String PROMOTIONTYPE_SQL_COLUMN_NAME = "name";
	public static final String PROMOTIONTYPE_SQL_COLUMN_STATUS = "status";
	public static final String PROMOTIONTYPE_SQL_COLUMN_USERALTA = "useralta";
	public static final String PROMOTIONTYPE_SQL_COLUMN_USERMOD = "usermod";
	public static final String PROMOTIONTYPE_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String PROMOTIONTYPE_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String PROMOTIONTYPE_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String PROMOTIONTYPE_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String PROMOTIONTYPE_SQL_COLUMN_SIN_VERSION = "sin_version";
	
	// Table
	public static final String PROMOTIONTYPE_TABLE_NAME = "PromotionType";
	
	// Table properties
	public static final String PROMOTIONTYPE_PROPERTY_OID = "oid";
	/**
	 * Object-side names given to each column through setPropertyName in initColumns.
	 */
	public static final String PROMOTIONTYPE_PROPERTY_NAME = "name";
	public static final String PROMOTIONTYPE_PROPERTY_STATUS = "status";
	public static final String PROMOTIONTYPE_PROPERTY_USERALTA = "useralta";
	public static final String PROMOTIONTYPE_PROPERTY_USERMOD = "usermod";
	public static final String PROMOTIONTYPE_PROPERTY_USERBAJA = "userbaja";
	public static final String PROMOTIONTYPE_PROPERTY_FECHAALTA = "fechaalta";
	public static final String PROMOTIONTYPE_PROPERTY_FECHAMOD = "fechamod";
	public static final String PROMOTIONTYPE_PROPERTY_FECHABAJA = "fechabaja";
	public static final String PROMOTIONTYPE_PROPERTY_SIN_VERSION = "sin_version";
	
	// Columns
	public DatabaseColumn columnOid;
	/**
	 * All column fields stay null until initColumns runs.
	 */
	public DatabaseColumn columnName;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;
	
	// Relationships
	public static final String PROMOTIONTYPE_PROMOTIONS_RELATIONSHIP_NAME = "promotions";
	/**
	 * Null until initRelationships builds it.
	 */
	protected TableRelationship promotionsRelationship;
	
	
	public BasePromotionTypeTable() {
		// Atributos generales
		this.name = PROMOTIONTYPE_TABLE_NAME;
		this.sqlTableName = PROMOTIONTYPE_SQL_TABLE_NAME;
		this.label = "Tipo de promoci\u00f3n";
		// Marks the table with read sync mode.
		this.syncMode = TableSyncMode.TableSyncModeRead;
	}
	
	@Override
	public PromotionType createNewObject() {
		// Factory the cursor builders call so each row becomes a PromotionType.
		return new PromotionType();
	}

	@Override
	public void initRelationships() {
		
	// Promotions relationship
		promotionsRelationship = new TableRelationship();
		// Promotion is the table holding the foreign key; this table holds the primary key
		// referenced by it.
		promotionsRelationship.setForeignKeyTable(PromotionTable.getCurrent());
		promotionsRelationship.setPrimaryKeyTable(PromotionTypeTable.getCurrent());
		promotionsRelationship.setName(PROMOTIONTYPE_PROMOTIONS_RELATIONSHIP_NAME);
		// Name of the reverse side of the link, on the promotion object.
		promotionsRelationship.setInverseName("promotionType");
		promotionsRelationship.setType(TableRelationshipType.OneToMany);
		// Deletions cascade to linked promotions as soft deletes.
		promotionsRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		promotionsRelationship.addPrimaryKeyColumn(this.columnOid);
		// Pairs this table's oid with the promotion's type-id column; the cast requires the
		// database to be a BaseSMReyDatabase.
		promotionsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).promotionTable.columnPromotionTypeId);
		addRelationship(promotionsRelationship);
	}
	
	public TableRelationship getPromotionsRelationship() {
		return promotionsRelationship;
	}
	
	@Override
	public void initColumns() {
		
		// OID
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(PROMOTIONTYPE_SQL_COLUMN_OID);
		columnOid.setPropertyName(PROMOTIONTYPE_PROPERTY_OID);
		columnOid.setLabel("Oid");
		// The key is an autoincrementing, non-nullable SQLite integer.
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		this.addColumn(columnOid);
		
		// Name
		columnName = new DatabaseColumn();
		columnName.setSqlName(PROMOTIONTYPE_SQL_COLUMN_NAME);
		columnName.setPropertyName(PROMOTIONTYPE_PROPERTY_NAME);
		columnName.setLabel("Nombre");
		columnName.setDbType(DatabaseColumnType.Varchar);
		columnName.setDbTypeString("VARCHAR");
		columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnName.setPk(false);
		columnName.setAutoincrement(false);
		columnName.setNullable(true);
		columnName.setAutoincrement(false);
		this.addColumn(columnName);
		
		// Status
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(PROMOTIONTYPE_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(PROMOTIONTYPE_PROPERTY_STATUS);
		columnStatus.setLabel("Status");
		columnStatus.setDbType(DatabaseColumnType.Char);
		// For the audit and status columns the dbTypeString holds a tag such as "STATUS" or
		// "USER_ALTA" rather than a SQL type; the SQLite type sets the storage.
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		this.addColumn(columnStatus);
		
		// Useralta
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(PROMOTIONTYPE_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(PROMOTIONTYPE_PROPERTY_USERALTA);
		columnUseralta.setLabel("Useralta");
		// The user columns are stored as SQLite integers and are not keys.
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);
		columnUseralta.setAutoincrement(false);
		this.addColumn(columnUseralta);
		
		// Usermod
		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(PROMOTIONTYPE_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(PROMOTIONTYPE_PROPERTY_USERMOD);
		columnUsermod.setLabel("Usermod");
		columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		columnUsermod.setDbTypeString("USER_MOD");
		columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUsermod.setPk(false);
		columnUsermod.setAutoincrement(false);
		columnUsermod.setNullable(true);
		columnUsermod.setAutoincrement(false);
		this.addColumn(columnUsermod);
		
		// Userbaja
		columnUserbaja = new DatabaseColumn();
		columnUserbaja.setSqlName(PROMOTIONTYPE_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(PROMOTIONTYPE_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Userbaja");
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);
		columnUserbaja.setAutoincrement(false);
		this.addColumn(columnUserbaja);
		
		// Fechaalta
		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(PROMOTIONTYPE_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(PROMOTIONTYPE_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fechaalta");
		// Dates are stored as SQLite integers.
		columnFechaalta.setDbType(DatabaseColumnType.Integer);
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);
		columnFechaalta.setAutoincrement(false);
		this.addColumn(columnFechaalta);
		
		// Fechamod
		columnFechamod = new DatabaseColumn();
		columnFechamod.setSqlName(PROMOTIONTYPE_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(PROMOTIONTYPE_PROPERTY_FECHAMOD);
		columnFechamod.setLabel("Fechamod");
		columnFechamod.setDbType(DatabaseColumnType.Integer);
		columnFechamod.setDbTypeString("MODIFICATION_DATE");
		columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechamod.setPk(false);
		columnFechamod.setAutoincrement(false);
		columnFechamod.setNullable(true);
		columnFechamod.setAutoincrement(false);
		this.addColumn(columnFechamod);
		
		// Fechabaja
		columnFechabaja = new DatabaseColumn();
		columnFechabaja.setSqlName(PROMOTIONTYPE_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(PROMOTIONTYPE_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fechabaja");
		columnFechabaja.setDbType(DatabaseColumnType.Integer);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);
		columnFechabaja.setAutoincrement(false);
		this.addColumn(columnFechabaja);
		
		// Sin version
		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(PROMOTIONTYPE_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(PROMOTIONTYPE_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Sin_version");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		// This column is registered as the table's version column right after it is added.
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		this.addColumn(columnSinVersion);
		
		// Columna de version
		this.versionColumn = columnSinVersion;
		
		// Columnas de atributos genericos
		this.createdAtColumn = columnFechaalta;
		// These assignments tell the base table which columns hold creation, modification and
		// deletion dates and the status; the column finders filter on getStatusColumn(), so
		// initColumns must run before them.
		this.modifiedAtColumn = columnFechamod;
		this.deletedAtColumn = columnFechabaja;
		this.statusColumn = columnStatus;
		
		// Columna para ordenar por defecto
		sortColumns.add(new SortColumn(columnName, true));
	}
	
	@Override
	public PromotionType buildObjectFromNativeQueryCursor(Cursor cursor) {
		
		// Null when the cursor row lacks the primary key, so callers that add results without
		// checking may store null elements.
		PromotionType object;
		// Build the object only if the primary key is set in the cursor
		if(!cursorHasPrimaryKeyAndAlias(cursor))
		{
			object = null;
		}
		else
		{
			object = createNewObject();
			this.fillObjectWithNativeQueryCursor(object, cursor);
		}
		
		return object;
	}
	
	@Override
	public PromotionType buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
		
		// Same as the method above, but reads columns under the given alias.
		PromotionType object;

		// Build the object only if the primary key is set in the cursor
		if(!cursorHasPrimaryKeyAndAlias(cursor, alias))
		{
			object = null;
		}
		else
		{
			// Filled from the aliased columns so several tables' columns can share one cursor.
			object = createNewObject();
			this.fillObjectWithNativeQueryCursor(object, cursor, alias);
		}
		
		return object;
		
	}
	
	/**
	 * For column name and value x this runs SELECT * FROM promotion_type WHERE name = ? AND status
	 * != 'D' plus the ordering, binding x.toString(); a null value throws before the query, and
	 * rows whose status is NULL also fail the != test in SQL.
	 */
	public PromotionType findOneWithColumn(DatabaseColumn column, Object value) {

		// Rows with status "D" (deleted) are excluded
		Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart()),
				 							   new String[] { value.toString() });

		// The loop returns on the first row, so only that row is built; the finally block still
		// closes the cursor after the return.
		try{
			// Build the result
			while(cursor.moveToNext())
				return this.buildObjectFromNativeQueryCursor(cursor);
			
			// No matching row gives null.
			return null;
		}
		finally{
			// Close the cursor
			if(cursor != null)
				cursor.close();
		}
	}
	
	public ArrayList<PromotionType>findWithColumn(DatabaseColumn column, Object value) {
		// Same query as findOneWithColumn, but every row is built.
		ArrayList<PromotionType> objects = new ArrayList<PromotionType>();
		// Execute the query using WHERE statement using the parameter column
		Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart()), 
												new String[] { value.toString() });

		try{
			// Build the result
			while(cursor.moveToNext())
				objects.add(this.buildObjectFromNativeQueryCursor(cursor));
		} catch(Exception e)
		{

			// Any exception while reading rows gives null rather than a partial list; the cursor
			// is still closed in finally.
			return null;
		}
		finally{
			// Close the cursor
			if(cursor != null)
				cursor.close();
		}
		
		return objects;
	}

	/*******************************************************************************
	 *
	 * FIND WITH NATIVE SQL
	 * 
	 ******************************************************************************/
	public ArrayList<PromotionType>findWithNativeSql(String sql) {
		// The SQL runs as given, with no status filter or ordering added, so deleted rows come
		// back unless the query excludes them.
		ArrayList<PromotionType> objects = new ArrayList<PromotionType>();
		// Execute the given query as is
		Cursor cursor = database.executeSelect(sql);

		try{
			// Build the result
			while(cursor.moveToNext())
				objects.add(this.buildObjectFromNativeQueryCursor(cursor));
		} catch(Exception e)
		{
			// Any exception while reading gives null rather than a partial list.
			return null;
		}
		finally{
			// Close the cursor
			if(cursor != null)
				cursor.close();
		}
		
		return objects;
	}
	
	/*******************************************************************************
	 *
	 * FIND WITH CRITERIA
	 * 
	 ******************************************************************************/
	public ArrayList<PromotionType>findWithCriteria(Criteria criteria) {
		ArrayList<PromotionType> objects = new ArrayList<PromotionType>();
		// The inherited helper builds and runs the query for the criteria and appends results to
		// the list.
		this.fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
	}
	
	/***********************************************************************************
	 *
	 * FIND WITH CRITERIA LAZY 
	 * 
	 **********************************************************************************/
	public MDFCriteriaLazyArrayList<PromotionType>findWithCriteriaLazy(Criteria criteria) {

		// Only wraps the criteria and this table; no rows are read here.
		MDFCriteriaLazyArrayList<PromotionType> results = new MDFCriteriaLazyArrayList<PromotionType>(criteria, this);
		return results;
	}
	
	/*******************************************************************************
	 *
	 * FIND ALL
	 * 
	 ******************************************************************************/
	public ArrayList<PromotionType>findAll() {

		ArrayList<PromotionType> objects = new ArrayList<PromotionType>();
		// Execute a query without WHERE statement
		Criteria criteria = new Criteria(this);
		// The criteria has no conditions added, so no WHERE clause restricts the rows.
		this.fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
	}
	

	/***********************************************************************************
	 *
	 * FIND ONE WITH CRITERIA
	 * 
	 **********************************************************************************/
	public PromotionType findOneWithCriteria(Criteria criteria) {
		ArrayList<PromotionType> objects = new ArrayList<PromotionType>();
		this.fillArrayObjectsWithCriteria(criteria, objects);
		// The full result is fetched, then only the first object is kept; null when none match.
		return objects.size() > 0 ? objects.get(0) : null;
	}
}
