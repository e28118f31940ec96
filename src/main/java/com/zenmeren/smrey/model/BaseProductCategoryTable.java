/*
 * Describes the product category table to the data layer and turns its rows into ProductCategory
 * objects. The constructor sets the entity name, the SQL table name and a read sync mode.
 * initColumns builds and registers each column descriptor, then marks which columns act as
 * version, audit-date, status and sort columns. initRelationships links the table to banner,
 * highlighted-category and category-product rows, and to itself through the parent id to form a
 * category tree; it reads columnOid and columnProductCategoryParentId, so initColumns must have
 * filled them first. The finders map SQL or criteria results through
 * buildObjectFromNativeQueryCursor, and the column-based finders skip rows whose status is 'D'.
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
* Models the ProductCategory table.
*/

public abstract class BaseProductCategoryTable extends BaseTable {

	/**
	 * Each column descriptor stays null until initColumns runs and is public so relationships here
	 * and in other tables can reference it. Every column has a PROPERTY constant for the object
	 * property name and an SQL_COLUMN constant for the database column name; apart from the key,
	 * the two strings are equal.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnImportationId;
	public static final String PRODUCTCATEGORY_PROPERTY_IMPORTATION_ID = "importation_id";
	public static final String PRODUCTCATEGORY_SQL_COLUMN_IMPORTATION_ID = "importation_id";
	public DatabaseColumn columnName;
	public static final String PRODUCTCATEGORY_PROPERTY_NAME = "name";
	public static final String PRODUCTCATEGORY_SQL_COLUMN_NAME = "name";
	public DatabaseColumn columnIcon;
	public static final String PRODUCTCATEGORY_PROPERTY_ICON = "icon";
	public static final String PRODUCTCATEGORY_SQL_COLUMN_ICON = "icon";
	public DatabaseColumn columnIconLocalPath;
	public static final String PRODUCTCATEGORY_PROPERTY_ICONLOCALPATH = "iconLocalPath";
	public static final String PRODUCTCATEGORY_SQL_COLUMN_ICONLOCALPATH = "iconLocalPath";
	public DatabaseColumn columnSortOrder;
	public static final String PRODUCTCATEGORY_PROPERTY_SORT_ORDER = "sort_order";
	public static final String PRODUCTCATEGORY_SQL_COLUMN_SORT_ORDER = "sort_order";
	public DatabaseColumn columnProductCategoryParentId;
	public static final String PRODUCTCATEGORY_PROPERTY_PRODUCT_CATEGORY_PARENT_ID = "product_category_parent_id";
	public static final String PRODUCTCATEGORY_SQL_COLUMN_PRODUCT_CATEGORY_PARENT_ID = "product_category_parent_id";
	public DatabaseColumn columnStatus;
	public static final String PRODUCTCATEGORY_PROPERTY_STATUS = "status";
	public static final String PRODUCTCATEGORY_SQL_COLUMN_STATUS = "status";
	public DatabaseColumn columnUseralta;
	public static final String PRODUCTCATEGORY_PROPERTY_USERALTA = "useralta";
	public static final String PRODUCTCATEGORY_SQL_COLUMN_USERALTA = "useralta";
	public DatabaseColumn columnUsermod;
	public static final String PRODUCTCATEGORY_PROPERTY_USERMOD = "usermod";
	public static final String PRODUCTCATEGORY_SQL_COLUMN_USERMOD = "usermod";
	public DatabaseColumn columnUserbaja;
	public static final String PRODUCTCATEGORY_PROPERTY_USERBAJA = "userbaja";
	public static final String PRODUCTCATEGORY_SQL_COLUMN_USERBAJA = "userbaja";
	public DatabaseColumn columnFechaalta;
	public static final String PRODUCTCATEGORY_PROPERTY_FECHAALTA = "fechaalta";
	public static final String PRODUCTCATEGORY_SQL_COLUMN_FECHAALTA = "fechaalta";
	public DatabaseColumn columnFechamod;
	public static final String PRODUCTCATEGORY_PROPERTY_FECHAMOD = "fechamod";
	public static final String PRODUCTCATEGORY_SQL_COLUMN_FECHAMOD = "fechamod";
	public DatabaseColumn columnFechabaja;
	public static final String PRODUCTCATEGORY_PROPERTY_FECHABAJA = "fechabaja";
	public static final String PRODUCTCATEGORY_SQL_COLUMN_FECHABAJA = "fechabaja";
	public DatabaseColumn columnSinVersion;
	public static final String PRODUCTCATEGORY_PROPERTY_SIN_VERSION = "sin_version";
	public static final String PRODUCTCATEGORY_SQL_COLUMN_SIN_VERSION = "sin_version";
	
	/**
	 * Entity name used by the framework, as opposed to the snake_case name used in SQL statements.
	 */
	public static final String PRODUCTCATEGORY_TABLE_NAME = "ProductCategory";
	public static final String PRODUCTCATEGORY_SQL_TABLE_NAME = "product_category";
	/**
	 * The key is the only column whose names differ: property oid maps to SQL column id.
	 */
	public static final String PRODUCTCATEGORY_PROPERTY_OID = "oid";
	public static final String PRODUCTCATEGORY_SQL_COLUMN_OID = "id";
	
