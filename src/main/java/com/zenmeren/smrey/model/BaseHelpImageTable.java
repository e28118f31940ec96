/*
 * Describes the help_image table to the table framework and maps its rows to HelpImage objects.
 * The constructor sets the table's names and sync mode, and initColumns builds one DatabaseColumn
 * per field, registers each with addColumn, and then assigns the base table's version, created,
 * modified, deleted and status roles. The column finders build SQL by hand and read the status
 * column through getStatusColumn(), whose statusColumn is assigned in initColumns. Each cursor row
 * becomes a HelpImage through buildObjectFromNativeQueryCursor, and the cursor is closed in a
 * finally block. The Criteria finders hand their work to the inherited
 * fillArrayObjectsWithCriteria.
 */
package com.zenmeren.smrey.model;

import android.database.Cursor;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

/**
 * Abstract, so it is only used through a subclass; createNewObject fixes the row type to HelpImage
 * for every finder below.
 */
public abstract class BaseHelpImageTable extends BaseTable {
    public static final String HELPIMAGE_TABLE_NAME = "HelpImage";
    /**
     * The oid property is the one pair whose names differ: the object side uses oid, while SQL
     * text must use the column id.
     */
    public static final String HELPIMAGE_PROPERTY_OID = "oid";
    public static final String HELPIMAGE_SQL_COLUMN_OID = "id";
    public static final String HELPIMAGE_SQL_TABLE_NAME = "help_image";
    public static final String HELPIMAGE_PROPERTY_IMAGE = "image";
    public static final String HELPIMAGE_SQL_COLUMN_IMAGE = "image";
    public static final String HELPIMAGE_PROPERTY_IMAGELOCALPATH = "imageLocalPath";
    public static final String HELPIMAGE_SQL_COLUMN_IMAGELOCALPATH = "imageLocalPath";
    public static final String HELPIMAGE_PROPERTY_ACTIVE = "active";
    public static final String HELPIMAGE_SQL_COLUMN_ACTIVE = "active";
    public static final String HELPIMAGE_PROPERTY_STATUS = "status";
    public static final String HELPIMAGE_SQL_COLUMN_STATUS = "status";
    public static final String HELPIMAGE_PROPERTY_USERALTA = "useralta";
    public static final String HELPIMAGE_SQL_COLUMN_USERALTA = "useralta";
    public static final String HELPIMAGE_PROPERTY_USERMOD = "usermod";
    public static final String HELPIMAGE_SQL_COLUMN_USERMOD = "usermod";
    public static final String HELPIMAGE_PROPERTY_USERBAJA = "userbaja";
    public static final String HELPIMAGE_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String HELPIMAGE_PROPERTY_FECHAALTA = "fechaalta";
    public static final String HELPIMAGE_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String HELPIMAGE_PROPERTY_FECHAMOD = "fechamod";
    public static final String HELPIMAGE_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String HELPIMAGE_PROPERTY_FECHABAJA = "fechabaja";
    public static final String HELPIMAGE_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String HELPIMAGE_PROPERTY_SIN_VERSION = "sin_version";
    public static final String HELPIMAGE_SQL_COLUMN_SIN_VERSION = "sin_version";

