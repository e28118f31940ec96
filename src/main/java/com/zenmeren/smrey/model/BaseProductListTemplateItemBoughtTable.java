/*
 * Maps the SQLite table product_list_template_item_bought to ProductListTemplateItemBought objects
 * and reads them back out. The constructor sets the table names, initColumns builds one
 * DatabaseColumn descriptor per stored field, and initRelationships links each row to a product
 * list template item through the product_list_template_item_id column. The column fields are
 * shared state: initColumns assigns them, and initRelationships and the finders read them, so
 * initColumns must run before the other two. The finders either run SQL through database or
 * delegate to Criteria helpers, and each matching cursor row becomes an object through
 * createNewObject and fillObjectWithNativeQueryCursor.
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
 * Base table class for ProductListTemplateItemBought
 * it contains the column definitions, the relationships and standard methods for getting objects
 *
 * @see ProductListTemplateItemBoughtTable
 */
public abstract class BaseProductListTemplateItemBoughtTable extends BaseTable {

    /* Table SQL names */
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_TABLE_NAME = "ProductListTemplateItemBought";
    /**
     * The logical name above appears in name and label, while this snake_case name is what goes
     * into SQL text, including the FROM clause built by the column finders.
     */
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_TABLE_NAME = "product_list_template_item_bought";

    /* Properties names */
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_OID = "oid";
    /**
     * Each property name equals its SQL column name except oid, whose SQL column is _id.
     */
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_PRODUCT_LIST_TEMPLATE_ITEM_ID = "product_list_template_item_id";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_STATUS = "status";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_USERALTA = "useralta";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_USERMOD = "usermod";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_USERBAJA = "userbaja";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_FECHAALTA = "fechaalta";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_FECHAMOD = "fechamod";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_FECHABAJA = "fechabaja";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_SIN_VERSION = "sin_version";

    /* SQL columns names */
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_OID = "_id";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_PRODUCT_LIST_TEMPLATE_ITEM_ID = "product_list_template_item_id";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_STATUS = "status";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_USERALTA = "useralta";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_USERMOD = "usermod";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_SIN_VERSION = "sin_version";

    /**
     * One string serves as both the relationship name and its inverse name in initRelationships.
     */
    public static final String PRODUCTLISTTEMPLATEITEMBOUGHT_PRODUCTLISTTEMPLATEITEM_RELATIONSHIP_NAME = "productListTemplateItem";

    /* Table columns */
    public DatabaseColumn columnOid;
    /**
     * These descriptors stay null until initColumns runs, so any code reading them earlier,
     * including initRelationships, gets null.
     */
    public DatabaseColumn columnProductListTemplateItemId;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;

    /**
     * Built in initRelationships and exposed through getProductListTemplateItemRelationship.
     */
    protected TableRelationship productListTemplateItemRelationship;

    /**
     * Only naming and the sync mode are set here; columns and relationships are built later by the
     * init methods.
     */
    public BaseProductListTemplateItemBoughtTable() {
        super();

        name = PRODUCTLISTTEMPLATEITEMBOUGHT_TABLE_NAME;
        sqlTableName = PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_TABLE_NAME;
        label = PRODUCTLISTTEMPLATEITEMBOUGHT_TABLE_NAME;

        // Sync is set to none, and the table keeps that setting unless something else changes
        // syncMode.
        syncMode = TableSyncMode.TableSyncModeNone;
    }
    
 /**
  * Returns a fresh, unfilled instance that both cursor builders fill from a row.
  */
 @Override
    public ProductListTemplateItemBought createNewObject(){
        return new ProductListTemplateItemBought();
    }