	/**
	 * Relationship fields are assigned only in initRelationships, so each getter below returns
	 * null until that method has run.
	 */
	protected TableRelationship bannersRelationship;
	public static final String PRODUCTCATEGORY_BANNERS_RELATIONSHIP_NAME = "banners";
	protected TableRelationship productCategoryHighlightedRelationship;
	public static final String PRODUCTCATEGORY_PRODUCTCATEGORYHIGHLIGHTED_RELATIONSHIP_NAME = "productCategoryHighlighted";
	protected TableRelationship productCategoryProductsRelationship;
	public static final String PRODUCTCATEGORY_PRODUCTCATEGORYPRODUCTS_RELATIONSHIP_NAME = "productCategoryProducts";
	protected TableRelationship productCategoryChildrenRelationship;
	public static final String PRODUCTCATEGORY_PRODUCTCATEGORYCHILDREN_RELATIONSHIP_NAME = "productCategoryChildren";
	protected TableRelationship productCategoryParentRelationship;
	public static final String PRODUCTCATEGORY_PRODUCTCATEGORYPARENT_RELATIONSHIP_NAME = "productCategoryParent";

	/**
	 * Only identity, display label and sync mode are set here; columns and relationships are built
	 * later by initColumns and initRelationships.
	 */
	public BaseProductCategoryTable() {
		super();
		name = PRODUCTCATEGORY_TABLE_NAME;
		sqlTableName = PRODUCTCATEGORY_SQL_TABLE_NAME;
		label = "Categoría producto";
		syncMode = TableSyncMode.TableSyncModeRead;
		
	}

	/**
	 * Both cursor builders call this factory, so every object they return is a fresh
	 * ProductCategory.
	 */
	@Override
	public ProductCategory createNewObject() {
		return new ProductCategory();
	}

