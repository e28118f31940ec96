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
 *
 * La clase abstracta BaseShopTable es el acceso a la tabla Shop
 *  se encarga de la interacción entre SMReyDatabase y los objetos de tipo Shop .
 * */
public abstract class BaseShopTable extends BaseTable {

    /* Nombre de la tabla que representa a Shop dentro de la aplicación. */
    public static final String SHOP_TABLE_NAME = "Shop";

    /* Nombre de la tabla que representa a Shop dentro de la base de datos SQLite. */
    public  static final String SHOP_SQL_TABLE_NAME = "shop";
    /* Nombre de la columna Id en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_OID = "id";
    /* Nombre de la columna NAME en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_NAME = "name";
    /* Nombre de la columna TIMETABLE en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_TIMETABLE = "timetable";
    /* Nombre de la columna WEB en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_WEB = "web";
    /* Nombre de la columna EMAIL en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_EMAIL = "email";
    /* Nombre de la columna PHONE en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_PHONE = "phone";
    /* Nombre de la columna TRANSPORT en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_TRANSPORT = "transport";
    /* Nombre de la columna LOCATION_LATITUDE en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_LOCATION_LATITUDE = "location_latitude";
    /* Nombre de la columna LOCATION_LONGITUDE en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_LOCATION_LONGITUDE = "location_longitude";
    /* Nombre de la columna DETAIL en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_DETAIL = "detail";
    /* Nombre de la columna ADDRESS en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_ADDRESS = "address";
    /* Nombre de la columna SHOP_WS_ID en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_SHOP_WS_ID = "shop_ws_id";
    /* Nombre de la columna STATUS en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_STATUS = "status";
    /* Nombre de la columna USERALTA en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_USERALTA = "useralta";
    /* Nombre de la columna USERMOD en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_USERMOD = "usermod";
    /* Nombre de la columna USERBAJA en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_USERBAJA = "userbaja";
    /* Nombre de la columna FECHAALTA en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_FECHAALTA = "fechaalta";
    /* Nombre de la columna FECHAMOD en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_FECHAMOD = "fechamod";
    /* Nombre de la columna FECHABAJA en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_FECHABAJA = "fechabaja";
    /* Nombre de la columna SIN_VERSION en la tabla Shop en SQLite. */
    public static final String SHOP_SQL_COLUMN_SIN_VERSION = "sin_version";
    /* Nombre de la relación ONE TO MANY con la tabla HeadBanner. */
    public static final String SHOP_HEADBANNERS_RELATIONSHIP_NAME = "headBanners";
    /* Nombre de la relación ONE TO MANY con la tabla Banner. */
    public static final String SHOP_BANNERS_RELATIONSHIP_NAME = "banners";
    /* Nombre de la relación ONE TO MANY con la tabla ShopImage. */
    public static final String SHOP_SHOPIMAGES_RELATIONSHIP_NAME = "shopImages";
    /* Nombre de la relación ONE TO MANY con la tabla Target. */
    public static final String SHOP_TARGETS_RELATIONSHIP_NAME = "targets";

