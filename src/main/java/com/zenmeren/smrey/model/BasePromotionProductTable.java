/*
 * Describes the promotion_product table to the framework base class and turns its rows into
 * PromotionProduct objects. The constructor sets only names, label and sync mode, while
 * initColumns builds the eleven columns and initRelationships links two of them, many-to-one, to
 * the promotion and product tables. Because initRelationships reads columnPromotionId and
 * columnProductId, it needs initColumns to have run first, or it would register null foreign-key
 * columns. The column lookups build SQL directly and skip rows whose status is 'D'. The criteria
 * lookups hand their work to the base class's fillArrayObjectsWithCriteria.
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

public abstract class  BasePromotionProductTable extends BaseTable {

    /**
     * Each constant pair gives a logical name and its SQL name; the table is "PromotionProduct"
     * logically but "promotion_product" in SQLite.
     */
    public static final String PROMOTIONPRODUCT_TABLE_NAME = "PromotionProduct";
    public static final String PROMOTIONPRODUCT_SQL_TABLE_NAME = "promotion_product";

    /**
     * The only property whose SQL name differs: the oid property is stored in the SQL column "id".
     */
    public static final String PROMOTIONPRODUCT_PROPERTY_OID = "oid";
    public static final String PROMOTIONPRODUCT_SQL_COLUMN_OID = "id";

    public static final String PROMOTIONPRODUCT_PROPERTY_PROMOTION_ID = "promotion_id";
    public static final String PROMOTIONPRODUCT_SQL_COLUMN_PROMOTION_ID = "promotion_id";

    public static final String PROMOTIONPRODUCT_PROPERTY_PRODUCT_ID = "product_id";
    public static final String PROMOTIONPRODUCT_SQL_COLUMN_PRODUCT_ID = "product_id";

    public static final String PROMOTIONPRODUCT_PROPERTY_STATUS = "status";
    public static final String PROMOTIONPRODUCT_SQL_COLUMN_STATUS = "status";

    public static final String PROMOTIONPRODUCT_PROPERTY_USERALTA = "useralta";
    public static final String PROMOTIONPRODUCT_SQL_COLUMN_USERALTA = "useralta";

    public static final String PROMOTIONPRODUCT_PROPERTY_USERMOD = "usermod";
    public static final String PROMOTIONPRODUCT_SQL_COLUMN_USERMOD = "usermod";

    public static final String PROMOTIONPRODUCT_PROPERTY_USERBAJA = "userbaja";
    public static final String PROMOTIONPRODUCT_SQL_COLUMN_USERBAJA = "userbaja";

    public static final String PROMOTIONPRODUCT_PROPERTY_FECHAALTA = "fechaalta";
    public static final String PROMOTIONPRODUCT_SQL_COLUMN_FECHAALTA = "fechaalta";

    public static final String PROMOTIONPRODUCT_PROPERTY_FECHAMOD = "fechamod";
    public static final String PROMOTIONPRODUCT_SQL_COLUMN_FECHAMOD = "fechamod";

    public static final String PROMOTIONPRODUCT_PROPERTY_FECHABAJA = "fechabaja";
    public static final String PROMOTIONPRODUCT_SQL_COLUMN_FECHABAJA = "fechabaja";

    public static final String PROMOTIONPRODUCT_PROPERTY_SIN_VERSION = "sin_version";
    public static final String PROMOTIONPRODUCT_SQL_COLUMN_SIN_VERSION = "sin_version";

    /**
     * Each relationship uses this same string as both its name and its inverse name.
     */
    public static final String PROMOTIONPRODUCT_PROMOTION_RELATIONSHIP_NAME = "promotion";
    public static final String PROMOTIONPRODUCT_PRODUCT_RELATIONSHIP_NAME = "product";

    /**
     * Null until initRelationships assigns them; the getters below return whatever is set at that
     * moment.
     */
    protected TableRelationship promotionRelationship;
    protected TableRelationship productRelationship;

    /**
     * Public so the object class can key its stored values by these column objects; every field
     * stays null until initColumns runs.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnPromotionId;
    public DatabaseColumn columnProductId;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;

    /**
     * Builds no columns or relationships here; those come from initColumns and initRelationships.
     */
    public BasePromotionProductTable() {
        name = PROMOTIONPRODUCT_TABLE_NAME;
        sqlTableName = PROMOTIONPRODUCT_SQL_TABLE_NAME;
        label = "Producto promoción";
        syncMode = TableSyncMode.TableSyncModeRead;
    }

    /**
     * Used by both cursor builders below, so each row becomes a fresh PromotionProduct with no
     * values carried over.
     */
    public PromotionProduct createNewObject() {
        return new PromotionProduct();
    }

    /**
     * Builds two many-to-one relationships in which this table holds the foreign key and the
     * promotion or product table holds the primary key. Deletes cascade as CascadeTypeSoftDelete.
     */
    public void initRelationships() {
        promotionRelationship = new TableRelationship();
        promotionRelationship.setForeignKeyTable(PromotionProductTable.getCurrent());
        promotionRelationship.setPrimaryKeyTable(PromotionTable.getCurrent());
        promotionRelationship.setName(PROMOTIONPRODUCT_PROMOTION_RELATIONSHIP_NAME);
        promotionRelationship.setInverseName(PROMOTIONPRODUCT_PROMOTION_RELATIONSHIP_NAME);
        promotionRelationship.setType(TableRelationshipType.ManyToOne);
        promotionRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
        // The primary-key column is read from the other table's field when this line runs. If that
        // table's initColumns has not run yet, a null column is added.
        promotionRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) database).promotionTable.columnOid);
        // Pairs with the primary-key column above, so promotion_id is matched against the
        // promotion table's oid column.
        promotionRelationship.addForeignKeyColumn(columnPromotionId);
        this.addRelationship(promotionRelationship);

        productRelationship = new TableRelationship();
        productRelationship.setForeignKeyTable(PromotionProductTable.getCurrent());
        productRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
        productRelationship.setName(PROMOTIONPRODUCT_PRODUCT_RELATIONSHIP_NAME);
        productRelationship.setInverseName(PROMOTIONPRODUCT_PRODUCT_RELATIONSHIP_NAME);
        productRelationship.setType(TableRelationshipType.ManyToOne);
        productRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
        // Same pattern as the promotion relationship, matching product_id against the product
        // table's oid column.
        productRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) database).productTable.columnOid);
        productRelationship.addForeignKeyColumn(columnProductId);
        this.addRelationship(productRelationship);

    }

    /**
     * Returns the promotion relationship.
     * Promoción
     *
     */
    public TableRelationship getPromotionRelationship() {
        return promotionRelationship;
    }

    /**
     * Returns the product relationship.
     * Producto
     *
     */
    public TableRelationship getProductRelationship() {
        return productRelationship;
    }

    /**
     * Creates each column, sets its SQL name, property name, label, types and flags, then
     * registers it with addColumn in a fixed order.
     */
    public void initColumns() {
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(PROMOTIONPRODUCT_SQL_COLUMN_OID);
        columnOid.setPropertyName(PROMOTIONPRODUCT_PROPERTY_OID);
        columnOid.setLabel("Oid");
        // Oid is the only column marked as primary key, non-nullable and autoincrementing.
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        this.addColumn(columnOid);

        columnPromotionId = new DatabaseColumn();
        columnPromotionId.setSqlName(PROMOTIONPRODUCT_SQL_COLUMN_PROMOTION_ID);
        columnPromotionId.setPropertyName(PROMOTIONPRODUCT_PROPERTY_PROMOTION_ID);
        columnPromotionId.setLabel("Promoción");
        // The foreign-key columns share the PKInteger type of the primary key, but they are
        // nullable and not primary keys, so a row can exist without a promotion or product.
        columnPromotionId.setDbType(DatabaseColumnType.PKInteger);
        columnPromotionId.setDbTypeString("PKINT");
        columnPromotionId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnPromotionId.setPk(false);
        columnPromotionId.setAutoincrement(false);
        columnPromotionId.setNullable(true);
        columnPromotionId.setAutoincrement(false);
        this.addColumn(columnPromotionId);

        columnProductId = new DatabaseColumn();
        columnProductId.setSqlName(PROMOTIONPRODUCT_SQL_COLUMN_PRODUCT_ID);
        columnProductId.setPropertyName(PROMOTIONPRODUCT_PROPERTY_PRODUCT_ID);
        columnProductId.setLabel("Producto");
        columnProductId.setDbType(DatabaseColumnType.PKInteger);
        columnProductId.setDbTypeString("PKINT");
        columnProductId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnProductId.setPk(false);
        columnProductId.setAutoincrement(false);
        columnProductId.setNullable(true);
        columnProductId.setAutoincrement(false);
        this.addColumn(columnProductId);

        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(PROMOTIONPRODUCT_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(PROMOTIONPRODUCT_PROPERTY_STATUS);
        columnStatus.setLabel("Status");
        // Status is stored as a char column. The lookups below compare it against 'D'.
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        this.addColumn(columnStatus);

        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(PROMOTIONPRODUCT_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(PROMOTIONPRODUCT_PROPERTY_USERALTA);
        columnUseralta.setLabel("Useralta");
        // The three user columns are PKInteger, nullable, and stored as SQLite integers.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        this.addColumn(columnUseralta);

        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(PROMOTIONPRODUCT_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(PROMOTIONPRODUCT_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(PROMOTIONPRODUCT_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(PROMOTIONPRODUCT_PROPERTY_USERBAJA);
        columnUserbaja.setLabel("Userbaja");
        columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserbaja.setPk(false);
        columnUserbaja.setAutoincrement(false);
        columnUserbaja.setNullable(true);
        columnUserbaja.setAutoincrement(false);
        this.addColumn(columnUserbaja);

        // The three date columns are plain integers in SQLite. Their dbTypeString tags are matched
        // to the base-class fields at the end of this method.
        columnFechaalta = new DatabaseColumn();
        columnFechaalta.setSqlName(PROMOTIONPRODUCT_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(PROMOTIONPRODUCT_PROPERTY_FECHAALTA);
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
        columnFechamod.setSqlName(PROMOTIONPRODUCT_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(PROMOTIONPRODUCT_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(PROMOTIONPRODUCT_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(PROMOTIONPRODUCT_PROPERTY_FECHABAJA);
        columnFechabaja.setLabel("Fechabaja");
        columnFechabaja.setDbType(DatabaseColumnType.Integer);
        columnFechabaja.setDbTypeString("DELETION_DATE");
        columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechabaja.setPk(false);
        columnFechabaja.setAutoincrement(false);
        columnFechabaja.setNullable(true);
        columnFechabaja.setAutoincrement(false);
        this.addColumn(columnFechabaja);

        // sin_version is the last column registered and becomes the version column below.
        columnSinVersion = new DatabaseColumn();
        columnSinVersion.setSqlName(PROMOTIONPRODUCT_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(PROMOTIONPRODUCT_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Sin_version");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        this.addColumn(columnSinVersion);

        // Hands the version, created, modified, deleted and status columns to base-class fields so
        // that generic code can find them without knowing these names. This must run after the
        // columns exist, or the fields would be null.
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;
        statusColumn = columnStatus;
    }

    /**
     * Returns null instead of an object when cursorHasPrimaryKeyAndAlias rejects the cursor.
     * Callers that collect results can therefore receive null entries.
     */
    public PromotionProduct buildObjectFromNativeQueryCursor(Cursor cursor) {
        PromotionProduct promotionProduct;
        if (!cursorHasPrimaryKeyAndAlias(cursor)) {
            promotionProduct = null;
        } else {
            promotionProduct = createNewObject();
            this.fillObjectWithNativeQueryCursor(promotionProduct, cursor);
        }

        return promotionProduct;
    }

    /**
     * Same as the method above, but passes the alias to both the check and the fill so columns are
     * read under that alias.
     */
    public PromotionProduct buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        PromotionProduct promotionProduct;
        if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) {
            promotionProduct = null;
        } else {
            promotionProduct = createNewObject();
            this.fillObjectWithNativeQueryCursor(promotionProduct, cursor, alias);
        }

        return promotionProduct;
    }

    /**
     * Formats table, column, status column and order clause into the SQL, and binds only the value
     * as a parameter. For example, column columnPromotionId with value 7 gives "SELECT * FROM
     * promotion_product WHERE promotion_id = ? AND <status sql name> != 'D' " plus the order part,
     * with "7" bound. A null value throws on toString.
     */
    public PromotionProduct findOneWithColumn(DatabaseColumn column, Object value) {
        PromotionProduct promotionProduct = null;

        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", getOrderByPart());

        // The value is always bound as a string, whatever its Java type, because executeSelect
        // receives a String array.
        Cursor cursor = database.executeSelect(sql, new String[] {value.toString()});
        try {
            // Reads only the first row, so getOrderByPart decides which match wins when several
            // rows match. The result can still be null if the builder rejects that row.
            if (cursor.moveToNext()) {
                promotionProduct = buildObjectFromNativeQueryCursor(cursor);
            }
        } finally {
            // No catch here: exceptions from reading propagate to the caller once the cursor is
            // closed.
            if (cursor != null) cursor.close();
        }

        return promotionProduct;
    }

    /**
     * Builds the same filtered SQL as findOneWithColumn but collects every matching row.
     */
    public ArrayList<PromotionProduct> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<PromotionProduct> objects = new ArrayList<PromotionProduct>();

        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", getOrderByPart());

        // This call sits outside the try, so a failure while running the query propagates, while a
        // failure while reading rows is caught below.
        Cursor cursor = database.executeSelect(sql, new String[] {value.toString()});
        try {
            while (cursor.moveToNext()) {
                // An element may be null when a row has no primary key, since the builder returns
                // null for it.
                objects.add(buildObjectFromNativeQueryCursor(cursor));
            }
        } catch (Exception e) {
            // On any exception while reading, returns null rather than a partial list. Callers
            // must tell null (failure) apart from an empty list (no matches).
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }

        return objects;
    }

    /**
     * Runs the caller's SQL exactly as given, with no status filter and no bound parameters, and
     * maps each row through the same builder.
     */
    public ArrayList<PromotionProduct> findWithNativeSql(String nativeSql) {
        ArrayList<PromotionProduct> objects = new ArrayList<PromotionProduct>();

        // Like findWithColumn, a failure while running the query propagates; only failures while
        // reading rows become a null result.
        Cursor cursor = database.executeSelect(nativeSql);
        try {
            while (cursor.moveToNext()) {
                objects.add(buildObjectFromNativeQueryCursor(cursor));
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }

        return objects;
    }

    /**
     * Leaves querying and row mapping to the base class, which fills the supplied list.
     */
    public ArrayList<PromotionProduct> findWithCriteria(Criteria aCriteria) {
        ArrayList<PromotionProduct> objects = new ArrayList<PromotionProduct>();
        fillArrayObjectsWithCriteria(aCriteria, objects);
        return objects;
    }

    /**
     * Only wraps the criteria and this table; any loading happens later inside the lazy list.
     */
    public MDFCriteriaLazyArrayList<PromotionProduct> findWithCriteriaLazy(Criteria aCriteria) {
        MDFCriteriaLazyArrayList<PromotionProduct> results = new MDFCriteriaLazyArrayList<PromotionProduct>(aCriteria, this);
        return results;
    }

    public ArrayList<PromotionProduct> findAll() {
        ArrayList<PromotionProduct> objects = new ArrayList<PromotionProduct>();
        // A Criteria built only from the table carries no conditions of its own here, so the base
        // class decides filtering and order.
        Criteria aCriteria = new Criteria(this);
        fillArrayObjectsWithCriteria(aCriteria, objects);
        return objects;
    }

    /**
     * Loads every match into a list and then keeps only the first, so a broad criteria loads every
     * row it matches. Returns null when nothing matches.
     */
    public PromotionProduct findOneWithCriteria(Criteria aCriteria) {
        ArrayList<PromotionProduct> objects = new ArrayList<PromotionProduct>();
        fillArrayObjectsWithCriteria(aCriteria, objects);
        if (objects.size() > 0) {
            return objects.get(0);
        } else {
            return null;
        }
    }

}
