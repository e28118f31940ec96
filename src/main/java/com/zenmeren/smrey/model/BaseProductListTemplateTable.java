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
 * Base table mapping the physical database table.
 *
 * @see BaseTable
 */
public abstract class BaseProductListTemplateTable extends BaseTable {



    /*
    ===========================================================================================
    PUBLIC CONSTANTS
    ===========================================================================================
     */



    /**
     * The name of the class
     */
    public static final String PRODUCTLISTTEMPLATE_TABLE_NAME = "ProductListTemplate";



    /**
     * The name of the associated SQL table
     */
    public static final String PRODUCTLISTTEMPLATE_SQL_TABLE_NAME = "product_list_template";



    /*
    ===========================================================================================
    PROPERTIES
    ===========================================================================================
     */



    /**
     * Property names of the table's columns
     */
    public static final String PRODUCTLISTTEMPLATE_PROPERTY_OID = "oid";
    public static final String PRODUCTLISTTEMPLATE_PROPERTY_NAME = "name";
    public static final String PRODUCTLISTTEMPLATE_PROPERTY_STATUS = "status";
    public static final String PRODUCTLISTTEMPLATE_PROPERTY_USERALTA = "useralta";
    public static final String PRODUCTLISTTEMPLATE_PROPERTY_USERMOD = "usermod";
    public static final String PRODUCTLISTTEMPLATE_PROPERTY_USERBAJA = "userbaja";
    public static final String PRODUCTLISTTEMPLATE_PROPERTY_FECHAALTA = "fechaalta";
    public static final String PRODUCTLISTTEMPLATE_PROPERTY_FECHAMOD = "fechamod";
    public static final String PRODUCTLISTTEMPLATE_PROPERTY_FECHABAJA = "fechabaja";
    public static final String PRODUCTLISTTEMPLATE_PROPERTY_SIN_VERSION = "sin_version";



    /**
     * SQL names of the table's columns
     */
    public static final String PRODUCTLISTTEMPLATE_SQL_COLUMN_OID = "id";
    public static final String PRODUCTLISTTEMPLATE_SQL_COLUMN_NAME = "name";
    public static final String PRODUCTLISTTEMPLATE_SQL_COLUMN_STATUS = "status";
    public static final String PRODUCTLISTTEMPLATE_SQL_COLUMN_USERALTA = "useralta";
    public static final String PRODUCTLISTTEMPLATE_SQL_COLUMN_USERMOD = "usermod";
    public static final String PRODUCTLISTTEMPLATE_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String PRODUCTLISTTEMPLATE_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String PRODUCTLISTTEMPLATE_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String PRODUCTLISTTEMPLATE_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String PRODUCTLISTTEMPLATE_SQL_COLUMN_SIN_VERSION = "sin_version";



    /**
     * OneToMany relationships
     */
    public static final String PRODUCTLISTTEMPLATE_PRODUCTLISTTEMPLATEITEMS_RELATIONSHIP_NAME = "productListTemplateItems";



    /*
    ===========================================================================================
    MEMBERS
    ===========================================================================================
     */



    /**
     * Represents a table column
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnName;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;



    /**
     * The relationship definition between this table and
     * the template items table
     */
    protected TableRelationship productListTemplateItemsRelationship;



    /*
    ===========================================================================================
    CONSTRUCTOR
    ===========================================================================================
     */



    /**
     * Public constructor
     */
    public BaseProductListTemplateTable() {
        super();

        // name is the model-level name, while sqlTableName is the one the finder methods below put
        // into their SQL text.
        name = PRODUCTLISTTEMPLATE_TABLE_NAME;
        sqlTableName = PRODUCTLISTTEMPLATE_SQL_TABLE_NAME;
        label = "Lista de la compra predefinida";

        // Marks this table with the read sync mode; the column set below carries version,
        // timestamp and status fields for that mode.
        syncMode = TableSyncMode.TableSyncModeRead;
    }



    /**
     * Creates a new base model object instance
     *
     * @return The created object
     * @see BaseTable#createNewObject()
     */
    @Override
    public ProductListTemplate createNewObject() {
        // Returns a new, empty instance on every call; the build methods below fill it from a
        // cursor.
        return new ProductListTemplate();
    }



    /**
     * Defines table's one to many relationships
     *
     * @see BaseTable#initRelationships()
     */
    @Override
    public void initRelationships() {

        // Uses columnOid, so initColumns must have run before this method; otherwise a null
        // primary-key column is registered.
        productListTemplateItemsRelationship = new TableRelationship();
        productListTemplateItemsRelationship.setForeignKeyTable(ProductListTemplateItemTable.getCurrent());
        productListTemplateItemsRelationship.setPrimaryKeyTable(ProductListTemplateTable.getCurrent());
        productListTemplateItemsRelationship.setName(PRODUCTLISTTEMPLATE_PRODUCTLISTTEMPLATEITEMS_RELATIONSHIP_NAME);
        productListTemplateItemsRelationship.setInverseName("productListTemplate");
        productListTemplateItemsRelationship.setType(TableRelationshipType.OneToMany);
        // Deletes cascade from a template to its items as soft deletes.
        productListTemplateItemsRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
        // The primary-key column here and the foreign-key column on the next line form the join
        // pair: this table's "id" against the item table's template id column.
        productListTemplateItemsRelationship.addPrimaryKeyColumn(columnOid);
        // Requires database to be a BaseSMReyDatabase whose item table has already built its
        // columns; a different database type makes this cast throw ClassCastException.
        productListTemplateItemsRelationship.addForeignKeyColumn(((BaseSMReyDatabase) database).productListTemplateItemTable.columnProductListTemplateId);
        addRelationship(productListTemplateItemsRelationship);
    }



