/*
 * Describes the SQLite table user_product_list_item_bought to the mapping framework's BaseTable
 * and reads its rows back as UserProductListItemBought objects. The constructor sets the table
 * names and turns sync off. initColumns builds the ten column descriptors and hands the inherited
 * version, created, modified, deleted and status slots to five of them. initRelationships then
 * ties this table's foreign-key column to the oid column of the user product list item table, so
 * both tables' columns must already exist. The finders either run SQL through
 * database.executeSelect and map each cursor row with buildObjectFromNativeQueryCursor, or hand a
 * Criteria to the inherited fillArrayObjectsWithCriteria.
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

public abstract class BaseUserProductListItemBoughtTable extends BaseTable {

	/**
	 * The logical table name is also used as the label. The SQL_ constants are the names of the
	 * real columns. The PROPERTY_ constants are the matching object property names.
	 */
	public static final String USERPRODUCTLISTITEMBOUGHT_TABLE_NAME = "UserProductListItemBought";
	public static final String USERPRODUCTLISTITEMBOUGHT_SQL_TABLE_NAME = "user_product_list_item_bought";
	public static final String USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_OID = "_id";
	public static final String USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_USER_PRODUCT_LIST_ITEM_ID = "user_product_list_item_id";
	public static final String USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_STATUS = "status";
	public static final String USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_USERALTA = "useralta";
	public static final String USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_USERMOD = "usermod";
	public static final String USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_SIN_VERSION = "sin_version";
	/**
	 * oid is the only property whose name differs from its SQL column, which is "_id".
	 */
	public static final String USERPRODUCTLISTITEMBOUGHT_PROPERTY_OID = "oid";
	public static final String USERPRODUCTLISTITEMBOUGHT_PROPERTY_USER_PRODUCT_LIST_ITEM_ID = "user_product_list_item_id";
	public static final String USERPRODUCTLISTITEMBOUGHT_PROPERTY_STATUS = "status";
	public static final String USERPRODUCTLISTITEMBOUGHT_PROPERTY_USERALTA = "useralta";
	public static final String USERPRODUCTLISTITEMBOUGHT_PROPERTY_USERMOD = "usermod";
	public static final String USERPRODUCTLISTITEMBOUGHT_PROPERTY_USERBAJA = "userbaja";
	public static final String USERPRODUCTLISTITEMBOUGHT_PROPERTY_FECHAALTA = "fechaalta";
	public static final String USERPRODUCTLISTITEMBOUGHT_PROPERTY_FECHAMOD = "fechamod";
	public static final String USERPRODUCTLISTITEMBOUGHT_PROPERTY_FECHABAJA = "fechabaja";
	public static final String USERPRODUCTLISTITEMBOUGHT_PROPERTY_SIN_VERSION = "sin_version";
	/**
	 * This one string is used as both the name and the inverse name of the relationship.
	 */
	public static final String USERPRODUCTLISTITEMBOUGHT_USERPRODUCTLISTITEM_RELATIONSHIP_NAME = "userProductListItem";

	/**
	 * These stay null until initColumns runs. initRelationships reads columnUserProductListItemId,
	 * so it depends on that order.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnUserProductListItemId;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;

	/**
	 * Built by initRelationships; getUserProductListItemRelationship returns null before that
	 * call.
	 */
	protected TableRelationship userProductListItemRelationship;

	/**
	 * Sets only names and the sync mode. Columns and relationships are added later by the init
	 * methods.
	 */
	public BaseUserProductListItemBoughtTable() {
		super();
		name = USERPRODUCTLISTITEMBOUGHT_TABLE_NAME;
		sqlTableName = USERPRODUCTLISTITEMBOUGHT_SQL_TABLE_NAME;
		label = USERPRODUCTLISTITEMBOUGHT_TABLE_NAME;
		syncMode = TableSyncMode.TableSyncModeNone;
	}
	/**
	 * Supplies the concrete row type that the build and find methods below fill and return.
	 */
	@Override
	public UserProductListItemBought createNewObject() {
		return new UserProductListItemBought();
	}

	/**
	 * The foreign-key side is this table and the primary-key side is the user product list item
	 * table, as a many-to-one link with hard-delete cascade. The key pair comes from this table's
	 * columnUserProductListItemId and from the other table's columnOid. The other table is reached
	 * by casting the inherited database to BaseSMReyDatabase, so a different database type throws
	 * ClassCastException. If this runs before either initColumns, a null column is passed in.
	 */
	@Override
	public void initRelationships() {
		userProductListItemRelationship = new TableRelationship();
		userProductListItemRelationship.setForeignKeyTable(UserProductListItemBoughtTable.getCurrent());
		userProductListItemRelationship.setPrimaryKeyTable(UserProductListItemTable.getCurrent());
		userProductListItemRelationship.setName(USERPRODUCTLISTITEMBOUGHT_USERPRODUCTLISTITEM_RELATIONSHIP_NAME);
		userProductListItemRelationship.setInverseName(USERPRODUCTLISTITEMBOUGHT_USERPRODUCTLISTITEM_RELATIONSHIP_NAME);
		userProductListItemRelationship.setType(TableRelationshipType.ManyToOne);
        userProductListItemRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		userProductListItemRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)database).userProductListItemTable.columnOid);
		userProductListItemRelationship.addForeignKeyColumn(columnUserProductListItemId);
		addRelationship(userProductListItemRelationship);
	}

	public TableRelationship getUserProductListItemRelationship() {
		return userProductListItemRelationship;
	}

	/**
	 * Each column is added in declaration order: oid, item id, status, three user columns, three
	 * date columns, then version.
	 */
	@Override
	public void initColumns() {
		// The primary key is an autoincrementing, non-null integer that is marked as the Android
		// id column and synced under the name "id".
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_OID);
		columnOid.setPropertyName(USERPRODUCTLISTITEMBOUGHT_PROPERTY_OID);
		columnOid.setLabel("Oid");
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAndroidIdColumn(true);
		columnOid.setSyncName("id");
		columnOid.setAutoincrement(true);

		addColumn(columnOid);
		// Holds the referenced item's oid. It uses the same PKInteger type as that key, but here
		// it is neither a key nor autoincrementing, and it can be null.
		columnUserProductListItemId = new DatabaseColumn();
		columnUserProductListItemId.setSqlName(USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_USER_PRODUCT_LIST_ITEM_ID);
		columnUserProductListItemId.setPropertyName(USERPRODUCTLISTITEMBOUGHT_PROPERTY_USER_PRODUCT_LIST_ITEM_ID);
		columnUserProductListItemId.setLabel("User_product_list_item_id");
		columnUserProductListItemId.setDbType(DatabaseColumnType.PKInteger);
		columnUserProductListItemId.setDbTypeString("PKINT");
		columnUserProductListItemId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserProductListItemId.setPk(false);
		columnUserProductListItemId.setAutoincrement(false);
		columnUserProductListItemId.setNullable(true);
		columnUserProductListItemId.setAutoincrement(false);

		addColumn(columnUserProductListItemId);
		// findOneWithColumn and findWithColumn compare this column against the literal 'D' to
		// leave out matching rows.
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(USERPRODUCTLISTITEMBOUGHT_PROPERTY_STATUS);
		columnStatus.setLabel("Status");
		columnStatus.setDbType(DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);

		addColumn(columnStatus);
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(USERPRODUCTLISTITEMBOUGHT_PROPERTY_USERALTA);
		columnUseralta.setLabel("Useralta");
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);
		columnUseralta.setAutoincrement(false);

		addColumn(columnUseralta);
		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(USERPRODUCTLISTITEMBOUGHT_PROPERTY_USERMOD);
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
		columnUserbaja.setSqlName(USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(USERPRODUCTLISTITEMBOUGHT_PROPERTY_USERBAJA);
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
		columnFechaalta.setSqlName(USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(USERPRODUCTLISTITEMBOUGHT_PROPERTY_FECHAALTA);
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
		columnFechamod.setSqlName(USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(USERPRODUCTLISTITEMBOUGHT_PROPERTY_FECHAMOD);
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
		columnFechabaja.setSqlName(USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(USERPRODUCTLISTITEMBOUGHT_PROPERTY_FECHABAJA);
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
		columnSinVersion.setSqlName(USERPRODUCTLISTITEMBOUGHT_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(USERPRODUCTLISTITEMBOUGHT_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Sin_version");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);

		addColumn(columnSinVersion);
		// These assignments give the inherited role slots the columns defined above.
		versionColumn = columnSinVersion;
		createdAtColumn = columnFechaalta;
		modifiedAtColumn = columnFechamod;
		deletedAtColumn = columnFechabaja;
		statusColumn = columnStatus;
	}

	/**
	 * Returns null and builds nothing when the inherited cursorHasPrimaryKeyAndAlias check fails.
	 * Otherwise it fills a fresh object from the cursor's current row.
	 */
	@Override
	public UserProductListItemBought buildObjectFromNativeQueryCursor(
			Cursor cursor) {
		UserProductListItemBought object = null;
		if (!cursorHasPrimaryKeyAndAlias(cursor))
			return object;

		object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor);
		return object;
	}

	/**
	 * Same as the alias-free version, but the check and the column lookup use the given alias, as
	 * in a joined query.
	 */
	@Override
	public UserProductListItemBought buildObjectFromNativeQueryCursorAndAlias(
			Cursor cursor, String alias) {
		UserProductListItemBought object = null;
		if (!cursorHasPrimaryKeyAndAlias(cursor, alias))
			return object;

		object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor, alias);
		return object;
	}

	/**
	 * Returns the first matching row, or null when none match. Only the value is bound as a
	 * parameter. The column name, the status filter and the ORDER BY part are formatted into the
	 * text, and value.toString() throws on a null value. For example, columnStatus with "A" gives
	 * "SELECT * FROM user_product_list_item_bought WHERE status = ? AND status != 'D' " followed
	 * by the order part. In SQL, a NULL status makes the != test false-like, so rows with a null
	 * status are never found.
	 */
	public UserProductListItemBought findOneWithColumn(DatabaseColumn column,
			Object value) {
		Cursor cursor = database.executeSelect(String.format(
				"SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
				sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D",
				getOrderByPart()), new String[] { value.toString() });
		try {
			// The loop returns on the first row. The finally block still closes the cursor.
			while (cursor.moveToNext()) {
				return buildObjectFromNativeQueryCursor(cursor);
			}
		} finally {
			// There is no catch here, so a failure while building the object propagates to the
			// caller, unlike in findWithColumn.
			if (cursor != null)
				cursor.close();
		}

		return null;
	}

	/**
	 * Runs the same query as findOneWithColumn but collects every row. If building an object
	 * throws, it returns null instead of a partial list. Elements can be null when the key check
	 * fails for a row.
	 */
	public ArrayList<UserProductListItemBought> findWithColumn(DatabaseColumn column,
			Object value) {
		ArrayList<UserProductListItemBought> objects = new ArrayList<UserProductListItemBought>();

		Cursor cursor = database.executeSelect(String.format(
				"SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
				sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D",
				getOrderByPart()), new String[] { value.toString() });
		try {
			while (cursor.moveToNext()) {
				objects.add(buildObjectFromNativeQueryCursor(cursor));
			}
		} catch (Exception e) {
			// The finally block below still closes the cursor before this null is returned.
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return objects;
	}

	/**
	 * The caller's SQL runs unchanged with no parameters and no status filter. Each row goes
	 * through buildObjectFromNativeQueryCursor, so the query must return the columns that method
	 * expects. Any exception during mapping yields null.
	 */
	public ArrayList<UserProductListItemBought> findWithNativeSql(String sql) {
		ArrayList<UserProductListItemBought> objects = new ArrayList<UserProductListItemBought>();

		Cursor cursor = database.executeSelect(sql);
		try {
			while (cursor.moveToNext()) {
				objects.add(buildObjectFromNativeQueryCursor(cursor));
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return objects;
	}

	/**
	 * Loads every match at once through the inherited fillArrayObjectsWithCriteria.
	 */
	public ArrayList<UserProductListItemBought> findWithCriteria(Criteria criteria) {
		ArrayList<UserProductListItemBought> objects = new ArrayList<UserProductListItemBought>();
		fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
	}

	/**
	 * Runs no query here; it only gives the criteria and this table to the lazy list.
	 */
	public MDFCriteriaLazyArrayList<UserProductListItemBought> findWithCriteriaLazy(Criteria criteria) {
		MDFCriteriaLazyArrayList<UserProductListItemBought> results = new MDFCriteriaLazyArrayList<UserProductListItemBought>(
				criteria, this);
		return results;
	}

	/**
	 * Uses a Criteria built with no added conditions. Any filtering or ordering it applies comes
	 * from the Criteria and BaseTable code.
	 */
	public ArrayList<UserProductListItemBought> findAll() {
		ArrayList<UserProductListItemBought> objects = new ArrayList<UserProductListItemBought>();
		Criteria criteria = new Criteria(this);
		fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
	}

	/**
	 * Loads all matches and then keeps the first, so a broad criteria still reads every matching
	 * row. Returns null when nothing matches.
	 */
	public UserProductListItemBought findOneWithCriteria(Criteria criteria) {
		ArrayList<UserProductListItemBought> objects = new ArrayList<UserProductListItemBought>();
		fillArrayObjectsWithCriteria(criteria, objects);
		return objects.size() > 0 ? objects.get(0) : null;
	}

}
