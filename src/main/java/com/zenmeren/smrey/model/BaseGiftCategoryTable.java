/*
 * Describes the gift_category SQLite table for the mapping layer and runs its queries, returning
 * GiftCategory objects. The constructor sets the logical and SQL table names and the sync mode.
 * initColumns then builds the eleven column descriptors, assigns five of them the version,
 * creation, modification, deletion and status roles, and sets the default sort columns.
 * initRelationships links this table to GiftTable as a one-to-many relationship and relies on
 * columnOid having already been built. The finders either format SQL themselves for
 * database.executeSelect or delegate to fillArrayObjectsWithCriteria; each cursor row becomes a
 * GiftCategory through buildObjectFromNativeQueryCursor.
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

public abstract class BaseGiftCategoryTable extends BaseTable {

    /**
     * These are the logical names used by objects, and the GIFTCATEGORY_SQL_* constants below are
     * the matching database names; among the columns they differ only for the key, where property
     * oid maps to SQL column id.
     */
    public static final String GIFTCATEGORY_TABLE_NAME = "GiftCategory";

    public static final String GIFTCATEGORY_PROPERTY_OID = "oid";

    public static final String GIFTCATEGORY_PROPERTY_NAME = "name";

    public static final String GIFTCATEGORY_PROPERTY_SORT_ORDER = "sort_order";

    public static final String GIFTCATEGORY_PROPERTY_STATUS = "status";

    public static final String GIFTCATEGORY_PROPERTY_USERALTA = "useralta";

    public static final String GIFTCATEGORY_PROPERTY_USERMOD = "usermod";

    public static final String GIFTCATEGORY_PROPERTY_USERBAJA = "userbaja";

    public static final String GIFTCATEGORY_PROPERTY_FECHAALTA = "fechaalta";

    public static final String GIFTCATEGORY_PROPERTY_FECHAMOD = "fechamod";

    public static final String GIFTCATEGORY_PROPERTY_FECHABAJA = "fechabaja";

    public static final String GIFTCATEGORY_PROPERTY_SIN_VERSION = "sin_version";

    public static final String GIFTCATEGORY_SQL_TABLE_NAME = "gift_category";

    public static final String GIFTCATEGORY_SQL_COLUMN_OID = "id";

    public static final String GIFTCATEGORY_SQL_COLUMN_NAME = "name";

    public static final String GIFTCATEGORY_SQL_COLUMN_SORT_ORDER = "sort_order";

    public static final String GIFTCATEGORY_SQL_COLUMN_STATUS = "status";

    public static final String GIFTCATEGORY_SQL_COLUMN_USERALTA = "useralta";

    public static final String GIFTCATEGORY_SQL_COLUMN_USERMOD = "usermod";

    public static final String GIFTCATEGORY_SQL_COLUMN_USERBAJA = "userbaja";

    public static final String GIFTCATEGORY_SQL_COLUMN_FECHAALTA = "fechaalta";

    public static final String GIFTCATEGORY_SQL_COLUMN_FECHAMOD = "fechamod";

    public static final String GIFTCATEGORY_SQL_COLUMN_FECHABAJA = "fechabaja";

    public static final String GIFTCATEGORY_SQL_COLUMN_SIN_VERSION = "sin_version";

    /**
     * Matches the literal regalos used by initRelationships and by BaseGiftCategory when it
     * reports relationship changes.
     */
    public static final String GIFTCATEGORY_REGALOS_RELATIONSHIP_NAME = "regalos";

    /**
     * These descriptors stay null until initColumns runs; BaseGiftCategory uses them as keys into
     * its value map.
     */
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
     * This is set only by initRelationships, so getRegalosRelationship returns null before that
     * call.
     */
    protected TableRelationship regalosRelationship;

    /**
     * The constructor only names the table and sets its sync mode; columns and relationships are
     * built later by initColumns and initRelationships.
     */
    public BaseGiftCategoryTable() {
        this.name = GIFTCATEGORY_TABLE_NAME;
        this.sqlTableName = GIFTCATEGORY_SQL_TABLE_NAME;
        this.label = "Categoría Regalo";

        this.syncMode = TableSyncMode.TableSyncModeRead;
    }

    /**
     * Gives the build methods below an empty GiftCategory to fill.
     */
    public GiftCategory createNewObject() {
        return new GiftCategory();
    }

    /**
     * GiftTable is the foreign-key side and this table the primary-key side, so one category owns
     * many gifts; category is the name of the reverse side on Gift.
     */
    public void initRelationships() {
    
        regalosRelationship = new TableRelationship();
        regalosRelationship.setForeignKeyTable(GiftTable.getCurrent());
        regalosRelationship.setPrimaryKeyTable(GiftCategoryTable.getCurrent());
        regalosRelationship.setName("regalos");
        regalosRelationship.setInverseName("category");
        regalosRelationship.setType(TableRelationshipType.OneToMany);
        regalosRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
        // columnOid must already have been built by initColumns, otherwise a null primary key
        // column is added here.
        regalosRelationship.addPrimaryKeyColumn(columnOid);
        // The cast requires database to be a BaseSMReyDatabase or this throws ClassCastException;
        // giftTable.columnCategoryId is read at this moment, so the Gift table's columns must
        // already exist.
        regalosRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).giftTable.columnCategoryId);
        addRelationship(regalosRelationship);
    
    }
    
    public TableRelationship getRegalosRelationship() {
        return regalosRelationship;
    }

    /**
     * Each descriptor pairs the SQL name with the property name, a label, a framework type, a type
     * tag string and a SQLite storage type; only columnOid is a non-nullable, autoincrementing
     * primary key.
     */
    public void initColumns() {

        columnOid = new DatabaseColumn();
        columnOid.setSqlName("id");
        columnOid.setPropertyName("oid");
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);
        
        columnName = new DatabaseColumn();
        columnName.setSqlName("name");
        columnName.setPropertyName("name");
        columnName.setLabel("Nombre");
        columnName.setDbType(DatabaseColumnType.Varchar);
        columnName.setDbTypeString("VARCHAR");
        columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnName.setPk(false);
        columnName.setAutoincrement(false);
        columnName.setNullable(true);
        columnName.setAutoincrement(false);
        addColumn(columnName);
        
        columnSortOrder = new DatabaseColumn();
        columnSortOrder.setSqlName("sort_order");
        columnSortOrder.setPropertyName("sort_order");
        columnSortOrder.setLabel("Orden");
        columnSortOrder.setDbType(DatabaseColumnType.Integer);
        columnSortOrder.setDbTypeString("INTEGER");
        columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSortOrder.setPk(false);
        columnSortOrder.setAutoincrement(false);
        columnSortOrder.setNullable(true);
        columnSortOrder.setAutoincrement(false);
        addColumn(columnSortOrder);
        
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName("status");
        columnStatus.setPropertyName("status");
        columnStatus.setLabel("Status");
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);
        
        // The user and date audit columns store integers in SQLite, while their dbTypeString
        // carries a tag such as USER_ALTA or CREATION_DATE instead of a plain SQL type name.
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName("useralta");
        columnUseralta.setPropertyName("useralta");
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
        columnUsermod.setSqlName("usermod");
        columnUsermod.setPropertyName("usermod");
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
        columnUserbaja.setSqlName("userbaja");
        columnUserbaja.setPropertyName("userbaja");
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
        columnFechaalta.setSqlName("fechaalta");
        columnFechaalta.setPropertyName("fechaalta");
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
        columnFechamod.setSqlName("fechamod");
        columnFechamod.setPropertyName("fechamod");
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
        columnFechabaja.setSqlName("fechabaja");
        columnFechabaja.setPropertyName("fechabaja");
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
        columnSinVersion.setSqlName("sin_version");
        columnSinVersion.setPropertyName("sin_version");
        columnSinVersion.setLabel("Sin_version");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);

        // Registers these five columns in the base table's role fields so they can be found by
        // role instead of by name.
        this.versionColumn = columnSinVersion;
        this.createdAtColumn = columnFechaalta;
        this.modifiedAtColumn = columnFechamod;
        this.deletedAtColumn = columnFechabaja;
        this.statusColumn = columnStatus;
        // The default sort columns are added with sort_order before name, and both are built with
        // the flag true.
        this.sortColumns.add(new SortColumn(columnSortOrder, true));
        this.sortColumns.add(new SortColumn(columnName, true));
    }

    /**
     * Returns null when cursorHasPrimaryKeyAndAlias rejects the current row, otherwise a new
     * GiftCategory filled from that row; loops that add the result can therefore collect null
     * entries.
     */
    public GiftCategory buildObjectFromNativeQueryCursor(Cursor cursor) {
        GiftCategory object;
        if (!cursorHasPrimaryKeyAndAlias(cursor)) {
            object = null;
        } else {
            object = createNewObject();
            fillObjectWithNativeQueryCursor(object, cursor);
        }
        return object;
    }
    
    /**
     * Works like buildObjectFromNativeQueryCursor but checks and reads columns under the given
     * alias.
     */
    public GiftCategory buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        GiftCategory object;
        if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) {
            object = null;
        } else {
            object = createNewObject();
            fillObjectWithNativeQueryCursor(object, cursor, alias);
        }
        return object;
    }
    
    public GiftCategory findOneWithColumn(DatabaseColumn column, Object value) {
        // For example, with columnName and value Rosas this runs SELECT * FROM gift_category WHERE
        // name = ? AND status != 'D' followed by getOrderByPart(), binding Rosas as the parameter.
        // The value must be non-null because toString is called on it. Under SQL comparison rules,
        // a row with a NULL status fails the != test and is left out too.
        Cursor cursor =
                database.executeSelect(
                        String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(),
                                getStatusColumn().getSqlName(), "D", getOrderByPart()),
                        new String[] { value.toString() });

        try {
            // Only the first row in the result order is used, and no rows gives null.
            if (!cursor.moveToNext()) {
                return null;
            } else {
                return buildObjectFromNativeQueryCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns every matching row whose status is not D, an empty list when none match, and null if
     * reading a row throws; the query itself runs before the try, so failures there propagate to
     * the caller.
     */
    public ArrayList<GiftCategory> findWithColumn(DatabaseColumn column, Object value) {

        ArrayList<GiftCategory> objects = new ArrayList<GiftCategory>();

        Cursor cursor = database.executeSelect(
                String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(),
                        getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[] { value.toString() });

        try {
            while (cursor.moveToNext()) {
                objects.add(buildObjectFromNativeQueryCursor(cursor));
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
     * The sql runs unchanged, with no parameters and no status filter added, so it must select
     * this table's columns, including the primary key, or rows come back as null entries.
     */
    public ArrayList<GiftCategory> findWithNativeSql(String sql) {
    
        ArrayList<GiftCategory> objects = new ArrayList<GiftCategory>();

        Cursor cursor = database.executeSelect(sql);
    
        try {
            while (cursor.moveToNext()) {
                objects.add(buildObjectFromNativeQueryCursor(cursor));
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
     * Filtering and ordering are left to fillArrayObjectsWithCriteria in the base table, which
     * fills the list passed in.
     */
    public ArrayList<GiftCategory> findWithCriteria(Criteria criteria) {
        ArrayList<GiftCategory> objects = new ArrayList<GiftCategory>();
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    /**
     * Wraps the criteria and this table in an MDFCriteriaLazyArrayList instead of filling a list
     * here.
     */
    public MDFCriteriaLazyArrayList<GiftCategory> findWithCriteriaLazy(Criteria criteria) {
        MDFCriteriaLazyArrayList<GiftCategory> results = new MDFCriteriaLazyArrayList<GiftCategory>(criteria, this);
        return results;
    }

    
    /**
     * Builds a Criteria with no conditions added, so the result is whatever the base fill returns
     * for the bare table.
     */
    public ArrayList<GiftCategory> findAll(){
        ArrayList<GiftCategory> objects = new ArrayList<GiftCategory>();
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    /**
     * Loads every match and keeps only the first one; returns null when nothing matches.
     */
    public GiftCategory findOneWithCriteria(Criteria criteria) {
        ArrayList<GiftCategory> objects = new ArrayList<GiftCategory>();
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects.size() > 0 ? objects.get(0) : null;
    }

}
