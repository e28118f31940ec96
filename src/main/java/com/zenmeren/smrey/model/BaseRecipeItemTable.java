/*
 * Describes the recipe_item table to the mdf base-table layer and loads RecipeItem objects from
 * it. The constructor sets the table names and a read sync mode, initColumns builds one
 * DatabaseColumn per field and assigns the version, date and status roles, and initRelationships
 * links the recipe, product and unit id columns to the oid column of another table. initColumns
 * must run before initRelationships, because the relationships read columnRecipeId,
 * columnProductId and columnUnitId, which stay null until then. The finders either run SQL through
 * database.executeSelect and turn each cursor row into a RecipeItem, or pass a Criteria to the
 * inherited fill logic.
 */
package com.zenmeren.smrey.model;

import android.database.Cursor;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.CascadeType;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableRelationship;
import com.zenmeren.mdf.TableRelationshipType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

/**
 * Abstract, so instances come from a subclass; initRelationships names
 * RecipeItemTable.getCurrent() as the foreign-key side of every relationship it builds.
 */
public abstract class BaseRecipeItemTable extends BaseTable {

	/**
	 * SQL column names, used by initColumns as each column's sqlName and so inside the SQL text
	 * that findOneWithColumn and findWithColumn build.
	 */
	public static final String RECIPEITEM_SQL_COLUMN_OID = "id";
	public static final String RECIPEITEM_SQL_COLUMN_RECIPE_ID = "recipe_id";
	public static final String RECIPEITEM_SQL_COLUMN_PRODUCT_ID = "product_id";
	public static final String RECIPEITEM_SQL_COLUMN_QUANTITY = "quantity";
	public static final String RECIPEITEM_SQL_COLUMN_QUANTITY_STRING = "quantity_string";
	public static final String RECIPEITEM_SQL_COLUMN_UNIT_ID = "unit_id";
	public static final String RECIPEITEM_SQL_COLUMN_STATUS = "status";
	public static final String RECIPEITEM_SQL_COLUMN_USERALTA = "useralta";
	public static final String RECIPEITEM_SQL_COLUMN_USERMOD = "usermod";
	public static final String RECIPEITEM_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String RECIPEITEM_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String RECIPEITEM_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String RECIPEITEM_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String RECIPEITEM_SQL_COLUMN_SIN_VERSION = "sin_version";

	/**
	 * The logical name "RecipeItem" is assigned to name, while "recipe_item" is the table name
	 * placed into generated SQL.
	 */
	public static final String RECIPEITEM_TABLE_NAME = "RecipeItem";
	public static final String RECIPEITEM_SQL_TABLE_NAME = "recipe_item";
	/**
	 * Property names mirror the SQL names one for one, except that the primary key property is
	 * "oid" while its SQL column is "id".
	 */
	public static final String RECIPEITEM_PROPERTY_OID = "oid";
	public static final String RECIPEITEM_PROPERTY_RECIPE_ID = "recipe_id";
	public static final String RECIPEITEM_PROPERTY_PRODUCT_ID = "product_id";
	public static final String RECIPEITEM_PROPERTY_QUANTITY = "quantity";
	public static final String RECIPEITEM_PROPERTY_QUANTITY_STRING = "quantity_string";
	public static final String RECIPEITEM_PROPERTY_UNIT_ID = "unit_id";
	public static final String RECIPEITEM_PROPERTY_STATUS = "status";
	public static final String RECIPEITEM_PROPERTY_USERALTA = "useralta";
	public static final String RECIPEITEM_PROPERTY_USERMOD = "usermod";
	public static final String RECIPEITEM_PROPERTY_USERBAJA = "userbaja";
	public static final String RECIPEITEM_PROPERTY_FECHAALTA = "fechaalta";
	public static final String RECIPEITEM_PROPERTY_FECHAMOD = "fechamod";
	public static final String RECIPEITEM_PROPERTY_FECHABAJA = "fechabaja";
	public static final String RECIPEITEM_PROPERTY_SIN_VERSION = "sin_version";

