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

//============ Constantes =============

public abstract class BaseProductHighlightCategoryTable extends BaseTable {

	//====== Constantes de la clase ========

	//------ Nombres de tabla -------
	public static final String PRODUCTHIGHLIGHTCATEGORY_TABLE_NAME = "ProductHighlightCategory";
	public static final String PRODUCTHIGHLIGHTCATEGORY_SQL_TABLE_NAME = "product_highlight_category";

	//------ Nombres de propiedades -------
	public static final String PRODUCTHIGHLIGHTCATEGORY_PROPERTY_OID = "oid";
	public static final String PRODUCTHIGHLIGHTCATEGORY_PROPERTY_SORT_ORDER = "sort_order";
	public static final String PRODUCTHIGHLIGHTCATEGORY_PROPERTY_PRODUCT_ID = "product_id";
	public static final String PRODUCTHIGHLIGHTCATEGORY_PROPERTY_PRODUCT_CATEGORY_ID = "product_category_id";
	public static final String PRODUCTHIGHLIGHTCATEGORY_PROPERTY_STATUS = "status";
	public static final String PRODUCTHIGHLIGHTCATEGORY_PROPERTY_USERALTA = "useralta";
	public static final String PRODUCTHIGHLIGHTCATEGORY_PROPERTY_USERMOD = "usermod";
	public static final String PRODUCTHIGHLIGHTCATEGORY_PROPERTY_USERBAJA = "userbaja";
	public static final String PRODUCTHIGHLIGHTCATEGORY_PROPERTY_FECHAALTA = "fechaalta";
	public static final String PRODUCTHIGHLIGHTCATEGORY_PROPERTY_FECHAMOD = "fechamod";
	public static final String PRODUCTHIGHLIGHTCATEGORY_PROPERTY_FECHABAJA = "fechabaja";
	public static final String PRODUCTHIGHLIGHTCATEGORY_PROPERTY_SIN_VERSION = "sin_version";
	
	//------ Nombres de columnas -------
	public static final String PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_OID = "id";
	public static final String PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_SORT_ORDER = "sort_order";
	public static final String PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_PRODUCT_ID = "product_id";
	public static final String PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_PRODUCT_CATEGORY_ID = "product_category_id";
	public static final String PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_STATUS = "status";
	public static final String PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_USERALTA = "useralta";
	public static final String PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_USERMOD = "usermod";
	public static final String PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_SIN_VERSION = "sin_version";
	
	//------ Nombres de relaciones -------
	public static final String PRODUCTHIGHLIGHTCATEGORY_PRODUCT_RELATIONSHIP_NAME =	"product";
	public static final String PRODUCTHIGHLIGHTCATEGORY_CATEGORY_RELATIONSHIP_NAME =	"category";

	//============ Columnas =============

	public DatabaseColumn columnOid;
	public DatabaseColumn columnSortOrder;
	public DatabaseColumn columnProductId;
	public DatabaseColumn columnProductCategoryId;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;

	//============ Relaciones =============

	protected TableRelationship productRelationship;
	protected TableRelationship categoryRelationship;

	//============ Constructores =============

	/**
	* Constructor
	*/
	public BaseProductHighlightCategoryTable() {

		super();

		// Inicialización de la tabla
		setDatabaseSchemaVersion(2L);
		name = PRODUCTHIGHLIGHTCATEGORY_TABLE_NAME;
		sqlTableName = PRODUCTHIGHLIGHTCATEGORY_SQL_TABLE_NAME;
		label = "Producto destacado categoría";
		syncMode = TableSyncMode.TableSyncModeRead;	}

	// ============ Métodos propios de la clase =============

	/**
	* Crea un nuevo objeto de la tabla
	* @return Objeto
	*/
	@Override
	public ProductHighlightCategory createNewObject() {
		return new ProductHighlightCategory();
	}

