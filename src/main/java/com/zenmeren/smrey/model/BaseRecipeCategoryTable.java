/*
 * Maps the recipe category table between SQLite and RecipeCategory objects. The constants pair
 * each logical property name with its SQL column name. initColumns builds the column metadata and
 * fills the column fields, which initRelationships then reads to link this table's key to the
 * recipe table's category column, so initColumns has to run first. The finder methods either run
 * SQL directly and turn each cursor row into a RecipeCategory, or pass a Criteria to the base
 * table's fill method.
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

/**
 * Abstract base for the table; the constructor fixes its logical name, SQL name, display label and
 * sync mode, and the two init methods fill in columns and relationships.
 */
public abstract class BaseRecipeCategoryTable extends BaseTable {
	
	//Nombres de tabla
	public static final String RECIPECATEGORY_TABLE_NAME = "RecipeCategory";
	/**
	 * The SQL name is the one placed into the hand-built queries below, while the logical name is
	 * stored in the base table's name field.
	 */
	public static final String RECIPECATEGORY_SQL_TABLE_NAME = "recipe_category";
		
	//Nombres de propiedades de columnas
	public static final String RECIPECATEGORY_PROPERTY_OID = "oid";
	public static final String RECIPECATEGORY_PROPERTY_NAME = "name";
	public static final String RECIPECATEGORY_PROPERTY_SORT_ORDER = "sort_order";
	public static final String RECIPECATEGORY_PROPERTY_STATUS = "status";
	public static final String RECIPECATEGORY_PROPERTY_USERALTA = "useralta";
	public static final String RECIPECATEGORY_PROPERTY_USERMOD = "usermod";
	public static final String RECIPECATEGORY_PROPERTY_USERBAJA = "userbaja";
	public static final String RECIPECATEGORY_PROPERTY_FECHAALTA = "fechaalta";
	public static final String RECIPECATEGORY_PROPERTY_FECHAMOD = "fechamod";
	public static final String RECIPECATEGORY_PROPERTY_FECHABAJA = "fechabaja";
	public static final String RECIPECATEGORY_PROPERTY_SIN_VERSION = "sin_version";
	
	//Nombres de columnas de la tabla
	public static final String RECIPECATEGORY_SQL_COLUMN_OID = "id";
	public static final String RECIPECATEGORY_SQL_COLUMN_NAME = "name";
	public static final String RECIPECATEGORY_SQL_COLUMN_SORT_ORDER = "sort_order";
	public static final String RECIPECATEGORY_SQL_COLUMN_STATUS = "status";
	public static final String RECIPECATEGORY_SQL_COLUMN_USERALTA = "useralta";
	public static final String RECIPECATEGORY_SQL_COLUMN_USERMOD = "usermod";
	public static final String RECIPECATEGORY_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String RECIPECATEGORY_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String RECIPECATEGORY_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String RECIPECATEGORY_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String RECIPECATEGORY_SQL_COLUMN_SIN_VERSION = "sin_version";

	/**
	 * Name of the one-to-many link from a category to its recipes; the inverse side is named
	 * "category" in initRelationships.
	 */
	public static final String RECIPECATEGORY_RECETAS_RELATIONSHIP_NAME = "recetas";
	
	//Columnas de la tabla
	public DatabaseColumn columnOid;
	public DatabaseColumn columnName;
	public DatabaseColumn columnSortOrder;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;
	
	/**
	 * Null until initRelationships runs; getRecetasRelationship returns whatever is stored here at
	 * the time of the call.
	 */
	protected TableRelationship recetasRelationship;
	
	public BaseRecipeCategoryTable() {
		super();
		
		name = RECIPECATEGORY_TABLE_NAME;
		sqlTableName = RECIPECATEGORY_SQL_TABLE_NAME;
		label = "Tipo Receta";
		
		syncMode = TableSyncMode.TableSyncModeRead;
	}
	
	/**
	 * Each call returns a new, empty RecipeCategory; both cursor builders below fill the object it
	 * returns.
	 */
	@Override public RecipeCategory createNewObject() {
		return new RecipeCategory();
	}
	