	/**
	 * Each relationship name is paired with a field that stays null until initRelationships
	 * assigns it.
	 */
	public static final String RECIPEITEM_RECIPE_RELATIONSHIP_NAME = "recipe";
	protected TableRelationship recipeRelationship;
	public static final String RECIPEITEM_PRODUCT_RELATIONSHIP_NAME = "product";
	protected TableRelationship productRelationship;
	public static final String RECIPEITEM_UNIT_RELATIONSHIP_NAME = "unit";
	protected TableRelationship unitRelationship;

	/**
	 * Column descriptors, null until initColumns runs; they are public so other tables and
	 * criteria can refer to them.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnRecipeId;
	public DatabaseColumn columnProductId;
	public DatabaseColumn columnQuantity;
	public DatabaseColumn columnQuantityString;
	public DatabaseColumn columnUnitId;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;


	public BaseRecipeItemTable() {
		name = RECIPEITEM_TABLE_NAME;
		sqlTableName = RECIPEITEM_SQL_TABLE_NAME;
		label = "Producto receta";

		// Read mode is set for every instance in the constructor, before any columns or
		// relationships exist.
		syncMode = TableSyncMode.TableSyncModeRead;
	}

	/**
	 * Returns a new, empty RecipeItem; both cursor builders call it and then fill the fields from
	 * the row.
	 */
	public RecipeItem createNewObject() {
		return new RecipeItem();
	}