    /**
     * Reads columnProductListTemplateItemId and the oid column of the template item table through
     * database, so both initColumns calls must have run, and database must be a BaseSMReyDatabase
     * or the cast throws ClassCastException.
     */
    @Override
    public void initRelationships() {
        productListTemplateItemRelationship = new TableRelationship();
        // This table holds the foreign key and the template item table holds the primary key, so
        // many bought rows can point at one template item.
        productListTemplateItemRelationship.setForeignKeyTable(ProductListTemplateItemBoughtTable.getCurrent());
        productListTemplateItemRelationship.setPrimaryKeyTable(ProductListTemplateItemTable.getCurrent());
        productListTemplateItemRelationship.setName(PRODUCTLISTTEMPLATEITEMBOUGHT_PRODUCTLISTTEMPLATEITEM_RELATIONSHIP_NAME);
        productListTemplateItemRelationship.setInverseName(PRODUCTLISTTEMPLATEITEMBOUGHT_PRODUCTLISTTEMPLATEITEM_RELATIONSHIP_NAME);
        productListTemplateItemRelationship.setType(TableRelationshipType.ManyToOne);
        // Hard-delete cascade is recorded on the relationship; what it does on delete is up to the
        // code that reads the relationship.
        productListTemplateItemRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        // The key pair is the parent's oid column on the primary side and
        // product_list_template_item_id on this side, added as one column each.
        productListTemplateItemRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) database).productListTemplateItemTable.columnOid);
        productListTemplateItemRelationship.addForeignKeyColumn(columnProductListTemplateItemId);
        addRelationship(productListTemplateItemRelationship);
    }

    /**
     * Returns null if initRelationships has not run yet.
     */
    public TableRelationship getProductListTemplateItemRelationship() {
        return productListTemplateItemRelationship;
    }

    /**
     * Each block sets the SQL name, property name, label, type tags, key flags and nullability,
     * then registers the column with addColumn, so the columns are added in the order written.
     */
    @Override
    public void initColumns() {

        /**
         * Columna oid
         */
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_OID);
        columnOid.setPropertyName(PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_OID);
        columnOid.setLabel("Oid");
        // The only primary key column, marked non-null and autoincrement, so SQLite assigns its
        // value on insert.
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        // Flags this column as the Android row id, matching its SQL name _id.
        columnOid.setAndroidIdColumn(true);
        // The sync name id differs from both the SQL name _id and the property name oid.
        columnOid.setSyncName("id");
        columnOid.setAutoincrement(true);
        addColumn(columnOid);

        /**
         * Columna product_list_template_item_id
         */
        columnProductListTemplateItemId = new DatabaseColumn();
        columnProductListTemplateItemId.setSqlName(PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_PRODUCT_LIST_TEMPLATE_ITEM_ID);
        columnProductListTemplateItemId.setPropertyName(PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_PRODUCT_LIST_TEMPLATE_ITEM_ID);
        columnProductListTemplateItemId.setLabel("Product_list_template_item_id");
        // Carries the same PKInteger type and PKINT tag as the oid it points to, so the two sides
        // of the key match in type.
        columnProductListTemplateItemId.setDbType(DatabaseColumnType.PKInteger);
        columnProductListTemplateItemId.setDbTypeString("PKINT");
        columnProductListTemplateItemId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnProductListTemplateItemId.setPk(false);
        columnProductListTemplateItemId.setAutoincrement(false);
        // Nullable, so a row can be stored without a parent template item.
        columnProductListTemplateItemId.setNullable(true);
        columnProductListTemplateItemId.setAutoincrement(false);
        addColumn(columnProductListTemplateItemId);

        /**
         * Columna status
         */
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_STATUS);
        columnStatus.setLabel("Status");
        columnStatus.setDbType(DatabaseColumnType.Char);
        // The STATUS tag marks this column's role, while its SQLite type is Char; the finders
        // compare it against the single character D.
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);

        /**
         * Columna useralta
         */
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_USERALTA);
        columnUseralta.setLabel("Useralta");
        // The three user columns share the integer key type, each with its own role tag.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        addColumn(columnUseralta);

        /**
         * Columna usermod
         */
        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_USERMOD);
        columnUsermod.setLabel("Usermod");
        columnUsermod.setDbType(DatabaseColumnType.PKInteger);
        columnUsermod.setDbTypeString("USER_MOD");
        columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUsermod.setPk(false);
        columnUsermod.setAutoincrement(false);
        columnUsermod.setNullable(true);
        columnUsermod.setAutoincrement(false);
        addColumn(columnUsermod);

        /**
         * Columna userbaja
         */
        columnUserbaja = new DatabaseColumn();
        columnUserbaja.setSqlName(PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_USERBAJA);
        columnUserbaja.setLabel("Userbaja");
        columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserbaja.setPk(false);
        columnUserbaja.setAutoincrement(false);
        columnUserbaja.setNullable(true);
        columnUserbaja.setAutoincrement(false);
        addColumn(columnUserbaja);

        /**
         * Columna fechaalta
         */
        columnFechaalta = new DatabaseColumn();
        columnFechaalta.setSqlName(PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fechaalta");
        // The three date columns are stored as SQLite integers and carry the creation,
        // modification and deletion tags.
        columnFechaalta.setDbType(DatabaseColumnType.Integer);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        addColumn(columnFechaalta);

        /**
         * Columna fechamod
         */
        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_FECHAMOD);
        columnFechamod.setLabel("Fechamod");
        columnFechamod.setDbType(DatabaseColumnType.Integer);
        columnFechamod.setDbTypeString("MODIFICATION_DATE");
        columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechamod.setPk(false);
        columnFechamod.setAutoincrement(false);
        columnFechamod.setNullable(true);
        columnFechamod.setAutoincrement(false);
        addColumn(columnFechamod);

        /**
         * Columna fechabaja
         */
        columnFechabaja = new DatabaseColumn();
        columnFechabaja.setSqlName(PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_FECHABAJA);
        columnFechabaja.setLabel("Fechabaja");
        columnFechabaja.setDbType(DatabaseColumnType.Integer);
        columnFechabaja.setDbTypeString("DELETION_DATE");
        columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechabaja.setPk(false);
        columnFechabaja.setAutoincrement(false);
        columnFechabaja.setNullable(true);
        columnFechabaja.setAutoincrement(false);
        addColumn(columnFechabaja);

        /**
         * Columna sin_version
         */
        columnSinVersion = new DatabaseColumn();
        columnSinVersion.setSqlName(PRODUCTLISTTEMPLATEITEMBOUGHT_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(PRODUCTLISTTEMPLATEITEMBOUGHT_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Sin_version");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        // Tagged VERSION and assigned to versionColumn below.
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);

        //Special columns
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;
        statusColumn = columnStatus;
    }

    /**
     * Builds an instance of class associated to a table from a cursor obtained in a native <tt>SELECT ... FROM</tt> query
     *
     * @param cursor Cursor to use
     * @return Instance obtained from the cursor, or null if there is no validity in the primary key
     */
    @Override
    public ProductListTemplateItemBought buildObjectFromNativeQueryCursor(Cursor cursor) {
        // Returns null when cursorHasPrimaryKeyAndAlias rejects the row, so callers that add the
        // result to a list can end up holding null entries.
        ProductListTemplateItemBought obj = null;
        if (cursorHasPrimaryKeyAndAlias(cursor)) {
            obj = createNewObject();
            fillObjectWithNativeQueryCursor(obj, cursor);
        }
        return obj;
    }

    /**
     * Builds an instance of class associated to a table from a cursor obtained in a native <tt>SELECT ... FROM</tt> query, with an optional alias
     *
     * @param cursor Cursor to use
     * @param alias  Alias (if any)
     * @return Instance obtained from the cursor, or null if there is no validity in the primary key
     */
    @Override
    public ProductListTemplateItemBought buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        ProductListTemplateItemBought obj = null;
        // Same as the method above, but the primary key check and the column reads both use the
        // given alias.
        if (cursorHasPrimaryKeyAndAlias(cursor, alias)) {
            obj = createNewObject();
            fillObjectWithNativeQueryCursor(obj, cursor, alias);
        }
        return obj;
    }

    /**
     * Returns the first matching row, or null when none match; unlike findWithColumn it has no
     * catch, so query or read errors propagate to the caller.
     */
    public ProductListTemplateItemBought findOneWithColumn(DatabaseColumn column, Object columnValue) {
        ProductListTemplateItemBought obj = null;
        // For the oid column with status column status, the text is SELECT * FROM
        // product_list_template_item_bought WHERE _id = ? AND status != 'D' followed by
        // getOrderByPart(), so rows whose status is D are never returned.
        Cursor cursor = database.executeSelect(
                String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()),

                new String[]{columnValue.toString()}
        );
        try {
            // Only the first row of the ordered result is read, so with duplicates the ORDER BY
            // part decides which row is returned.
            if (cursor.moveToNext()) {
                obj = buildObjectFromNativeQueryCursor(cursor);
            }
        } finally {
            // The finally block closes the cursor on both normal return and exception.
            if (cursor != null) cursor.close();
        }
        return obj;
    }

    /**
     * Uses the same query as findOneWithColumn, but collects every matching row in cursor order.
     */
    public ArrayList<ProductListTemplateItemBought> findWithColumn(DatabaseColumn column, Object columnValue) {
        ArrayList<ProductListTemplateItemBought> objects = new ArrayList<ProductListTemplateItemBought>();
        Cursor cursor = database.executeSelect(
                String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()),
                new String[]{columnValue.toString()}
        );
        try {
            while (cursor.moveToNext()) {
                objects.add(buildObjectFromNativeQueryCursor(cursor));
            }
        } catch (Exception e) {
            // Any exception while reading yields null instead of a partial list, so callers must
            // tell null apart from an empty list.
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return objects;
    }

    /**
     * Runs the caller's SQL as is, with no bound arguments and no status filter, and expects
     * columns that buildObjectFromNativeQueryCursor can read.
     */
    public ArrayList<ProductListTemplateItemBought> findWithNativeSql(String sql) {

        ArrayList<ProductListTemplateItemBought> objects = new ArrayList<ProductListTemplateItemBought>();

        Cursor cursor = database.executeSelect(
                sql
        );
        try {
            while (cursor.moveToNext()) {
                objects.add(buildObjectFromNativeQueryCursor(cursor));
            }

        } catch (Exception e) {
            // As in findWithColumn, failure returns null, and rows without a valid primary key add
            // null entries to the list.
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return objects;
    }

    /**
     * Loads every match at once into a new list filled by fillArrayObjectsWithCriteria.
     */
    public ArrayList<ProductListTemplateItemBought> findWithCriteria(Criteria criteria) {
        ArrayList<ProductListTemplateItemBought> objects = new ArrayList<ProductListTemplateItemBought>();
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    /**
     * Runs no query here; it hands the criteria and this table to MDFCriteriaLazyArrayList.
     */
    public MDFCriteriaLazyArrayList<ProductListTemplateItemBought> findWithCriteriaLazy(Criteria criteria) {
        MDFCriteriaLazyArrayList<ProductListTemplateItemBought> results = new MDFCriteriaLazyArrayList<ProductListTemplateItemBought>(criteria, this);
        return results;
    }

    /**
     * Uses a Criteria built from this table with no further conditions, so the rows returned are
     * those fillArrayObjectsWithCriteria yields for a plain table criteria.
     */
    public ArrayList<ProductListTemplateItemBought> findAll() {
        ArrayList<ProductListTemplateItemBought> objects = new ArrayList<ProductListTemplateItemBought>();
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    public ProductListTemplateItemBought findOneWithCriteria(Criteria criteria) {
        ArrayList<ProductListTemplateItemBought> objects = new ArrayList<ProductListTemplateItemBought>();
        fillArrayObjectsWithCriteria(criteria, objects);
        // All matches are loaded, then only the first is kept; an empty result gives null.
        return objects.size() > 0 ? objects.get(0) : null;
    }

}
