/*
 * Describes the product_list_template_item table and maps its rows to ProductListTemplateItem
 * objects. The constructor sets the table names, label and sync mode. initColumns builds twelve
 * column descriptors and fills the inherited version, created, modified, deleted and status slots.
 * initRelationships then wires one one-to-many and two many-to-one relationships, using this
 * table's columns and other tables' columns reached through the database object, so it needs
 * initColumns to have run on all of those tables first. The finders either build SQL, turning each
 * cursor row into an object through buildObjectFromNativeQueryCursor, or hand a Criteria to the
 * inherited fillArrayObjectsWithCriteria.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.mdf.CascadeType;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableRelationshipType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

/**
 * Abstract base for ProductListTemplateItemTable; the relationships below name this table through
 * ProductListTemplateItemTable.getCurrent() rather than through this, so they point at whatever
 * instance that static accessor returns.
 */
abstract public class BaseProductListTemplateItemTable extends com.zenmeren.mdf.BaseTable {

    /**
     * Each field has a PROPERTY constant, the key on the model object, and a SQL_COLUMN constant,
     * the database column name. They are equal for every field except oid, whose property "oid"
     * maps to the column "id".
     */
    public static final String PRODUCTLISTTEMPLATEITEM_TABLE_NAME="ProductListTemplateItem";
    public static final String PRODUCTLISTTEMPLATEITEM_SQL_TABLE_NAME="product_list_template_item";
    public static final String PRODUCTLISTTEMPLATEITEM_PROPERTY_OID="oid";
    public static final String PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_OID="id";
    public static final String PRODUCTLISTTEMPLATEITEM_PROPERTY_PRODUCT_LIST_TEMPLATE_ID="product_list_template_id";
    public static final String PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_PRODUCT_LIST_TEMPLATE_ID="product_list_template_id";
    public static final String PRODUCTLISTTEMPLATEITEM_PROPERTY_PRODUCT_ID="product_id";
    public static final String PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_PRODUCT_ID="product_id";
    public static final String PRODUCTLISTTEMPLATEITEM_PROPERTY_QUANTITY="quantity";
    public static final String PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_QUANTITY="quantity";
    public static final String PRODUCTLISTTEMPLATEITEM_PROPERTY_STATUS="status";
    public static final String PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_STATUS="status";
    public static final String PRODUCTLISTTEMPLATEITEM_PROPERTY_USERALTA="useralta";
    public static final String PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_USERALTA="useralta";
    public static final String PRODUCTLISTTEMPLATEITEM_PROPERTY_USERMOD="usermod";
    public static final String PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_USERMOD="usermod";
    public static final String PRODUCTLISTTEMPLATEITEM_PROPERTY_USERBAJA="userbaja";
    public static final String PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_USERBAJA="userbaja";
    public static final String PRODUCTLISTTEMPLATEITEM_PROPERTY_FECHAALTA="fechaalta";
    public static final String PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_FECHAALTA="fechaalta";
    public static final String PRODUCTLISTTEMPLATEITEM_PROPERTY_FECHAMOD="fechamod";
    public static final String PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_FECHAMOD="fechamod";
    public static final String PRODUCTLISTTEMPLATEITEM_PROPERTY_FECHABAJA="fechabaja";
    public static final String PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_FECHABAJA="fechabaja";
    public static final String PRODUCTLISTTEMPLATEITEM_PROPERTY_SIN_VERSION="sin_version";
    public static final String PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_SIN_VERSION="sin_version";
    /**
     * Relationship names passed to setName in initRelationships; the inverse names there are
     * written as separate string literals.
     */
    public static final String PRODUCTLISTTEMPLATEITEM_PRODUCTLISTTEMPLATEITEMBOUGHTS_RELATIONSHIP_NAME="productListTemplateItemBoughts";
    public static final String PRODUCTLISTTEMPLATEITEM_PRODUCTLISTTEMPLATE_RELATIONSHIP_NAME="productListTemplate";
    public static final String PRODUCTLISTTEMPLATEITEM_PRODUCT_RELATIONSHIP_NAME="product";

