/*
 * Describes the user_product_list table to the mdf table framework and loads UserProductList
 * objects from it. Name constants pair each object property with its SQL column. initColumns
 * builds one DatabaseColumn per column and tells the base class which columns hold the version,
 * dates and status. initRelationships then links this table to the item table (one-to-many) and
 * the user table (many-to-one); it reads column fields of this and other tables, so it needs
 * initColumns to have run on all of them first, or it registers null columns. The finder methods
 * run SQL through the owning database and turn each cursor row into a fresh UserProductList, or
 * they hand Criteria to the base class.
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
 * Clase base de la tabla user_product_list
 */
abstract public class BaseUserProductListTable extends BaseTable {
	/**
	 * The constructor assigns the logical name to name and the SQL name to sqlTableName, so
	 * framework code can refer to the table either way.
	 */
	public static final String USERPRODUCTLIST_TABLE_NAME = "UserProductList";
	public static final String USERPRODUCTLIST_SQL_TABLE_NAME = "user_product_list";

	/**
	 * Nombres de los atributos de UserProductList
	 */
	public static final String USERPRODUCTLIST_PROPERTY_OID = "oid";
	public static final String USERPRODUCTLIST_PROPERTY_USER_ID = "user_id";
	public static final String USERPRODUCTLIST_PROPERTY_NAME = "name";
	public static final String USERPRODUCTLIST_PROPERTY_DETAIL = "detail";
	public static final String USERPRODUCTLIST_PROPERTY_STATUS = "status";
	public static final String USERPRODUCTLIST_PROPERTY_USERALTA = "useralta";
	public static final String USERPRODUCTLIST_PROPERTY_USERMOD = "usermod";
	public static final String USERPRODUCTLIST_PROPERTY_USERBAJA = "userbaja";
	public static final String USERPRODUCTLIST_PROPERTY_FECHAALTA = "fechaalta";
	public static final String USERPRODUCTLIST_PROPERTY_FECHAMOD = "fechamod";
	public static final String USERPRODUCTLIST_PROPERTY_FECHABAJA = "fechabaja";
	public static final String USERPRODUCTLIST_PROPERTY_SIN_VERSION = "sin_version";

	/**
	 * Nombres de las columnas de user_product_list
	 */
	public static final String USERPRODUCTLIST_SQL_COLUMN_OID = "id";
	/**
	 * Column names match property names except for the key, whose property oid is stored in the
	 * SQL column id.
	 */
	public static final String USERPRODUCTLIST_SQL_COLUMN_USER_ID = "user_id";
	public static final String USERPRODUCTLIST_SQL_COLUMN_NAME = "name";
	public static final String USERPRODUCTLIST_SQL_COLUMN_DETAIL = "detail";
	public static final String USERPRODUCTLIST_SQL_COLUMN_STATUS = "status";
	public static final String USERPRODUCTLIST_SQL_COLUMN_USERALTA = "useralta";
	public static final String USERPRODUCTLIST_SQL_COLUMN_USERMOD = "usermod";
	public static final String USERPRODUCTLIST_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String USERPRODUCTLIST_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String USERPRODUCTLIST_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String USERPRODUCTLIST_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String USERPRODUCTLIST_SQL_COLUMN_SIN_VERSION = "sin_version";

	/**
	 * Columnas de la tabla
	 */
	public DatabaseColumn columnOid;
	/**
	 * These public fields stay null until initColumns runs. initRelationships and the finder
	 * methods read them directly, so they must not be used before then.
	 */
	public DatabaseColumn columnUserId;
	public DatabaseColumn columnName;
	public DatabaseColumn columnDetail;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;

	/**
	 * Nombres de las relaciones de UserProductList
	 */
	public static final String USERPRODUCTLIST_USERPRODUCTLISTITEMS_RELATIONSHIP_NAME = "userProductListItems";
	public static final String USERPRODUCTLIST_USER_RELATIONSHIP_NAME = "user";

	/**
	 * Relaciones
	 */
	protected TableRelationship userProductListItemsRelationship;
	/**
	 * Both relationship fields stay null until initRelationships runs. Before then their getters
	 * return null.
	 */
	protected TableRelationship userRelationship;