    /*
    ===========================================================================================
    PUBLIC ACCESSORS
    ===========================================================================================
     */



    /**
     * Getter for the one to many table relationship
     *
     * @return The one to many relationship for the referenced entity
     */
    public TableRelationship getProductListTemplateItemsRelationship() {
        // Null until initRelationships has run.
        return productListTemplateItemsRelationship;
    }



    /*
    ===========================================================================================
    TABLE INITIALIZATION METHODS
    ===========================================================================================
     */



    /**
     * Initializes table columns
     *
     * @see BaseTable#initColumns()
     */
    @Override
    public void initColumns() {

        // The property is "oid" but the SQL column is "id", so hand-written SQL against this table
        // must use "id".
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(PRODUCTLISTTEMPLATE_SQL_COLUMN_OID);
        columnOid.setPropertyName(PRODUCTLISTTEMPLATE_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);

        columnName = new DatabaseColumn();
        columnName.setSqlName(PRODUCTLISTTEMPLATE_SQL_COLUMN_NAME);
        columnName.setPropertyName(PRODUCTLISTTEMPLATE_PROPERTY_NAME);
        columnName.setLabel("Nombre");
        columnName.setDbType(DatabaseColumnType.Varchar);
        columnName.setDbTypeString("VARCHAR");
        columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnName.setPk(false);
        columnName.setAutoincrement(false);
        columnName.setNullable(true);
        columnName.setAutoincrement(false);
        addColumn(columnName);

        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(PRODUCTLISTTEMPLATE_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(PRODUCTLISTTEMPLATE_PROPERTY_STATUS);
        columnStatus.setLabel("Status");
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);

        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(PRODUCTLISTTEMPLATE_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(PRODUCTLISTTEMPLATE_PROPERTY_USERALTA);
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
        columnUsermod.setSqlName(PRODUCTLISTTEMPLATE_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(PRODUCTLISTTEMPLATE_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(PRODUCTLISTTEMPLATE_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(PRODUCTLISTTEMPLATE_PROPERTY_USERBAJA);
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
        columnFechaalta.setSqlName(PRODUCTLISTTEMPLATE_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(PRODUCTLISTTEMPLATE_PROPERTY_FECHAALTA);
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
        columnFechamod.setSqlName(PRODUCTLISTTEMPLATE_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(PRODUCTLISTTEMPLATE_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(PRODUCTLISTTEMPLATE_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(PRODUCTLISTTEMPLATE_PROPERTY_FECHABAJA);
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
        columnSinVersion.setSqlName(PRODUCTLISTTEMPLATE_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(PRODUCTLISTTEMPLATE_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Sin_version");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);


        // These point the base table at its special-purpose columns. They must reference the same
        // objects passed to addColumn above, and they must be assigned after those columns are
        // created.
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;
        statusColumn = columnStatus;
    }



    /*
    ===========================================================================================
    DATA FETCH METHODS
    ===========================================================================================
     */



    /**
     * Creates a new object from a database query result
     *
     * @param cursor The cursor where data is moved
     * @return The new model object with the fetched data
     */
    @Override
    public ProductListTemplate buildObjectFromNativeQueryCursor(Cursor cursor) {
        // validate primary key
        if (!cursorHasPrimaryKeyAndAlias(cursor)) { return null; }

        // Reached only when the cursor holds this table's primary key; otherwise the method has
        // already returned null.
        ProductListTemplate obj = createNewObject();

        // fill the bean
        fillObjectWithNativeQueryCursor(obj, cursor);

        return obj;
    }



    /**
     * Creates a new object from a database query result
     *
     * @param cursor The cursor where data is moved
     * @param tableAlias The SQL table alias to recover the column
     * @return The new model object with the fetched data
     */
    @Override
    public ProductListTemplate buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String tableAlias) {
        // validate primary key
        if (!cursorHasPrimaryKeyAndAlias(cursor, tableAlias)) { return null; }

        ProductListTemplate obj = createNewObject();

        // fill the bean
        fillObjectWithNativeQueryCursor(obj, cursor, tableAlias);

        return obj;
    }



    /*
    ===========================================================================================
    FINDER METHODS
    ===========================================================================================
     */



    /**
     * Finds an object using a column value
     *
     * @param column The column to perform the search
     * @param value The value to find in that column
     * @return The object with specified value for that column or null if not found
     */
    public ProductListTemplate findOneWithColumn(DatabaseColumn column, Object value) {

        // value must not be null, because toString() on null throws NullPointerException. The
        // value is passed as a bound text argument. Against a column with INTEGER affinity, SQLite
        // converts it back to a number, so 5 and "5" match the same rows.
        String[] argv = new String[] { value.toString() };
        // Only the column name is written into the SQL text; the value goes through the "?"
        // placeholder. Rows whose status is "D" are left out. The order part comes from the base
        // table and has to stay after the WHERE clause.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());

        Cursor cursor = database.executeSelect(sql, argv);

        try {
            // Only the first row is read, so when several rows match, the order part decides which
            // one is returned.
            if (cursor.moveToNext()) {
                // This can be null if the row lacks the primary key. Exceptions from the query or
                // the build propagate here, unlike in findWithColumn.
                return buildObjectFromNativeQueryCursor(cursor);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Reached when no row matches, for example when all matching rows have status "D".
        return null;
    }



    /**
     * Finds a list of objects given a column and a value
     *
     * @param column Column to perform the search
     * @param value The value to find
     * @return Array of objects that match that column value with the specified one
     */
    public ArrayList<ProductListTemplate> findWithColumn(DatabaseColumn column, Object value) {
        // An empty list means no match, while null means the query or the row building threw.
        ArrayList<ProductListTemplate> result = new ArrayList<ProductListTemplate>();

        String[] argv = new String[] { value.toString() };
        // Same query as findOneWithColumn: the value is bound, the column name is inlined, and
        // rows with status "D" are excluded.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());

        Cursor cursor = database.executeSelect(sql, argv);

        try {
            while (cursor.moveToNext()) {
                Object obj = buildObjectFromNativeQueryCursor(cursor);

                result.add((ProductListTemplate) obj);
            }
        }
        catch (Exception ex) {
            // Any exception discards the rows already collected, so callers get null rather than a
            // partial list.
            result = null;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }



    /**
     * Performs a find of objects given a SQL SELECT string
     *
     * @param sql The SQL string to search
     * @return The list with the objects that match the SQL
     */
    public ArrayList<ProductListTemplate> findWithNativeSql(String sql) {
        // The same rule applies as in findWithColumn: empty means no match and null means a
        // failure.
        ArrayList<ProductListTemplate> result = new ArrayList<ProductListTemplate>();

        // The SQL runs exactly as given, with no status filter and no ordering added. It must
        // select this table's columns, including "id", for the rows to be built.
        Cursor cursor = database.executeSelect(sql);

        try {
            while (cursor.moveToNext()) {
                Object obj = buildObjectFromNativeQueryCursor(cursor);

                result.add((ProductListTemplate) obj);
            }
        } catch (Exception ex) {
            // The partial results are dropped on failure.
            result = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }



    /**
     * Performs a find using a Criteria object as parameter
     *
     * @param criteria The criteria object to fill the query
     * @return The list of objects that match the searching criteria
     * @see Criteria
     */
    public ArrayList<ProductListTemplate> findWithCriteria(Criteria criteria) {
        // The list is always non-null; fillArrayObjectsWithCriteria adds the matches into it.
        ArrayList<ProductListTemplate> result = new ArrayList<ProductListTemplate>();

        fillArrayObjectsWithCriteria(criteria, result);

        return result;
    }



    /**
     * Performs a lazy find using a Criteria object as parameter
     *
     * @param criteria The criteria object to fill the query
     * @return The lazy object that will perform the find when the list is invoked
     * @see Criteria
     */
    public MDFCriteriaLazyArrayList<ProductListTemplate> findWithCriteriaLazy(Criteria criteria) {
        // No query runs in this method; the returned list holds the criteria and this table.
        MDFCriteriaLazyArrayList<ProductListTemplate> list = new MDFCriteriaLazyArrayList<ProductListTemplate>(criteria, this);

        return list;
    }



    /**
     * Returns all the objects for this table
     *
     * @return The list of objects of this table
     */
    public ArrayList<ProductListTemplate> findAll() {
        ArrayList<ProductListTemplate> result = new ArrayList<ProductListTemplate>();

        // A criteria with no added conditions, so which rows come back depends only on what
        // Criteria and fillArrayObjectsWithCriteria apply by default.
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, result);

        return result;
    }



    /**
     * Performs a find using a criteria, but only returns the first element
     *
     * @param criteria The criteria object to fill the query
     * @return The first object in the list that matches the criteria
     */
    public ProductListTemplate findOneWithCriteria(Criteria criteria) {
        ArrayList<ProductListTemplate> result = new ArrayList<ProductListTemplate>();

        fillArrayObjectsWithCriteria(criteria, result);

        // Returns null on an empty result. All matching rows are loaded first and only the first
        // is kept, so a narrow criteria avoids building the others.
        return result.size() > 0 ? result.get(0) : null;
    }
}