    /**
     * Public column descriptors stay null until initColumns runs; initRelationships and other
     * tables' relationships read them directly.
     */
    public com.zenmeren.mdf.DatabaseColumn columnOid;
    public com.zenmeren.mdf.DatabaseColumn columnProductListTemplateId;
    public com.zenmeren.mdf.DatabaseColumn columnProductId;
    public com.zenmeren.mdf.DatabaseColumn columnQuantity;
    public com.zenmeren.mdf.DatabaseColumn columnStatus;
    public com.zenmeren.mdf.DatabaseColumn columnUseralta;
    public com.zenmeren.mdf.DatabaseColumn columnUsermod;
    public com.zenmeren.mdf.DatabaseColumn columnUserbaja;
    public com.zenmeren.mdf.DatabaseColumn columnFechaalta;
    public com.zenmeren.mdf.DatabaseColumn columnFechamod;
    public com.zenmeren.mdf.DatabaseColumn columnFechabaja;
    public com.zenmeren.mdf.DatabaseColumn columnSinVersion;
    /**
     * Stay null until initRelationships runs, so the three getters below return null before then.
     */
    protected com.zenmeren.mdf.TableRelationship productListTemplateItemBoughtsRelationship;
    protected com.zenmeren.mdf.TableRelationship productListTemplateRelationship;
    protected com.zenmeren.mdf.TableRelationship productRelationship;

    /**
     * Only names, label and sync mode are set here; columns and relationships are built later by
     * the overridden init methods.
     */
    public BaseProductListTemplateItemTable() {
        this.name = PRODUCTLISTTEMPLATEITEM_TABLE_NAME;
        this.sqlTableName = PRODUCTLISTTEMPLATEITEM_SQL_TABLE_NAME;
        this.label = "Elemento lista";
        this.syncMode = TableSyncMode.TableSyncModeRead;
    }
    
    @Override
    public ProductListTemplateItem createNewObject() {
        return new ProductListTemplateItem();
    }

