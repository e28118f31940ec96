/*
 * Describes the product image table to the framework's base table. It fixes the entity and SQL
 * table names and builds one column descriptor per field. It pairs the image column with a local
 * path column and declares a many-to-one soft-delete link from each image row to a product row.
 * initColumns fills the public column fields that initRelationships and the finder methods read,
 * so the columns must exist before the relationship is built. The finders turn cursor rows into
 * ProductImage objects through buildObjectFromNativeQueryCursor, and the two column-based finders
 * skip rows whose status is 'D'.
 */
package com.zenmeren.smrey.model;

import android.database.Cursor;

import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.TableRelationship;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public abstract class BaseProductImageTable extends com.zenmeren.mdf.BaseTable {
	public static final String PRODUCTIMAGE_TABLE_NAME = "ProductImage";
	public static final String PRODUCTIMAGE_SQL_TABLE_NAME = "product_image";

	/**
	 * Property names match SQL names except for the key: property "oid" is stored in SQL column
	 * "id", so hand-written SQL must use the SQL_COLUMN constants.
	 */
	public static final String PRODUCTIMAGE_PROPERTY_OID = "oid";
	public static final String PRODUCTIMAGE_SQL_COLUMN_OID = "id";

	public static final String PRODUCTIMAGE_PROPERTY_PRODUCT_ID = "product_id";
	public static final String PRODUCTIMAGE_SQL_COLUMN_PRODUCT_ID = "product_id";

	public static final String PRODUCTIMAGE_PROPERTY_IMAGE = "image";
	public static final String PRODUCTIMAGE_SQL_COLUMN_IMAGE = "image";

	public static final String PRODUCTIMAGE_PROPERTY_IMAGELOCALPATH = "imageLocalPath";
	public static final String PRODUCTIMAGE_SQL_COLUMN_IMAGELOCALPATH = "imageLocalPath";

	public static final String PRODUCTIMAGE_PROPERTY_STATUS = "status";
	public static final String PRODUCTIMAGE_SQL_COLUMN_STATUS = "status";

	public static final String PRODUCTIMAGE_PROPERTY_USERALTA = "useralta";
	public static final String PRODUCTIMAGE_SQL_COLUMN_USERALTA = "useralta";

	public static final String PRODUCTIMAGE_PROPERTY_USERMOD = "usermod";
	public static final String PRODUCTIMAGE_SQL_COLUMN_USERMOD = "usermod";

	public static final String PRODUCTIMAGE_PROPERTY_USERBAJA = "userbaja";
	public static final String PRODUCTIMAGE_SQL_COLUMN_USERBAJA = "userbaja";

	public static final String PRODUCTIMAGE_PROPERTY_FECHAALTA = "fechaalta";
	public static final String PRODUCTIMAGE_SQL_COLUMN_FECHAALTA = "fechaalta";

	public static final String PRODUCTIMAGE_PROPERTY_FECHAMOD = "fechamod";
	public static final String PRODUCTIMAGE_SQL_COLUMN_FECHAMOD = "fechamod";

	public static final String PRODUCTIMAGE_PROPERTY_FECHABAJA = "fechabaja";
	public static final String PRODUCTIMAGE_SQL_COLUMN_FECHABAJA = "fechabaja";

	public static final String PRODUCTIMAGE_PROPERTY_SIN_VERSION = "sin_version";
	public static final String PRODUCTIMAGE_SQL_COLUMN_SIN_VERSION = "sin_version";

	/**
	 * Used as both the name and the inverse name of the product relationship.
	 */
	public static final String PRODUCTIMAGE_PRODUCT_RELATIONSHIP_NAME = "product";

	/**
	 * Sets only identity, label and sync mode; the column and relationship fields stay null until
	 * initColumns and initRelationships run.
	 */
	public BaseProductImageTable() {
		super();
		name = PRODUCTIMAGE_TABLE_NAME;
		sqlTableName = PRODUCTIMAGE_SQL_TABLE_NAME;
		label = "Imagen producto";
		syncMode = com.zenmeren.mdf.TableSyncMode.TableSyncModeRead;
	}

	/**
	 * Public so other tables can reference these descriptors directly, as initRelationships does
	 * with productTable.columnOid; each one is null until initColumns assigns it.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnProductId;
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
	 * Assigned in initRelationships; getProductRelationship returns null before that has run.
	 */
	protected TableRelationship productRelationship;

	@Override
	public void initRelationships() {
		// This table is the foreign-key side: columnProductId here points at the product table's
		// oid, so many images can share one product.
		productRelationship = new TableRelationship();
		productRelationship.setForeignKeyTable(ProductImageTable.getCurrent());
		productRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
		productRelationship.setName(PRODUCTIMAGE_PRODUCT_RELATIONSHIP_NAME);
		productRelationship.setInverseName(PRODUCTIMAGE_PRODUCT_RELATIONSHIP_NAME);
		productRelationship.setType(com.zenmeren.mdf.TableRelationshipType.ManyToOne);
		productRelationship.setCascadeType(com.zenmeren.mdf.CascadeType.CascadeTypeSoftDelete);
		// The cast requires the owning database to be a BaseSMReyDatabase, otherwise it throws
		// ClassCastException; if the product table's columns are not yet initialized, the column
		// passed here is null.
		productRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)database).productTable.columnOid);
		// Comes from initColumns; if this method runs before it, a null foreign key column is
		// added.
		productRelationship.addForeignKeyColumn(columnProductId);
		addRelationship(productRelationship);
	}

	public TableRelationship getProductRelationship() {
		return this.productRelationship;
	}

	@Override
	public void initColumns() {
		// Sole primary key: a non-nullable, autoincremented SQLite integer.
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(PRODUCTIMAGE_SQL_COLUMN_OID);
		columnOid.setPropertyName(PRODUCTIMAGE_PROPERTY_OID);
		columnOid.setLabel("Oid");
		columnOid.setDbType(com.zenmeren.mdf.DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		addColumn(columnOid);

		// Typed PKInteger like the product key it references, but nullable, so an image row may
		// have no product.
		columnProductId = new DatabaseColumn();
		columnProductId.setSqlName(PRODUCTIMAGE_SQL_COLUMN_PRODUCT_ID);
		columnProductId.setPropertyName(PRODUCTIMAGE_PROPERTY_PRODUCT_ID);
		columnProductId.setLabel("Producto");
		columnProductId.setDbType(com.zenmeren.mdf.DatabaseColumnType.PKInteger);
		columnProductId.setDbTypeString("PKINT");
		columnProductId.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		columnProductId.setPk(false);
		columnProductId.setAutoincrement(false);
		columnProductId.setNullable(true);
		columnProductId.setAutoincrement(false);
		addColumn(columnProductId);

		// Stored as a varchar in SQLite; automatic file download and upload are switched off on
		// this same descriptor right after it is added.
		columnImage = new DatabaseColumn();
		columnImage.setSqlName(PRODUCTIMAGE_SQL_COLUMN_IMAGE);
		columnImage.setPropertyName(PRODUCTIMAGE_PROPERTY_IMAGE);
		columnImage.setLabel("Icono");
		columnImage.setDbType(com.zenmeren.mdf.DatabaseColumnType.Image);
		columnImage.setDbTypeString("IMAGE");
		columnImage.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Varchar);
		columnImage.setPk(false);
		columnImage.setAutoincrement(false);
		columnImage.setNullable(true);
		columnImage.setAutoincrement(false);
		addColumn(columnImage);
		columnImage.setAutoSyncDownloadFile(false);
		columnImage.setAutoSyncUploadFile(false);

		// Holds the on-device path of the image file; it has no label or type string and is marked
		// not to sync.
		columnImageLocalPath = new DatabaseColumn();
		columnImageLocalPath.setSqlName(PRODUCTIMAGE_SQL_COLUMN_IMAGELOCALPATH);
		columnImageLocalPath.setPropertyName(PRODUCTIMAGE_PROPERTY_IMAGELOCALPATH);
		columnImageLocalPath.setDbType(com.zenmeren.mdf.DatabaseColumnType.LocalFile);
		columnImageLocalPath.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Varchar);
		columnImageLocalPath.setPk(false);
		columnImageLocalPath.setAutoincrement(false);
		columnImageLocalPath.setNullable(true);
		columnImageLocalPath.setSync(false);
		// Points the image column at this path column, pairing each image value with its local
		// file path.
		columnImage.setLocalFileColumn(columnImageLocalPath);
		addColumn(columnImageLocalPath);

		// The assignment to statusColumn at the end of this method makes this column the one the
		// column-based finders compare against 'D'.
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(PRODUCTIMAGE_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(PRODUCTIMAGE_PROPERTY_STATUS);
		columnStatus.setLabel("Status");
		columnStatus.setDbType(com.zenmeren.mdf.DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		addColumn(columnStatus);

		// The three user columns are nullable SQLite integers tagged USER_ALTA, USER_MOD and
		// USER_BAJA; no relationship is declared on them here.
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(PRODUCTIMAGE_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(PRODUCTIMAGE_PROPERTY_USERALTA);
		columnUseralta.setLabel("Useralta");
		columnUseralta.setDbType(com.zenmeren.mdf.DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);
		columnUseralta.setAutoincrement(false);
		addColumn(columnUseralta);

		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(PRODUCTIMAGE_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(PRODUCTIMAGE_PROPERTY_USERMOD);
		columnUsermod.setLabel("Usermod");
		columnUsermod.setDbType(com.zenmeren.mdf.DatabaseColumnType.PKInteger);
		columnUsermod.setDbTypeString("USER_MOD");
		columnUsermod.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		columnUsermod.setPk(false);
		columnUsermod.setAutoincrement(false);
		columnUsermod.setNullable(true);
		columnUsermod.setAutoincrement(false);
		addColumn(columnUsermod);

		columnUserbaja = new DatabaseColumn();
		columnUserbaja.setSqlName(PRODUCTIMAGE_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(PRODUCTIMAGE_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Userbaja");
		columnUserbaja.setDbType(com.zenmeren.mdf.DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);
		columnUserbaja.setAutoincrement(false);
		addColumn(columnUserbaja);

		// The three date columns are nullable SQLite integers tagged CREATION_DATE,
		// MODIFICATION_DATE and DELETION_DATE.
		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(PRODUCTIMAGE_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(PRODUCTIMAGE_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fechaalta");
		columnFechaalta.setDbType(com.zenmeren.mdf.DatabaseColumnType.Integer);
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);
		columnFechaalta.setAutoincrement(false);
		addColumn(columnFechaalta);

		columnFechamod = new DatabaseColumn();
		columnFechamod.setSqlName(PRODUCTIMAGE_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(PRODUCTIMAGE_PROPERTY_FECHAMOD);
		columnFechamod.setLabel("Fechamod");
		columnFechamod.setDbType(com.zenmeren.mdf.DatabaseColumnType.Integer);
		columnFechamod.setDbTypeString("MODIFICATION_DATE");
		columnFechamod.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		columnFechamod.setPk(false);
		columnFechamod.setAutoincrement(false);
		columnFechamod.setNullable(true);
		columnFechamod.setAutoincrement(false);
		addColumn(columnFechamod);

		columnFechabaja = new DatabaseColumn();
		columnFechabaja.setSqlName(PRODUCTIMAGE_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(PRODUCTIMAGE_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fechabaja");
		columnFechabaja.setDbType(com.zenmeren.mdf.DatabaseColumnType.Integer);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);
		columnFechabaja.setAutoincrement(false);
		addColumn(columnFechabaja);

		// Nullable integer tagged VERSION; it becomes the table's versionColumn below.
		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(PRODUCTIMAGE_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(PRODUCTIMAGE_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Sin_version");
		columnSinVersion.setDbType(com.zenmeren.mdf.DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		addColumn(columnSinVersion);

		// Hands the inherited version, timestamp and status fields their columns; this must follow
		// the column creation above, or those fields would be set to null.
		versionColumn = columnSinVersion;
		createdAtColumn = columnFechaalta;
		modifiedAtColumn = columnFechamod;
		deletedAtColumn = columnFechabaja;
		statusColumn = columnStatus;
	}

	@Override
	public ProductImage createNewObject() {
		return new ProductImage();
	}

	@Override
	public ProductImage buildObjectFromNativeQueryCursor(Cursor crs) {
		ProductImage retObj = null;
		if (cursorHasPrimaryKeyAndAlias(crs)) {
			retObj = createNewObject();
			fillObjectWithNativeQueryCursor(retObj, crs);
		}
		return retObj;
	}

	@Override
	public ProductImage buildObjectFromNativeQueryCursorAndAlias(Cursor crs, String alias) {
		ProductImage retObj = null;
		if (cursorHasPrimaryKeyAndAlias(crs, alias)) {
			retObj = createNewObject();
			fillObjectWithNativeQueryCursor(retObj, crs, alias);
		}
		return retObj;
	}

	/**
	 * For columnProductId the query is "SELECT * FROM product_image WHERE product_id = ? AND
	 * status != 'D' " plus getOrderByPart(). The value is bound through toString, so a null value
	 * throws NullPointerException. Rows with a NULL status are also excluded, because an SQL
	 * comparison with NULL is never true.
	 */
	public ProductImage findOneWithColumn(DatabaseColumn column, Object value) {
		String whereClause = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
		Cursor columnCursor = database.executeSelect(whereClause, new String[]{value.toString()});
		// The loop returns on its first pass, so only the first row in query order is built; there
		// is no catch, so exceptions reach the caller, and finally still closes the cursor.
		try {
			while (columnCursor.moveToNext()) {
				return buildObjectFromNativeQueryCursor(columnCursor);
			}
			return null;
		} finally {
			if (columnCursor != null) columnCursor.close();
		}
	}

	/**
	 * Runs the same query as findOneWithColumn but collects every row. It returns an empty list
	 * when nothing matches and null if reading throws. A row the build method rejects adds a null
	 * entry.
	 */
	public ArrayList<ProductImage> findWithColumn(DatabaseColumn column, Object value) {
		ArrayList<ProductImage> retArray = new ArrayList<ProductImage>();
		String whereClause = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
		Cursor columnCursor = database.executeSelect(whereClause, new String[]{value.toString()});
		try {
			while (columnCursor.moveToNext()) {
				retArray.add(buildObjectFromNativeQueryCursor(columnCursor));
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (columnCursor != null) columnCursor.close();
		}
		return retArray;
	}

	/**
	 * Runs the caller's SQL unchanged, with no status filter, ordering or bound arguments, so the
	 * selected columns must include what the build method needs; it returns null if reading
	 * throws.
	 */
	public ArrayList<ProductImage> findWithNativeSql(String sql) {
		ArrayList<ProductImage> ret = new ArrayList<ProductImage>();
		Cursor foundCursor = database.executeSelect(sql);
		try {
			while (foundCursor.moveToNext()) {
				ret.add(buildObjectFromNativeQueryCursor(foundCursor));
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (foundCursor != null) foundCursor.close();
		}
		return ret;
	}

	public ArrayList<ProductImage> findWithCriteria(Criteria crit) {
		ArrayList<ProductImage> retObjList = new ArrayList<ProductImage>();
		fillArrayObjectsWithCriteria(crit, retObjList);
		return retObjList;
	}

	/**
	 * Only wraps the criteria and this table in a lazy list; no query runs here.
	 */
	public MDFCriteriaLazyArrayList<ProductImage> findWithCriteriaLazy(Criteria crit) {
		MDFCriteriaLazyArrayList<ProductImage> retList = new MDFCriteriaLazyArrayList<ProductImage>(crit, this);
		return retList;
	}

	/**
	 * Uses a Criteria on this table with no conditions added.
	 */
	public ArrayList<ProductImage> findAll() {
		ArrayList<ProductImage> retObjList = new ArrayList<ProductImage>();
		Criteria crit = new Criteria(this);
		fillArrayObjectsWithCriteria(crit, retObjList);
		return retObjList;
	}

	/**
	 * Loads every match and keeps the first, or returns null when there is none.
	 */
	public ProductImage findOneWithCriteria(Criteria crit) {
		ArrayList<ProductImage> retObjList = new ArrayList<ProductImage>();
		fillArrayObjectsWithCriteria(crit, retObjList);
		return retObjList.size() > 0 ? retObjList.get(0) : null;
	}
}
