/*
 * Describes the product_category_product table and queries it. The constructor sets only names, a
 * label and the sync mode. initColumns builds each DatabaseColumn and assigns the version,
 * created, modified, deleted and status roles. initRelationships then links the product_id and
 * product_category_id columns to the primary keys of the Product and ProductCategory tables.
 * Because it reads columnProductId and columnProductCategoryId, as well as the other tables'
 * columnOid, those columns must already exist. The query methods run SQL through
 * database.executeSelect or inherited criteria helpers, turning each cursor row into a
 * ProductCategoryProduct with buildObjectFromNativeQueryCursor.
 */
package com.zenmeren.smrey.model;

import android.database.Cursor;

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

public abstract class BaseProductCategoryProductTable extends com.zenmeren.mdf.BaseTable {

	/**
	 * The logical table name is kept separate from the SQL table name used in the hand-built
	 * queries below.
	 */
	public static final String PRODUCTCATEGORYPRODUCT_TABLE_NAME = "ProductCategoryProduct";
	public static final String PRODUCTCATEGORYPRODUCT_SQL_TABLE_NAME = "product_category_product";

	/**
	 * These are property names for the object layer; among the SQL names below, only oid differs,
	 * mapping to the SQL column "id".
	 */
	public static final String PRODUCTCATEGORYPRODUCT_PROPERTY_OID = "oid";
	public static final String PRODUCTCATEGORYPRODUCT_PROPERTY_USERMOD = "usermod";
	public static final String PRODUCTCATEGORYPRODUCT_PROPERTY_SIN_VERSION = "sin_version";
	public static final String PRODUCTCATEGORYPRODUCT_PROPERTY_FECHABAJA = "fechabaja";
	public static final String PRODUCTCATEGORYPRODUCT_PROPERTY_PRODUCT_CATEGORY_ID = "product_category_id";
	public static final String PRODUCTCATEGORYPRODUCT_PROPERTY_USERALTA = "useralta";
	public static final String PRODUCTCATEGORYPRODUCT_PROPERTY_FECHAMOD = "fechamod";
	public static final String PRODUCTCATEGORYPRODUCT_PROPERTY_FECHAALTA = "fechaalta";
	public static final String PRODUCTCATEGORYPRODUCT_PROPERTY_PRODUCT_ID = "product_id";
	public static final String PRODUCTCATEGORYPRODUCT_PROPERTY_STATUS = "status";
	public static final String PRODUCTCATEGORYPRODUCT_PROPERTY_USERBAJA = "userbaja";

	public static final String PRODUCTCATEGORYPRODUCT_SQL_COLUMN_OID = "id";
	public static final String PRODUCTCATEGORYPRODUCT_SQL_COLUMN_USERMOD = "usermod";
	public static final String PRODUCTCATEGORYPRODUCT_SQL_COLUMN_SIN_VERSION = "sin_version";
	public static final String PRODUCTCATEGORYPRODUCT_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String PRODUCTCATEGORYPRODUCT_SQL_COLUMN_PRODUCT_CATEGORY_ID = "product_category_id";
	public static final String PRODUCTCATEGORYPRODUCT_SQL_COLUMN_USERALTA = "useralta";
	public static final String PRODUCTCATEGORYPRODUCT_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String PRODUCTCATEGORYPRODUCT_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String PRODUCTCATEGORYPRODUCT_SQL_COLUMN_PRODUCT_ID = "product_id";
	public static final String PRODUCTCATEGORYPRODUCT_SQL_COLUMN_STATUS = "status";
	public static final String PRODUCTCATEGORYPRODUCT_SQL_COLUMN_USERBAJA = "userbaja";

	/**
	 * ProductCategoryProduct records relationship changes using these same strings as literals, so
	 * renaming one here breaks that match.
	 */
	public static final String PRODUCTCATEGORYPRODUCT_PRODUCTCATEGORY_RELATIONSHIP_NAME = "productCategory";
	public static final String PRODUCTCATEGORYPRODUCT_PRODUCT_RELATIONSHIP_NAME = "product";
    
    /**
     * These stay null until initRelationships runs; the row object passes them to
     * getValue/setValue as cache keys.
     */
    protected TableRelationship productCategoryRelationship;
    protected TableRelationship productRelationship;

	/**
	 * These stay null until initColumns runs; row objects key valuesByColumn by these exact
	 * instances.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnSinVersion;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnProductCategoryId;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnProductId;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUserbaja;

		
	/**
	 * Columns and relationships are not built here; their fields stay null until initColumns and
	 * initRelationships are called.
	 */
	public BaseProductCategoryProductTable() {
        this.name = PRODUCTCATEGORYPRODUCT_TABLE_NAME;
        this.sqlTableName = PRODUCTCATEGORYPRODUCT_SQL_TABLE_NAME;
        this.label = "Categoría producto";
        this.syncMode = TableSyncMode.TableSyncModeRead;
    }

