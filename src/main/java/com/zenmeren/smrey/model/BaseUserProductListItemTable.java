/*
 * Describes the SQLite table user_product_list_item for the mdf data layer: its columns, its three
 * relationships to the bought-item, list and product tables, and lookups that turn cursor rows
 * into UserProductListItem objects. The constructor sets the table identity. initColumns builds
 * each DatabaseColumn and hands the version, creation, modification, deletion and status roles to
 * base-class fields. initRelationships links these columns to other tables' columns, so
 * initColumns must run first. Finders either write their own SQL that leaves out rows whose status
 * is 'D', or pass a Criteria to the base class for filling; the hand-written ones build every row
 * through buildObjectFromNativeQueryCursor.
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
 * Abstract, so instances come from a subclass; initRelationships names this table's side of each
 * relationship through UserProductListItemTable.getCurrent() rather than through this.
 */
public abstract class BaseUserProductListItemTable extends BaseTable {

    public static final String USERPRODUCTLISTITEM_TABLE_NAME = "UserProductListItem"; // name
    public static final String USERPRODUCTLISTITEM_SQL_TABLE_NAME = "user_product_list_item"; // sqlTableName

    /**
     * Only the primary key has a property name (oid) that differs from its SQL column (id); every
     * other column below uses the same string for both.
     */
    public static final String USERPRODUCTLISTITEM_PROPERTY_OID = "oid"; // propertyName
    public static final String USERPRODUCTLISTITEM_SQL_COLUMN_OID = "id"; // sqlColumnName
    /**
     * Null until initColumns runs; initRelationships reads it as the primary key column of the
     * bought-items relationship, so that order matters.
     */
    public DatabaseColumn columnOid;

    /**
     * Holds the id of the owning list and is the foreign key column of the userProductList
     * relationship.
     */
    public static final String USERPRODUCTLISTITEM_PROPERTY_USER_PRODUCT_LIST_ID = "user_product_list_id";
    public static final String USERPRODUCTLISTITEM_SQL_COLUMN_USER_PRODUCT_LIST_ID = "user_product_list_id";
    public DatabaseColumn columnUserProductListId;


    /**
     * Holds the product id and is the foreign key column of the product relationship.
     */
    public static final String USERPRODUCTLISTITEM_PROPERTY_PRODUCT_ID = "product_id";
    public static final String USERPRODUCTLISTITEM_SQL_COLUMN_PRODUCT_ID = "product_id";
    public DatabaseColumn columnProductId;


    public static final String USERPRODUCTLISTITEM_PROPERTY_NAME = "name";
    public static final String USERPRODUCTLISTITEM_SQL_COLUMN_NAME = "name";
    public DatabaseColumn columnName;

    public static final String USERPRODUCTLISTITEM_PROPERTY_QUANTITY = "quantity";
    public static final String USERPRODUCTLISTITEM_SQL_COLUMN_QUANTITY = "quantity";
    public DatabaseColumn columnQuantity;

    public static final String USERPRODUCTLISTITEM_PROPERTY_STATUS = "status";
    public static final String USERPRODUCTLISTITEM_SQL_COLUMN_STATUS = "status";
    public DatabaseColumn columnStatus;

    public static final String USERPRODUCTLISTITEM_PROPERTY_USERALTA = "useralta";
    public static final String USERPRODUCTLISTITEM_SQL_COLUMN_USERALTA = "useralta";
    public DatabaseColumn columnUseralta;

    public static final String USERPRODUCTLISTITEM_PROPERTY_USERMOD = "usermod";
    public static final String USERPRODUCTLISTITEM_SQL_COLUMN_USERMOD = "usermod";
    public DatabaseColumn columnUsermod;

    public static final String USERPRODUCTLISTITEM_PROPERTY_USERBAJA = "userbaja";
    public static final String USERPRODUCTLISTITEM_SQL_COLUMN_USERBAJA = "userbaja";
    public DatabaseColumn columnUserbaja;

    public static final String USERPRODUCTLISTITEM_PROPERTY_FECHAALTA = "fechaalta";
    public static final String USERPRODUCTLISTITEM_SQL_COLUMN_FECHAALTA = "fechaalta";
    public DatabaseColumn columnFechaalta;

    public static final String USERPRODUCTLISTITEM_PROPERTY_FECHAMOD = "fechamod";
    public static final String USERPRODUCTLISTITEM_SQL_COLUMN_FECHAMOD = "fechamod";
    public DatabaseColumn columnFechamod;