	@Override
	public void initRelationships() {

		// Banner rows point back at a category through their product category id column; this link
		// uses the no-action cascade type, unlike the highlighted and product links below, which
		// use soft delete.
		bannersRelationship = new TableRelationship();
		bannersRelationship.setForeignKeyTable(BannerTable.getCurrent());
		bannersRelationship.setPrimaryKeyTable(ProductCategoryTable.getCurrent());
		bannersRelationship.setName(PRODUCTCATEGORY_BANNERS_RELATIONSHIP_NAME);
		bannersRelationship.setInverseName("productCategory");
		bannersRelationship.setType(TableRelationshipType.OneToMany);
		bannersRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		bannersRelationship.addPrimaryKeyColumn(columnOid);
		// The cast requires the owning database to be a BaseSMReyDatabase; any other database type
		// throws ClassCastException here.
		bannersRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).bannerTable.columnProductCategoryId);
		addRelationship(bannersRelationship);

		// Highlight rows carry this category in their product category id; their inverse name is
		// category, not productCategory as on the banner and product links.
		productCategoryHighlightedRelationship = new TableRelationship();
		productCategoryHighlightedRelationship.setForeignKeyTable(ProductHighlightCategoryTable.getCurrent());
		productCategoryHighlightedRelationship.setPrimaryKeyTable(ProductCategoryTable.getCurrent());
		productCategoryHighlightedRelationship.setName(PRODUCTCATEGORY_PRODUCTCATEGORYHIGHLIGHTED_RELATIONSHIP_NAME);
		productCategoryHighlightedRelationship.setInverseName("category");
		productCategoryHighlightedRelationship.setType(TableRelationshipType.OneToMany);
		productCategoryHighlightedRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		productCategoryHighlightedRelationship.addPrimaryKeyColumn(columnOid);
		productCategoryHighlightedRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).productHighlightCategoryTable.columnProductCategoryId);
		addRelationship(productCategoryHighlightedRelationship);

		// Category-product rows reference this category's oid, and this link also uses the
		// soft-delete cascade type.
		productCategoryProductsRelationship = new TableRelationship();
		productCategoryProductsRelationship.setForeignKeyTable(ProductCategoryProductTable.getCurrent());
		productCategoryProductsRelationship.setPrimaryKeyTable(ProductCategoryTable.getCurrent());
		productCategoryProductsRelationship.setName(PRODUCTCATEGORY_PRODUCTCATEGORYPRODUCTS_RELATIONSHIP_NAME);
		productCategoryProductsRelationship.setInverseName("productCategory");
		productCategoryProductsRelationship.setType(TableRelationshipType.OneToMany);
		productCategoryProductsRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		productCategoryProductsRelationship.addPrimaryKeyColumn(columnOid);
		productCategoryProductsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).productCategoryProductTable.columnProductCategoryId);
		addRelationship(productCategoryProductsRelationship);

		// The children link refers to this table at both ends: a child row's parent id column
		// holds the parent's oid, so one category can have many children.
		productCategoryChildrenRelationship = new TableRelationship();
		productCategoryChildrenRelationship.setForeignKeyTable(ProductCategoryTable.getCurrent());
		productCategoryChildrenRelationship.setPrimaryKeyTable(ProductCategoryTable.getCurrent());
		productCategoryChildrenRelationship.setName(ProductCategoryTable.PRODUCTCATEGORY_PRODUCTCATEGORYCHILDREN_RELATIONSHIP_NAME);
		productCategoryChildrenRelationship.setInverseName(ProductCategoryTable.PRODUCTCATEGORY_PRODUCTCATEGORYPARENT_RELATIONSHIP_NAME);
		productCategoryChildrenRelationship.setType(TableRelationshipType.OneToMany);
		productCategoryChildrenRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		productCategoryChildrenRelationship.addPrimaryKeyColumn(columnOid);
		productCategoryChildrenRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).productCategoryTable.columnProductCategoryParentId);
		addRelationship(productCategoryChildrenRelationship);

		// The parent link is the ManyToOne counterpart of the children link: this row's parent id
		// is the foreign key, and the referenced oid comes from the database's registered product
		// category table.
		productCategoryParentRelationship = new TableRelationship();
		productCategoryParentRelationship.setForeignKeyTable(ProductCategoryTable.getCurrent());
		productCategoryParentRelationship.setPrimaryKeyTable(ProductCategoryTable.getCurrent());
		productCategoryParentRelationship.setName(ProductCategoryTable.PRODUCTCATEGORY_PRODUCTCATEGORYPARENT_RELATIONSHIP_NAME);
		productCategoryParentRelationship.setInverseName(ProductCategoryTable.PRODUCTCATEGORY_PRODUCTCATEGORYPARENT_RELATIONSHIP_NAME);
		productCategoryParentRelationship.setType(TableRelationshipType.ManyToOne);
		productCategoryParentRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		productCategoryParentRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)database).productCategoryTable.columnOid);
		productCategoryParentRelationship.addForeignKeyColumn(columnProductCategoryParentId);
		addRelationship(productCategoryParentRelationship);

	}

    /**
     * Returns the banner link built in initRelationships, or null if that method has not run yet.
     */
    public TableRelationship getBannersRelationship() {
		return bannersRelationship;
	}

    public TableRelationship getProductCategoryHighlightedRelationship() {
		return productCategoryHighlightedRelationship;
	}

    public TableRelationship getProductCategoryProductsRelationship() {
		return productCategoryProductsRelationship;
	}

    public TableRelationship getProductCategoryChildrenRelationship() {
		return productCategoryChildrenRelationship;
	}

    public TableRelationship getProductCategoryParentRelationship() {
		return productCategoryParentRelationship;
	}

	@Override
	public void initColumns() {

		// The oid column is the autoincrementing, non-null integer key. The PKInteger type is also
		// used below for the parent id and user columns, which are not keys.
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(PRODUCTCATEGORY_SQL_COLUMN_OID);
		columnOid.setPropertyName(PRODUCTCATEGORY_PROPERTY_OID);
		columnOid.setLabel("Oid");
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		addColumn(columnOid);

		// Importation id is excluded from sync, and hasNotSyncColumns is raised so the table as a
		// whole is marked as having such columns.
		columnImportationId = new DatabaseColumn();
		columnImportationId.setSqlName(PRODUCTCATEGORY_SQL_COLUMN_IMPORTATION_ID);
		columnImportationId.setPropertyName(PRODUCTCATEGORY_PROPERTY_IMPORTATION_ID);
		columnImportationId.setLabel("Importation_id");
		columnImportationId.setDbType(DatabaseColumnType.Varchar);
		columnImportationId.setDbTypeString("VARCHAR");
		columnImportationId.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnImportationId.setSync(false);
		hasNotSyncColumns=true;
		columnImportationId.setPk(false);
		columnImportationId.setAutoincrement(false);
		columnImportationId.setNullable(true);
		columnImportationId.setAutoincrement(false);
		addColumn(columnImportationId);

		columnName = new DatabaseColumn();
		columnName.setSqlName(PRODUCTCATEGORY_SQL_COLUMN_NAME);
		columnName.setPropertyName(PRODUCTCATEGORY_PROPERTY_NAME);
		columnName.setLabel("Nombre");
		columnName.setDbType(DatabaseColumnType.Varchar);
		columnName.setDbTypeString("VARCHAR");
		columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnName.setPk(false);
		columnName.setAutoincrement(false);
		columnName.setNullable(true);
		columnName.setAutoincrement(false);
		addColumn(columnName);

		// The icon is typed as an image in the model but stored as a varchar in SQLite, and
		// automatic file download and upload are both turned off for it.
		columnIcon = new DatabaseColumn();
		columnIcon.setSqlName(PRODUCTCATEGORY_SQL_COLUMN_ICON);
		columnIcon.setPropertyName(PRODUCTCATEGORY_PROPERTY_ICON);
		columnIcon.setLabel("Icono");
		columnIcon.setDbType(DatabaseColumnType.Image);
		columnIcon.setDbTypeString("IMAGE");
		columnIcon.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnIcon.setPk(false);
		columnIcon.setAutoincrement(false);
		columnIcon.setNullable(true);
		columnIcon.setAutoincrement(false);
		addColumn(columnIcon);
		columnIcon.setAutoSyncDownloadFile(false);
		columnIcon.setAutoSyncUploadFile(false);

		// The local path column has no label or type string and is not synced. It is attached to
		// the icon column as that column's local file column before it is registered.
		columnIconLocalPath = new DatabaseColumn();
		columnIconLocalPath.setSqlName(PRODUCTCATEGORY_SQL_COLUMN_ICONLOCALPATH);
		columnIconLocalPath.setPropertyName(PRODUCTCATEGORY_PROPERTY_ICONLOCALPATH);
		columnIconLocalPath.setDbType(DatabaseColumnType.LocalFile);
		columnIconLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnIconLocalPath.setPk(false);
		columnIconLocalPath.setAutoincrement(false);
		columnIconLocalPath.setNullable(true);
		columnIconLocalPath.setSync(false);

		columnIcon.setLocalFileColumn(columnIconLocalPath);
		addColumn(columnIconLocalPath);

		// Sort order is a nullable integer. It becomes the first sort key at the end of this
		// method.
		columnSortOrder = new DatabaseColumn();
		columnSortOrder.setSqlName(PRODUCTCATEGORY_SQL_COLUMN_SORT_ORDER);
		columnSortOrder.setPropertyName(PRODUCTCATEGORY_PROPERTY_SORT_ORDER);
		columnSortOrder.setLabel("Orden");
		columnSortOrder.setDbType(DatabaseColumnType.Integer);
		columnSortOrder.setDbTypeString("INTEGER");
		columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSortOrder.setPk(false);
		columnSortOrder.setAutoincrement(false);
		columnSortOrder.setNullable(true);
		columnSortOrder.setAutoincrement(false);
		addColumn(columnSortOrder);

		// Parent id is nullable, so a category with no parent is a root of the tree. Both
		// self-referencing relationships use it as their foreign key column.
		columnProductCategoryParentId = new DatabaseColumn();
		columnProductCategoryParentId.setSqlName(PRODUCTCATEGORY_SQL_COLUMN_PRODUCT_CATEGORY_PARENT_ID);
		columnProductCategoryParentId.setPropertyName(PRODUCTCATEGORY_PROPERTY_PRODUCT_CATEGORY_PARENT_ID);
		columnProductCategoryParentId.setLabel("Categoría padre");
		columnProductCategoryParentId.setDbType(DatabaseColumnType.PKInteger);
		columnProductCategoryParentId.setDbTypeString("PKINT");
		columnProductCategoryParentId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnProductCategoryParentId.setPk(false);
		columnProductCategoryParentId.setAutoincrement(false);
		columnProductCategoryParentId.setNullable(true);
		columnProductCategoryParentId.setAutoincrement(false);
		addColumn(columnProductCategoryParentId);

		// Status is a single-character column; the column finders exclude rows whose status is D.
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(PRODUCTCATEGORY_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(PRODUCTCATEGORY_PROPERTY_STATUS);
		columnStatus.setLabel("Status");
		columnStatus.setDbType(DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		addColumn(columnStatus);

		// The user and date audit columns below are nullable integers whose dbTypeString is a
		// marker rather than a SQL type name. The three date columns are then assigned to the
		// table's created, modified and deleted slots.
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(PRODUCTCATEGORY_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(PRODUCTCATEGORY_PROPERTY_USERALTA);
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
		columnUsermod.setSqlName(PRODUCTCATEGORY_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(PRODUCTCATEGORY_PROPERTY_USERMOD);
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
		columnUserbaja.setSqlName(PRODUCTCATEGORY_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(PRODUCTCATEGORY_PROPERTY_USERBAJA);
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
		columnFechaalta.setSqlName(PRODUCTCATEGORY_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(PRODUCTCATEGORY_PROPERTY_FECHAALTA);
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
		columnFechamod.setSqlName(PRODUCTCATEGORY_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(PRODUCTCATEGORY_PROPERTY_FECHAMOD);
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
		columnFechabaja.setSqlName(PRODUCTCATEGORY_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(PRODUCTCATEGORY_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fechabaja");
		columnFechabaja.setDbType(DatabaseColumnType.Integer);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);
		columnFechabaja.setAutoincrement(false);
		addColumn(columnFechabaja);

		// The version column is a nullable integer and is assigned to the table's version slot
		// right after registration.
		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(PRODUCTCATEGORY_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(PRODUCTCATEGORY_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Sin_version");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		addColumn(columnSinVersion);

		// Filling these slots lets the base table reach the version, audit-date and status columns
		// by role rather than by name; the finders ask getStatusColumn for the status column's SQL
		// name.
		versionColumn = columnSinVersion;

		createdAtColumn = columnFechaalta;
		modifiedAtColumn = columnFechamod;
		deletedAtColumn = columnFechabaja;
		statusColumn = columnStatus;

		// Sort order is the primary sort key and name breaks ties between equal orders; both are
		// added with the same true flag.
		sortColumns.add(new SortColumn(columnSortOrder, true));
		sortColumns.add(new SortColumn(columnName, true));
	}

	@Override
	public ProductCategory buildObjectFromNativeQueryCursor(Cursor cursor) {
		// Returns null when cursorHasPrimaryKeyAndAlias rejects the cursor, so callers that map
		// every row can end up with null entries.
		ProductCategory obj = null;
		if(cursorHasPrimaryKeyAndAlias(cursor)) {
			obj = createNewObject();
 			fillObjectWithNativeQueryCursor(obj, cursor);
		}
		return obj;
 
	}

	@Override
	public ProductCategory buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
		// Works like the method above, but checks and reads the columns under the given alias, for
		// result sets that hold more than one table.
		ProductCategory obj = null;
		if (cursorHasPrimaryKeyAndAlias(cursor, alias)) {
			obj = createNewObject();
 			fillObjectWithNativeQueryCursor(obj, cursor, alias);
		}
		return obj;
 
	}

	public ProductCategory findOneWithColumn(DatabaseColumn column, Object value) {
		ProductCategory obj = null;
		// For column columnName and value "Drinks", this builds SELECT * FROM product_category
		// WHERE name = ? AND status != 'D' followed by the order-by part. Only the column name is
		// spliced into the text; the value is bound as a parameter.
		String sel = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(),getStatusColumn().getSqlName(),"D",getOrderByPart());
		// value.toString() binds every value as a string, so a null value throws
		// NullPointerException before the query runs.
		Cursor cursor = database.executeSelect(sel, new String[]{value.toString()});
		try {
			// Only the first row in sort order is read. If that row fails the primary key check,
			// the result is null even when later rows exist.
			if (cursor.moveToNext()) {
				obj = buildObjectFromNativeQueryCursor(cursor);
			}
		}
		finally {
			// No catch here, so errors from the query or the mapping propagate to the caller after
			// the cursor is closed.
			if (cursor != null) cursor.close();
		}
		return obj;
	}

	public ArrayList<ProductCategory> findWithColumn(DatabaseColumn column, Object value) {
		ArrayList<ProductCategory> list = new ArrayList<ProductCategory>();
		// Uses the same status filter and ordering as findOneWithColumn, but maps every matching
		// row.
		String sel = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(),getStatusColumn().getSqlName(),"D",getOrderByPart());
		Cursor cursor = database.executeSelect(sel, new String[]{value.toString()});
		try {
			while (cursor.moveToNext()) {
				list.add(buildObjectFromNativeQueryCursor(cursor));
			}
		}
		catch (Exception e) {
			// Any failure while reading rows returns null rather than a partial or empty list, so
			// callers must tell null apart from an empty result.
			return null;
		}
		finally {
			if (cursor != null) cursor.close();
		}

		return list;
	}

	public ArrayList<ProductCategory> findWithNativeSql(String sql) {

		// The SQL runs unchanged, with no status filter or ordering added; the result set must
		// contain the primary key for its rows to map to objects.
		ArrayList<ProductCategory> list = new ArrayList<ProductCategory>();
		Cursor cursor = database.executeSelect(sql);
		try {
			while (cursor.moveToNext()) {
				list.add(buildObjectFromNativeQueryCursor(cursor));
			}
		}
		catch (Exception e) {
			return null;
		}
		finally {
			if (cursor != null) cursor.close();
		}

		return list;
	}

	/**
	* Get an arraylist of all instances with some conditions and order.
	*
	* @param criteria is a Criteria instance
	* @return ArrayList<ProductCategory> with all matching instances
	*/

	public ArrayList<ProductCategory> findWithCriteria(Criteria criteria) {
		// Filtering and ordering come entirely from the criteria through
		// fillArrayObjectsWithCriteria; an empty list, not null, comes back when nothing matches.
		ArrayList<ProductCategory> list = new ArrayList<ProductCategory>();
		fillArrayObjectsWithCriteria(criteria, list);
		return list;
	}

	public MDFCriteriaLazyArrayList<ProductCategory> findWithCriteriaLazy(Criteria criteria) {
		// No query runs here; the returned list keeps the criteria and this table for later use.
		MDFCriteriaLazyArrayList<ProductCategory> results = new MDFCriteriaLazyArrayList<ProductCategory>(criteria, this);		
		return results;
	}	

	/**
	* Get an arraylist of all instances.
	*
	* @return ArrayList<ProductCategory> with all instances
	*/

	public ArrayList<ProductCategory> findAll() {

		ArrayList<ProductCategory> list = new ArrayList<ProductCategory>();

		// A criteria built from this table with no conditions added, so the result covers whatever
		// fillArrayObjectsWithCriteria returns for the whole table.
		Criteria criteria= new Criteria(this);
		fillArrayObjectsWithCriteria(criteria, list);
		return list;
	}

	public ProductCategory findOneWithCriteria(Criteria criteria) {
		// Every match is loaded into a list and only the first is kept, so a broad criteria still
		// reads all rows; no match returns null.
		ArrayList<ProductCategory> list = new ArrayList<ProductCategory>();
		fillArrayObjectsWithCriteria(criteria, list);
		return list.size() > 0 ? list.get(0) : null;
	}

}
