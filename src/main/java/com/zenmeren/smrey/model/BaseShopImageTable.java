/*
 * Describes the shop_image table for the persistence layer: its names, its columns and how
 * property names map to SQL names (for example, property oid maps to SQL column id). It also
 * describes its many-to-one link to Shop and the query helpers that return ShopImage objects.
 * initColumns builds the column descriptors that BaseShopImage uses as map keys. It also tells the
 * base table which columns hold the version, the timestamps and the status. initRelationships
 * wires columnShopId to the shop table's key, so it depends on the columns already existing. The
 * finder methods either build SQL that excludes rows whose status is 'D', or delegate to the base
 * class's criteria filling. Every row becomes an object through createNewObject and the
 * cursor-filling helpers.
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

public abstract class BaseShopImageTable extends BaseTable {

    public static final String SHOPIMAGE_TABLE_NAME = "ShopImage";
    public static final String SHOPIMAGE_PROPERTY_OID = "oid";
    public static final String SHOPIMAGE_PROPERTY_SHOP_ID = "shop_id";
    public static final String SHOPIMAGE_PROPERTY_IMAGE = "image";
    public static final String SHOPIMAGE_PROPERTY_IMAGELOCALPATH = "imageLocalPath";
    public static final String SHOPIMAGE_PROPERTY_STATUS = "status";
    public static final String SHOPIMAGE_PROPERTY_USERALTA = "useralta";
    public static final String SHOPIMAGE_PROPERTY_USERMOD = "usermod";
    public static final String SHOPIMAGE_PROPERTY_USERBAJA = "userbaja";
    public static final String SHOPIMAGE_PROPERTY_FECHAALTA = "fechaalta";
    public static final String SHOPIMAGE_PROPERTY_FECHAMOD = "fechamod";
    public static final String SHOPIMAGE_PROPERTY_FECHABAJA = "fechabaja";
    public static final String SHOPIMAGE_PROPERTY_SIN_VERSION = "sin_version";
    public static final String SHOPIMAGE_SQL_TABLE_NAME = "shop_image";

    /**
     * Set in initRelationships and read by BaseShopImage to cache the parent Shop, so it stays
     * null until that method runs.
     */
    protected TableRelationship shopRelationship;

    public static final String SHOPIMAGE_SQL_COLUMN_OID = "id";
    public static final String SHOPIMAGE_SQL_COLUMN_SHOP_ID = "shop_id";
    public static final String SHOPIMAGE_SQL_COLUMN_IMAGE = "image";
    public static final String SHOPIMAGE_SQL_COLUMN_IMAGELOCALPATH = "imageLocalPath";
    public static final String SHOPIMAGE_SQL_COLUMN_STATUS = "status";
    public static final String SHOPIMAGE_SQL_COLUMN_USERALTA = "useralta";
    public static final String SHOPIMAGE_SQL_COLUMN_USERMOD = "usermod";
    public static final String SHOPIMAGE_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String SHOPIMAGE_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String SHOPIMAGE_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String SHOPIMAGE_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String SHOPIMAGE_SQL_COLUMN_SIN_VERSION = "sin_version";

    public static final String SHOPIMAGE_SHOP_RELATIONSHIP_NAME = "shop";
    public DatabaseColumn columnOid;
    public DatabaseColumn columnShopId;
    public DatabaseColumn columnImage;
    public DatabaseColumn columnImageLocalPath;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;

    /**
     * Besides naming the table, the constructor sets a display label and marks the table with read
     * sync mode; columns and relationships are added by the separate init methods.
     */
    public BaseShopImageTable() {
        super();
        this.name = SHOPIMAGE_TABLE_NAME;
        this.sqlTableName = SHOPIMAGE_SQL_TABLE_NAME;
        this.label = "Imagen tienda";
        this.syncMode = TableSyncMode.TableSyncModeRead;
    }

    @Override
    public ShopImage createNewObject() {
        return new ShopImage();
    }

    @Override
    public void initRelationships(){
        // The relationship runs from this table (foreign key side) to ShopTable (primary key side)
        // as many-to-one, and it uses soft-delete cascading. Name and inverse name are both
        // "shop".
        shopRelationship = new TableRelationship();
        shopRelationship.setForeignKeyTable(ShopImageTable.getCurrent());
        shopRelationship.setPrimaryKeyTable(ShopTable.getCurrent());
        shopRelationship.setName(ShopImageTable.SHOPIMAGE_SHOP_RELATIONSHIP_NAME);
        shopRelationship.setInverseName(ShopImageTable.SHOPIMAGE_SHOP_RELATIONSHIP_NAME);
        shopRelationship.setType(TableRelationshipType.ManyToOne);
        shopRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
        // The database field is cast to BaseSMReyDatabase to reach the shop table's oid column.
        // That column and columnShopId must already exist, so initColumns has to run first, or
        // null columns are added to the relationship.
        shopRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)database).shopTable.columnOid);
        shopRelationship.addForeignKeyColumn(columnShopId);
        addRelationship(shopRelationship);
    }


    public TableRelationship getShopRelationship() {
        return shopRelationship;
    }

    @Override
    public void initColumns() {
        // The primary key is the autoincrementing, non-null integer stored in SQL column "id",
        // although its property name is "oid".
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(SHOPIMAGE_SQL_COLUMN_OID);
        columnOid.setPropertyName(SHOPIMAGE_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        this.addColumn(columnOid);

        columnShopId = new DatabaseColumn();
        columnShopId.setSqlName(SHOPIMAGE_SQL_COLUMN_SHOP_ID);
        columnShopId.setPropertyName(SHOPIMAGE_PROPERTY_SHOP_ID);
        columnShopId.setLabel("Tienda");
        // The foreign key reuses the PKInteger type so that its values are handled as keys, but it
        // is neither primary nor autoincrementing. It is nullable, so an image may have no shop.
        columnShopId.setDbType(DatabaseColumnType.PKInteger);
        columnShopId.setDbTypeString("PKINT");
        columnShopId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnShopId.setPk(false);
        columnShopId.setAutoincrement(false);
        columnShopId.setNullable(true);
        columnShopId.setAutoincrement(false);
        this.addColumn(columnShopId);

        columnImage = new DatabaseColumn();
        columnImage.setSqlName(SHOPIMAGE_SQL_COLUMN_IMAGE);
        columnImage.setPropertyName(SHOPIMAGE_PROPERTY_IMAGE);
        columnImage.setLabel("Imagen");
        // Declared as an Image column but stored in SQLite as varchar, because it holds a
        // reference string rather than the bytes. Automatic file download and upload are switched
        // off for it.
        columnImage.setDbType(DatabaseColumnType.Image);
        columnImage.setDbTypeString("IMAGE");
        columnImage.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnImage.setPk(false);
        columnImage.setAutoincrement(false);
        columnImage.setNullable(true);
        columnImage.setAutoincrement(false);
        this.addColumn(columnImage);
        columnImage.setAutoSyncDownloadFile(false);
        columnImage.setAutoSyncUploadFile(false);


        columnImageLocalPath = new DatabaseColumn();
        columnImageLocalPath.setSqlName(SHOPIMAGE_SQL_COLUMN_IMAGELOCALPATH);
        columnImageLocalPath.setPropertyName(SHOPIMAGE_PROPERTY_IMAGELOCALPATH);
        // This column has no label and is excluded from sync, so it stays on the device. Linking
        // it through setLocalFileColumn ties it to the image column, matching how BaseShopImage
        // prefers the local path when resolving the file.
        columnImageLocalPath.setDbType(DatabaseColumnType.LocalFile);
        columnImageLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnImageLocalPath.setPk(false);
        columnImageLocalPath.setAutoincrement(false);
        columnImageLocalPath.setNullable(true);
        columnImageLocalPath.setSync(false);
        columnImage.setLocalFileColumn(columnImageLocalPath);
        this.addColumn(columnImageLocalPath);


        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(SHOPIMAGE_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(SHOPIMAGE_PROPERTY_STATUS);
        columnStatus.setLabel("Status");
        // The status is a single char; the finders below skip rows whose status is 'D'.
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        this.addColumn(columnStatus);

        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(SHOPIMAGE_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(SHOPIMAGE_PROPERTY_USERALTA);
        columnUseralta.setLabel("Useralta");
        // Each of the three user columns is typed PKInteger and distinguished only by its type
        // string.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        this.addColumn(columnUseralta);

        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(SHOPIMAGE_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(SHOPIMAGE_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(SHOPIMAGE_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(SHOPIMAGE_PROPERTY_USERBAJA);
        columnUserbaja.setLabel("Userbaja");
        columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserbaja.setPk(false);
        columnUserbaja.setAutoincrement(false);
        columnUserbaja.setNullable(true);
        columnUserbaja.setAutoincrement(false);
        this.addColumn(columnUserbaja);

        columnFechaalta = new DatabaseColumn();
        columnFechaalta.setSqlName(SHOPIMAGE_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(SHOPIMAGE_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fechaalta");
        // Each of the three date columns is a plain integer whose type string marks it as the
        // creation, modification or deletion date.
        columnFechaalta.setDbType(DatabaseColumnType.Integer);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        this.addColumn(columnFechaalta);

        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(SHOPIMAGE_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(SHOPIMAGE_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(SHOPIMAGE_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(SHOPIMAGE_PROPERTY_FECHABAJA);
        columnFechabaja.setLabel("Fechabaja");
        columnFechabaja.setDbType(DatabaseColumnType.Integer);
        columnFechabaja.setDbTypeString("DELETION_DATE");
        columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechabaja.setPk(false);
        columnFechabaja.setAutoincrement(false);
        columnFechabaja.setNullable(true);
        columnFechabaja.setAutoincrement(false);
        this.addColumn(columnFechabaja);

        columnSinVersion = new DatabaseColumn();
        columnSinVersion.setSqlName(SHOPIMAGE_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(SHOPIMAGE_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Sin_version");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        this.addColumn(columnSinVersion);

        // These assignments tell the base table which columns carry the version, the three
        // timestamps and the status; the status column is also what getStatusColumn returns in the
        // finders below.
        this.versionColumn = columnSinVersion;

        this.createdAtColumn = columnFechaalta;

        this.modifiedAtColumn = columnFechamod;

        this.deletedAtColumn = columnFechabaja;

        this.statusColumn = columnStatus;

    }


    /******************************************** BUILD OBJECT FROM CURSOR METHODS **************************************/
    public ShopImage buildObjectFromNativeQueryCursor(Cursor cursor){
        ShopImage object = null;
        // Yields null, without creating an object, when the cursor check fails for the current
        // row, so callers that add the result to a list can end up with null entries.
        if (cursorHasPrimaryKeyAndAlias(cursor)){
            object = createNewObject();
            fillObjectWithNativeQueryCursor(object, cursor);
        }
        return object;
    }

    public ShopImage buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String tableAlias){
        ShopImage object = null;
        // Same as above, but reads the columns under the given table alias, for joined queries in
        // which several tables share column names.
        if (cursorHasPrimaryKeyAndAlias(cursor, tableAlias)){
            object = createNewObject();
            fillObjectWithNativeQueryCursor(object, cursor, tableAlias);
        }
        return object;
    }

    /******************************************** FIND ONE BY COLUMN META VALUE *************************/
    public ShopImage findOneWithColumn(DatabaseColumn column, Object value) {
        Cursor cursor = null;
        try {
            // For column columnShopId and value 3, this runs SELECT * FROM shop_image WHERE
            // shop_id = ? AND status != 'D' with the order-by part appended, binding "3". Under
            // SQL comparison rules a NULL status also fails the test, so such rows are skipped.
            // The value must be non-null because toString is called on it.
            cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[]{ value.toString() });
            while(cursor.moveToNext()) {
                // The loop returns on the first row; the finally block still closes the cursor on
                // that early return. With no rows the method returns null.
                return buildObjectFromNativeQueryCursor(cursor);
            }
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    /******************************************** FIND ALL BY COLUMN META VALUE *************************/
    public ArrayList<ShopImage> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<ShopImage> objects = new ArrayList<>();
        // The query is the same as in findOneWithColumn, but it runs before the try block, so a
        // failure in executeSelect propagates instead of returning null.
        Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[]{ value.toString() });
        try {
            while(cursor.moveToNext()) {
                 objects.add(buildObjectFromNativeQueryCursor(cursor));
            }
        }catch (Exception e){
            // Any exception while reading rows discards the partial list and returns null, so
            // callers must distinguish null (failure) from an empty list (no matches).
            return null;
        }
        finally {
            if (cursor != null)
                cursor.close();
        }
        return objects;
    }

    /******************************************** FIND ALL WITH NATIVESQL ***************************************************/
    public ArrayList<ShopImage> findWithNativeSql(String sql){
        ArrayList<ShopImage> objects = new ArrayList<ShopImage>();
        // The SQL is run as given, with no status filter added. Rows are built with the same
        // primary-key check, so rows lacking this table's key columns become null entries.
        Cursor cursor = database.executeSelect(sql);
        try {
            while(cursor.moveToNext()) {
                objects.add(buildObjectFromNativeQueryCursor(cursor));
            }
        }catch (Exception e){
            return null;
        }
        finally {
            if (cursor != null)
                cursor.close();
        }
        return objects;
    }

    /******************************************** FIND ALL WITH CRITERIA FILTERS ********************************************/

    public ArrayList<ShopImage> findWithCriteria(Criteria criteria){
        ArrayList<ShopImage> objects = new ArrayList<ShopImage>();
        // The base class fills the list eagerly, so every matching row is loaded before this
        // returns.
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    public MDFCriteriaLazyArrayList<ShopImage> findWithCriteriaLazy(Criteria criteria){
        // No query runs here; the list holds the criteria and this table and leaves loading to
        // MDFCriteriaLazyArrayList.
        MDFCriteriaLazyArrayList<ShopImage> results = new MDFCriteriaLazyArrayList<ShopImage>(criteria, this);
        return results;
    }

    public ArrayList<ShopImage> findAll(){
        ArrayList<ShopImage> objects = new ArrayList<ShopImage>();
        // A criteria built with only this table and no added filters; whatever conditions the base
        // class applies by default still hold.
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, objects);

        return objects;
    }

    public ShopImage findOneWithCriteria(Criteria criteria) {
        ArrayList<ShopImage> objects = new ArrayList<ShopImage>();
        // All matching rows are loaded to pick the first, so narrowing the criteria is cheaper
        // than relying on this for large result sets; an empty result gives null.
        fillArrayObjectsWithCriteria(criteria, objects);
        if (objects.size() > 0) {
            return objects.get(0);
        }

        return null;
    }

    /******************************************** END - FIND WITH CRITERIA FILTERS ******************************************/

}