    /* Nombre de la propiedad OID dentro de la aplicación. */
    public static final String SHOP_PROPERTY_OID = "oid";
    /* Nombre de la propiedad NAME dentro de la aplicación. */
    public static final String SHOP_PROPERTY_NAME = "name";
    /* Nombre de la propiedad TIMETABLE dentro de la aplicación. */
    public static final String SHOP_PROPERTY_TIMETABLE = "timetable";
    /* Nombre de la propiedad WEB dentro de la aplicación. */
    public static final String SHOP_PROPERTY_WEB = "web";
    /* Nombre de la propiedad EMAIL dentro de la aplicación. */
    public static final String SHOP_PROPERTY_EMAIL = "email";
    /* Nombre de la propiedad PHONE dentro de la aplicación. */
    public static final String SHOP_PROPERTY_PHONE = "phone";
    /* Nombre de la propiedad TRANSPORT dentro de la aplicación. */
    public static final String SHOP_PROPERTY_TRANSPORT = "transport";
    /* Nombre de la propiedad LOCATION_LATITUDE dentro de la aplicación. */
    public static final String SHOP_PROPERTY_LOCATION_LATITUDE = "location_latitude";
    /* Nombre de la propiedad LOCATION_LONGITUDE dentro de la aplicación. */
    public static final String SHOP_PROPERTY_LOCATION_LONGITUDE = "location_longitude";
    /* Nombre de la propiedad DETAIL dentro de la aplicación. */
    public static final String SHOP_PROPERTY_DETAIL = "detail";
    /* Nombre de la propiedad ADDRESS dentro de la aplicación. */
    public static final String SHOP_PROPERTY_ADDRESS = "address";
    /* Nombre de la propiedad SHOP_WS_ID dentro de la aplicación. */
    public static final String SHOP_PROPERTY_SHOP_WS_ID = "shop_ws_id";
    /* Nombre de la propiedad STATUS dentro de la aplicación. */
    public static final String SHOP_PROPERTY_STATUS = "status";
    /* Nombre de la propiedad USERALTA dentro de la aplicación. */
    public static final String SHOP_PROPERTY_USERALTA = "useralta";
    /* Nombre de la propiedad USERMOD dentro de la aplicación. */
    public static final String SHOP_PROPERTY_USERMOD = "usermod";
    /* Nombre de la propiedad USERBAJA dentro de la aplicación. */
    public static final String SHOP_PROPERTY_USERBAJA = "userbaja";
    /* Nombre de la propiedad FECHAALTA dentro de la aplicación. */
    public static final String SHOP_PROPERTY_FECHAALTA = "fechaalta";
    /* Nombre de la propiedad FECHAMOD dentro de la aplicación. */
    public static final String SHOP_PROPERTY_FECHAMOD = "fechamod";
    /* Nombre de la propiedad FECHABAJA dentro de la aplicación. */
    public static final String SHOP_PROPERTY_FECHABAJA = "fechabaja";
    /* Nombre de la propiedad SIN_VERSION dentro de la aplicación. */
    public static final String SHOP_PROPERTY_SIN_VERSION = "sin_version";

    /**
     * These fields are null until initColumns runs. initRelationships and the finder methods
     * dereference them.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnName;
    public DatabaseColumn columnTimetable;
    public DatabaseColumn columnWeb;
    public DatabaseColumn columnEmail;
    public DatabaseColumn columnPhone;
    public DatabaseColumn columnTransport;
    public DatabaseColumn columnLocationLatitude;
    public DatabaseColumn columnLocationLongitude;
    public DatabaseColumn columnDetail;
    public DatabaseColumn columnAddress;
    public DatabaseColumn columnShopWsId;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;
    /* Relación ONE TO MANY {@link HeadBanner}.
     */
    protected TableRelationship headBannersRelationship;
    /* Relación ONE TO MANY {@link Banner}.
     */
    protected TableRelationship bannersRelationship;
    /* Relación ONE TO MANY {@link ShopImage}.
     */
    protected TableRelationship shopImagesRelationship;
    /* Relación ONE TO MANY {@link Target}.
     */
    protected TableRelationship targetsRelationship;


    /**
     * The table is registered under the name "Shop", backed by the SQLite table "shop", and uses
     * the read sync mode.
     */
    public BaseShopTable() {
        name = SHOP_TABLE_NAME;
        sqlTableName = SHOP_SQL_TABLE_NAME;
        label = "Tienda";
        syncMode = TableSyncMode.TableSyncModeRead;
    }

    /**
     * This hands back a new, empty Shop each time. The builders below fill it from a cursor.
     */
    public Shop createNewObject() {
        return new Shop();
    }