	@Override public void initRelationships() {
		//Creamos la relacion uno-a-muchos
		recetasRelationship = new TableRelationship();
		// The recipe table holds the foreign key and the category table holds the primary key,
		// both taken from their getCurrent() instances rather than from this object.
		recetasRelationship.setForeignKeyTable(RecipeTable.getCurrent());
		recetasRelationship.setPrimaryKeyTable(RecipeCategoryTable.getCurrent());
		recetasRelationship.setName(RECIPECATEGORY_RECETAS_RELATIONSHIP_NAME);
		recetasRelationship.setInverseName("category");
		recetasRelationship.setType(TableRelationshipType.OneToMany);
		recetasRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		// Reads columnOid, so initColumns must already have run, or a null column is added to the
		// relationship.
		recetasRelationship.addPrimaryKeyColumn(columnOid);
		// Casts the database to BaseSMReyDatabase and reads the recipe table's category id column,
		// so that table's columns must also be initialised before this runs.
		recetasRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).recipeTable.columnCategoryId);
		addRelationship(recetasRelationship);
	}
	
	public TableRelationship getRecetasRelationship() {
		return recetasRelationship;
	}
	
	@Override public void initColumns() {
		//oid
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(RECIPECATEGORY_SQL_COLUMN_OID);
		columnOid.setPropertyName(RECIPECATEGORY_PROPERTY_OID);
		columnOid.setLabel("Oid");
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		// The type string for the key is "PKINT", while the SQLite type is plain Integer; the
		// library reads the two settings separately.
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		addColumn(columnOid);
		
		//name
		columnName = new DatabaseColumn();
		columnName.setSqlName(RECIPECATEGORY_SQL_COLUMN_NAME);
		columnName.setPropertyName(RECIPECATEGORY_PROPERTY_NAME);
		columnName.setLabel("Nombre");
		columnName.setDbType(DatabaseColumnType.Varchar);
		columnName.setDbTypeString("VARCHAR");
		columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnName.setPk(false);
		columnName.setAutoincrement(false);
		columnName.setNullable(true);
		columnName.setAutoincrement(false);
		addColumn(columnName);
		
		//sort_order
		columnSortOrder = new DatabaseColumn();
		columnSortOrder.setSqlName(RECIPECATEGORY_SQL_COLUMN_SORT_ORDER);
		columnSortOrder.setPropertyName(RECIPECATEGORY_PROPERTY_SORT_ORDER);
		columnSortOrder.setLabel("Orden");
		columnSortOrder.setDbType(DatabaseColumnType.Integer);
		columnSortOrder.setDbTypeString("INTEGER");
		columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSortOrder.setPk(false);
		columnSortOrder.setAutoincrement(false);
		columnSortOrder.setNullable(true);
		columnSortOrder.setAutoincrement(false);
		addColumn(columnSortOrder);
		
		//status
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(RECIPECATEGORY_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(RECIPECATEGORY_PROPERTY_STATUS);
		columnStatus.setLabel("Status");
		columnStatus.setDbType(DatabaseColumnType.Char);
		// Here the type string names the column's role ("STATUS") rather than its SQL type; the
		// audit and version columns below follow the same pattern.
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		addColumn(columnStatus);
		
		//useralta
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(RECIPECATEGORY_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(RECIPECATEGORY_PROPERTY_USERALTA);
		columnUseralta.setLabel("Useralta");
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);
		columnUseralta.setAutoincrement(false);
		addColumn(columnUseralta);
		
		//usermod
		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(RECIPECATEGORY_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(RECIPECATEGORY_PROPERTY_USERMOD);
		columnUsermod.setLabel("Usermod");
		columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		columnUsermod.setDbTypeString("USER_MOD");
		columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUsermod.setPk(false);
		columnUsermod.setAutoincrement(false);
		columnUsermod.setNullable(true);
		columnUsermod.setAutoincrement(false);
		addColumn(columnUsermod);
		
		//userbaja
		columnUserbaja = new DatabaseColumn();
		columnUserbaja.setSqlName(RECIPECATEGORY_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(RECIPECATEGORY_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Userbaja");
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);
		columnUserbaja.setAutoincrement(false);
		addColumn(columnUserbaja);
		
		//fechaalta
		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(RECIPECATEGORY_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(RECIPECATEGORY_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fechaalta");
		columnFechaalta.setDbType(DatabaseColumnType.Integer);
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);
		columnFechaalta.setAutoincrement(false);
		addColumn(columnFechaalta);
		
		//fechamod
		columnFechamod = new DatabaseColumn();
		columnFechamod.setSqlName(RECIPECATEGORY_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(RECIPECATEGORY_PROPERTY_FECHAMOD);
		columnFechamod.setLabel("Fechamod");
		columnFechamod.setDbType(DatabaseColumnType.Integer);
		columnFechamod.setDbTypeString("MODIFICATION_DATE");
		columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechamod.setPk(false);
		columnFechamod.setAutoincrement(false);
		columnFechamod.setNullable(true);
		columnFechamod.setAutoincrement(false);
		addColumn(columnFechamod);
		
		//fechabaja
		columnFechabaja = new DatabaseColumn();
		columnFechabaja.setSqlName(RECIPECATEGORY_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(RECIPECATEGORY_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fechabaja");
		columnFechabaja.setDbType(DatabaseColumnType.Integer);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);
		columnFechabaja.setAutoincrement(false);
		addColumn(columnFechabaja);
		
		//sin_version
		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(RECIPECATEGORY_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(RECIPECATEGORY_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Sin_version");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		addColumn(columnSinVersion);
		
		// Gives the base table its version, creation, modification, deletion and status columns;
		// statusColumn is the status column that the finders filter on.
		versionColumn = columnSinVersion;
		createdAtColumn = columnFechaalta;
		modifiedAtColumn = columnFechamod;
		deletedAtColumn = columnFechabaja;
		statusColumn = columnStatus;
		
				// Order of adding sets the sort keys: sort_order first, then name for rows with
				// the same sort_order.
				sortColumns.add(new SortColumn(columnSortOrder, true));
						sortColumns.add(new SortColumn(columnName, true));
		
	}
	
	/**
	 * Returns null without creating an object when cursorHasPrimaryKeyAndAlias rejects the
	 * cursor's current row; otherwise it creates an object and fills it from that row.
	 */
	@Override public RecipeCategory buildObjectFromNativeQueryCursor(Cursor cursor) {
		RecipeCategory object = null;
		if (!cursorHasPrimaryKeyAndAlias(cursor)) return object;
	
		object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor);
		return object;
	}
	
	/**
	 * Same as the method above, but passes the alias to both the key check and the fill, for
	 * queries whose columns carry that alias.
	 */
	@Override public RecipeCategory buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
		RecipeCategory object = null;
		if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) return object;
	
		object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor, alias);
		return object;
	}
	
	//Funciones Generales
	public RecipeCategory findOneWithColumn(DatabaseColumn col, Object value){
		// For findOneWithColumn(columnName, "Postres") the SQL is "SELECT * FROM recipe_category
		// WHERE name = ? AND status != 'D' " plus the order part, with "Postres" bound to the ?. A
		// null value throws at value.toString(). Under SQL rules a NULL status fails != 'D', so
		// rows with no status are left out as well.
		Cursor cursor = database.executeSelect("SELECT * FROM " + sqlTableName + " WHERE " + col.getSqlName() +" = ? AND " + getStatusColumn().getSqlName() + " != '" + "D" + "' " + getOrderByPart(), new String[] { value.toString() });
		try {
			// Only the first row in sort order is used; the result is null if there is no row or
			// if the builder rejects it.
			if (cursor.moveToNext()){
				return buildObjectFromNativeQueryCursor(cursor);
			}
		}
		finally {
			// The finally block also runs when the return inside the try fires, so the cursor is
			// closed on every path.
			if (cursor != null) cursor.close();
		}
		return null;
	}
	
	public ArrayList<RecipeCategory> findWithColumn(DatabaseColumn col, Object value){
		ArrayList<RecipeCategory> objects = new ArrayList<RecipeCategory>();
		// Same query as findOneWithColumn, but every matching row is read; exceptions thrown by
		// executeSelect itself are outside the try and reach the caller.
		Cursor cursor = database.executeSelect("SELECT * FROM " + sqlTableName + " WHERE " + col.getSqlName() +" = ? AND " + getStatusColumn().getSqlName() + " != '" + "D" + "' " + getOrderByPart(), new String[] { value.toString() });
		try {
			while (cursor.moveToNext()){
				// A row that the builder rejects adds a null element, so the list can contain
				// nulls.
				objects.add(buildObjectFromNativeQueryCursor(cursor));
			}
		} catch(Exception ex) {
			return null;
		}
		finally {
			if (cursor != null) cursor.close();
		}
		return objects;
	}
	
	public ArrayList<RecipeCategory> findWithNativeSql(String sql){
		ArrayList<RecipeCategory> objects = new ArrayList<RecipeCategory>();
		// The SQL is run exactly as given, with no bound arguments and no status filter, and each
		// row is built without an alias.
		Cursor cursor = database.executeSelect(sql);
		try {
			while (cursor.moveToNext()){
				objects.add(buildObjectFromNativeQueryCursor(cursor));
			}
		} catch(Exception ex) {
			// As in findWithColumn, a failure while reading returns null rather than a partial
			// list.
			return null;
		}
		finally {
			if (cursor != null) cursor.close();
		}
		return objects;
	}
	
	//Funciones de Criterias
	public ArrayList<RecipeCategory> findWithCriteria(Criteria criteria) {
		ArrayList<RecipeCategory> objects = new ArrayList<RecipeCategory>();
		// fillArrayObjectsWithCriteria adds matches to the list passed in, and that same list is
		// returned.
		fillArrayObjectsWithCriteria(criteria, objects);	
		return objects;
	}
	
	public MDFCriteriaLazyArrayList<RecipeCategory> findWithCriteriaLazy(Criteria criteria) {
		// The lazy list is given the criteria and this table; here it only builds the list and
		// returns it.
		MDFCriteriaLazyArrayList<RecipeCategory> results = new MDFCriteriaLazyArrayList<RecipeCategory>(criteria, this);
		return results;
	}
	
	public ArrayList<RecipeCategory> findAll() {
		ArrayList<RecipeCategory> objects = new ArrayList<RecipeCategory>();
		// A Criteria with no conditions added, so the result is whatever the base fill returns for
		// an unrestricted query on this table.
		Criteria criteria = new Criteria(this);
		fillArrayObjectsWithCriteria(criteria, objects);	
		return objects;
	}
	
	public RecipeCategory findOneWithCriteria(Criteria criteria) {
		ArrayList<RecipeCategory> objects = new ArrayList<RecipeCategory>();
		fillArrayObjectsWithCriteria(criteria, objects);	
		// Loads every match, then keeps the first; with no match it returns null.
		return (objects.size()>0) ? objects.get(0) : null;
	}
		
}
