/*
 * Describes the SQLite table that stores Target rows and maps those rows to Target objects. The
 * constructor sets the table's identity and read sync mode. initColumns builds one DatabaseColumn
 * per field and assigns the version, date and status roles. initRelationships links the
 * product_id, promotion_id, shop_id and recipe_id columns to the oid column of four other tables.
 * It expects initColumns to have run first, because it passes the column fields, which stay null
 * until then. The finders read rows through this.database and turn each cursor row into a Target
 * through createNewObject and fillObjectWithNativeQueryCursor.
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
 * Holds the whole mapping for the Target table. createNewObject fixes the row type to Target, and
 * each relationship names TargetTable.getCurrent() as its foreign-key side rather than this
 * instance.
 */
public abstract class BaseTargetTable extends BaseTable
{
    /**
     * The logical name is also used as the label in the constructor, while the SQL name is what
     * the finders put after FROM.
     */
    public static final String TARGET_TABLE_NAME = "Target";
    public static final String TARGET_SQL_TABLE_NAME = "target";

    /**
     * Property names are the keys used on the object side, and each is paired with a SQL column
     * name below. Every pair has the same spelling except the key: property "oid" maps to SQL
     * column "id".
     */
    public static final String TARGET_PROPERTY_OID = "oid";
    public static final String TARGET_PROPERTY_NAME = "name";
    public static final String TARGET_PROPERTY_URL = "url";
    public static final String TARGET_PROPERTY_PRODUCT_ID = "product_id";
    public static final String TARGET_PROPERTY_PROMOTION_ID = "promotion_id";
    public static final String TARGET_PROPERTY_SHOP_ID = "shop_id";
    public static final String TARGET_PROPERTY_RECIPE_ID = "recipe_id";
    public static final String TARGET_PROPERTY_VUFORIA_NAME = "vuforia_name";
    public static final String TARGET_PROPERTY_STATUS = "status";
    public static final String TARGET_PROPERTY_USERALTA = "useralta";
    public static final String TARGET_PROPERTY_USERMOD = "usermod";
    public static final String TARGET_PROPERTY_USERBAJA = "userbaja";
    public static final String TARGET_PROPERTY_FECHAALTA = "fechaalta";
    public static final String TARGET_PROPERTY_FECHAMOD = "fechamod";
    public static final String TARGET_PROPERTY_FECHABAJA = "fechabaja";
    public static final String TARGET_PROPERTY_SIN_VERSION = "sin_version";

    public static final String TARGET_SQL_COLUMN_OID = "id";
    public static final String TARGET_SQL_COLUMN_NAME = "name";
    public static final String TARGET_SQL_COLUMN_URL = "url";
    public static final String TARGET_SQL_COLUMN_PRODUCT_ID = "product_id";
    public static final String TARGET_SQL_COLUMN_PROMOTION_ID = "promotion_id";
    public static final String TARGET_SQL_COLUMN_SHOP_ID = "shop_id";
    public static final String TARGET_SQL_COLUMN_RECIPE_ID = "recipe_id";
    public static final String TARGET_SQL_COLUMN_VUFORIA_NAME = "vuforia_name";
    public static final String TARGET_SQL_COLUMN_STATUS = "status";
    public static final String TARGET_SQL_COLUMN_USERALTA = "useralta";
    public static final String TARGET_SQL_COLUMN_USERMOD = "usermod";
    public static final String TARGET_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String TARGET_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String TARGET_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String TARGET_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String TARGET_SQL_COLUMN_SIN_VERSION = "sin_version";

    /**
     * Each relationship uses the same string as both its name and its inverse name in
     * initRelationships.
     */
    public static final String TARGET_PRODUCT_RELATIONSHIP_NAME = "product";
    public static final String TARGET_PROMOTION_RELATIONSHIP_NAME = "promotion";
    public static final String TARGET_SHOP_RELATIONSHIP_NAME = "shop";
    public static final String TARGET_RECIPE_RELATIONSHIP_NAME = "recipe";

    /**
     * All four stay null until initRelationships runs, so the getters below return null before
     * that call.
     */
    protected TableRelationship productRelationship;
    protected TableRelationship promotionRelationship;
    protected TableRelationship shopRelationship;
    protected TableRelationship recipeRelationship;