	//### INIT RELATIONSHIPS
	public void initRelationships() {
		// All three relationships follow the same pattern: this table holds the foreign key, the
		// other table holds the primary key, the type is ManyToOne and soft delete is the cascade
		// type.
		recipeRelationship = new TableRelationship();
		recipeRelationship.setForeignKeyTable(RecipeItemTable.getCurrent());
		recipeRelationship.setPrimaryKeyTable(RecipeTable.getCurrent());
		recipeRelationship.setName(RECIPEITEM_RECIPE_RELATIONSHIP_NAME);
		recipeRelationship.setInverseName("recipe");
		recipeRelationship.setType(TableRelationshipType.ManyToOne);
		recipeRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		// The cast requires database to be a BaseSMReyDatabase (otherwise ClassCastException), and
		// the target table's columnOid must already be initialized, or a null column is
		// registered.
		recipeRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) database).recipeTable.columnOid);
		recipeRelationship.addForeignKeyColumn(columnRecipeId);
		addRelationship(recipeRelationship);
		
		productRelationship = new TableRelationship();
		productRelationship.setForeignKeyTable(RecipeItemTable.getCurrent());
		productRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
		productRelationship.setName(RECIPEITEM_PRODUCT_RELATIONSHIP_NAME);
		productRelationship.setInverseName("product");
		productRelationship.setType(TableRelationshipType.ManyToOne);
		productRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		productRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) database).productTable.columnOid);
		productRelationship.addForeignKeyColumn(columnProductId);
		addRelationship(productRelationship);
		
		unitRelationship = new TableRelationship();
		unitRelationship.setForeignKeyTable(RecipeItemTable.getCurrent());
		unitRelationship.setPrimaryKeyTable(RecipeUnitTable.getCurrent());
		unitRelationship.setName(RECIPEITEM_UNIT_RELATIONSHIP_NAME);
		unitRelationship.setInverseName("unit");
		unitRelationship.setType(TableRelationshipType.ManyToOne);
		unitRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		unitRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) database).recipeUnitTable.columnOid);
		unitRelationship.addForeignKeyColumn(columnUnitId);
		addRelationship(unitRelationship);
	}

	/**
	 * These getters return null if initRelationships has not run yet.
	 */
	public TableRelationship getRecipeRelationship() {
		return recipeRelationship;
	}
	
	public TableRelationship getProductRelationship() {
		return productRelationship;
	}
	
	public TableRelationship getUnitRelationship() {
		return unitRelationship;
	}
	
	//### INIT COLUMNS
	public void initColumns() {
		// Columns are registered in the order addColumn is called, starting with the
		// autoincrement, non-nullable integer primary key.
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(RECIPEITEM_SQL_COLUMN_OID);
		columnOid.setPropertyName(RECIPEITEM_PROPERTY_OID);
		columnOid.setLabel("Oid");
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		addColumn(columnOid);
		// The recipe, product and unit id columns reuse the PKInteger type of the keys they point
		// to, but they are nullable, so an item may lack any of these links.
		columnRecipeId = new DatabaseColumn();
		columnRecipeId.setSqlName(RECIPEITEM_SQL_COLUMN_RECIPE_ID);
		columnRecipeId.setPropertyName(RECIPEITEM_PROPERTY_RECIPE_ID);
		columnRecipeId.setLabel("Receta");
		columnRecipeId.setDbType(DatabaseColumnType.PKInteger);
		columnRecipeId.setDbTypeString("PKINT");
		columnRecipeId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnRecipeId.setPk(false);
		columnRecipeId.setAutoincrement(false);
		columnRecipeId.setNullable(true);
		columnRecipeId.setAutoincrement(false);
		addColumn(columnRecipeId);
		columnProductId = new DatabaseColumn();
		columnProductId.setSqlName(RECIPEITEM_SQL_COLUMN_PRODUCT_ID);
		columnProductId.setPropertyName(RECIPEITEM_PROPERTY_PRODUCT_ID);
		columnProductId.setLabel("Producto");
		columnProductId.setDbType(DatabaseColumnType.PKInteger);
		columnProductId.setDbTypeString("PKINT");
		columnProductId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnProductId.setPk(false);
		columnProductId.setAutoincrement(false);
		columnProductId.setNullable(true);
		columnProductId.setAutoincrement(false);
		addColumn(columnProductId);
		// Quantity is kept twice: as a nullable float and, in columnQuantityString, as free text.
		// Nothing in this class keeps the two in step.
		columnQuantity = new DatabaseColumn();
		columnQuantity.setSqlName(RECIPEITEM_SQL_COLUMN_QUANTITY);
		columnQuantity.setPropertyName(RECIPEITEM_PROPERTY_QUANTITY);
		columnQuantity.setLabel("Cantidad");
		columnQuantity.setDbType(DatabaseColumnType.Float);
		columnQuantity.setDbTypeString("FLOAT");
		columnQuantity.setSqliteType(SqliteDatabaseColumnType.Float);
		columnQuantity.setPk(false);
		columnQuantity.setAutoincrement(false);
		columnQuantity.setNullable(true);
		columnQuantity.setAutoincrement(false);
		addColumn(columnQuantity);
		columnQuantityString = new DatabaseColumn();
		columnQuantityString.setSqlName(RECIPEITEM_SQL_COLUMN_QUANTITY_STRING);
		columnQuantityString.setPropertyName(RECIPEITEM_PROPERTY_QUANTITY_STRING);
		columnQuantityString.setLabel("Cantidad expresada en texto");
		columnQuantityString.setDbType(DatabaseColumnType.Varchar);
		columnQuantityString.setDbTypeString("VARCHAR");
		columnQuantityString.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnQuantityString.setPk(false);
		columnQuantityString.setAutoincrement(false);
		columnQuantityString.setNullable(true);
		columnQuantityString.setAutoincrement(false);
		addColumn(columnQuantityString);
		columnUnitId = new DatabaseColumn();
		columnUnitId.setSqlName(RECIPEITEM_SQL_COLUMN_UNIT_ID);
		columnUnitId.setPropertyName(RECIPEITEM_PROPERTY_UNIT_ID);
		columnUnitId.setLabel("Unidad");
		columnUnitId.setDbType(DatabaseColumnType.PKInteger);
		columnUnitId.setDbTypeString("PKINT");
		columnUnitId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUnitId.setPk(false);
		columnUnitId.setAutoincrement(false);
		columnUnitId.setNullable(true);
		columnUnitId.setAutoincrement(false);
		addColumn(columnUnitId);
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(RECIPEITEM_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(RECIPEITEM_PROPERTY_STATUS);
		columnStatus.setLabel("Status");
		// The status is a single char; the column finders below exclude rows whose status equals
		// 'D'.
		columnStatus.setDbType(DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		addColumn(columnStatus);
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(RECIPEITEM_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(RECIPEITEM_PROPERTY_USERALTA);
		columnUseralta.setLabel("Useralta");
		// The dbTypeString values such as USER_ALTA, CREATION_DATE and VERSION tag each audit
		// column's role, beside the PKInteger or Integer storage type.
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);
		columnUseralta.setAutoincrement(false);
		addColumn(columnUseralta);
		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(RECIPEITEM_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(RECIPEITEM_PROPERTY_USERMOD);
		columnUsermod.setLabel("Usermod");
		columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		columnUsermod.setDbTypeString("USER_MOD");
		columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUsermod.setPk(false);
		columnUsermod.setAutoincrement(false);
		columnUsermod.setNullable(true);
		columnUsermod.setAutoincrement(false);
		addColumn(columnUsermod);
		columnUserbaja = new DatabaseColumn();
		columnUserbaja.setSqlName(RECIPEITEM_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(RECIPEITEM_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Userbaja");
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);
		columnUserbaja.setAutoincrement(false);
		addColumn(columnUserbaja);
		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(RECIPEITEM_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(RECIPEITEM_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fechaalta");
		columnFechaalta.setDbType(DatabaseColumnType.Integer);
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);
		columnFechaalta.setAutoincrement(false);
		addColumn(columnFechaalta);
		columnFechamod = new DatabaseColumn();
		columnFechamod.setSqlName(RECIPEITEM_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(RECIPEITEM_PROPERTY_FECHAMOD);
		columnFechamod.setLabel("Fechamod");
		columnFechamod.setDbType(DatabaseColumnType.Integer);
		columnFechamod.setDbTypeString("MODIFICATION_DATE");
		columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechamod.setPk(false);
		columnFechamod.setAutoincrement(false);
		columnFechamod.setNullable(true);
		columnFechamod.setAutoincrement(false);
		addColumn(columnFechamod);
		columnFechabaja = new DatabaseColumn();
		columnFechabaja.setSqlName(RECIPEITEM_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(RECIPEITEM_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fechabaja");
		columnFechabaja.setDbType(DatabaseColumnType.Integer);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);
		columnFechabaja.setAutoincrement(false);
		addColumn(columnFechabaja);
		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(RECIPEITEM_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(RECIPEITEM_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Sin_version");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		addColumn(columnSinVersion);

		// Giving the generic role fields to concrete columns lets inherited BaseTable code find
		// the version, date and status columns without knowing this table's names.
		versionColumn = columnSinVersion;

		createdAtColumn = columnFechaalta;
		modifiedAtColumn = columnFechamod;
		deletedAtColumn = columnFechabaja;
		statusColumn = columnStatus;
	}

	public RecipeItem buildObjectFromNativeQueryCursor(Cursor cursor) {
		RecipeItem object;

		// Yields null, not an object, when the inherited cursorHasPrimaryKeyAndAlias check fails
		// for this row.
		if (!cursorHasPrimaryKeyAndAlias(cursor)) return null;

		object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor);

		return object;
	}

	public RecipeItem buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String queryAlias) {
		RecipeItem object;

		// Same as the method above, but the check and the fill use queryAlias, for result sets
		// that join several tables under aliases.
		if (!cursorHasPrimaryKeyAndAlias(cursor, queryAlias)) return null;

		object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor, queryAlias);

		return object;
	}

	public RecipeItem findOneWithColumn(DatabaseColumn column, Object value) {
		RecipeItem result = null;
		// For column columnProductId and value 7 this gives "SELECT * FROM recipe_item WHERE
		// product_id = ? AND <status column> != 'D'" followed by getOrderByPart(), with "7" bound
		// to the placeholder. The column name is inserted as text, while the value is passed as a
		// bound argument.
		String currentQuery = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
		// value must be non-null, because toString() is called on it; every value is bound as its
		// string form.
		Cursor cursor = database.executeSelect(currentQuery, new String[]{value.toString()});
		try {
			// Stops after the first row, so with duplicates the ordering from getOrderByPart
			// decides which one is returned. There is no catch block, so exceptions propagate
			// after the cursor is closed.
			while (cursor.moveToNext()) {
				// May be null even when a row matched, if the primary-key check in
				// buildObjectFromNativeQueryCursor fails.
				result = buildObjectFromNativeQueryCursor(cursor);
				break;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}

	/**
	 * Same query as findOneWithColumn, but it collects every row. An empty match gives an empty
	 * list, while any exception during iteration gives null, so callers must handle both.
	 */
	public ArrayList<RecipeItem> findWithColumn(DatabaseColumn column, Object value) {
		RecipeItem currentObject;
		ArrayList<RecipeItem> result = new ArrayList<RecipeItem>();
		String currentQuery = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
		Cursor cursor = database.executeSelect(currentQuery, new String[]{value.toString()});

		try {
			while (cursor.moveToNext()) {
				currentObject = buildObjectFromNativeQueryCursor(cursor);
				// Rows that fail the primary-key check are added as null elements rather than
				// being skipped.
				result.add(currentObject);
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}

	/**
	 * The SQL is executed exactly as given, with no bound arguments and no status filter, so the
	 * caller's query decides whether rows marked 'D' are included. Exceptions give null, as in
	 * findWithColumn.
	 */
	public ArrayList<RecipeItem> findWithNativeSql(String nativeSql) {
		RecipeItem currentObject;
		ArrayList<RecipeItem> result = new ArrayList<RecipeItem>();
		Cursor cursor = database.executeSelect(nativeSql);

		try {
			while (cursor.moveToNext()) {
				currentObject = buildObjectFromNativeQueryCursor(cursor);
				result.add(currentObject);
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}

	/**
	 * Delegates to the inherited fillArrayObjectsWithCriteria, which fills the list passed in; the
	 * result is never null here.
	 */
	public ArrayList<RecipeItem> findWithCriteria(Criteria otherCriteria) {
		ArrayList<RecipeItem> result = new ArrayList<RecipeItem>();
		fillArrayObjectsWithCriteria(otherCriteria, result);

		return result;
	}

	public MDFCriteriaLazyArrayList<RecipeItem> findWithCriteriaLazy(
			Criteria otherCriteria) {
		// No query is executed here; the list is only constructed with the criteria and this
		// table.
		MDFCriteriaLazyArrayList<RecipeItem> result = new MDFCriteriaLazyArrayList<RecipeItem>(otherCriteria, this);
		
		return result;
	}

	public ArrayList<RecipeItem> findAll() {
		ArrayList<RecipeItem> result = new ArrayList<RecipeItem>();
		// A Criteria holding just this table and no added conditions, so everything the inherited
		// fill logic selects by default is loaded.
		Criteria crit = new Criteria(this);
		fillArrayObjectsWithCriteria(crit, result);

		return result;
	}

	public RecipeItem findOneWithCriteria(Criteria otherCriteria) {
		RecipeItem result = null;
		ArrayList<RecipeItem> array = new ArrayList<RecipeItem>();
		// Every matching row is loaded before the first is taken, so narrow the criteria for large
		// tables; no match returns null.
		fillArrayObjectsWithCriteria(otherCriteria, array);
		if (array.size() > 0) {
			result = array.get(0);
		}

		return result;
	}

}