    /**
     * Every column field stays null until initColumns runs, so code that reads one earlier gets
     * null.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnImage;
    public DatabaseColumn columnImageLocalPath;
    public DatabaseColumn columnActive;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;

    public BaseHelpImageTable() {
        super();

        this.name = HELPIMAGE_TABLE_NAME;

        this.sqlTableName = HELPIMAGE_SQL_TABLE_NAME;

        this.label = "Imagen ayuda";

        // The table is set to the read sync mode; the rest of the file never changes it.
        this.syncMode = TableSyncMode.TableSyncModeRead;
    }

    @Override
    public HelpImage createNewObject() {
        return new HelpImage();
    }

    @Override
    public void initRelationships() {

    }

    @Override
    public void initColumns() {
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(HELPIMAGE_SQL_COLUMN_OID);
        columnOid.setPropertyName(HELPIMAGE_PROPERTY_OID);
        columnOid.setLabel("Oid");
        // The only column marked as primary key, not nullable and autoincrement, so new rows get
        // their id from SQLite.
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);

        columnImage = new DatabaseColumn();
        columnImage.setSqlName(HELPIMAGE_SQL_COLUMN_IMAGE);
        columnImage.setPropertyName(HELPIMAGE_PROPERTY_IMAGE);
        columnImage.setLabel("Imagen");
        columnImage.setDbType(DatabaseColumnType.Image);
        columnImage.setDbTypeString("IMAGE");
        // Declared as an Image column for the framework but stored in SQLite as Varchar text.
        columnImage.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnImage.setPk(false);
        columnImage.setAutoincrement(false);
        columnImage.setNullable(true);
        columnImage.setAutoincrement(false);
        addColumn(columnImage);
        // Automatic file download and upload are both switched off for the image column, and these
        // calls come after addColumn.
        columnImage.setAutoSyncDownloadFile(false);
        columnImage.setAutoSyncUploadFile(false);

        // Unlike the other columns, this one gets no label and no type string, and setSync(false)
        // marks it so it is not synchronised.
        columnImageLocalPath = new DatabaseColumn();
        columnImageLocalPath.setSqlName(HELPIMAGE_SQL_COLUMN_IMAGELOCALPATH);
        columnImageLocalPath.setPropertyName(HELPIMAGE_PROPERTY_IMAGELOCALPATH);
        columnImageLocalPath.setDbType(DatabaseColumnType.LocalFile);
        columnImageLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnImageLocalPath.setPk(false);
        columnImageLocalPath.setAutoincrement(false);
        columnImageLocalPath.setNullable(true);
        columnImageLocalPath.setSync(false);
		// Links the image column to its local file column before that column is registered with
		// addColumn.
		columnImage.setLocalFileColumn(columnImageLocalPath);
		addColumn(columnImageLocalPath);

        columnActive = new DatabaseColumn();
        columnActive.setSqlName(HELPIMAGE_SQL_COLUMN_ACTIVE);
        columnActive.setPropertyName(HELPIMAGE_PROPERTY_ACTIVE);
        columnActive.setLabel("Visible");
        columnActive.setDbType(DatabaseColumnType.Boolean);
        columnActive.setDbTypeString("BOOLEAN");
        columnActive.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnActive.setPk(false);
        columnActive.setAutoincrement(false);
        columnActive.setNullable(true);
        columnActive.setAutoincrement(false);
        addColumn(columnActive);

        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(HELPIMAGE_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(HELPIMAGE_PROPERTY_STATUS);
        columnStatus.setLabel("Status");
        columnStatus.setDbType(DatabaseColumnType.Char);
        // The framework type is Char while the type string is STATUS, and initColumns later makes
        // this the table's status column.
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);

        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(HELPIMAGE_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(HELPIMAGE_PROPERTY_USERALTA);
        columnUseralta.setLabel("Useralta");
        // Typed PKInteger like the key, but setPk(false) keeps it an ordinary nullable integer.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        addColumn(columnUseralta);

        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(HELPIMAGE_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(HELPIMAGE_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(HELPIMAGE_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(HELPIMAGE_PROPERTY_USERBAJA);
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
        columnFechaalta.setSqlName(HELPIMAGE_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(HELPIMAGE_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fechaalta");
        // The three date columns are stored as plain Integer values rather than as date types.
        columnFechaalta.setDbType(DatabaseColumnType.Integer);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        addColumn(columnFechaalta);

        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(HELPIMAGE_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(HELPIMAGE_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(HELPIMAGE_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(HELPIMAGE_PROPERTY_FECHABAJA);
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
        columnSinVersion.setSqlName(HELPIMAGE_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(HELPIMAGE_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Sin_version");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);

        // These assignments tie the table's built-in roles to specific columns: sin_version is the
        // version, fechaalta the created time, fechamod the modified time, fechabaja the deleted
        // time and status the status.
        this.versionColumn = columnSinVersion;
        this.createdAtColumn = columnFechaalta;
        this.modifiedAtColumn = columnFechamod;
        this.deletedAtColumn = columnFechabaja;
        this.statusColumn = columnStatus;
    }

    @Override
    public HelpImage buildObjectFromNativeQueryCursor(Cursor c) {
        HelpImage o = null;

        // Returns null when the cursor has no primary key column. findWithColumn and
        // findWithNativeSql add this result as it is, so such a row becomes a null element in
        // their lists.
        if (!cursorHasPrimaryKeyAndAlias(c))
            return o;

        o = createNewObject();
        fillObjectWithNativeQueryCursor(o, c);

        return o;
    }

    @Override
    public HelpImage buildObjectFromNativeQueryCursorAndAlias(Cursor c, String alias) {
        HelpImage o = null;

        if (!cursorHasPrimaryKeyAndAlias(c, alias))
            return o;

        o = createNewObject();
        fillObjectWithNativeQueryCursor(o, c, alias);

        return o;
    }

    public HelpImage findOneWithColumn(DatabaseColumn column, Object value) {
        HelpImage oResult = null;
        // For column columnImage and value "a.png", the SQL is SELECT * FROM help_image WHERE
        // image = ? AND status != 'D', followed by the order-by part. Only the value is bound as
        // an argument, through value.toString(), so a null value throws before the query runs.
        Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[]{value.toString()});

        try {
            // Reads at most one row, so when several rows match, the order-by part decides which
            // one is returned.
            if (cursor.moveToNext()) {
                oResult = buildObjectFromNativeQueryCursor(cursor);
            }
        }
        finally {
            if (cursor != null)
                cursor.close();
        }

        return oResult;
    }

    public ArrayList<HelpImage> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<HelpImage> objects = new ArrayList<HelpImage>();
        // Uses the same filtered query as findOneWithColumn, but keeps every matching row, which
        // excludes rows whose status is D.
        Cursor c = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[]{value.toString()});

        try {
            while (c.moveToNext()) {
                HelpImage obj = buildObjectFromNativeQueryCursor(c);
                objects.add(obj);
            }
        } catch (Exception e) {
            // Any failure while reading rows returns null, not a partial list. The finally block
            // still closes the cursor, so callers must tell null apart from an empty list.
            return null;
        } finally {
            if (c != null)
                c.close();
        }

        return objects;
    }

    /*
     * Find con SQL nativo
     * No filtra los registros dados de baja; para eso usar Criteria
     */
    public ArrayList<HelpImage> findWithNativeSql(String sql) {
        ArrayList<HelpImage> objects = new ArrayList<HelpImage>();

        String queryToExec = sql;

        // The SQL runs as given, with no bound arguments. Its result must include the primary key
        // column, or every row becomes a null element.
        Cursor c = database.executeSelect(queryToExec);

        try {
            while (c.moveToNext()) {
                HelpImage obj = buildObjectFromNativeQueryCursor(c);
                objects.add(obj);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (c != null)
                c.close();
        }

        return objects;
    }

    public ArrayList<HelpImage> findWithCriteria(Criteria criteria) {
        ArrayList<HelpImage> objects = new ArrayList<HelpImage>();
        // Loads all matches at once into a new list; the filtering and ordering come from the
        // criteria and fillArrayObjectsWithCriteria.
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    public MDFCriteriaLazyArrayList<HelpImage> findWithCriteriaLazy(Criteria criteria) {
        // Returns a list that keeps the criteria and this table, leaving the loading of rows to
        // MDFCriteriaLazyArrayList.
        MDFCriteriaLazyArrayList<HelpImage> results = new MDFCriteriaLazyArrayList<HelpImage>(criteria, this);

        return results;
    }

    public ArrayList<HelpImage> findAll() {
        ArrayList<HelpImage> objects = new ArrayList<HelpImage>();
        // A Criteria built only from this table adds no conditions of its own, so the result is
        // whatever fillArrayObjectsWithCriteria returns for a bare criteria.
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }


    public HelpImage findOneWithCriteria(Criteria criteria) {
        ArrayList<HelpImage> objects = new ArrayList<HelpImage>();

        // Loads every row that matches the criteria before keeping just the first, so a broad
        // criteria still reads all of them.
        fillArrayObjectsWithCriteria(criteria, objects);

        HelpImage r;
        // With no match the result is null; otherwise it is the first row in the order the
        // criteria produced.
        if (objects.size() > 0)
            r = objects.get(0);
        else
            r = null;

        return r;
    }


}
