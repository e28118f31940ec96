/*
 * Describes the recipe_unit SQLite table to the data layer and reads RecipeUnit rows out of it.
 * The constructor sets the table names and sync mode. initColumns builds every DatabaseColumn and
 * assigns the version, date and status roles. initRelationships links this table's oid to
 * RecipeItemTable's unit column. The finder methods either build SQL themselves, skipping rows
 * whose status is 'D', or hand a Criteria to fillArrayObjectsWithCriteria. Each row becomes a
 * RecipeUnit through createNewObject and fillObjectWithNativeQueryCursor. initRelationships reads
 * columnOid and the item table's columnUnitId, so both must already be built when it runs.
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

public abstract class BaseRecipeUnitTable extends BaseTable {

    /**
     * Each column has a field that initColumns fills, plus two constants: the property name used
     * on the object side and the SQL column name. They can differ: property "oid" is stored in the
     * SQL column "id".
     */
    public DatabaseColumn columnOid;
    public static final String RECIPEUNIT_PROPERTY_OID = "oid";
    public static final String RECIPEUNIT_SQL_COLUMN_OID = "id";
    public DatabaseColumn columnDescripcion;
    public static final String RECIPEUNIT_PROPERTY_DESCRIPCION = "descripcion";
    public static final String RECIPEUNIT_SQL_COLUMN_DESCRIPCION = "descripcion";
    public DatabaseColumn columnIcon;
    public static final String RECIPEUNIT_PROPERTY_ICON = "icon";
    public static final String RECIPEUNIT_SQL_COLUMN_ICON = "icon";
    public DatabaseColumn columnStatus;
    public static final String RECIPEUNIT_PROPERTY_STATUS = "status";
    public static final String RECIPEUNIT_SQL_COLUMN_STATUS = "status";
    public DatabaseColumn columnUseralta;
    public static final String RECIPEUNIT_PROPERTY_USERALTA = "useralta";
    public static final String RECIPEUNIT_SQL_COLUMN_USERALTA = "useralta";
    public DatabaseColumn columnUsermod;
    public static final String RECIPEUNIT_PROPERTY_USERMOD = "usermod";
    public static final String RECIPEUNIT_SQL_COLUMN_USERMOD = "usermod";
    public DatabaseColumn columnUserbaja;
    public static final String RECIPEUNIT_PROPERTY_USERBAJA = "userbaja";
    public static final String RECIPEUNIT_SQL_COLUMN_USERBAJA = "userbaja";
    public DatabaseColumn columnFechaalta;
    public static final String RECIPEUNIT_PROPERTY_FECHAALTA = "fechaalta";
    public static final String RECIPEUNIT_SQL_COLUMN_FECHAALTA = "fechaalta";
    public DatabaseColumn columnFechamod;
    public static final String RECIPEUNIT_PROPERTY_FECHAMOD = "fechamod";
    public static final String RECIPEUNIT_SQL_COLUMN_FECHAMOD = "fechamod";
    public DatabaseColumn columnFechabaja;
    public static final String RECIPEUNIT_PROPERTY_FECHABAJA = "fechabaja";
    public static final String RECIPEUNIT_SQL_COLUMN_FECHABAJA = "fechabaja";
    public DatabaseColumn columnSinVersion;
    public static final String RECIPEUNIT_PROPERTY_SIN_VERSION = "sin_version";
    public static final String RECIPEUNIT_SQL_COLUMN_SIN_VERSION = "sin_version";
    /**
     * The iconLocalPath property and SQL column share one name, and unlike the other columns it
     * never gets a label in initColumns.
     */
    public DatabaseColumn columnIconLocalPath;
    public static final String RECIPEUNIT_PROPERTY_ICONLOCALPATH = "iconLocalPath";
    public static final String RECIPEUNIT_SQL_COLUMN_ICONLOCALPATH = "iconLocalPath";

    /**
     * The logical name "RecipeUnit" is kept apart from the SQL name "recipe_unit", which the
     * hand-built queries below format into their FROM clause.
     */
    public static final String RECIPEUNIT_TABLE_NAME = "RecipeUnit";
    public static final String RECIPEUNIT_SQL_TABLE_NAME = "recipe_unit";

    /**
     * The sync mode is set to TableSyncModeRead, and the label is the display text for the table.
     */
    public BaseRecipeUnitTable() { super(); name = RECIPEUNIT_TABLE_NAME; sqlTableName = RECIPEUNIT_SQL_TABLE_NAME; label = "Unidad de medida"; syncMode = TableSyncMode.TableSyncModeRead; }

    /**
     * The build methods below use this to get an empty RecipeUnit before filling it from a cursor.
     */
    public RecipeUnit createNewObject() {
        return new RecipeUnit();
    }

    /**
     * Stays null until initRelationships runs. BaseRecipeUnit reads it when it caches or looks up
     * its item list.
     */
    protected TableRelationship recipeUnitsRelationship;
    public static final String RECIPEUNIT_RECIPEUNITS_RELATIONSHIP_NAME = "recipeUnits";

    @Override
    public void initRelationships() {
        // The relationship is one-to-many: one unit row to many RecipeItem rows that match on unit
        // id. The inverse name "unit" names the reverse side, and the cascade type is soft delete.
        recipeUnitsRelationship = new TableRelationship();
        recipeUnitsRelationship.setForeignKeyTable(RecipeItemTable.getCurrent());
        recipeUnitsRelationship.setPrimaryKeyTable(RecipeUnitTable.getCurrent());
        recipeUnitsRelationship.setName("recipeUnits");
        recipeUnitsRelationship.setInverseName("unit");
        recipeUnitsRelationship.setType(TableRelationshipType.OneToMany);
        recipeUnitsRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
        // If initColumns has not run yet, columnOid is still null at this point, and the
        // relationship gets a null primary-key column.
        recipeUnitsRelationship.addPrimaryKeyColumn(columnOid);
        // The cast assumes the table's database is a BaseSMReyDatabase; any other database type
        // throws ClassCastException here.
        recipeUnitsRelationship.addForeignKeyColumn(((BaseSMReyDatabase) database).recipeItemTable.columnUnitId);
        addRelationship(recipeUnitsRelationship);
    }

    public TableRelationship getRecipeUnitsRelationship() {
        return this.recipeUnitsRelationship;
    }

    /**
     * Each column is created, configured and then registered with addColumn, so columns are added
     * in the order they are built here.
     */
    @Override
    public void initColumns() {
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(RECIPEUNIT_SQL_COLUMN_OID);
        columnOid.setPropertyName(RECIPEUNIT_PROPERTY_OID);
        columnOid.setLabel("Oid");
        // The primary key is a non-null, autoincrementing integer, and it is the column the
        // relationship above links to.
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);
        columnDescripcion = new DatabaseColumn();
        columnDescripcion.setSqlName(RECIPEUNIT_SQL_COLUMN_DESCRIPCION);
        columnDescripcion.setPropertyName(RECIPEUNIT_PROPERTY_DESCRIPCION);
        columnDescripcion.setLabel("Descripción");
        columnDescripcion.setDbType(DatabaseColumnType.Varchar);
        columnDescripcion.setDbTypeString("VARCHAR");
        columnDescripcion.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnDescripcion.setPk(false);
        columnDescripcion.setAutoincrement(false);
        columnDescripcion.setNullable(true);
        columnDescripcion.setAutoincrement(false);
        addColumn(columnDescripcion);
        columnIcon = new DatabaseColumn();
        columnIcon.setSqlName(RECIPEUNIT_SQL_COLUMN_ICON);
        columnIcon.setPropertyName(RECIPEUNIT_PROPERTY_ICON);
        columnIcon.setLabel("Icono");
        // The icon is declared with the Image type but stored as a SQLite varchar.
        columnIcon.setDbType(DatabaseColumnType.Image);
        columnIcon.setDbTypeString("IMAGE");
        columnIcon.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnIcon.setPk(false);
        columnIcon.setAutoincrement(false);
        columnIcon.setNullable(true);
        columnIcon.setAutoincrement(false);
        addColumn(columnIcon);
        // Files are not downloaded or uploaded automatically for this column during sync.
        this.columnIcon.setAutoSyncDownloadFile(false);
        this.columnIcon.setAutoSyncUploadFile(false);
        columnIconLocalPath = new DatabaseColumn();
        columnIconLocalPath.setSqlName(RECIPEUNIT_SQL_COLUMN_ICONLOCALPATH);
        columnIconLocalPath.setPropertyName(RECIPEUNIT_PROPERTY_ICONLOCALPATH);
        // This column is typed LocalFile and is marked setSync(false) below, so it is kept only on
        // the device.
        columnIconLocalPath.setDbType(DatabaseColumnType.LocalFile);
        columnIconLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnIconLocalPath.setPk(false);
        columnIconLocalPath.setAutoincrement(false);
        columnIconLocalPath.setNullable(true);
        columnIconLocalPath.setSync(false);
        // Pairs icon with iconLocalPath; BaseRecipeUnit.getIconLocalFile prefers this local path
        // over the icon URL.
        this.columnIcon.setLocalFileColumn(columnIconLocalPath);
        addColumn(columnIconLocalPath);
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(RECIPEUNIT_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(RECIPEUNIT_PROPERTY_STATUS);
        columnStatus.setLabel("Status");
        // Status is stored as a char. The hand-built finders exclude rows whose status column
        // equals 'D'.
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(RECIPEUNIT_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(RECIPEUNIT_PROPERTY_USERALTA);
        columnUseralta.setLabel("Useralta");
        // The user columns share the PKInteger type with oid, but setPk(false) keeps them out of
        // the primary key.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        addColumn(columnUseralta);
        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(RECIPEUNIT_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(RECIPEUNIT_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(RECIPEUNIT_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(RECIPEUNIT_PROPERTY_USERBAJA);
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
        columnFechaalta.setSqlName(RECIPEUNIT_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(RECIPEUNIT_PROPERTY_FECHAALTA);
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
        columnFechamod.setSqlName(RECIPEUNIT_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(RECIPEUNIT_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(RECIPEUNIT_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(RECIPEUNIT_PROPERTY_FECHABAJA);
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
        columnSinVersion.setSqlName(RECIPEUNIT_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(RECIPEUNIT_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Sin_version");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);
        // These assignments give the base table the columns it uses for versioning, creation,
        // modification and deletion dates, and status.
        this.versionColumn = columnSinVersion;
        this.createdAtColumn = columnFechaalta;
        this.modifiedAtColumn = columnFechamod;
        this.deletedAtColumn = columnFechabaja;
        this.statusColumn = columnStatus;
    }

    /**
     * This returns null when cursorHasPrimaryKeyAndAlias rejects the cursor. findWithColumn and
     * findWithNativeSql add such a null to their result list unchanged.
     */
    public RecipeUnit buildObjectFromNativeQueryCursor(Cursor c) {
        RecipeUnit recipeUnit = null;
        if(cursorHasPrimaryKeyAndAlias(c)) {
            recipeUnit = createNewObject();
            fillObjectWithNativeQueryCursor(recipeUnit, c);
        }
        return recipeUnit;
    }

    /**
     * This variant works the same way, but passes the alias on when checking the cursor and
     * reading columns. It suits joined queries where this table's columns are prefixed.
     */
    public RecipeUnit buildObjectFromNativeQueryCursorAndAlias(Cursor c, String alias) {
        RecipeUnit recipeUnit = null;
        if(cursorHasPrimaryKeyAndAlias(c, alias)) {
            recipeUnit = createNewObject();
            fillObjectWithNativeQueryCursor(recipeUnit, c, alias);
        }
        return recipeUnit;
    }

    public RecipeUnit findOneWithColumn(DatabaseColumn column, Object value) {
        RecipeUnit result = null;
        // Example: for columnDescripcion and value "kg", this becomes SELECT * FROM recipe_unit
        // WHERE descripcion = ? AND <status column> != 'D' followed by the order-by part, with
        // "kg" bound to the placeholder. A null value throws NullPointerException at toString
        // before any query runs.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", this.getOrderByPart());
        Cursor c = database.executeSelect(sql, new String[] { value.toString() });
        try {
            // The break means at most one row is read, and the result stays null when nothing
            // matches. There is no catch, so exceptions propagate, but finally still closes the
            // cursor.
            while (c.moveToNext()) {
                result = buildObjectFromNativeQueryCursor(c);
                break;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    public ArrayList<RecipeUnit> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<RecipeUnit> result = new ArrayList<RecipeUnit>();
        // This uses the same soft-delete-filtered query as findOneWithColumn but keeps every
        // matching row. BaseRecipeUnit.getRecipeUnits relies on the RecipeItem counterpart of this
        // method.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", this.getOrderByPart());
        Cursor c = database.executeSelect(sql, new String[] { value.toString() });
        try {
            while (c.moveToNext()) {
                RecipeUnit obj = buildObjectFromNativeQueryCursor(c);
                result.add(obj);
            }
        } catch (Exception e) {
            // Any exception while reading rows turns the result into null rather than a partial
            // list. Callers therefore have to handle null as well as an empty list.
            result = null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * The SQL runs exactly as given, with no bound parameters and no status filter added. Rows
     * marked 'D' are returned unless the caller's SQL excludes them.
     */
    public ArrayList<RecipeUnit> findWithNativeSql(String sql) {
        ArrayList<RecipeUnit> result = new ArrayList<RecipeUnit>();
        Cursor c = database.executeSelect(sql);
        try {
            while (c.moveToNext()) {
                RecipeUnit obj = buildObjectFromNativeQueryCursor(c);
                result.add(obj);
            }
        } catch (Exception e) {
            // As in findWithColumn, a failure while reading rows discards the rows already read
            // and returns null.
            result = null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Filtering, ordering and any deletion handling come from the Criteria and
     * fillArrayObjectsWithCriteria, not from SQL built here.
     */
    public ArrayList<RecipeUnit> findWithCriteria(Criteria criteria) {
        ArrayList<RecipeUnit> result = new ArrayList<RecipeUnit>();
        fillArrayObjectsWithCriteria(criteria, result);
        return result;
    }

    /**
     * This returns an MDFCriteriaLazyArrayList bound to the criteria and this table, instead of
     * filling a list at once.
     */
    public MDFCriteriaLazyArrayList<RecipeUnit> findWithCriteriaLazy(Criteria criteria) {
        MDFCriteriaLazyArrayList<RecipeUnit> result = new MDFCriteriaLazyArrayList<RecipeUnit>(criteria, this);
        return result;
    }

    public ArrayList<RecipeUnit> findAll() {
        ArrayList<RecipeUnit> result = new ArrayList<RecipeUnit>();
        // No conditions are added to this Criteria, so whatever fillArrayObjectsWithCriteria
        // applies by default decides which rows come back.
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, result);
        return result;
    }

    public RecipeUnit findOneWithCriteria(Criteria criteria) {
        ArrayList<RecipeUnit> array = new ArrayList<RecipeUnit>();
        // Every row that matches is loaded into the list before only the first is returned. The
        // result is null when the list stays empty.
        fillArrayObjectsWithCriteria(criteria, array);
        return array.size() > 0 ? array.get(0) : null;
    }

}