	/**
	 * Sets only identity and sync settings. Columns and relationships are built later by
	 * initColumns and initRelationships, not here.
	 */
	public BaseUserProductListTable() {
		super();
		this.label = "Lista de usuario"; 
		this.sqlTableName = USERPRODUCTLIST_SQL_TABLE_NAME; 
		this.name = USERPRODUCTLIST_TABLE_NAME; 
		this.syncMode = TableSyncMode.TableSyncModeReadWrite;
	}
	
	/**
	 * Factory that both build methods use, so each cursor row is filled into a new instance rather
	 * than a shared one.
	 */
	public UserProductList createNewObject() {
		return new UserProductList();
	}

	/**
	 * Builds both relationships and registers them with addRelationship. The order inside each
	 * block matters only in that every setter runs before addRelationship hands the object to the
	 * base class.
	 */
	public void initRelationships() {
		this.userProductListItemsRelationship = new TableRelationship();
		// Here the item table holds the foreign key and this table holds the primary key. Each
		// list's id is matched to the item's columnUserProductListId, and items are soft-deleted
		// along with their list.
		this.userProductListItemsRelationship.setForeignKeyTable(UserProductListItemTable.getCurrent());
		this.userProductListItemsRelationship.setPrimaryKeyTable(UserProductListTable.getCurrent());
		this.userProductListItemsRelationship.setName(USERPRODUCTLIST_USERPRODUCTLISTITEMS_RELATIONSHIP_NAME);
		this.userProductListItemsRelationship.setInverseName("userProductList");
		this.userProductListItemsRelationship.setType(TableRelationshipType.OneToMany);
		this.userProductListItemsRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		this.userProductListItemsRelationship.addPrimaryKeyColumn(this.columnOid);
		// Casts the table's database to BaseSMReyDatabase to reach the item table's column. A
		// database of any other type makes this throw ClassCastException.
		this.userProductListItemsRelationship.addForeignKeyColumn(((BaseSMReyDatabase) this.database).userProductListItemTable.columnUserProductListId);
		this.addRelationship(this.userProductListItemsRelationship);
		
		this.userRelationship = new TableRelationship();
		// This table is the foreign-key side: its user_id column refers to the user table's oid,
		// which is the opposite direction from the item relationship above.
		this.userRelationship.setForeignKeyTable(UserProductListTable.getCurrent());
		this.userRelationship.setPrimaryKeyTable(UserTable.getCurrent());
		this.userRelationship.setName(USERPRODUCTLIST_USER_RELATIONSHIP_NAME);
		this.userRelationship.setInverseName("user");
		this.userRelationship.setType(TableRelationshipType.ManyToOne);
		this.userRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		this.userRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) this.database).userTable.columnOid);
		this.userRelationship.addForeignKeyColumn(this.columnUserId);
		this.addRelationship(this.userRelationship);
		
	}
	
	/**
	 * Returns the relationship built by initRelationships, or null if that has not run yet.
	 */
	public TableRelationship getUserProductListItemsRelationship() {
		return this.userProductListItemsRelationship;
	}
	
	public TableRelationship getUserRelationship() {
		return this.userRelationship;
	}
	

	/**
	 * Builds the twelve columns in a fixed order, adds each to the base class with addColumn, and
	 * then assigns the special-role fields the base class reads.
	 */
	public void initColumns() {
		this.columnOid = new DatabaseColumn();
		this.columnOid.setSqlName(USERPRODUCTLIST_SQL_COLUMN_OID);
		this.columnOid.setPropertyName(USERPRODUCTLIST_PROPERTY_OID);
		this.columnOid.setLabel("Oid");
		// Only oid is a primary key. It is autoincremented and non-null, so new rows get their id
		// from SQLite.
		this.columnOid.setDbType(DatabaseColumnType.PKInteger);
		this.columnOid.setDbTypeString("PKINT");
		this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnOid.setPk(true);
		this.columnOid.setNullable(false);
		this.columnOid.setAutoincrement(true);
		this.addColumn(this.columnOid);
		
		this.columnUserId = new DatabaseColumn();
		this.columnUserId.setSqlName(USERPRODUCTLIST_SQL_COLUMN_USER_ID);
		this.columnUserId.setPropertyName(USERPRODUCTLIST_PROPERTY_USER_ID);
		this.columnUserId.setLabel("Usuario");
		// user_id uses the same PKInteger type as oid so that it can hold a user key. It is
		// nullable and not a key, so a list may exist without a user.
		this.columnUserId.setDbType(DatabaseColumnType.PKInteger);
		this.columnUserId.setDbTypeString("PKINT");
		this.columnUserId.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUserId.setPk(false);
		this.columnUserId.setAutoincrement(false);
		this.columnUserId.setNullable(true);
		this.columnUserId.setAutoincrement(false);
		this.addColumn(this.columnUserId);
		
		this.columnName = new DatabaseColumn();
		this.columnName.setSqlName(USERPRODUCTLIST_SQL_COLUMN_NAME);
		this.columnName.setPropertyName(USERPRODUCTLIST_PROPERTY_NAME);
		this.columnName.setLabel("Nombre");
		this.columnName.setDbType(DatabaseColumnType.Varchar);
		this.columnName.setDbTypeString("VARCHAR");
		this.columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnName.setPk(false);
		this.columnName.setAutoincrement(false);
		this.columnName.setNullable(true);
		this.columnName.setAutoincrement(false);
		this.addColumn(this.columnName);
		
		this.columnDetail = new DatabaseColumn();
		this.columnDetail.setSqlName(USERPRODUCTLIST_SQL_COLUMN_DETAIL);
		this.columnDetail.setPropertyName(USERPRODUCTLIST_PROPERTY_DETAIL);
		this.columnDetail.setLabel("Descripción");
		this.columnDetail.setDbType(DatabaseColumnType.Varchar);
		this.columnDetail.setDbTypeString("VARCHAR");
		this.columnDetail.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnDetail.setPk(false);
		this.columnDetail.setAutoincrement(false);
		this.columnDetail.setNullable(true);
		this.columnDetail.setAutoincrement(false);
		this.addColumn(this.columnDetail);
		
		this.columnStatus = new DatabaseColumn();
		this.columnStatus.setSqlName(USERPRODUCTLIST_SQL_COLUMN_STATUS);
		this.columnStatus.setPropertyName(USERPRODUCTLIST_PROPERTY_STATUS);
		this.columnStatus.setLabel("Status");
		// Stored as a single char. Both column finders skip rows whose status is 'D', and this
		// column is assigned to statusColumn below.
		this.columnStatus.setDbType(DatabaseColumnType.Char);
		this.columnStatus.setDbTypeString("STATUS");
		this.columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		this.columnStatus.setPk(false);
		this.columnStatus.setAutoincrement(false);
		this.columnStatus.setNullable(true);
		this.columnStatus.setAutoincrement(false);
		this.addColumn(this.columnStatus);
		
		this.columnUseralta = new DatabaseColumn();
		this.columnUseralta.setSqlName(USERPRODUCTLIST_SQL_COLUMN_USERALTA);
		this.columnUseralta.setPropertyName(USERPRODUCTLIST_PROPERTY_USERALTA);
		this.columnUseralta.setLabel("Useralta");
		// The useralta, usermod and userbaja columns store user ids as integers. Their type
		// strings USER_ALTA, USER_MOD and USER_BAJA set them apart from plain integer columns.
		this.columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		this.columnUseralta.setDbTypeString("USER_ALTA");
		this.columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUseralta.setPk(false);
		this.columnUseralta.setAutoincrement(false);
		this.columnUseralta.setNullable(true);
		this.columnUseralta.setAutoincrement(false);
		this.addColumn(this.columnUseralta);
		
		this.columnUsermod = new DatabaseColumn();
		this.columnUsermod.setSqlName(USERPRODUCTLIST_SQL_COLUMN_USERMOD);
		this.columnUsermod.setPropertyName(USERPRODUCTLIST_PROPERTY_USERMOD);
		this.columnUsermod.setLabel("Usermod");
		this.columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		this.columnUsermod.setDbTypeString("USER_MOD");
		this.columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUsermod.setPk(false);
		this.columnUsermod.setAutoincrement(false);
		this.columnUsermod.setNullable(true);
		this.columnUsermod.setAutoincrement(false);
		this.addColumn(this.columnUsermod);
		
		this.columnUserbaja = new DatabaseColumn();
		this.columnUserbaja.setSqlName(USERPRODUCTLIST_SQL_COLUMN_USERBAJA);
		this.columnUserbaja.setPropertyName(USERPRODUCTLIST_PROPERTY_USERBAJA);
		this.columnUserbaja.setLabel("Userbaja");
		this.columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		this.columnUserbaja.setDbTypeString("USER_BAJA");
		this.columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUserbaja.setPk(false);
		this.columnUserbaja.setAutoincrement(false);
		this.columnUserbaja.setNullable(true);
		this.columnUserbaja.setAutoincrement(false);
		this.addColumn(this.columnUserbaja);
		
		this.columnFechaalta = new DatabaseColumn();
		this.columnFechaalta.setSqlName(USERPRODUCTLIST_SQL_COLUMN_FECHAALTA);
		this.columnFechaalta.setPropertyName(USERPRODUCTLIST_PROPERTY_FECHAALTA);
		this.columnFechaalta.setLabel("Fechaalta");
		// Dates are stored as SQLite integers. The type strings CREATION_DATE, MODIFICATION_DATE
		// and DELETION_DATE mark the role each date column plays.
		this.columnFechaalta.setDbType(DatabaseColumnType.Integer);
		this.columnFechaalta.setDbTypeString("CREATION_DATE");
		this.columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechaalta.setPk(false);
		this.columnFechaalta.setAutoincrement(false);
		this.columnFechaalta.setNullable(true);
		this.columnFechaalta.setAutoincrement(false);
		this.addColumn(this.columnFechaalta);
		
		this.columnFechamod = new DatabaseColumn();
		this.columnFechamod.setSqlName(USERPRODUCTLIST_SQL_COLUMN_FECHAMOD);
		this.columnFechamod.setPropertyName(USERPRODUCTLIST_PROPERTY_FECHAMOD);
		this.columnFechamod.setLabel("Fechamod");
		this.columnFechamod.setDbType(DatabaseColumnType.Integer);
		this.columnFechamod.setDbTypeString("MODIFICATION_DATE");
		this.columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechamod.setPk(false);
		this.columnFechamod.setAutoincrement(false);
		this.columnFechamod.setNullable(true);
		this.columnFechamod.setAutoincrement(false);
		this.addColumn(this.columnFechamod);
		
		this.columnFechabaja = new DatabaseColumn();
		this.columnFechabaja.setSqlName(USERPRODUCTLIST_SQL_COLUMN_FECHABAJA);
		this.columnFechabaja.setPropertyName(USERPRODUCTLIST_PROPERTY_FECHABAJA);
		this.columnFechabaja.setLabel("Fechabaja");
		this.columnFechabaja.setDbType(DatabaseColumnType.Integer);
		this.columnFechabaja.setDbTypeString("DELETION_DATE");
		this.columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechabaja.setPk(false);
		this.columnFechabaja.setAutoincrement(false);
		this.columnFechabaja.setNullable(true);
		this.columnFechabaja.setAutoincrement(false);
		this.addColumn(this.columnFechabaja);
		
		this.columnSinVersion = new DatabaseColumn();
		this.columnSinVersion.setSqlName(USERPRODUCTLIST_SQL_COLUMN_SIN_VERSION);
		this.columnSinVersion.setPropertyName(USERPRODUCTLIST_PROPERTY_SIN_VERSION);
		this.columnSinVersion.setLabel("Sin_version");
		this.columnSinVersion.setDbType(DatabaseColumnType.Integer);
		this.columnSinVersion.setDbTypeString("VERSION");
		this.columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSinVersion.setPk(false);
		this.columnSinVersion.setAutoincrement(false);
		this.columnSinVersion.setNullable(true);
		this.columnSinVersion.setAutoincrement(false);
		this.addColumn(this.columnSinVersion);
		
		// Assigns the role fields the base class reads for versioning, timestamps and the status
		// filter. This must come after the columns exist, or these fields would be set to null.
		this.versionColumn = this.columnSinVersion;
		this.createdAtColumn = this.columnFechaalta;
		this.modifiedAtColumn = this.columnFechamod;
		this.deletedAtColumn = this.columnFechabaja;
		this.statusColumn = this.columnStatus;
		// Registers the name column as this table's sort column, passing true as its flag.
		this.sortColumns.add(new SortColumn(this.columnName, true));
		}
	
	/**
	 * Returns null, without creating an object, when cursorHasPrimaryKeyAndAlias reports false for
	 * this cursor. Otherwise the base class copies the current row's values into a new
	 * UserProductList.
	 */
	public UserProductList buildObjectFromNativeQueryCursor(Cursor cursor) {
		if (!this.cursorHasPrimaryKeyAndAlias(cursor)) return null;
		UserProductList object = this.createNewObject();
		this.fillObjectWithNativeQueryCursor(object, cursor);
		return object;
	}
	
	/**
	 * Same as the method above, but passes alias to both the check and the fill, for cursors whose
	 * columns are read under that alias.
	 */
	public UserProductList buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
		if (!this.cursorHasPrimaryKeyAndAlias(cursor, alias)) return null;
		UserProductList object = this.createNewObject();
		this.fillObjectWithNativeQueryCursor(object, cursor, alias);
		return object;
	}
	
	/**
	 * Returns only the first matching row that is not soft-deleted. For example, columnName with
	 * value "Casa" runs SELECT * FROM user_product_list WHERE name = ? AND status != 'D', followed
	 * by the order part, with "Casa" bound to the placeholder.
	 */
	public UserProductList findOneWithColumn(DatabaseColumn column, Object value) {
		String query = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
		
		// The value is bound as text through toString, so a null value throws NullPointerException
		// before any query runs. Errors are not caught here, unlike in findWithColumn.
		Cursor cursor = this.database.executeSelect(query, new String[]{value.toString()});
		try {
			// The return inside the loop ends the method on the first row, so the loop acts as an
			// if. The finally block still closes the cursor.
			while (cursor.moveToNext()) {
				return this.buildObjectFromNativeQueryCursor( cursor );
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
	
	/**
	 * Runs the same filtered query as findOneWithColumn but collects every row. It returns an
	 * empty list when nothing matches and null when an exception occurs, so callers must handle
	 * both.
	 */
	public ArrayList<UserProductList> findWithColumn(DatabaseColumn column, Object value) {
		ArrayList<UserProductList> objects = new ArrayList<UserProductList>();
		
		String query = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
		
		Cursor cursor = this.database.executeSelect(query, new String[]{value.toString()});
		try {
			while (cursor.moveToNext()) {
				// buildObjectFromNativeQueryCursor returns null for a row its check rejects, so
				// the list can contain null entries.
				objects.add( this.buildObjectFromNativeQueryCursor( cursor ) );
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return objects;
	}
	
	/**
	 * Runs the given SQL as is, with no parameters and no status filter. Soft-deleted rows are
	 * therefore returned unless the SQL itself excludes them, and rows must carry this table's
	 * columns for the build step to fill objects.
	 */
	public ArrayList<UserProductList> findWithNativeSql(String sql) {
		ArrayList<UserProductList> objects = new ArrayList<UserProductList>();
		Cursor cursor = this.database.executeSelect(sql);
		try {
			while (cursor.moveToNext()) {
				objects.add( this.buildObjectFromNativeQueryCursor( cursor ) );
			}
		} catch (Exception e) {
			// Any failure while reading rows discards what was collected so far and returns null
			// instead of a partial list.
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return objects;
	}
	
	/**
	 * The base class runs the criteria and fills the list, which is returned even when empty.
	 */
	public ArrayList<UserProductList> findWithCriteria(Criteria criteria) {
		ArrayList<UserProductList> objects = new ArrayList<UserProductList>();
		this.fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
	}
	
	/**
	 * Only creates the list with the criteria and this table. How and when rows are loaded is up
	 * to MDFCriteriaLazyArrayList.
	 */
	public MDFCriteriaLazyArrayList<UserProductList> findWithCriteriaLazy(Criteria criteria) {
		MDFCriteriaLazyArrayList<UserProductList> results = new MDFCriteriaLazyArrayList<UserProductList>(criteria, this);
		return results;
	}
	
	/**
	 * A Criteria built from this table alone, with nothing added, is handed to the same loader
	 * that findWithCriteria uses.
	 */
	public ArrayList<UserProductList> findAll() {
		ArrayList<UserProductList> objects = new ArrayList<UserProductList>();
		Criteria criteria = new Criteria(this);
		this.fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
	}
	
	/**
	 * Loads every match and keeps the first. The query itself is not limited, so a broad criteria
	 * still reads all rows, and null is returned when there is no match.
	 */
	public UserProductList findOneWithCriteria(Criteria criteria) {
		ArrayList<UserProductList> objects = new ArrayList<UserProductList>();
		this.fillArrayObjectsWithCriteria(criteria, objects);
		return (objects.size() > 0) ? objects.get(0) : null;
	}

}