    /**
     * This factory is used by both cursor-building methods, so each built row is a
     * ProductCategoryProduct bound to the current table.
     */
    public ProductCategoryProduct createNewObject() {
        return new ProductCategoryProduct();
    }  

    /**
     * Builds two many-to-one relationships with this table on the foreign-key side. The FK column
     * fields must already be set by initColumns. The database is cast to BaseSMReyDatabase to read
     * the other tables' oid columns, so those tables must have their columns built first;
     * otherwise a null primary-key column is added.
     */
    public void initRelationships() {
        productRelationship = new TableRelationship();
        productRelationship.setForeignKeyTable(ProductCategoryProductTable.getCurrent());
        productRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
        productRelationship.setName(PRODUCTCATEGORYPRODUCT_PRODUCT_RELATIONSHIP_NAME);
        // The inverse name is the same string as the relationship name.
        productRelationship.setInverseName("product");
        productRelationship.setType(TableRelationshipType.ManyToOne);
        // The cascade type is soft delete for the product link.
        productRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
        productRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) database).productTable.columnOid);
        productRelationship.addForeignKeyColumn(columnProductId);
        addRelationship(productRelationship);
        // The category relationship mirrors the product one: same type and cascade, keyed on the
        // ProductCategory table's oid.
        productCategoryRelationship = new TableRelationship();
        productCategoryRelationship.setForeignKeyTable(ProductCategoryProductTable.getCurrent());
        productCategoryRelationship.setPrimaryKeyTable(ProductCategoryTable.getCurrent());
        productCategoryRelationship.setName(PRODUCTCATEGORYPRODUCT_PRODUCTCATEGORY_RELATIONSHIP_NAME);
        productCategoryRelationship.setInverseName("productCategory");
        productCategoryRelationship.setType(TableRelationshipType.ManyToOne);
        productCategoryRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
        productCategoryRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) database).productCategoryTable.columnOid);
        productCategoryRelationship.addForeignKeyColumn(columnProductCategoryId);
        addRelationship(productCategoryRelationship);
    }

    public TableRelationship getProductRelationship() {
        return productRelationship;
    }

    public TableRelationship getProductCategoryRelationship() {
        return productCategoryRelationship;
    }
    
    
    /**
     * Creates, configures and registers each column with addColumn in a fixed sequence. It then
     * points the inherited role fields at the audit columns, which requires those columns to exist
     * first.
     */
    public void initColumns() {
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(PRODUCTCATEGORYPRODUCT_SQL_COLUMN_OID);
        columnOid.setPropertyName(PRODUCTCATEGORYPRODUCT_PROPERTY_OID);
        columnOid.setLabel("Oid");
        // The oid is the only primary key: autoincremented and not nullable.
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);
        columnProductId = new DatabaseColumn();
        columnProductId.setSqlName(PRODUCTCATEGORYPRODUCT_SQL_COLUMN_PRODUCT_ID);
        columnProductId.setPropertyName(PRODUCTCATEGORYPRODUCT_PROPERTY_PRODUCT_ID);
        columnProductId.setLabel("Producto");
        // The foreign-key columns share the PKInteger type with oid and are nullable, so a link
        // row may lack either end.
        columnProductId.setDbType(DatabaseColumnType.PKInteger);
        columnProductId.setDbTypeString("PKINT");
        columnProductId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnProductId.setPk(false);
        columnProductId.setAutoincrement(false);
        columnProductId.setNullable(true);
        columnProductId.setAutoincrement(false);
        addColumn(columnProductId);
        columnProductCategoryId = new DatabaseColumn();
        columnProductCategoryId.setSqlName(PRODUCTCATEGORYPRODUCT_SQL_COLUMN_PRODUCT_CATEGORY_ID);
        columnProductCategoryId.setPropertyName(PRODUCTCATEGORYPRODUCT_PROPERTY_PRODUCT_CATEGORY_ID);
        columnProductCategoryId.setLabel("Categoría producto");
        columnProductCategoryId.setDbType(DatabaseColumnType.PKInteger);
        columnProductCategoryId.setDbTypeString("PKINT");
        columnProductCategoryId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnProductCategoryId.setPk(false);
        columnProductCategoryId.setAutoincrement(false);
        columnProductCategoryId.setNullable(true);
        columnProductCategoryId.setAutoincrement(false);
        addColumn(columnProductCategoryId);
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(PRODUCTCATEGORYPRODUCT_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(PRODUCTCATEGORYPRODUCT_PROPERTY_STATUS);
        columnStatus.setLabel("Status");
        // The status column is later registered as statusColumn; findOneWithColumn and
        // findWithColumn skip rows whose status is 'D'.
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(PRODUCTCATEGORYPRODUCT_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(PRODUCTCATEGORYPRODUCT_PROPERTY_USERALTA);
        columnUseralta.setLabel("Useralta");
        // The user columns are declared PKInteger but are not keys: setPk(false), and no
        // relationship uses them.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        addColumn(columnUseralta);
        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(PRODUCTCATEGORYPRODUCT_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(PRODUCTCATEGORYPRODUCT_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(PRODUCTCATEGORYPRODUCT_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(PRODUCTCATEGORYPRODUCT_PROPERTY_USERBAJA);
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
        columnFechaalta.setSqlName(PRODUCTCATEGORYPRODUCT_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(PRODUCTCATEGORYPRODUCT_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fechaalta");
        // The date columns use the Integer type, matching the Integer casts in the row object's
        // getters.
        columnFechaalta.setDbType(DatabaseColumnType.Integer);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        addColumn(columnFechaalta);
        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(PRODUCTCATEGORYPRODUCT_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(PRODUCTCATEGORYPRODUCT_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(PRODUCTCATEGORYPRODUCT_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(PRODUCTCATEGORYPRODUCT_PROPERTY_FECHABAJA);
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
        columnSinVersion.setSqlName(PRODUCTCATEGORYPRODUCT_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(PRODUCTCATEGORYPRODUCT_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Sin_version");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);
        // The inherited role fields are assigned only after all columns are built, so none of them
        // point at null.
        this.versionColumn = columnSinVersion;
        this.createdAtColumn = columnFechaalta;
        this.modifiedAtColumn = columnFechamod;
        this.deletedAtColumn = columnFechabaja;
        this.statusColumn = columnStatus;
    }  
    @Override
    public ProductCategoryProduct buildObjectFromNativeQueryCursor(Cursor cursor) {
        // When the inherited cursorHasPrimaryKeyAndAlias check fails, no object is built and null
        // is returned, so callers may see null entries.
        if (!cursorHasPrimaryKeyAndAlias(cursor)) return null;
        ProductCategoryProduct object = createNewObject();
        fillObjectWithNativeQueryCursor(object, cursor); 
        return object; 
    }

    @Override
    public ProductCategoryProduct buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        // Same as above, but the alias is passed to both the check and the fill.
        if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) return null;
        ProductCategoryProduct object = createNewObject();
        fillObjectWithNativeQueryCursor(object, cursor, alias); 
        return object; 
    }

    public ProductCategoryProduct findOneWithColumn(DatabaseColumn column, Object value) {
        // Example: with columnProductId and value 42, this runs "SELECT * FROM
        // product_category_product WHERE product_id = ? AND status != 'D' " followed by
        // getOrderByPart(), with args ["42"]. value.toString() is called, so value must be
        // non-null.
        Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart()), new String[]{value.toString()});
        try {
            // The loop returns on the first row, so only the first match in getOrderByPart order
            // is built; with no rows, null is returned after the cursor closes.
            while (cursor.moveToNext()) {
                return buildObjectFromNativeQueryCursor(cursor);
            }
        } finally {
            // The finally block closes the cursor even when the loop returns early.
            if (cursor != null) cursor.close();
        }
        return null;
    }  

    public ArrayList<ProductCategoryProduct> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<ProductCategoryProduct> objects = new ArrayList<ProductCategoryProduct>();
        // Same query as findOneWithColumn, but every matching row is built; a row failing the
        // primary-key check adds a null entry.
        Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart()), new String[]{value.toString()});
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

    public ArrayList<ProductCategoryProduct> findWithNativeSql(String nativeSql) {
        ArrayList<ProductCategoryProduct> objects = new ArrayList<ProductCategoryProduct>();
        // The SQL runs as given, with no bound arguments; each row is built with
        // buildObjectFromNativeQueryCursor, so the query must return this table's columns,
        // including the primary key.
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
     * Loads all matching rows eagerly through the inherited fillArrayObjectsWithCriteria.
     */
    public ArrayList<ProductCategoryProduct> findWithCriteria(Criteria criteria) {
        ArrayList<ProductCategoryProduct> objects = new ArrayList<ProductCategoryProduct>();
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    public MDFCriteriaLazyArrayList<ProductCategoryProduct> findWithCriteriaLazy(Criteria criteria) {
        // Hands the criteria and this table to MDFCriteriaLazyArrayList, which defers loading to
        // that class.
        MDFCriteriaLazyArrayList<ProductCategoryProduct> results = new MDFCriteriaLazyArrayList<ProductCategoryProduct>(criteria, this);
        return results;
    }

    /**
     * Uses a Criteria built from this table alone, with no added conditions, and fills the list
     * eagerly.
     */
    public ArrayList<ProductCategoryProduct> findAll() {
        ArrayList<ProductCategoryProduct> objects = new ArrayList<ProductCategoryProduct>();
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    /**
     * Loads every match and keeps only the first, or returns null when the list is empty.
     */
    public ProductCategoryProduct findOneWithCriteria(Criteria criteria) {
        ArrayList<ProductCategoryProduct> objects = new ArrayList<ProductCategoryProduct>();
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects.size() > 0 ? objects.get(0) : null; 
    } 
}