    public static final String USERPRODUCTLISTITEM_PROPERTY_FECHABAJA = "fechabaja";
    public static final String USERPRODUCTLISTITEM_SQL_COLUMN_FECHABAJA = "fechabaja";
    public DatabaseColumn columnFechabaja;

    public static final String USERPRODUCTLISTITEM_PROPERTY_SIN_VERSION = "sin_version";
    public static final String USERPRODUCTLISTITEM_SQL_COLUMN_SIN_VERSION = "sin_version";
    public DatabaseColumn columnSinVersion;

    /**
     * All three stay null until initRelationships runs, and the getters below return these fields
     * as they are, so calling them earlier yields null.
     */
    protected TableRelationship userProductListItemBoughtsRelationship = null;
    protected TableRelationship userProductListRelationship = null;
    protected TableRelationship productRelationship = null;

    public static final String USERPRODUCTLISTITEM_USERPRODUCTLISTITEMBOUGHTS_RELATIONSHIP_NAME = "userProductListItemBoughts";
    public static final String USERPRODUCTLISTITEM_USERPRODUCTLIST_RELATIONSHIP_NAME = "userProductList";
    public static final String USERPRODUCTLISTITEM_PRODUCT_RELATIONSHIP_NAME = "product";


    /**
     * Sets only identity and sync settings; columns and relationships are built later by
     * initColumns and initRelationships, not here.
     */
    public BaseUserProductListItemTable() {
        name = USERPRODUCTLISTITEM_TABLE_NAME;
        sqlTableName = USERPRODUCTLISTITEM_SQL_TABLE_NAME;
        label = "Elemento lista usuario";
        syncMode = TableSyncMode.TableSyncModeReadWrite;
    }

    //region Overriden methods
    @Override
    public UserProductListItem createNewObject() {
        // Used by both cursor builders, so every row they build starts from a fresh
        // UserProductListItem before the cursor values are filled in.
        return new UserProductListItem();
    }

    @Override
    public void initRelationships() {
        // One-to-many with this table on the primary key side: each item's oid is matched by
        // columnUserProductListItemId of the bought-item table, with cascade set to hard delete.
        userProductListItemBoughtsRelationship = new TableRelationship();
        userProductListItemBoughtsRelationship.setForeignKeyTable(UserProductListItemBoughtTable.getCurrent());
        userProductListItemBoughtsRelationship.setPrimaryKeyTable(UserProductListItemTable.getCurrent());
        userProductListItemBoughtsRelationship.setName(USERPRODUCTLISTITEM_USERPRODUCTLISTITEMBOUGHTS_RELATIONSHIP_NAME);
        userProductListItemBoughtsRelationship.setInverseName("userProductListItem");
        userProductListItemBoughtsRelationship.setType(TableRelationshipType.OneToMany);
        userProductListItemBoughtsRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);