    /**
     * This uses columnOid and each child table's columnShopId, so initColumns must already have
     * run on this table and on HeadBanner, Banner, ShopImage and Target. It also needs database to
     * be an instance of BaseSMReyDatabase, or the cast throws.
     */
    @Override
    public void initRelationships() {
        headBannersRelationship = new TableRelationship();
        headBannersRelationship.setForeignKeyTable(HeadBannerTable.getCurrent());
        headBannersRelationship.setPrimaryKeyTable(ShopTable.getCurrent());
        headBannersRelationship.setName(SHOP_HEADBANNERS_RELATIONSHIP_NAME);
        // "shop" names the reverse side of the relationship, seen from the child table. All four
        // relationships use the same inverse name.
        headBannersRelationship.setInverseName("shop");
        headBannersRelationship.setType(TableRelationshipType.OneToMany);
        headBannersRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
        headBannersRelationship.addPrimaryKeyColumn(columnOid);
        headBannersRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).headBannerTable.columnShopId);
        addRelationship(headBannersRelationship);

        bannersRelationship = new TableRelationship();
        bannersRelationship.setForeignKeyTable(BannerTable.getCurrent());
        bannersRelationship.setPrimaryKeyTable(ShopTable.getCurrent());
        bannersRelationship.setName(SHOP_BANNERS_RELATIONSHIP_NAME);
        bannersRelationship.setInverseName("shop");
        bannersRelationship.setType(TableRelationshipType.OneToMany);
        bannersRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
        bannersRelationship.addPrimaryKeyColumn(columnOid);
        bannersRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).bannerTable.columnShopId);
        addRelationship(bannersRelationship);

        shopImagesRelationship = new TableRelationship();
        shopImagesRelationship.setForeignKeyTable(ShopImageTable.getCurrent());
        shopImagesRelationship.setPrimaryKeyTable(ShopTable.getCurrent());
        shopImagesRelationship.setName(SHOP_SHOPIMAGES_RELATIONSHIP_NAME);
        shopImagesRelationship.setInverseName("shop");
        shopImagesRelationship.setType(TableRelationshipType.OneToMany);
        // Only the ShopImage relationship cascades, and it does so as a soft delete. Head banners,
        // banners and targets use NoAction, so their rows are left as they are when a shop is
        // deleted.
        shopImagesRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
        shopImagesRelationship.addPrimaryKeyColumn(columnOid);
        shopImagesRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).shopImageTable.columnShopId);
        addRelationship(shopImagesRelationship);

        targetsRelationship = new TableRelationship();
        targetsRelationship.setForeignKeyTable(TargetTable.getCurrent());
        targetsRelationship.setPrimaryKeyTable(ShopTable.getCurrent());
        targetsRelationship.setName(SHOP_TARGETS_RELATIONSHIP_NAME);
        targetsRelationship.setInverseName("shop");
        targetsRelationship.setType(TableRelationshipType.OneToMany);
        targetsRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
        targetsRelationship.addPrimaryKeyColumn(columnOid);
        targetsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).targetTable.columnShopId);
        addRelationship(targetsRelationship);
    }

    /**
     * The four relationship getters return null until initRelationships has run.
     */
    public TableRelationship getHeadBannersRelationship() {
        return headBannersRelationship;
    }

    public TableRelationship getBannersRelationship() {
        return bannersRelationship;
    }

    public TableRelationship getShopImagesRelationship() {
        return shopImagesRelationship;
    }

    public TableRelationship getTargetsRelationship() {
        return targetsRelationship;
    }

    @Override
    public void initColumns() {
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(SHOP_SQL_COLUMN_OID);
        columnOid.setPropertyName(SHOP_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);
        columnName = new DatabaseColumn();
        columnName.setSqlName(SHOP_SQL_COLUMN_NAME);
        columnName.setPropertyName(SHOP_PROPERTY_NAME);
        columnName.setLabel("Nombre");
        columnName.setDbType(DatabaseColumnType.Varchar);
        columnName.setDbTypeString("VARCHAR");
        columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnName.setPk(false);
        columnName.setAutoincrement(false);
        columnName.setNullable(true);
        columnName.setAutoincrement(false);
        addColumn(columnName);
        columnTimetable = new DatabaseColumn();
        columnTimetable.setSqlName(SHOP_SQL_COLUMN_TIMETABLE);
        columnTimetable.setPropertyName(SHOP_PROPERTY_TIMETABLE);
        columnTimetable.setLabel("Horario");
        columnTimetable.setDbType(DatabaseColumnType.Varchar);
        columnTimetable.setDbTypeString("VARCHAR");
        columnTimetable.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnTimetable.setPk(false);
        columnTimetable.setAutoincrement(false);
        columnTimetable.setNullable(true);
        columnTimetable.setAutoincrement(false);
        addColumn(columnTimetable);
        columnWeb = new DatabaseColumn();
        columnWeb.setSqlName(SHOP_SQL_COLUMN_WEB);
        columnWeb.setPropertyName(SHOP_PROPERTY_WEB);
        columnWeb.setLabel("Web");
        columnWeb.setDbType(DatabaseColumnType.Varchar);
        columnWeb.setDbTypeString("VARCHAR");
        columnWeb.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnWeb.setPk(false);
        columnWeb.setAutoincrement(false);
        columnWeb.setNullable(true);
        columnWeb.setAutoincrement(false);
        addColumn(columnWeb);
        columnEmail = new DatabaseColumn();
        columnEmail.setSqlName(SHOP_SQL_COLUMN_EMAIL);
        columnEmail.setPropertyName(SHOP_PROPERTY_EMAIL);
        columnEmail.setLabel("E-mail");
        columnEmail.setDbType(DatabaseColumnType.Varchar);
        columnEmail.setDbTypeString("VARCHAR");
        columnEmail.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnEmail.setPk(false);
        columnEmail.setAutoincrement(false);
        columnEmail.setNullable(true);
        columnEmail.setAutoincrement(false);
        addColumn(columnEmail);
        columnPhone = new DatabaseColumn();
        columnPhone.setSqlName(SHOP_SQL_COLUMN_PHONE);
        columnPhone.setPropertyName(SHOP_PROPERTY_PHONE);
        columnPhone.setLabel("Teléfono");
        columnPhone.setDbType(DatabaseColumnType.Varchar);
        columnPhone.setDbTypeString("VARCHAR");
        columnPhone.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnPhone.setPk(false);
        columnPhone.setAutoincrement(false);
        columnPhone.setNullable(true);
        columnPhone.setAutoincrement(false);
        addColumn(columnPhone);
        columnTransport = new DatabaseColumn();
        columnTransport.setSqlName(SHOP_SQL_COLUMN_TRANSPORT);
        columnTransport.setPropertyName(SHOP_PROPERTY_TRANSPORT);
        columnTransport.setLabel("Transporte");
        columnTransport.setDbType(DatabaseColumnType.Text);
        columnTransport.setDbTypeString("TEXT");
        columnTransport.setSqliteType(SqliteDatabaseColumnType.Text);
        columnTransport.setPk(false);
        columnTransport.setAutoincrement(false);
        columnTransport.setNullable(true);
        columnTransport.setAutoincrement(false);
        addColumn(columnTransport);
        // Latitude and longitude are two separate nullable doubles with the same label. Either one
        // can be null, independently of the other.
        columnLocationLatitude = new DatabaseColumn();
        columnLocationLatitude.setSqlName(SHOP_SQL_COLUMN_LOCATION_LATITUDE);
        columnLocationLatitude.setPropertyName(SHOP_PROPERTY_LOCATION_LATITUDE);
        columnLocationLatitude.setLabel("Posición GPS");
        columnLocationLatitude.setDbType(DatabaseColumnType.Double);
        columnLocationLatitude.setDbTypeString("DOUBLE");
        columnLocationLatitude.setSqliteType(SqliteDatabaseColumnType.Double);
        columnLocationLatitude.setPk(false);
        columnLocationLatitude.setAutoincrement(false);
        columnLocationLatitude.setNullable(true);
        addColumn(columnLocationLatitude);
        columnLocationLongitude = new DatabaseColumn();
        columnLocationLongitude.setSqlName(SHOP_SQL_COLUMN_LOCATION_LONGITUDE);
        columnLocationLongitude.setPropertyName(SHOP_PROPERTY_LOCATION_LONGITUDE);
        columnLocationLongitude.setLabel("Posición GPS");
        columnLocationLongitude.setDbType(DatabaseColumnType.Double);
        columnLocationLongitude.setDbTypeString("DOUBLE");
        columnLocationLongitude.setSqliteType(SqliteDatabaseColumnType.Double);
        columnLocationLongitude.setPk(false);
        columnLocationLongitude.setAutoincrement(false);
        columnLocationLongitude.setNullable(true);
        addColumn(columnLocationLongitude);
        columnDetail = new DatabaseColumn();
        columnDetail.setSqlName(SHOP_SQL_COLUMN_DETAIL);
        columnDetail.setPropertyName(SHOP_PROPERTY_DETAIL);
        columnDetail.setLabel("Descripción");
        columnDetail.setDbType(DatabaseColumnType.Text);
        columnDetail.setDbTypeString("TEXT");
        columnDetail.setSqliteType(SqliteDatabaseColumnType.Text);
        columnDetail.setPk(false);
        columnDetail.setAutoincrement(false);
        columnDetail.setNullable(true);
        columnDetail.setAutoincrement(false);
        addColumn(columnDetail);
        columnAddress = new DatabaseColumn();
        columnAddress.setSqlName(SHOP_SQL_COLUMN_ADDRESS);
        columnAddress.setPropertyName(SHOP_PROPERTY_ADDRESS);
        columnAddress.setLabel("Dirección");
        columnAddress.setDbType(DatabaseColumnType.Text);
        columnAddress.setDbTypeString("TEXT");
        columnAddress.setSqliteType(SqliteDatabaseColumnType.Text);
        columnAddress.setPk(false);
        columnAddress.setAutoincrement(false);
        columnAddress.setNullable(true);
        columnAddress.setAutoincrement(false);
        addColumn(columnAddress);
        columnShopWsId = new DatabaseColumn();
        columnShopWsId.setSqlName(SHOP_SQL_COLUMN_SHOP_WS_ID);
        columnShopWsId.setPropertyName(SHOP_PROPERTY_SHOP_WS_ID);
        columnShopWsId.setLabel("Id tienda");
        columnShopWsId.setDbType(DatabaseColumnType.Varchar);
        columnShopWsId.setDbTypeString("VARCHAR");
        columnShopWsId.setSqliteType(SqliteDatabaseColumnType.Varchar);
        // This is the only column marked as not synced. The table-level flag on the next line is
        // set together with it, so remove or change both as a pair.
        columnShopWsId.setSync(false);
        hasNotSyncColumns = true;
        columnShopWsId.setPk(false);
        columnShopWsId.setAutoincrement(false);
        columnShopWsId.setNullable(true);
        columnShopWsId.setAutoincrement(false);
        addColumn(columnShopWsId);
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(SHOP_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(SHOP_PROPERTY_STATUS);
        columnStatus.setLabel("Status");
        columnStatus.setDbType(DatabaseColumnType.Char);
        // The type string here is "STATUS", not "CHAR". The same pattern holds for the audit
        // columns below: USER_ALTA, CREATION_DATE, VERSION and so on. Those strings, not the
        // SQLite types, mark what role each column plays.
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(SHOP_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(SHOP_PROPERTY_USERALTA);
        columnUseralta.setLabel("Useralta");
        // The SQLite type is Integer and the column is not a primary key (setPk(false)), even
        // though its DatabaseColumnType is PKInteger. The same holds for usermod and userbaja.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        addColumn(columnUseralta);
        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(SHOP_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(SHOP_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(SHOP_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(SHOP_PROPERTY_USERBAJA);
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
        columnFechaalta.setSqlName(SHOP_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(SHOP_PROPERTY_FECHAALTA);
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
        columnFechamod.setSqlName(SHOP_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(SHOP_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(SHOP_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(SHOP_PROPERTY_FECHABAJA);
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
        columnSinVersion.setSqlName(SHOP_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(SHOP_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Sin_version");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);

        // These must be assigned after every column above is created. Each one points at a field
        // that is still null until its block has run. Together they tell the base table which
        // columns hold the version, the creation, modification and deletion times, and the status.
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;
        statusColumn = columnStatus;

        // This sets the default sort on the name column for this table.
        sortColumns.add(new SortColumn(columnName, true));
    }

    public Shop buildObjectFromNativeQueryCursor(Cursor cursor) {
        Shop object = null;

        // A row whose primary key is missing from the cursor gives null, not an empty object.
        if (cursorHasPrimaryKeyAndAlias(cursor)) {
            object = createNewObject();
            fillObjectWithNativeQueryCursor(object,cursor);
        }

        return object;
    }

    public Shop buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        Shop object = null;

        // This is the same as buildObjectFromNativeQueryCursor, except that columns are looked up
        // under the given alias. This is for joined queries where several tables share column
        // names. If the aliased primary key is missing, it returns null.
        if (cursorHasPrimaryKeyAndAlias(cursor, alias)) {
            object = createNewObject();
            fillObjectWithNativeQueryCursor(object,cursor,alias);
        }

        return object;
    }

    public Shop findOneWithColumn(DatabaseColumn column, Object value) {
        // Only the value is bound as a parameter. The column's SQL name and the status filter are
        // pasted into the statement text, so the column must be one of this table's own
        // DatabaseColumn objects. Rows whose status is 'D' are skipped. In SQLite, NULL != 'D' is
        // not true, so rows with a NULL status are skipped as well. A null value throws on
        // toString() before the query runs. Only the first row is read, so if several rows match,
        // the ordering decides which one is returned.
        Cursor cursor = database.executeSelect((String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart())), new String[] { value.toString() });
        try {
            if (cursor.moveToNext()) {
                return buildObjectFromNativeQueryCursor(cursor);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public ArrayList<Shop> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<Shop> objects = new ArrayList<Shop>();
        // This uses the same statement as findOneWithColumn: a bound value, the column name
        // inlined, status 'D' and NULL rows excluded, and a null value failing on toString().
        // Every matching row is read.
        Cursor cursor = database.executeSelect((String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart())), new String[] { value.toString() });
        try {
            while (cursor.moveToNext()) {
                // buildObjectFromNativeQueryCursor returns null for a row without a primary key,
                // so the list can hold null entries.
                Shop object = buildObjectFromNativeQueryCursor(cursor);
                objects.add(object);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return objects;
    }

    public ArrayList<Shop> findWithNativeSql(String sql) {
        ArrayList<Shop> objects = new ArrayList<Shop>();
        // The SQL runs exactly as given, with no status filter and no parameters. Rows that lack
        // the primary key column give null entries in the result. Any failure while reading
        // returns null.
        Cursor cursor = database.executeSelect(sql);
        try {
            while (cursor.moveToNext()) {
                Shop object = buildObjectFromNativeQueryCursor(cursor);
                objects.add(object);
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
     * This always returns a list, never null. With no matches the list is empty.
     */
    public ArrayList<Shop> findWithCriteria(Criteria criteria) {
        ArrayList<Shop> objects = new ArrayList<Shop>();
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    /**
     * Rows are not loaded here. The returned list holds the criteria and this table, and it reads
     * from them when it is accessed.
     */
    public MDFCriteriaLazyArrayList<Shop> findWithCriteriaLazy(Criteria criteria) {
        MDFCriteriaLazyArrayList<Shop> results = new MDFCriteriaLazyArrayList<Shop>(criteria, this);
        return results;
    }

    public ArrayList<Shop> findAll() {
        ArrayList<Shop> objects = new ArrayList<Shop>();
        // This is a criteria with no conditions added. Which rows come back depends only on what
        // fillArrayObjectsWithCriteria applies by default.
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    public Shop findOneWithCriteria(Criteria criteria) {
        ArrayList<Shop> objects = new ArrayList<Shop>();
        // Every match is loaded, then only the first is kept. With no match the result is null.
        // For large result sets, a criteria that limits rows keeps this cheap.
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects.size() > 0 ? objects.get(0) : null;
    }
}
