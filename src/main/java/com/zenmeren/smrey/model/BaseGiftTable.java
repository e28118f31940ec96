/*
 * Describes the Gift table for the mdf persistence layer and provides typed finders that turn
 * query results into Gift objects. The constructor sets the table's names, label and sync mode.
 * initColumns builds one DatabaseColumn per field, marks the version, timestamp and status
 * columns, and sets the default sort. initRelationships then ties category_id to the gift category
 * table's oid; it reads columnCategoryId and that table's columnOid, so both tables' initColumns
 * must already have run. Each finder either formats SQL and runs it through the shared database
 * with a Cursor it closes itself, or hands a Criteria to the base class's fill method.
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
 * Abstract base with the shared Gift table definition; a concrete GiftTable, reached through
 * GiftTable.getCurrent(), is the instance used as the foreign-key side of the category link.
 */
public abstract class BaseGiftTable extends BaseTable {

    /**
     * Used as both the name and the inverse name of the category relationship.
     */
    public static final String GIFT_CATEGORY_RELATIONSHIP_NAME = "category";
    /**
     * Each PROPERTY/SQL_COLUMN pair maps an object property to its SQL column; oid is the only
     * pair whose names differ, since it is stored in the SQL column id.
     */
    public static final String GIFT_PROPERTY_OID = "oid";
    public static final String GIFT_SQL_COLUMN_OID = "id";
    public static final String GIFT_PROPERTY_NAME = "name";
    public static final String GIFT_SQL_COLUMN_NAME = "name";
    public static final String GIFT_PROPERTY_POINTS = "points";
    public static final String GIFT_SQL_COLUMN_POINTS = "points";
    public static final String GIFT_PROPERTY_POINTS_PLUS_PRICE = "points_plus_price";
    public static final String GIFT_SQL_COLUMN_POINTS_PLUS_PRICE = "points_plus_price";
    public static final String GIFT_PROPERTY_PRICE = "price";
    public static final String GIFT_SQL_COLUMN_PRICE = "price";
    public static final String GIFT_PROPERTY_DETAIL = "detail";
    public static final String GIFT_SQL_COLUMN_DETAIL = "detail";
    public static final String GIFT_PROPERTY_IMAGE = "image";
    public static final String GIFT_SQL_COLUMN_IMAGE = "image";
    public static final String GIFT_PROPERTY_IMAGELOCALPATH = "imageLocalPath";
    public static final String GIFT_SQL_COLUMN_IMAGELOCALPATH = "imageLocalPath";
    public static final String GIFT_PROPERTY_BRAND = "brand";
    public static final String GIFT_SQL_COLUMN_BRAND = "brand";
    public static final String GIFT_PROPERTY_CATEGORY_ID = "category_id";
    public static final String GIFT_SQL_COLUMN_CATEGORY_ID = "category_id";
    public static final String GIFT_PROPERTY_STATUS = "status";
    public static final String GIFT_SQL_COLUMN_STATUS = "status";
    public static final String GIFT_PROPERTY_USERALTA = "useralta";
    public static final String GIFT_SQL_COLUMN_USERALTA = "useralta";
    public static final String GIFT_PROPERTY_USERMOD = "usermod";
    public static final String GIFT_SQL_COLUMN_USERMOD = "usermod";
    public static final String GIFT_PROPERTY_USERBAJA = "userbaja";
    public static final String GIFT_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String GIFT_PROPERTY_FECHAALTA = "fechaalta";
    public static final String GIFT_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String GIFT_PROPERTY_FECHAMOD = "fechamod";
    public static final String GIFT_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String GIFT_PROPERTY_FECHABAJA = "fechabaja";
    public static final String GIFT_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String GIFT_PROPERTY_SIN_VERSION = "sin_version";
    public static final String GIFT_SQL_COLUMN_SIN_VERSION = "sin_version";
    /**
     * Logical table name "Gift", kept apart from the lowercase SQL table name "gift" that the
     * finder queries format in.
     */
    public static final String GIFT_TABLE_NAME  = "Gift";
    public static final String GIFT_SQL_TABLE_NAME  = "gift";