        // columnOid is read here, so initColumns must already have run; the bought-item table is
        // reached through database cast to BaseSMReyDatabase, and that table's columns must also
        // exist by now.
        userProductListItemBoughtsRelationship.addPrimaryKeyColumn(columnOid);
        userProductListItemBoughtsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).userProductListItemBoughtTable.columnUserProductListItemId);
        addRelationship(userProductListItemBoughtsRelationship);

        // Opposite direction: this table holds the foreign key user_product_list_id, which points
        // at the oid column of the list table, with cascade set to soft delete.
        userProductListRelationship = new TableRelationship();
        userProductListRelationship.setForeignKeyTable(UserProductListItemTable.getCurrent());
        userProductListRelationship.setPrimaryKeyTable(UserProductListTable.getCurrent());
        userProductListRelationship.setName(USERPRODUCTLISTITEM_USERPRODUCTLIST_RELATIONSHIP_NAME);
        userProductListRelationship.setInverseName("userProductList");
        userProductListRelationship.setType(TableRelationshipType.ManyToOne);
        userProductListRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);

        // The list table's key column is reached through the same cast of database, so that table
        // must have built its columns before this call.
        userProductListRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)database).userProductListTable.columnOid);
        userProductListRelationship.addForeignKeyColumn(columnUserProductListId);
        addRelationship(userProductListRelationship);

        // Same shape as the list link: this table holds product_id, which points at the product
        // table's oid column, again with soft-delete cascade.
        productRelationship = new TableRelationship();
        productRelationship.setForeignKeyTable(UserProductListItemTable.getCurrent());
        productRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
        productRelationship.setName(USERPRODUCTLISTITEM_PRODUCT_RELATIONSHIP_NAME);
        productRelationship.setInverseName("product");
        productRelationship.setType(TableRelationshipType.ManyToOne);
        productRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);

        productRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)database).productTable.columnOid);
        productRelationship.addForeignKeyColumn(columnProductId);
        addRelationship(productRelationship);
    }

    public TableRelationship getUserProductListItemBoughtsRelationship() {
        return userProductListItemBoughtsRelationship;
    }
    public TableRelationship getUserProductListRelationship() {
        return userProductListRelationship;
    }
    public TableRelationship getProductRelationship() {
        return productRelationship;
    }

    @Override
    public void initColumns() {
        // The only primary key of the table: an integer that may not be null and that is
        // autoincremented, so new rows get their id on insert.
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(USERPRODUCTLISTITEM_SQL_COLUMN_OID);
        columnOid.setPropertyName(USERPRODUCTLISTITEM_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);

        this.addColumn(columnOid);

        // Typed like the keys it points at (PKInteger) but not a primary key and nullable, so an
        // item row may have no list set.
        columnUserProductListId = new DatabaseColumn();
        columnUserProductListId.setSqlName(USERPRODUCTLISTITEM_SQL_COLUMN_USER_PRODUCT_LIST_ID);
        columnUserProductListId.setPropertyName(USERPRODUCTLISTITEM_PROPERTY_USER_PRODUCT_LIST_ID);
        columnUserProductListId.setLabel("Lista de producto");
        columnUserProductListId.setDbType(DatabaseColumnType.PKInteger);
        columnUserProductListId.setDbTypeString("PKINT");
        columnUserProductListId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserProductListId.setPk(false);
        columnUserProductListId.setAutoincrement(false);
        columnUserProductListId.setNullable(true);
        columnUserProductListId.setAutoincrement(false);
        this.addColumn(columnUserProductListId);

        // Same settings as the list foreign key, so an item may also have no product and rely only
        // on its name.
        columnProductId = new DatabaseColumn();
        columnProductId.setSqlName(USERPRODUCTLISTITEM_SQL_COLUMN_PRODUCT_ID);
        columnProductId.setPropertyName(USERPRODUCTLISTITEM_PROPERTY_PRODUCT_ID);
        columnProductId.setLabel("Producto");
        columnProductId.setDbType(DatabaseColumnType.PKInteger);
        columnProductId.setDbTypeString("PKINT");
        columnProductId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnProductId.setPk(false);
        columnProductId.setAutoincrement(false);
        columnProductId.setNullable(true);
        columnProductId.setAutoincrement(false);
        this.addColumn(columnProductId);

        // Free-text name stored as VARCHAR and nullable.
        columnName = new DatabaseColumn();
        columnName.setSqlName(USERPRODUCTLISTITEM_SQL_COLUMN_NAME);
        columnName.setPropertyName(USERPRODUCTLISTITEM_PROPERTY_NAME);
        columnName.setLabel("Nombre");
        columnName.setDbType(DatabaseColumnType.Varchar);
        columnName.setDbTypeString("VARCHAR");
        columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnName.setPk(false);
        columnName.setAutoincrement(false);
        columnName.setNullable(true);
        columnName.setAutoincrement(false);
        this.addColumn(columnName);

        // Stored as FLOAT, so fractional amounts such as 1.5 fit; nullable like the other non-key
        // columns.
        columnQuantity = new DatabaseColumn();
        columnQuantity.setSqlName(USERPRODUCTLISTITEM_SQL_COLUMN_QUANTITY);
        columnQuantity.setPropertyName(USERPRODUCTLISTITEM_PROPERTY_QUANTITY);
        columnQuantity.setLabel("Cantidad");
        columnQuantity.setDbType(DatabaseColumnType.Float);
        columnQuantity.setDbTypeString("FLOAT");
        columnQuantity.setSqliteType(SqliteDatabaseColumnType.Float);
        columnQuantity.setPk(false);
        columnQuantity.setAutoincrement(false);
        columnQuantity.setNullable(true);
        columnQuantity.setAutoincrement(false);
        this.addColumn(columnQuantity);

        // Char column whose value the hand-written finders compare with 'D' to leave rows out; it
        // is handed to the base class as statusColumn below.
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(USERPRODUCTLISTITEM_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(USERPRODUCTLISTITEM_PROPERTY_STATUS);
        columnStatus.setLabel("Status");
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        this.addColumn(columnStatus);

        // The three audit user columns share the Integer SQLite type and differ only in name,
        // label and type string.
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(USERPRODUCTLISTITEM_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(USERPRODUCTLISTITEM_PROPERTY_USERALTA);
        columnUseralta.setLabel("Useralta");
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        this.addColumn(columnUseralta);

        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(USERPRODUCTLISTITEM_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(USERPRODUCTLISTITEM_PROPERTY_USERMOD);
        columnUsermod.setLabel("Usermod");
        columnUsermod.setDbType(DatabaseColumnType.PKInteger);
        columnUsermod.setDbTypeString("USER_MOD");
        columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUsermod.setPk(false);
        columnUsermod.setAutoincrement(false);
        columnUsermod.setNullable(true);
        columnUsermod.setAutoincrement(false);
        this.addColumn(columnUsermod);

        columnUserbaja = new DatabaseColumn();
        columnUserbaja.setSqlName(USERPRODUCTLISTITEM_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(USERPRODUCTLISTITEM_PROPERTY_USERBAJA);
        columnUserbaja.setLabel("Userbaja");
        columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserbaja.setPk(false);
        columnUserbaja.setAutoincrement(false);
        columnUserbaja.setNullable(true);
        columnUserbaja.setAutoincrement(false);
        this.addColumn(columnUserbaja);

        // The three date columns are stored as SQLite integers and are handed to the base class
        // below as creation, modification and deletion columns.
        columnFechaalta = new DatabaseColumn();
        columnFechaalta.setSqlName(USERPRODUCTLISTITEM_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(USERPRODUCTLISTITEM_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fechaalta");
        columnFechaalta.setDbType(DatabaseColumnType.Integer);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        this.addColumn(columnFechaalta);

        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(USERPRODUCTLISTITEM_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(USERPRODUCTLISTITEM_PROPERTY_FECHAMOD);
        columnFechamod.setLabel("Fechamod");
        columnFechamod.setDbType(DatabaseColumnType.Integer);
        columnFechamod.setDbTypeString("MODIFICATION_DATE");
        columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechamod.setPk(false);
        columnFechamod.setAutoincrement(false);
        columnFechamod.setNullable(true);
        columnFechamod.setAutoincrement(false);
        this.addColumn(columnFechamod);

        columnFechabaja = new DatabaseColumn();
        columnFechabaja.setSqlName(USERPRODUCTLISTITEM_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(USERPRODUCTLISTITEM_PROPERTY_FECHABAJA);
        columnFechabaja.setLabel("Fechabaja");
        columnFechabaja.setDbType(DatabaseColumnType.Integer);
        columnFechabaja.setDbTypeString("DELETION_DATE");
        columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechabaja.setPk(false);
        columnFechabaja.setAutoincrement(false);
        columnFechabaja.setNullable(true);
        columnFechabaja.setAutoincrement(false);
        this.addColumn(columnFechabaja);

        // Integer column that becomes versionColumn below.
        columnSinVersion = new DatabaseColumn();
        columnSinVersion.setSqlName(USERPRODUCTLISTITEM_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(USERPRODUCTLISTITEM_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Sin_version");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        this.addColumn(columnSinVersion);

        // These base-class fields name the columns that play the version, timestamp and status
        // roles; they are set after the columns are built because the column fields are null
        // before that.
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;
        statusColumn = columnStatus;

    }

    //Overriden methods
    @Override
    public UserProductListItem buildObjectFromNativeQueryCursor(Cursor c) {

        // If the cursor check fails the method returns null without building anything; otherwise a
        // new object is filled from the cursor's current row.
        if (!cursorHasPrimaryKeyAndAlias(c)) return null;

        UserProductListItem newObject = createNewObject();
        fillObjectWithNativeQueryCursor(newObject, c);
        return newObject;
    }

    //Overriden methods
    @Override
    public UserProductListItem buildObjectFromNativeQueryCursorAndAlias(Cursor c, String alias) {

        // Same steps as the method above, but the check and the filling both use the given alias,
        // so columns are matched under that alias.
        if (!cursorHasPrimaryKeyAndAlias(c, alias)) return null;

        UserProductListItem newObject = createNewObject();
        fillObjectWithNativeQueryCursor(newObject, c, alias);
        return newObject;
    }

    /**
     * Search one record of User_product_list_item type searching in a specified column
     * @return UserProductListItem found
     */
    public UserProductListItem findOneWithColumn(DatabaseColumn column, Object valueToMatch) {
        // Stays null when no row matches.
        UserProductListItem	item =  null;

        // Records with status "D" are left out
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(),getStatusColumn().getSqlName(),"D", getOrderByPart());
        // Table, column and status names are formatted into the SQL text, while the value is bound
        // through the placeholder as a string; a null valueToMatch throws NullPointerException at
        // toString() before any query. For example columnProductId with 7 gives WHERE product_id =
        // ? with "7" bound, followed by the status test and the order-by part.
        Cursor c = database.executeSelect(sql, new String[] { valueToMatch.toString() });

        // Only the first row is built, so when several match, getOrderByPart() decides which one
        // is returned; exceptions are not caught here, but the finally block closes the cursor
        // either way.
        try {
            if (c.moveToNext()) {
                item = this.buildObjectFromNativeQueryCursor(c);
            }
        } finally {
            if (c != null)
                c.close();
        }

        return item;
    }

    /**
     * Search a list of User_product_list_item type searching in a specified column
     * @return ArrayList with User_product_list_items found
     */
    public ArrayList<UserProductListItem> findWithColumn(DatabaseColumn column, Object valueToMatch	) {
        // Starts empty, so a query with no matching rows returns an empty list, not null.
        ArrayList<UserProductListItem> arrayBack = new ArrayList<UserProductListItem>();

        // Records with status "D" are left out
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
        // Built the same way as in findOneWithColumn, so the 'D' status filter and the ordering
        // apply here too.
        Cursor c = database.executeSelect(sql, new String[] { valueToMatch.toString() });
        try {
            // Each builder result is added as it comes back, including a null from a failed key
            // check.
            while (c.moveToNext()) {
                arrayBack.add((UserProductListItem)this.buildObjectFromNativeQueryCursor(c));
            }

        } catch (Exception e) {
            // Any exception while reading replaces the partial list with null, so callers must
            // tell null (failure) apart from an empty list (no rows).
            arrayBack = null;
        } finally {
            if (c != null)
                c.close();
        }

        return arrayBack;
    }

    /**
     * Runs the caller's SQL as given: no status filter, no bound arguments, and each selected row
     * must carry the columns that buildObjectFromNativeQueryCursor expects.
     */
    public ArrayList<UserProductListItem> findWithNativeSql(String sql) {
        ArrayList<UserProductListItem> arrayBack = new ArrayList<UserProductListItem>();
        Cursor c = database.executeSelect(sql);

        try {
            while (c.moveToNext()) {
                // As in findWithColumn, each row is built with the non-alias builder and added
                // even if it comes back null.
                arrayBack.add((UserProductListItem)this.buildObjectFromNativeQueryCursor(c));
            }

        } catch (Exception e) {
            // Same failure rule as findWithColumn: an exception while reading turns the result
            // into null.
            arrayBack = null;
        } finally {
            if (c != null)
                c.close();
        }

        return arrayBack;
    }

    /**
     * The base class fills the list from the criteria; this method catches nothing, so anything
     * thrown while filling reaches the caller.
     */
    public ArrayList<UserProductListItem> findWithCriteria(Criteria criteria) {
        ArrayList<UserProductListItem> arrayBack = new ArrayList<UserProductListItem>();
        super.fillArrayObjectsWithCriteria(criteria, arrayBack);
        return arrayBack;
    }

    public MDFCriteriaLazyArrayList<UserProductListItem> findWithCriteriaLazy(Criteria criteria) {
        // The list receives the criteria and this table instead of rows, so this method runs no
        // query itself.
        MDFCriteriaLazyArrayList<UserProductListItem> arrayBack = new MDFCriteriaLazyArrayList<UserProductListItem>(criteria, this);
        return arrayBack;
    }

    public ArrayList<UserProductListItem> findAll() {
        ArrayList<UserProductListItem> list = new ArrayList<UserProductListItem>();
        // No conditions are added to this Criteria here, so whatever rows the base class returns
        // for a bare Criteria make up the result.
        Criteria criteria = new Criteria(this);
        this.fillArrayObjectsWithCriteria(criteria, list);
        return list;
    }

    public UserProductListItem findOneWithCriteria(Criteria criteria) {
        ArrayList<UserProductListItem> list = new ArrayList<UserProductListItem>();
        super.fillArrayObjectsWithCriteria(criteria, list);
        // The full result is filled before the first element is taken, so a broad criteria still
        // loads every match; an empty result returns null.
        return (list.size() > 0 ? list.get(0) : null);
    }
}