	/**
	* Construcción de las relaciones de la tabla
	*/
	@Override
	public void initRelationships() {

		// Product -> ProductHighlightCategory
		productRelationship = new TableRelationship();
		productRelationship.setForeignKeyTable(ProductHighlightCategoryTable.getCurrent());
		productRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
		productRelationship.setName(PRODUCTHIGHLIGHTCATEGORY_PRODUCT_RELATIONSHIP_NAME);
		productRelationship.setInverseName(PRODUCTHIGHLIGHTCATEGORY_PRODUCT_RELATIONSHIP_NAME);
		productRelationship.setType(TableRelationshipType.ManyToOne);
		// A ManyToOne link to Product with soft-delete cascade. Name and inverse name are the same
		// string, so the relationship is known as "product" from both tables.
		productRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		// This assumes database is a BaseSMReyDatabase whose productTable already has its columns
		// built. The foreign key side uses columnProductId, so initColumns must run before this
		// method, or a null column is registered.
		productRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)database).productTable.columnOid);
		productRelationship.addForeignKeyColumn(columnProductId);
		addRelationship(productRelationship);

		// Category -> ProductHighlightCategory
		categoryRelationship = new TableRelationship();
		categoryRelationship.setForeignKeyTable(ProductHighlightCategoryTable.getCurrent());
		categoryRelationship.setPrimaryKeyTable(ProductCategoryTable.getCurrent());
		categoryRelationship.setName(PRODUCTHIGHLIGHTCATEGORY_CATEGORY_RELATIONSHIP_NAME);
		categoryRelationship.setInverseName(PRODUCTHIGHLIGHTCATEGORY_CATEGORY_RELATIONSHIP_NAME);
		categoryRelationship.setType(TableRelationshipType.ManyToOne);
		// Same shape as the product link, but the primary key side is ProductCategoryTable and the
		// foreign key is product_category_id. The relationship name is "category", not
		// "product_category".
		categoryRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		categoryRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)database).productCategoryTable.columnOid);
		categoryRelationship.addForeignKeyColumn(columnProductCategoryId);
		addRelationship(categoryRelationship);

	}
	
	/**
	* Obtiene la relación con la clase Product
	* @return productRelationship
	*/
	public TableRelationship getProductRelationship() {
		return productRelationship;
	}
	
	/**
	* Obtiene la relación con la clase Category
	* @return categoryRelationship
	*/
	public TableRelationship getCategoryRelationship() {
		return categoryRelationship;
	}

	/**
	* Construcción de las columnas de la tabla
	*/
	@Override
	public void initColumns() {

		// ======= oid ==========
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_OID);
		columnOid.setPropertyName(PRODUCTHIGHLIGHTCATEGORY_PROPERTY_OID);
		columnOid.setLabel("Oid");
		// The only column with pk and autoincrement set, and the only one marked non-nullable.
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		addColumn(columnOid);
		
		// ======= sortOrder ==========
		columnSortOrder = new DatabaseColumn();
		columnSortOrder.setSqlName(PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_SORT_ORDER);
		columnSortOrder.setPropertyName(PRODUCTHIGHLIGHTCATEGORY_PROPERTY_SORT_ORDER);
		columnSortOrder.setLabel("Orden");
		columnSortOrder.setDbType(DatabaseColumnType.Integer);
		columnSortOrder.setDbTypeString("INTEGER");
		columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSortOrder.setPk(false);
		columnSortOrder.setAutoincrement(false);
		columnSortOrder.setNullable(true);
		columnSortOrder.setAutoincrement(false);
		addColumn(columnSortOrder);
		
		// ======= product ==========
		columnProductId = new DatabaseColumn();
		columnProductId.setSqlName(PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_PRODUCT_ID);
		columnProductId.setPropertyName(PRODUCTHIGHLIGHTCATEGORY_PROPERTY_PRODUCT_ID);
		columnProductId.setLabel("Producto");
		columnProductId.setDbType(DatabaseColumnType.PKInteger);
		columnProductId.setDbTypeString("PKINT");
		columnProductId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnProductId.setPk(false);
		columnProductId.setAutoincrement(false);
		columnProductId.setNullable(true);
		columnProductId.setAutoincrement(false);
		addColumn(columnProductId);
		
		// ======= category ==========
		columnProductCategoryId = new DatabaseColumn();
		columnProductCategoryId.setSqlName(PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_PRODUCT_CATEGORY_ID);
		columnProductCategoryId.setPropertyName(PRODUCTHIGHLIGHTCATEGORY_PROPERTY_PRODUCT_CATEGORY_ID);
		columnProductCategoryId.setLabel("Categoría producto");
		columnProductCategoryId.setDbType(DatabaseColumnType.PKInteger);
		columnProductCategoryId.setDbTypeString("PKINT");
		columnProductCategoryId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnProductCategoryId.setPk(false);
		columnProductCategoryId.setAutoincrement(false);
		columnProductCategoryId.setNullable(true);
		columnProductCategoryId.setAutoincrement(false);
		addColumn(columnProductCategoryId);
		
		// ======= status ==========
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(PRODUCTHIGHLIGHTCATEGORY_PROPERTY_STATUS);
		columnStatus.setLabel("Status");
		columnStatus.setDbType(DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		addColumn(columnStatus);
		
		// ======= useralta ==========
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(PRODUCTHIGHLIGHTCATEGORY_PROPERTY_USERALTA);
		columnUseralta.setLabel("Useralta");
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);
		columnUseralta.setAutoincrement(false);
		addColumn(columnUseralta);
		
		// ======= usermod ==========
		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(PRODUCTHIGHLIGHTCATEGORY_PROPERTY_USERMOD);
		columnUsermod.setLabel("Usermod");
		columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		columnUsermod.setDbTypeString("USER_MOD");
		columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUsermod.setPk(false);
		columnUsermod.setAutoincrement(false);
		columnUsermod.setNullable(true);
		columnUsermod.setAutoincrement(false);
		addColumn(columnUsermod);
		
		// ======= userbaja ==========
		columnUserbaja = new DatabaseColumn();
		columnUserbaja.setSqlName(PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(PRODUCTHIGHLIGHTCATEGORY_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Userbaja");
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);
		columnUserbaja.setAutoincrement(false);
		addColumn(columnUserbaja);
		
		// ======= fechaalta ==========
		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(PRODUCTHIGHLIGHTCATEGORY_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fechaalta");
		columnFechaalta.setDbType(DatabaseColumnType.Integer);
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);
		columnFechaalta.setAutoincrement(false);
		addColumn(columnFechaalta);
		
		// ======= fechamod ==========
		columnFechamod = new DatabaseColumn();
		columnFechamod.setSqlName(PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(PRODUCTHIGHLIGHTCATEGORY_PROPERTY_FECHAMOD);
		columnFechamod.setLabel("Fechamod");
		columnFechamod.setDbType(DatabaseColumnType.Integer);
		columnFechamod.setDbTypeString("MODIFICATION_DATE");
		columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechamod.setPk(false);
		columnFechamod.setAutoincrement(false);
		columnFechamod.setNullable(true);
		columnFechamod.setAutoincrement(false);
		addColumn(columnFechamod);
		
		// ======= fechabaja ==========
		columnFechabaja = new DatabaseColumn();
		columnFechabaja.setSqlName(PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(PRODUCTHIGHLIGHTCATEGORY_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fechabaja");
		columnFechabaja.setDbType(DatabaseColumnType.Integer);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);
		columnFechabaja.setAutoincrement(false);
		addColumn(columnFechabaja);
		
		// ======= versionColumn ==========
		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(PRODUCTHIGHLIGHTCATEGORY_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(PRODUCTHIGHLIGHTCATEGORY_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Sin_version");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		addColumn(columnSinVersion);
		
		
		
		// This hands BaseTable the columns that play the version, creation, modification, deletion
		// and status roles. The queries in this class filter on the status column through
		// getStatusColumn().
		versionColumn = columnSinVersion;
		createdAtColumn = columnFechaalta;
		modifiedAtColumn = columnFechamod;
		deletedAtColumn = columnFechabaja;
		statusColumn = columnStatus;
		
		// Registers sort_order as this table's sort column. sort_order is nullable, so rows
		// without a value still take part in the ordering.
		sortColumns.add(new SortColumn(columnSortOrder, true));
		
	}

	// ============ Métodos de recuperación de los datos =============

	/* Métodos directamente implementados desde BaseTable */
	/**
	* Obtiene el objeto a partir del cursor de búsqueda proporcionado
	* @param cursor, Cursor resultado de executeSelect
	* @return Objeto, null si el cursor no tiene clave primaria
	*/
	@Override
	public ProductHighlightCategory buildObjectFromNativeQueryCursor(Cursor cursor) {

		// Chequeo el cursor
		if (cursorHasPrimaryKeyAndAlias(cursor) == false) {
			return null;
		}

		// Relleno el objeto
		ProductHighlightCategory object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor);
		return object;

	}

	/**
	* Obtiene el objeto a partir del cursor de búsqueda proporcionado, usando un alias
	* @param cursor, Cursor resultado de executeSelect
	* @param propertyNamesToAlias alias de la tabla
	* @return Objeto, null si el cursor no tiene clave primaria
	*/
	@Override
	public ProductHighlightCategory buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String propertyNamesToAlias) {

		// Chequeo el cursor
		if (cursorHasPrimaryKeyAndAlias(cursor, propertyNamesToAlias) == false) {
			return null;
		}

		// Relleno el objeto
		ProductHighlightCategory object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor, propertyNamesToAlias);
		return object;

	}
	
	
	/**
	* Ejecuta una consulta SQL y devuelve el primer objeto que encuentra, si lo hubiera
	* @param column, columna donde buscar
	* @param value, valor buscado
	* @return ProductHighlightCategory, null si no hay resultados
	*/
	public ProductHighlightCategory findOneWithColumn(DatabaseColumn column, Object value) {
				
		// Ejecuto
		String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", 
			sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()); 	
		// The value is bound through toString(), so it must not be null. Anything that is not text
		// is compared by its string form, e.g. a Long 42 is bound as "42".
		Cursor cursor = database.executeSelect(sql, new String[] {value.toString()});
		try {
			// The loop runs at most once: the first row, in the order given by getOrderByPart(),
			// is returned at once, and the finally block still closes the cursor. An empty result
			// falls through to null.
			while (cursor.moveToNext()) {
				// Relleno los objetos
				return (ProductHighlightCategory)buildObjectFromNativeQueryCursor(cursor);			
			}			
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		// Sin resultados
		return null;
				
	}
	
	/**
	* Ejecuta una consulta SQL y devuelve el resultado de la ejecución
	* @param column, columna donde buscar
	* @param value, valor buscado
	* @return ArrayList con objetos encontrados, null si hay error
	*/
	public ArrayList<ProductHighlightCategory> findWithColumn(DatabaseColumn column, Object value) {
		
		// Inicializo el array de objetos
		ArrayList<ProductHighlightCategory> objects = new ArrayList<ProductHighlightCategory>();
		
		// Ejecuto
		String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", 
			sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
		Cursor cursor = database.executeSelect(sql, new String[] {value.toString()});
		try {
			while (cursor.moveToNext()) {
				// Relleno los objetos
				objects.add((ProductHighlightCategory)buildObjectFromNativeQueryCursor(cursor));			
			}			
		}		
		catch (Exception e) {
			// Saco el error devolviendo null
			return null;		
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		// Devuelvo el array de objetos
		return objects;
		
	}
	
	/**
	* Ejecuta una consulta nativa y devuelve el resultado de la ejecución
	* @param nativeSql, consulta SQL
	* @return ArrayList con objetos encontrados,  null si hay error
	*/
	public ArrayList<ProductHighlightCategory> findWithNativeSql(String nativeSql) {
		
		// Inicializo el array de objetos
		ArrayList<ProductHighlightCategory> objects = new ArrayList<ProductHighlightCategory>();
		
		// Ejecuto
		Cursor cursor = database.executeSelect(nativeSql);
		try {
			while (cursor.moveToNext()) {
				// Relleno los objetos
				objects.add((ProductHighlightCategory)buildObjectFromNativeQueryCursor(cursor));			
			}			
		}		
		catch (Exception e) {
			// Saco el error devolviendo null
			return null;		
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		// Devuelvo el array de objetos
		return objects;
		
	}
	
		
	/**
	* Busca los objetos con un criterio
	* @param criteria objeto Criteria
	* @return Objetos encontrados
	*/
	public ArrayList<ProductHighlightCategory> findWithCriteria(Criteria criteria) {
		
		// Inicializo y relleno el array de objetos
		ArrayList<ProductHighlightCategory> objects = new ArrayList<ProductHighlightCategory>();
		// Always returns a list, never null; an empty list means no matches.
		fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
		
	}

	/**
	* Busca los objetos con un criterio
	* @param criteria objeto Criteria
	* @return Lista lazy
	*/
	public MDFCriteriaLazyArrayList<ProductHighlightCategory> findWithCriteriaLazy(Criteria criteria) {
		
		// Devuelvo la lista
		MDFCriteriaLazyArrayList<ProductHighlightCategory> results = new MDFCriteriaLazyArrayList<ProductHighlightCategory>(criteria, this);		
		return results;
		
	}

		
		
	/**
	* Busca todos los objetos
	* @return Objetos encontrados
	*/
	public ArrayList<ProductHighlightCategory> findAll() {

		// Inicializo y relleno el array de objetos
		ArrayList<ProductHighlightCategory> objects = new ArrayList<ProductHighlightCategory>();
		// A Criteria with no conditions added, so the result is every row that
		// fillArrayObjectsWithCriteria returns for this table.
		Criteria criteria = new Criteria(this);		
		fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
		
	}

	/**
	* Busca los objetos con un criterio y devuelve el primero que encuentre
	* @param criteria objeto Criteria
	* @return Objeto
	*/
	public ProductHighlightCategory findOneWithCriteria(Criteria criteria) {
		
		// Loads every match and then keeps the first, so the cost grows with the full result size.
		// An empty result gives null.
		ArrayList<ProductHighlightCategory> objects = new ArrayList<ProductHighlightCategory>();
		fillArrayObjectsWithCriteria(criteria, objects);
		return objects.size() > 0 ? objects.get(0) : null;
		
	}
	

}