    /**
     * All column fields stay null until initColumns runs, and findOneWithColumn and findWithColumn
     * expect one of them as their column argument.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnName;
    public DatabaseColumn columnPoints;
    public DatabaseColumn columnPointsPlusPrice;
    public DatabaseColumn columnPrice;
    public DatabaseColumn columnDetail;
    public DatabaseColumn columnImage;
    public DatabaseColumn columnImageLocalPath;
    public DatabaseColumn columnBrand;
    public DatabaseColumn columnCategoryId;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;

    /**
     * Null until initRelationships runs; getCategoryRelationship returns this field as it stands.
     */
    protected TableRelationship categoryRelationship;

    /**
     * Sets only names, label and sync mode; columns and relationships are built later by
     * initColumns and initRelationships.
     */
    public BaseGiftTable() {
        this.name = GIFT_TABLE_NAME;
        this.sqlTableName = GIFT_SQL_TABLE_NAME;
        this.label = "Regalo";
        this.syncMode = TableSyncMode.TableSyncModeRead;
    }

    /**
     * Supplies the empty Gift that both cursor builders fill, so a subclass that overrides it
     * changes the type every finder returns.
     */
    @Override
    public Gift createNewObject() {
        return new Gift();
    }

    /**
     * Builds a many-to-one link in which many gifts share one category. The primary-key side is
     * the category table's oid and the foreign-key side is this table's category_id, and the
     * finished link is registered through addRelationship.
     */
    @Override
    public void initRelationships() {

        categoryRelationship = new TableRelationship();
        // Uses the current GiftTable instance rather than this, so the link points at whatever
        // instance getCurrent() returns.
        categoryRelationship.setForeignKeyTable(GiftTable.getCurrent());
        categoryRelationship.setPrimaryKeyTable(GiftCategoryTable.getCurrent());
        categoryRelationship.setName(GIFT_CATEGORY_RELATIONSHIP_NAME);
        categoryRelationship.setInverseName(GIFT_CATEGORY_RELATIONSHIP_NAME);
        categoryRelationship.setType(TableRelationshipType.ManyToOne);
        // Soft-delete cascade set on the link; what it does when a row is deleted is decided by
        // the framework.
        categoryRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
        // The cast requires the owning database to be a BaseSMReyDatabase; any other database
        // class throws ClassCastException here.
        categoryRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) database).giftCategoryTable.columnOid);
        categoryRelationship.addForeignKeyColumn(columnCategoryId);

        addRelationship(categoryRelationship);

    }

    /**
     * Returns null if called before initRelationships.
     */
    public TableRelationship getCategoryRelationship() {
        return categoryRelationship;
    }

    /**
     * Registers every column through addColumn in a fixed order and then sets the base-class
     * pointers for version, timestamps and status. The finders' status filter and the default
     * ordering both depend on these assignments.
     */
    @Override
    public void initColumns() {

        columnOid = new DatabaseColumn();
        columnOid.setSqlName(GIFT_SQL_COLUMN_OID);
        columnOid.setPropertyName(GIFT_PROPERTY_OID);
        columnOid.setLabel("Oid");
        // The only column marked as primary key, non-nullable and autoincrementing; every other
        // column is nullable.
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);

        columnName = new DatabaseColumn();
        columnName.setSqlName(GIFT_SQL_COLUMN_NAME);
        columnName.setPropertyName(GIFT_PROPERTY_NAME);
        columnName.setLabel("Nombre");
        columnName.setDbType(DatabaseColumnType.Varchar);
        columnName.setDbTypeString("VARCHAR");
        columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnName.setPk(false);
        columnName.setAutoincrement(false);
        columnName.setNullable(true);
        columnName.setAutoincrement(false);
        addColumn(columnName);

        columnPoints = new DatabaseColumn();
        columnPoints.setSqlName(GIFT_SQL_COLUMN_POINTS);
        columnPoints.setPropertyName(GIFT_PROPERTY_POINTS);
        columnPoints.setLabel("Puntos");
        columnPoints.setDbType(DatabaseColumnType.Integer);
        columnPoints.setDbTypeString("INTEGER");
        columnPoints.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnPoints.setPk(false);
        columnPoints.setAutoincrement(false);
        columnPoints.setNullable(true);
        columnPoints.setAutoincrement(false);
        addColumn(columnPoints);

        columnPointsPlusPrice = new DatabaseColumn();
        columnPointsPlusPrice.setSqlName(GIFT_SQL_COLUMN_POINTS_PLUS_PRICE);
        columnPointsPlusPrice.setPropertyName(GIFT_PROPERTY_POINTS_PLUS_PRICE);
        // The label is text for display; the column itself is an INTEGER.
        columnPointsPlusPrice.setLabel("Puntos más dinero");
        columnPointsPlusPrice.setDbType(DatabaseColumnType.Integer);
        columnPointsPlusPrice.setDbTypeString("INTEGER");
        columnPointsPlusPrice.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnPointsPlusPrice.setPk(false);
        columnPointsPlusPrice.setAutoincrement(false);
        columnPointsPlusPrice.setNullable(true);
        columnPointsPlusPrice.setAutoincrement(false);
        addColumn(columnPointsPlusPrice);

        columnPrice = new DatabaseColumn();
        columnPrice.setSqlName(GIFT_SQL_COLUMN_PRICE);
        columnPrice.setPropertyName(GIFT_PROPERTY_PRICE);
        columnPrice.setLabel("Precio");
        columnPrice.setDbType(DatabaseColumnType.Float);
        columnPrice.setDbTypeString("FLOAT");
        columnPrice.setSqliteType(SqliteDatabaseColumnType.Float);
        columnPrice.setPk(false);
        columnPrice.setAutoincrement(false);
        columnPrice.setNullable(true);
        columnPrice.setAutoincrement(false);
        addColumn(columnPrice);

        columnDetail = new DatabaseColumn();
        columnDetail.setSqlName(GIFT_SQL_COLUMN_DETAIL);
        columnDetail.setPropertyName(GIFT_PROPERTY_DETAIL);
        columnDetail.setLabel("Descripción");
        columnDetail.setDbType(DatabaseColumnType.Text);
        columnDetail.setDbTypeString("TEXT");
        columnDetail.setSqliteType(SqliteDatabaseColumnType.Text);
        columnDetail.setPk(false);
        columnDetail.setAutoincrement(false);
        columnDetail.setNullable(true);
        columnDetail.setAutoincrement(false);
        addColumn(columnDetail);

        columnImage = new DatabaseColumn();
        columnImage.setSqlName(GIFT_SQL_COLUMN_IMAGE);
        columnImage.setPropertyName(GIFT_PROPERTY_IMAGE);
        columnImage.setLabel("Imagen");
        // Declared as an Image column in the framework but stored in SQLite as Varchar.
        columnImage.setDbType(DatabaseColumnType.Image);
        columnImage.setDbTypeString("IMAGE");
        columnImage.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnImage.setPk(false);
        columnImage.setAutoincrement(false);
        columnImage.setNullable(true);
        columnImage.setAutoincrement(false);
        addColumn(columnImage);

        // Both automatic file transfers are turned off for the image column.
        columnImage.setAutoSyncDownloadFile(false);
        columnImage.setAutoSyncUploadFile(false);

        // Holds the on-device path for the image; it has no label or type string, and
        // setSync(false) keeps it out of sync. Setting it as the image column's local file column
        // is what links the two.
        columnImageLocalPath = new DatabaseColumn();
        columnImageLocalPath.setSqlName(GIFT_SQL_COLUMN_IMAGELOCALPATH);
        columnImageLocalPath.setPropertyName(GIFT_PROPERTY_IMAGELOCALPATH);
        columnImageLocalPath.setDbType(DatabaseColumnType.LocalFile);
        columnImageLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnImageLocalPath.setPk(false);
        columnImageLocalPath.setAutoincrement(false);
        columnImageLocalPath.setNullable(true);
        columnImageLocalPath.setSync(false);
        columnImage.setLocalFileColumn(columnImageLocalPath);
        addColumn(columnImageLocalPath);

        columnBrand = new DatabaseColumn();
        columnBrand.setSqlName(GIFT_SQL_COLUMN_BRAND);
        columnBrand.setPropertyName(GIFT_PROPERTY_BRAND);
        columnBrand.setLabel("Marca");
        columnBrand.setDbType(DatabaseColumnType.Varchar);
        columnBrand.setDbTypeString("VARCHAR");
        columnBrand.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnBrand.setPk(false);
        columnBrand.setAutoincrement(false);
        columnBrand.setNullable(true);
        columnBrand.setAutoincrement(false);
        addColumn(columnBrand);

        columnCategoryId = new DatabaseColumn();
        columnCategoryId.setSqlName(GIFT_SQL_COLUMN_CATEGORY_ID);
        columnCategoryId.setPropertyName(GIFT_PROPERTY_CATEGORY_ID);
        columnCategoryId.setLabel("Tipo de regalo");
        // Uses the same PKInteger type as the category table's oid, which it references through
        // the relationship, but it is not itself a primary key.
        columnCategoryId.setDbType(DatabaseColumnType.PKInteger);
        columnCategoryId.setDbTypeString("PKINT");
        columnCategoryId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnCategoryId.setPk(false);
        columnCategoryId.setAutoincrement(false);
        columnCategoryId.setNullable(true);
        columnCategoryId.setAutoincrement(false);
        addColumn(columnCategoryId);

        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(GIFT_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(GIFT_PROPERTY_STATUS);
        columnStatus.setLabel("Status");
        // Char column whose type string is the marker STATUS; it becomes statusColumn below, and
        // the finders' != 'D' filter reads it.
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);

        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(GIFT_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(GIFT_PROPERTY_USERALTA);
        columnUseralta.setLabel("Useralta");
        // The three user columns are integers tagged with the markers USER_ALTA, USER_MOD and
        // USER_BAJA.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        addColumn(columnUseralta);

        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(GIFT_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(GIFT_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(GIFT_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(GIFT_PROPERTY_USERBAJA);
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
        columnFechaalta.setSqlName(GIFT_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(GIFT_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fechaalta");
        // The three date columns are stored as SQLite integers and tagged with the creation,
        // modification and deletion markers that match the assignments below.
        columnFechaalta.setDbType(DatabaseColumnType.Integer);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        addColumn(columnFechaalta);

        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(GIFT_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(GIFT_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(GIFT_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(GIFT_PROPERTY_FECHABAJA);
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
        columnSinVersion.setSqlName(GIFT_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(GIFT_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Sin_version");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);

        // These base-class fields tell the framework which columns carry the version, the three
        // timestamps and the status; getStatusColumn in the finders returns the one set here.
        this.versionColumn = columnSinVersion;
        this.createdAtColumn = columnFechaalta;
        this.modifiedAtColumn = columnFechamod;
        this.deletedAtColumn = columnFechabaja;
        this.statusColumn = columnStatus;

        // Adds name as a sort column with the flag set to true; getOrderByPart in the finders
        // builds the ORDER BY text from these sort columns.
        sortColumns.add(new SortColumn(columnName, true));

    }

    /**
     * Returns null, not an empty Gift, when cursorHasPrimaryKeyAndAlias rejects the cursor, so
     * callers must handle a null row.
     */
    @Override
    public Gift buildObjectFromNativeQueryCursor(Cursor cursor) {
        Gift newObject = null;

        if (cursorHasPrimaryKeyAndAlias(cursor)) {
            newObject = createNewObject();
            fillObjectWithNativeQueryCursor(newObject, cursor);
        }
        return newObject;
    }

    /**
     * Works like the method above but reads columns under the given alias, for queries that join
     * this table under another name.
     */
    @Override
    public Gift buildObjectFromNativeQueryCursorAndAlias(Cursor cursor,
                                                         String alias) {
        Gift newObject = null;

        if (cursorHasPrimaryKeyAndAlias(cursor, alias)) {
            newObject = createNewObject();
            fillObjectWithNativeQueryCursor(newObject, cursor, alias);
        }
        return newObject;
    }

    /**
     * Returns the first non-deleted row whose given column equals value. For example, columnName
     * and "Mug" give SELECT * FROM gift WHERE name = ? AND status != 'D' plus the order-by text,
     * with "Mug" bound as the parameter. A null value throws NullPointerException at
     * value.toString(). Under SQL rules a row whose status is NULL also fails the != test and is
     * left out.
     */
    public Gift findOneWithColumn(DatabaseColumn dbc, Object value)
    {
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, dbc.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
        // The value is bound as a parameter, while the table and column names are formatted into
        // the SQL text.
        Cursor cur = this.database.executeSelect(sql, new String[]{value.toString()});
        try{
            // Only the first row is read; the result can still be null if the builder rejects the
            // row.
            if(cur.moveToNext()) { return buildObjectFromNativeQueryCursor(cur);  }
        }
        finally
        {
            // The finally block closes the cursor even when the try block returns early with a
            // built object.
            if(cur != null) cur.close();
        }
        return null;
    }
    /**
     * Runs the same query as findOneWithColumn but collects every row. It returns an empty list
     * when nothing matches and null if an exception is thrown while reading rows. An exception
     * from executeSelect itself is thrown before the try block and reaches the caller.
     */
    public ArrayList<Gift> findWithColumn(DatabaseColumn dbc, Object value)
    {
        ArrayList<Gift> list = new ArrayList<Gift>();
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, dbc.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
        Cursor cur = this.database.executeSelect(sql, new String[]{value.toString()});
        try{
            // Any row the builder rejects is added as a null element, not skipped.
            while(cur.moveToNext()) { list.add(buildObjectFromNativeQueryCursor(cur));}
        }
        catch (Exception e){
            return null;
        }
        finally
        {
            if(cur != null) cur.close();
        }
        return list;
    }

    /**
     * Runs caller-supplied SQL as given, with no parameters, status filter or ordering added. Each
     * row is built as a Gift, so the SELECT must return this table's columns for the primary-key
     * check to pass. On a read error it returns null.
     */
    public ArrayList<Gift> findWithNativeSql(String sql)
    {
        ArrayList<Gift> list = new ArrayList<Gift>();
        Cursor cur = this.database.executeSelect(sql);
        try{
            while(cur.moveToNext()) { list.add(buildObjectFromNativeQueryCursor(cur));}
        }
        catch (Exception e){
            return null;
        }
        finally
        {
            if(cur != null) cur.close();
        }
        return list;
    }

    /**
     * Fills the list through the base class's criteria query and returns it.
     */
    public ArrayList<Gift> findWithCriteria(Criteria criteria)
    {
        ArrayList<Gift> results = new ArrayList<Gift>();
        fillArrayObjectsWithCriteria(criteria, results);
        return results;
    }

    /**
     * Returns at once without querying; the lazy list keeps the criteria and this table so it can
     * load rows later.
     */
    public MDFCriteriaLazyArrayList<Gift> findWithCriteriaLazy(Criteria criteria)
    {
        MDFCriteriaLazyArrayList<Gift> results = new MDFCriteriaLazyArrayList<>(criteria, this);
        return results;
    }

    public ArrayList<Gift> findAll()
    {
        ArrayList<Gift> results = new ArrayList<Gift>();
        // A Criteria built only from this table, with no conditions added, so the result is
        // whatever the base fill returns for an unrestricted query.
        fillArrayObjectsWithCriteria(new Criteria(this), results);
        return results;
    }

    /**
     * Loads every match into a list and returns the first one, or null when there are none, so a
     * broad criteria reads all its rows just to return one.
     */
    public Gift findOneWithCriteria(Criteria criteria)
    {
        ArrayList<Gift> results = new ArrayList<Gift>();
        fillArrayObjectsWithCriteria(criteria, results);
        return results.size() > 0 ? results.get(0) : null;
    }



}