    @Override
    public void initRelationships () {
        // One-to-many, with this table on the primary key side: each ProductListTemplateItemBought
        // row holds columnProductListTemplateItemId pointing at this table's oid. The cascade type
        // is CascadeTypeHardDelete, while the two relationships below use CascadeTypeSoftDelete.
        this.productListTemplateItemBoughtsRelationship = new com.zenmeren.mdf.TableRelationship();
        this.productListTemplateItemBoughtsRelationship.setForeignKeyTable(com.zenmeren.smrey.model.ProductListTemplateItemBoughtTable.getCurrent());
        this.productListTemplateItemBoughtsRelationship.setPrimaryKeyTable(com.zenmeren.smrey.model.ProductListTemplateItemTable.getCurrent());
        this.productListTemplateItemBoughtsRelationship.setName(PRODUCTLISTTEMPLATEITEM_PRODUCTLISTTEMPLATEITEMBOUGHTS_RELATIONSHIP_NAME);
        this.productListTemplateItemBoughtsRelationship.setInverseName("productListTemplateItem");
        this.productListTemplateItemBoughtsRelationship.setType(TableRelationshipType.OneToMany);
        this.productListTemplateItemBoughtsRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        this.productListTemplateItemBoughtsRelationship.addPrimaryKeyColumn(this.columnOid);
        // The cast throws ClassCastException if this.database is not a BaseSMReyDatabase, and the
        // added foreign key column is null unless that other table's initColumns has already run.
        this.productListTemplateItemBoughtsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)this.database).productListTemplateItemBoughtTable.columnProductListTemplateItemId);
        this.addRelationship(this.productListTemplateItemBoughtsRelationship);

        // Many-to-one, with this table on the foreign key side: product_list_template_id
        // references the oid column of ProductListTemplateTable. The inverse name equals the
        // relationship name, "productListTemplate".
        this.productListTemplateRelationship = new com.zenmeren.mdf.TableRelationship();
        this.productListTemplateRelationship.setForeignKeyTable(com.zenmeren.smrey.model.ProductListTemplateItemTable.getCurrent());
        this.productListTemplateRelationship.setPrimaryKeyTable(com.zenmeren.smrey.model.ProductListTemplateTable.getCurrent());
        this.productListTemplateRelationship.setName(PRODUCTLISTTEMPLATEITEM_PRODUCTLISTTEMPLATE_RELATIONSHIP_NAME);
        this.productListTemplateRelationship.setInverseName("productListTemplate");
        this.productListTemplateRelationship.setType(TableRelationshipType.ManyToOne);
        this.productListTemplateRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
        this.productListTemplateRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)this.database).productListTemplateTable.columnOid);
        this.productListTemplateRelationship.addForeignKeyColumn(this.columnProductListTemplateId);
        this.addRelationship(this.productListTemplateRelationship);

        // Same pattern as the template link: product_id references the oid column of ProductTable,
        // with soft-delete cascade and the inverse name "product".
        this.productRelationship = new com.zenmeren.mdf.TableRelationship();
        this.productRelationship.setForeignKeyTable(com.zenmeren.smrey.model.ProductListTemplateItemTable.getCurrent());
        this.productRelationship.setPrimaryKeyTable(com.zenmeren.smrey.model.ProductTable.getCurrent());
        this.productRelationship.setName(PRODUCTLISTTEMPLATEITEM_PRODUCT_RELATIONSHIP_NAME);
        this.productRelationship.setInverseName("product");
        this.productRelationship.setType(TableRelationshipType.ManyToOne);
        this.productRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
        this.productRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)this.database).productTable.columnOid);
        this.productRelationship.addForeignKeyColumn(this.columnProductId);
        this.addRelationship(this.productRelationship);

    }
    
    public com.zenmeren.mdf.TableRelationship getProductListTemplateItemBoughtsRelationship () {
        return this.productListTemplateItemBoughtsRelationship;
    }

    public com.zenmeren.mdf.TableRelationship getProductListTemplateRelationship () {
        return this.productListTemplateRelationship;
    }

    public com.zenmeren.mdf.TableRelationship getProductRelationship () {
        return this.productRelationship;
    }

    @Override
    public void initColumns () {
        // Primary key: property "oid", column "id", integer, not nullable and autoincrementing,
        // and the only column here with setPk(true).
        this.columnOid = new com.zenmeren.mdf.DatabaseColumn();
        this.columnOid.setSqlName(PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_OID);
        this.columnOid.setPropertyName(PRODUCTLISTTEMPLATEITEM_PROPERTY_OID);
        this.columnOid.setLabel("Oid");
        this.columnOid.setDbType(DatabaseColumnType.PKInteger);
        this.columnOid.setDbTypeString("PKINT");
        this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnOid.setPk(true);
        this.columnOid.setNullable(false);
        this.columnOid.setAutoincrement(true);
        this.addColumn(this.columnOid);

        // Uses the same PKInteger type as oid but is nullable and not a key, so an item row can
        // exist without a template; the product_id column below follows the same rule.
        this.columnProductListTemplateId = new com.zenmeren.mdf.DatabaseColumn();
        this.columnProductListTemplateId.setSqlName(PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_PRODUCT_LIST_TEMPLATE_ID);
        this.columnProductListTemplateId.setPropertyName(PRODUCTLISTTEMPLATEITEM_PROPERTY_PRODUCT_LIST_TEMPLATE_ID);
        this.columnProductListTemplateId.setLabel("Lista de productos");
        this.columnProductListTemplateId.setDbType(DatabaseColumnType.PKInteger);
        this.columnProductListTemplateId.setDbTypeString("PKINT");
        this.columnProductListTemplateId.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnProductListTemplateId.setPk(false);
        this.columnProductListTemplateId.setAutoincrement(false);
        this.columnProductListTemplateId.setNullable(true);
        this.columnProductListTemplateId.setAutoincrement(false);
        this.addColumn(this.columnProductListTemplateId);

        this.columnProductId = new com.zenmeren.mdf.DatabaseColumn();
        this.columnProductId.setSqlName(PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_PRODUCT_ID);
        this.columnProductId.setPropertyName(PRODUCTLISTTEMPLATEITEM_PROPERTY_PRODUCT_ID);
        this.columnProductId.setLabel("Producto");
        this.columnProductId.setDbType(DatabaseColumnType.PKInteger);
        this.columnProductId.setDbTypeString("PKINT");
        this.columnProductId.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnProductId.setPk(false);
        this.columnProductId.setAutoincrement(false);
        this.columnProductId.setNullable(true);
        this.columnProductId.setAutoincrement(false);
        this.addColumn(this.columnProductId);

        // Quantity is stored as a nullable float in SQLite, so fractional amounts such as 1.5 fit.
        this.columnQuantity = new com.zenmeren.mdf.DatabaseColumn();
        this.columnQuantity.setSqlName(PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_QUANTITY);
        this.columnQuantity.setPropertyName(PRODUCTLISTTEMPLATEITEM_PROPERTY_QUANTITY);
        this.columnQuantity.setLabel("Cantidad");
        this.columnQuantity.setDbType(DatabaseColumnType.Float);
        this.columnQuantity.setDbTypeString("FLOAT");
        this.columnQuantity.setSqliteType(SqliteDatabaseColumnType.Float);
        this.columnQuantity.setPk(false);
        this.columnQuantity.setAutoincrement(false);
        this.columnQuantity.setNullable(true);
        this.columnQuantity.setAutoincrement(false);
        this.addColumn(this.columnQuantity);

        // Char column with type string "STATUS"; it becomes the statusColumn below and is the
        // column the SQL in findOneWithColumn and findWithColumn compares against 'D'.
        this.columnStatus = new com.zenmeren.mdf.DatabaseColumn();
        this.columnStatus.setSqlName(PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_STATUS);
        this.columnStatus.setPropertyName(PRODUCTLISTTEMPLATEITEM_PROPERTY_STATUS);
        this.columnStatus.setLabel("Status");
        this.columnStatus.setDbType(DatabaseColumnType.Char);
        this.columnStatus.setDbTypeString("STATUS");
        this.columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        this.columnStatus.setPk(false);
        this.columnStatus.setAutoincrement(false);
        this.columnStatus.setNullable(true);
        this.columnStatus.setAutoincrement(false);
        this.addColumn(this.columnStatus);

        // The useralta, usermod and userbaja columns are nullable integers distinguished only by
        // their type strings USER_ALTA, USER_MOD and USER_BAJA.
        this.columnUseralta = new com.zenmeren.mdf.DatabaseColumn();
        this.columnUseralta.setSqlName(PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_USERALTA);
        this.columnUseralta.setPropertyName(PRODUCTLISTTEMPLATEITEM_PROPERTY_USERALTA);
        this.columnUseralta.setLabel("Useralta");
        this.columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        this.columnUseralta.setDbTypeString("USER_ALTA");
        this.columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnUseralta.setPk(false);
        this.columnUseralta.setAutoincrement(false);
        this.columnUseralta.setNullable(true);
        this.columnUseralta.setAutoincrement(false);
        this.addColumn(this.columnUseralta);

        this.columnUsermod = new com.zenmeren.mdf.DatabaseColumn();
        this.columnUsermod.setSqlName(PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_USERMOD);
        this.columnUsermod.setPropertyName(PRODUCTLISTTEMPLATEITEM_PROPERTY_USERMOD);
        this.columnUsermod.setLabel("Usermod");
        this.columnUsermod.setDbType(DatabaseColumnType.PKInteger);
        this.columnUsermod.setDbTypeString("USER_MOD");
        this.columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnUsermod.setPk(false);
        this.columnUsermod.setAutoincrement(false);
        this.columnUsermod.setNullable(true);
        this.columnUsermod.setAutoincrement(false);
        this.addColumn(this.columnUsermod);

        this.columnUserbaja = new com.zenmeren.mdf.DatabaseColumn();
        this.columnUserbaja.setSqlName(PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_USERBAJA);
        this.columnUserbaja.setPropertyName(PRODUCTLISTTEMPLATEITEM_PROPERTY_USERBAJA);
        this.columnUserbaja.setLabel("Userbaja");
        this.columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        this.columnUserbaja.setDbTypeString("USER_BAJA");
        this.columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnUserbaja.setPk(false);
        this.columnUserbaja.setAutoincrement(false);
        this.columnUserbaja.setNullable(true);
        this.columnUserbaja.setAutoincrement(false);
        this.addColumn(this.columnUserbaja);

        // The fechaalta, fechamod and fechabaja columns are stored as SQLite integers and tagged
        // CREATION_DATE, MODIFICATION_DATE and DELETION_DATE; they feed createdAtColumn,
        // modifiedAtColumn and deletedAtColumn below.
        this.columnFechaalta = new com.zenmeren.mdf.DatabaseColumn();
        this.columnFechaalta.setSqlName(PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_FECHAALTA);
        this.columnFechaalta.setPropertyName(PRODUCTLISTTEMPLATEITEM_PROPERTY_FECHAALTA);
        this.columnFechaalta.setLabel("Fechaalta");
        this.columnFechaalta.setDbType(DatabaseColumnType.Integer);
        this.columnFechaalta.setDbTypeString("CREATION_DATE");
        this.columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnFechaalta.setPk(false);
        this.columnFechaalta.setAutoincrement(false);
        this.columnFechaalta.setNullable(true);
        this.columnFechaalta.setAutoincrement(false);
        this.addColumn(this.columnFechaalta);

        this.columnFechamod = new com.zenmeren.mdf.DatabaseColumn();
        this.columnFechamod.setSqlName(PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_FECHAMOD);
        this.columnFechamod.setPropertyName(PRODUCTLISTTEMPLATEITEM_PROPERTY_FECHAMOD);
        this.columnFechamod.setLabel("Fechamod");
        this.columnFechamod.setDbType(DatabaseColumnType.Integer);
        this.columnFechamod.setDbTypeString("MODIFICATION_DATE");
        this.columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnFechamod.setPk(false);
        this.columnFechamod.setAutoincrement(false);
        this.columnFechamod.setNullable(true);
        this.columnFechamod.setAutoincrement(false);
        this.addColumn(this.columnFechamod);

        this.columnFechabaja = new com.zenmeren.mdf.DatabaseColumn();
        this.columnFechabaja.setSqlName(PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_FECHABAJA);
        this.columnFechabaja.setPropertyName(PRODUCTLISTTEMPLATEITEM_PROPERTY_FECHABAJA);
        this.columnFechabaja.setLabel("Fechabaja");
        this.columnFechabaja.setDbType(DatabaseColumnType.Integer);
        this.columnFechabaja.setDbTypeString("DELETION_DATE");
        this.columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnFechabaja.setPk(false);
        this.columnFechabaja.setAutoincrement(false);
        this.columnFechabaja.setNullable(true);
        this.columnFechabaja.setAutoincrement(false);
        this.addColumn(this.columnFechabaja);

        // Integer column tagged "VERSION" that becomes the inherited versionColumn.
        this.columnSinVersion = new com.zenmeren.mdf.DatabaseColumn();
        this.columnSinVersion.setSqlName(PRODUCTLISTTEMPLATEITEM_SQL_COLUMN_SIN_VERSION);
        this.columnSinVersion.setPropertyName(PRODUCTLISTTEMPLATEITEM_PROPERTY_SIN_VERSION);
        this.columnSinVersion.setLabel("Sin_version");
        this.columnSinVersion.setDbType(DatabaseColumnType.Integer);
        this.columnSinVersion.setDbTypeString("VERSION");
        this.columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnSinVersion.setPk(false);
        this.columnSinVersion.setAutoincrement(false);
        this.columnSinVersion.setNullable(true);
        this.columnSinVersion.setAutoincrement(false);
        this.addColumn(this.columnSinVersion);

        // These five assignments must come after the addColumn calls above, since each copies a
        // field that is null until its descriptor is built.
        this.versionColumn = this.columnSinVersion;

        this.createdAtColumn = this.columnFechaalta;

        this.modifiedAtColumn = this.columnFechamod;

        this.deletedAtColumn = this.columnFechabaja;

        this.statusColumn = this.columnStatus;

    }
    
    @Override
    public ProductListTemplateItem buildObjectFromNativeQueryCursor(android.database.Cursor c) {
        ProductListTemplateItem object = null;
        
        if (this.cursorHasPrimaryKeyAndAlias(c) == false) {
            return object;
        }
        
        object = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(object, c);
        
        return object;
    }

    @Override
    public ProductListTemplateItem buildObjectFromNativeQueryCursorAndAlias(android.database.Cursor c, String alias) {
        ProductListTemplateItem object = null;
        
        if (this.cursorHasPrimaryKeyAndAlias(c, alias) == false) {
            return object;
        }
        
        object = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(object, c, alias);
        
        return object;
    }

    /**
    @warning This method doesn't perform a nullcheck for columnValue.
    You should check columnValue inside the code.
    */
    public ProductListTemplateItem findOneWithColumn(com.zenmeren.mdf.DatabaseColumn column, Object columnValue) {
        ProductListTemplateItem ret = null;
        
        // With column = columnProductId this gives "SELECT * FROM product_list_template_item WHERE
        // product_id = ? AND status != 'D' " followed by the order-by part. Table and column names
        // are inserted as text, while the value goes in as a bound parameter. Under SQL comparison
        // rules a row whose status is NULL also fails the != test and is left out.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
                                   this.sqlTableName,
                                   column.getSqlName(),
                                   this.getStatusColumn().getSqlName(),
                                   "D",
                                   this.getOrderByPart());
                                   
        // The value is bound as its toString() text, so an Integer 7 becomes the string "7".
        android.database.Cursor c = this.database.executeSelect(sql, new String[] {columnValue.toString()});
        // Unlike findWithColumn there is no catch here: an exception while building the object
        // propagates after the finally block closes the cursor.
        try {
            // Only the first row is used, so which match is returned depends on the order-by part.
            if (c.moveToNext()) {
                ret = this.buildObjectFromNativeQueryCursor(c);
            }
        }
        finally {
            if (c != null) {
                c.close();
            }
        }

        return ret;
    }

    /**
     @warning This method doesn't perform a nullcheck for columnValue.
     You should check columnValue inside the code.
     */
    public java.util.ArrayList<ProductListTemplateItem> findWithColumn(com.zenmeren.mdf.DatabaseColumn column, Object columnValue) {
        // Starts empty, so no matches give an empty list; null is returned only when an exception
        // is caught below.
        java.util.ArrayList<ProductListTemplateItem> arr = new java.util.ArrayList<ProductListTemplateItem>();
        
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
                                   this.sqlTableName,
                                   column.getSqlName(),
                                   this.getStatusColumn().getSqlName(),
                                   "D",
                                   this.getOrderByPart());
        
        // This call sits outside the try, so an exception raised while running the query
        // propagates instead of turning into a null result.
        android.database.Cursor c = this.database.executeSelect(sql, new String[] {columnValue.toString()});
        try {
            while (c.moveToNext()) {
                // The builder returns null when the key check fails, and the loop adds that null
                // as it is, so the list can hold null entries.
                ProductListTemplateItem item = this.buildObjectFromNativeQueryCursor(c);
                arr.add(item);
            }
        }
        catch(Exception e) {
            arr = null;
        }
        finally {
            if (c != null) {
                c.close();
            }
        }

        return arr;
    }

    /**
     * Runs the given SQL with no bound parameters; the select must include this table's primary
     * key, or each row becomes a null entry through the key check in
     * buildObjectFromNativeQueryCursor.
     */
    public java.util.ArrayList<ProductListTemplateItem> findWithNativeSql(String sql) {
        java.util.ArrayList<ProductListTemplateItem> arr = new java.util.ArrayList<ProductListTemplateItem>();
        
        android.database.Cursor c = this.database.executeSelect(sql);
        try {
            while (c.moveToNext()) {
                ProductListTemplateItem item = this.buildObjectFromNativeQueryCursor(c);
                arr.add(item);
            }
        }
        catch(Exception e) {
            // As in findWithColumn, a failure while reading rows yields null, never a partial
            // list.
            arr = null;
        }
        finally {
            if (c != null) {
                c.close();
            }
        }

        return arr;
    }

    /**
     * All filtering, ordering and row mapping happen in the inherited
     * fillArrayObjectsWithCriteria; this method only supplies the empty list it fills.
     */
    public java.util.ArrayList<ProductListTemplateItem> findWithCriteria(Criteria criteria) {
        java.util.ArrayList<ProductListTemplateItem> arr = new java.util.ArrayList<ProductListTemplateItem>();
        
        this.fillArrayObjectsWithCriteria(criteria, arr);
        
        return arr;
    }

    /**
     * Only constructs the lazy list from the criteria and this table; this method runs no query
     * itself.
     */
    public MDFCriteriaLazyArrayList<ProductListTemplateItem> findWithCriteriaLazy(Criteria criteria) {
        MDFCriteriaLazyArrayList<ProductListTemplateItem> arr = new MDFCriteriaLazyArrayList<ProductListTemplateItem>(criteria, this);

        return arr;
    }

    /**
     * The Criteria is built with no conditions added here, so what rows come back depends only on
     * how Criteria and fillArrayObjectsWithCriteria treat an empty criteria.
     */
    public java.util.ArrayList<ProductListTemplateItem> findAll() {
        java.util.ArrayList<ProductListTemplateItem> ret = new java.util.ArrayList<ProductListTemplateItem>();
        
        Criteria criteria = new Criteria(this);

        this.fillArrayObjectsWithCriteria(criteria, ret);
        
        return ret;
    }

    /**
     * Loads every match into a temporary list and returns the first, or null when there are none;
     * with three matches, elements one and two are built and then dropped.
     */
    public ProductListTemplateItem findOneWithCriteria(Criteria criteria) {
        java.util.ArrayList<ProductListTemplateItem> tmpResults = new java.util.ArrayList<ProductListTemplateItem>();
        this.fillArrayObjectsWithCriteria(criteria, tmpResults);
        
        return tmpResults.size() > 0 ? tmpResults.get(0) : null;
    }

}