    /**
     * Public so that other tables and criteria code can reach them, as initRelationships does with
     * other tables' columnOid. They are null until initColumns runs.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnName;
    public DatabaseColumn columnUrl;
    public DatabaseColumn columnProductId;
    public DatabaseColumn columnPromotionId;
    public DatabaseColumn columnShopId;
    public DatabaseColumn columnRecipeId;
    public DatabaseColumn columnVuforiaName;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;

    /**
     * Only sets identity fields and the TableSyncModeRead sync mode. Columns and relationships are
     * not built here and need separate calls to initColumns and initRelationships.
     */
    public BaseTargetTable()
    {
        this.name = TARGET_TABLE_NAME;
        this.sqlTableName = TARGET_SQL_TABLE_NAME;
        this.label = TARGET_TABLE_NAME;
        this.syncMode = TableSyncMode.TableSyncModeRead;
    }

    /**
     * Factory used by both build methods, so every object the finders return comes from here.
     */
    public Target createNewObject()
    {
        return new Target();
    }

    /**
     * Builds four many-to-one links that have the same shape: Target is the foreign-key side,
     * another table is the primary-key side, and one Target column points at that table's
     * columnOid. Each link is stored in its field and registered with addRelationship.
     */
    public void initRelationships()
    {
        this.productRelationship = new TableRelationship();
        this.productRelationship.setForeignKeyTable(TargetTable.getCurrent());
        this.productRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
        this.productRelationship.setName(TARGET_PRODUCT_RELATIONSHIP_NAME);
        this.productRelationship.setInverseName(TARGET_PRODUCT_RELATIONSHIP_NAME);
        this.productRelationship.setType(TableRelationshipType.ManyToOne);
        // NoAction cascade, so deleting or changing a referenced product does nothing to the
        // Target rows through this relationship.
        this.productRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
        // The cast means this.database must be a BaseSMReyDatabase whose productTable already has
        // its columns built. Otherwise columnOid is null and the link has no primary-key column.
        this.productRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) this.database).productTable.columnOid);
        this.productRelationship.addForeignKeyColumn(this.columnProductId);
        this.addRelationship(this.productRelationship);

        this.promotionRelationship = new TableRelationship();
        this.promotionRelationship.setForeignKeyTable(TargetTable.getCurrent());
        this.promotionRelationship.setPrimaryKeyTable(PromotionTable.getCurrent());
        this.promotionRelationship.setName(TARGET_PROMOTION_RELATIONSHIP_NAME);
        this.promotionRelationship.setInverseName(TARGET_PROMOTION_RELATIONSHIP_NAME);
        this.promotionRelationship.setType(TableRelationshipType.ManyToOne);
        this.promotionRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
        // Same pattern as the product link, pairing promotion_id with the promotion table's oid.
        this.promotionRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) this.database).promotionTable.columnOid);
        this.promotionRelationship.addForeignKeyColumn(this.columnPromotionId);
        this.addRelationship(this.promotionRelationship);

        this.shopRelationship = new TableRelationship();
        this.shopRelationship.setForeignKeyTable(TargetTable.getCurrent());
        this.shopRelationship.setPrimaryKeyTable(ShopTable.getCurrent());
        this.shopRelationship.setName(TARGET_SHOP_RELATIONSHIP_NAME);
        this.shopRelationship.setInverseName(TARGET_SHOP_RELATIONSHIP_NAME);
        this.shopRelationship.setType(TableRelationshipType.ManyToOne);
        this.shopRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
        // Same pattern, pairing shop_id with the shop table's oid.
        this.shopRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) this.database).shopTable.columnOid);
        this.shopRelationship.addForeignKeyColumn(this.columnShopId);
        this.addRelationship(this.shopRelationship);

        this.recipeRelationship = new TableRelationship();
        this.recipeRelationship.setForeignKeyTable(TargetTable.getCurrent());
        this.recipeRelationship.setPrimaryKeyTable(RecipeTable.getCurrent());
        this.recipeRelationship.setName(TARGET_RECIPE_RELATIONSHIP_NAME);
        this.recipeRelationship.setInverseName(TARGET_RECIPE_RELATIONSHIP_NAME);
        this.recipeRelationship.setType(TableRelationshipType.ManyToOne);
        this.recipeRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
        // Same pattern, pairing recipe_id with the recipe table's oid.
        this.recipeRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) this.database).recipeTable.columnOid);
        this.recipeRelationship.addForeignKeyColumn(this.columnRecipeId);
        this.addRelationship(this.recipeRelationship);
    }

    /**
     * Returns the field set by initRelationships, so it is null if that method has not run.
     */
    public TableRelationship getProductRelationship()
    {
        return this.productRelationship;
    }

    public TableRelationship getPromotionRelationship()
    {
        return this.promotionRelationship;
    }

    public TableRelationship getShopRelationship()
    {
        return this.shopRelationship;
    }

    public TableRelationship getRecipeRelationship()
    {
        return this.recipeRelationship;
    }

    /**
     * Creates each column, sets its SQL name, property name, label, generic type, type string,
     * SQLite storage type and flags, then adds it with addColumn. Columns are added in the order
     * shown. After the loop of columns, the audit and status columns are bound to the base-class
     * role fields.
     */
    public void initColumns()
    {
        this.columnOid = new DatabaseColumn();
        this.columnOid.setSqlName(TARGET_SQL_COLUMN_OID);
        this.columnOid.setPropertyName(TARGET_PROPERTY_OID);
        this.columnOid.setLabel("Oid");
        // The only column marked as primary key. It is also the only one that is non-nullable and
        // autoincremented.
        this.columnOid.setDbType(DatabaseColumnType.PKInteger);
        this.columnOid.setDbTypeString("PKINT");
        this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnOid.setPk(true);
        this.columnOid.setNullable(false);
        this.columnOid.setAutoincrement(true);
        this.addColumn(this.columnOid);

        this.columnName = new DatabaseColumn();
        this.columnName.setSqlName(TARGET_SQL_COLUMN_NAME);
        this.columnName.setPropertyName(TARGET_PROPERTY_NAME);
        this.columnName.setLabel("Nombre de la imagen reconocida");
        // Plain text column; nullable, so a target row may have no name.
        this.columnName.setDbType(DatabaseColumnType.Varchar);
        this.columnName.setDbTypeString("VARCHAR");
        this.columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnName.setPk(false);
        this.columnName.setAutoincrement(false);
        this.columnName.setNullable(true);
        this.columnName.setAutoincrement(false);
        this.addColumn(this.columnName);

        this.columnUrl = new DatabaseColumn();
        this.columnUrl.setSqlName(TARGET_SQL_COLUMN_URL);
        this.columnUrl.setPropertyName(TARGET_PROPERTY_URL);
        this.columnUrl.setLabel("URL de la web asociada");
        // Uses the Url generic type but is stored in SQLite as Varchar, so only the descriptor's
        // type distinguishes it from plain text.
        this.columnUrl.setDbType(DatabaseColumnType.Url);
        this.columnUrl.setDbTypeString("URL");
        this.columnUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnUrl.setPk(false);
        this.columnUrl.setAutoincrement(false);
        this.columnUrl.setNullable(true);
        this.columnUrl.setAutoincrement(false);
        this.addColumn(this.columnUrl);

        // Has the same PKInteger type and PKINT type string as the oid column, but is not a key
        // and may be null, so a target can exist without a product. initRelationships uses it as
        // the foreign key to the product table.
        this.columnProductId = new DatabaseColumn();
        this.columnProductId.setSqlName(TARGET_SQL_COLUMN_PRODUCT_ID);
        this.columnProductId.setPropertyName(TARGET_PROPERTY_PRODUCT_ID);
        this.columnProductId.setLabel("Producto");
        this.columnProductId.setDbType(DatabaseColumnType.PKInteger);
        this.columnProductId.setDbTypeString("PKINT");
        this.columnProductId.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnProductId.setPk(false);
        this.columnProductId.setAutoincrement(false);
        this.columnProductId.setNullable(true);
        this.columnProductId.setAutoincrement(false);
        this.addColumn(this.columnProductId);

        // Foreign key to the promotion table; nullable in the same way as product_id.
        this.columnPromotionId = new DatabaseColumn();
        this.columnPromotionId.setSqlName(TARGET_SQL_COLUMN_PROMOTION_ID);
        this.columnPromotionId.setPropertyName(TARGET_PROPERTY_PROMOTION_ID);
        this.columnPromotionId.setLabel("Promoción");
        this.columnPromotionId.setDbType(DatabaseColumnType.PKInteger);
        this.columnPromotionId.setDbTypeString("PKINT");
        this.columnPromotionId.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnPromotionId.setPk(false);
        this.columnPromotionId.setAutoincrement(false);
        this.columnPromotionId.setNullable(true);
        this.columnPromotionId.setAutoincrement(false);
        this.addColumn(this.columnPromotionId);

        // Foreign key to the shop table; nullable.
        this.columnShopId = new DatabaseColumn();
        this.columnShopId.setSqlName(TARGET_SQL_COLUMN_SHOP_ID);
        this.columnShopId.setPropertyName(TARGET_PROPERTY_SHOP_ID);
        this.columnShopId.setLabel("Tienda");
        this.columnShopId.setDbType(DatabaseColumnType.PKInteger);
        this.columnShopId.setDbTypeString("PKINT");
        this.columnShopId.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnShopId.setPk(false);
        this.columnShopId.setAutoincrement(false);
        this.columnShopId.setNullable(true);
        this.columnShopId.setAutoincrement(false);
        this.addColumn(this.columnShopId);

        // Foreign key to the recipe table; nullable.
        this.columnRecipeId = new DatabaseColumn();
        this.columnRecipeId.setSqlName(TARGET_SQL_COLUMN_RECIPE_ID);
        this.columnRecipeId.setPropertyName(TARGET_PROPERTY_RECIPE_ID);
        this.columnRecipeId.setLabel("Receta");
        this.columnRecipeId.setDbType(DatabaseColumnType.PKInteger);
        this.columnRecipeId.setDbTypeString("PKINT");
        this.columnRecipeId.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnRecipeId.setPk(false);
        this.columnRecipeId.setAutoincrement(false);
        this.columnRecipeId.setNullable(true);
        this.columnRecipeId.setAutoincrement(false);
        this.addColumn(this.columnRecipeId);

        // Free text column of the same type as name, filled separately from it.
        this.columnVuforiaName = new DatabaseColumn();
        this.columnVuforiaName.setSqlName(TARGET_SQL_COLUMN_VUFORIA_NAME);
        this.columnVuforiaName.setPropertyName(TARGET_PROPERTY_VUFORIA_NAME);
        this.columnVuforiaName.setLabel("Nombre Vuforia");
        this.columnVuforiaName.setDbType(DatabaseColumnType.Varchar);
        this.columnVuforiaName.setDbTypeString("VARCHAR");
        this.columnVuforiaName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnVuforiaName.setPk(false);
        this.columnVuforiaName.setAutoincrement(false);
        this.columnVuforiaName.setNullable(true);
        this.columnVuforiaName.setAutoincrement(false);
        this.addColumn(this.columnVuforiaName);

        this.columnStatus = new DatabaseColumn();
        this.columnStatus.setSqlName(TARGET_SQL_COLUMN_STATUS);
        this.columnStatus.setPropertyName(TARGET_PROPERTY_STATUS);
        this.columnStatus.setLabel("Status");
        // Stored as a single Char. The finders below exclude rows whose value is 'D'.
        this.columnStatus.setDbType(DatabaseColumnType.Char);
        this.columnStatus.setDbTypeString("STATUS");
        this.columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        this.columnStatus.setPk(false);
        this.columnStatus.setAutoincrement(false);
        this.columnStatus.setNullable(true);
        this.columnStatus.setAutoincrement(false);
        this.addColumn(this.columnStatus);

        // The three user columns are integers with distinct type strings (USER_ALTA, USER_MOD,
        // USER_BAJA), so the type string alone tells them apart.
        this.columnUseralta = new DatabaseColumn();
        this.columnUseralta.setSqlName(TARGET_SQL_COLUMN_USERALTA);
        this.columnUseralta.setPropertyName(TARGET_PROPERTY_USERALTA);
        this.columnUseralta.setLabel("Useralta");
        this.columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        this.columnUseralta.setDbTypeString("USER_ALTA");
        this.columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnUseralta.setPk(false);
        this.columnUseralta.setAutoincrement(false);
        this.columnUseralta.setNullable(true);
        this.columnUseralta.setAutoincrement(false);
        this.addColumn(this.columnUseralta);

        this.columnUsermod = new DatabaseColumn();
        this.columnUsermod.setSqlName(TARGET_SQL_COLUMN_USERMOD);
        this.columnUsermod.setPropertyName(TARGET_PROPERTY_USERMOD);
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
        this.columnUserbaja.setSqlName(TARGET_SQL_COLUMN_USERBAJA);
        this.columnUserbaja.setPropertyName(TARGET_PROPERTY_USERBAJA);
        this.columnUserbaja.setLabel("Userbaja");
        this.columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        this.columnUserbaja.setDbTypeString("USER_BAJA");
        this.columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnUserbaja.setPk(false);
        this.columnUserbaja.setAutoincrement(false);
        this.columnUserbaja.setNullable(true);
        this.columnUserbaja.setAutoincrement(false);
        this.addColumn(this.columnUserbaja);

        // Integer columns for creation, modification and deletion dates. The type strings
        // CREATION_DATE, MODIFICATION_DATE and DELETION_DATE mark their roles, and they are also
        // bound to role fields at the end of this method.
        this.columnFechaalta = new DatabaseColumn();
        this.columnFechaalta.setSqlName(TARGET_SQL_COLUMN_FECHAALTA);
        this.columnFechaalta.setPropertyName(TARGET_PROPERTY_FECHAALTA);
        this.columnFechaalta.setLabel("Fechaalta");
        this.columnFechaalta.setDbType(DatabaseColumnType.Integer);
        this.columnFechaalta.setDbTypeString("CREATION_DATE");
        this.columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnFechaalta.setPk(false);
        this.columnFechaalta.setAutoincrement(false);
        this.columnFechaalta.setNullable(true);
        this.columnFechaalta.setAutoincrement(false);
        this.addColumn(this.columnFechaalta);

        this.columnFechamod = new DatabaseColumn();
        this.columnFechamod.setSqlName(TARGET_SQL_COLUMN_FECHAMOD);
        this.columnFechamod.setPropertyName(TARGET_PROPERTY_FECHAMOD);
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
        this.columnFechabaja.setSqlName(TARGET_SQL_COLUMN_FECHABAJA);
        this.columnFechabaja.setPropertyName(TARGET_PROPERTY_FECHABAJA);
        this.columnFechabaja.setLabel("Fechabaja");
        this.columnFechabaja.setDbType(DatabaseColumnType.Integer);
        this.columnFechabaja.setDbTypeString("DELETION_DATE");
        this.columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnFechabaja.setPk(false);
        this.columnFechabaja.setAutoincrement(false);
        this.columnFechabaja.setNullable(true);
        this.columnFechabaja.setAutoincrement(false);
        this.addColumn(this.columnFechabaja);

        // Integer column with the VERSION type string; it becomes the table's version column
        // below.
        this.columnSinVersion = new DatabaseColumn();
        this.columnSinVersion.setSqlName(TARGET_SQL_COLUMN_SIN_VERSION);
        this.columnSinVersion.setPropertyName(TARGET_PROPERTY_SIN_VERSION);
        this.columnSinVersion.setLabel("Sin_version");
        this.columnSinVersion.setDbType(DatabaseColumnType.Integer);
        this.columnSinVersion.setDbTypeString("VERSION");
        this.columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnSinVersion.setPk(false);
        this.columnSinVersion.setAutoincrement(false);
        this.columnSinVersion.setNullable(true);
        this.columnSinVersion.setAutoincrement(false);
        this.addColumn(this.columnSinVersion);

        // Assigns base-class role fields so that inherited code can find the version, date and
        // status columns without knowing this table's names. The finders read the status column
        // back through getStatusColumn().
        this.versionColumn = this.columnSinVersion;
        this.createdAtColumn = this.columnFechaalta;
        this.modifiedAtColumn = this.columnFechamod;
        this.deletedAtColumn = this.columnFechabaja;
        this.statusColumn = this.columnStatus;
    }

    /**
     * Returns null instead of an object when cursorHasPrimaryKeyAndAlias rejects the cursor. The
     * list finders add that result unchecked, so their lists can hold null entries.
     */
    public Target buildObjectFromNativeQueryCursor(Cursor cursor)
    {
        if (!this.cursorHasPrimaryKeyAndAlias(cursor))
        {
            return null;
        }
        Target object = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(object, cursor);
        return object;
    }

    /**
     * Same as the method above, but passes usedAlias to both the check and the filler so that
     * columns are looked up under that alias.
     */
    public Target buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String usedAlias)
    {
        if (!this.cursorHasPrimaryKeyAndAlias(cursor, usedAlias))
        {
            return null;
        }
        Target object = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(object, cursor, usedAlias);
        return object;
    }

    public Target findOneWithColumn(DatabaseColumn column, Object value)
    {
        // Example with column = columnName: the statement becomes "SELECT * FROM target WHERE name
        // = ? AND status != 'D' " followed by getOrderByPart(). Only the value is bound. value
        // must be non-null because toString() is called on it. A row whose status is NULL also
        // fails the != test in SQL and is skipped.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
        String[] bindArgs = new String[]{value.toString()};
        Cursor cursor = this.database.executeSelect(sql, bindArgs);
        try {
            // The loop body returns at once, so only the first row in the order-by sequence is
            // read. The result is null when there are no rows or when that row is rejected by the
            // build check.
            while (cursor.moveToNext()) {
                return buildObjectFromNativeQueryCursor(cursor);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uses the same filtered, ordered SQL as findOneWithColumn but collects every row.
     * executeSelect sits outside the try, so an exception there propagates. An exception while
     * reading rows makes the method return null instead of a partial list, and the cursor is still
     * closed.
     */
    public ArrayList<Target> findWithColumn(DatabaseColumn column, Object value)
    {
        ArrayList<Target> objects = new ArrayList<Target>();
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
        Cursor cursor = this.database.executeSelect(sql, new String[]{value.toString()});
        try {
            while (cursor.moveToNext()) {
                objects.add(this.buildObjectFromNativeQueryCursor(cursor));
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
     * Runs the given SQL as-is with no bind arguments and no status filter. The result columns
     * must include the primary key expected by cursorHasPrimaryKeyAndAlias, otherwise each row
     * becomes a null entry. Read errors return null, and the cursor is closed either way.
     */
    public ArrayList<Target> findWithNativeSql(String sql)
    {
        ArrayList<Target> objects = new ArrayList<Target>();
        Cursor cursor = this.database.executeSelect(sql);
        try {
            while (cursor.moveToNext()) {
                objects.add(this.buildObjectFromNativeQueryCursor(cursor));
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
     * Delegates building, running and mapping of the criteria query to the inherited
     * fillArrayObjectsWithCriteria. The returned list is never null.
     */
    public ArrayList<Target> findWithCriteria(Criteria criteria)
    {
        ArrayList<Target> objects = new ArrayList<Target>();
        this.fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }
    
    /**
     * Returns at once without querying here. The list keeps the criteria and this table and loads
     * Target rows on its own.
     */
    public MDFCriteriaLazyArrayList<Target> findWithCriteriaLazy(Criteria criteria)
    {
		MDFCriteriaLazyArrayList<Target> results = new MDFCriteriaLazyArrayList<Target>(criteria, this);
		return results;
	}

    /**
     * A Criteria built only from this table, with no conditions added here, passed through the
     * same fill path as findWithCriteria.
     */
    public ArrayList<Target> findAll()
    {
        ArrayList<Target> objects = new ArrayList<Target>();
        Criteria criteria = new Criteria(this);
        this.fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    /**
     * Fills the full result list and then keeps element 0. An empty result gives null.
     */
    public Target findOneWithCriteria(Criteria criteria)
    {
        ArrayList<Target> objects = new ArrayList<Target>();
        this.fillArrayObjectsWithCriteria(criteria, objects);
        return objects.size() > 0 ? objects.get(0) : null;
    }

}
