/*
 * Describes the SQLite "banner" table for an Android mapping layer and reads Banner rows from it.
 * The constructor sets the table's names, label, schema version and sync mode. initColumns then
 * builds the column descriptors and registers the version, audit, status and sort columns.
 * initRelationships reads those column fields and links six foreign keys to other tables, so it
 * depends on initColumns having run first. The finders either run SQL and turn each cursor row
 * into a Banner through buildObjectFromNativeQueryCursor, or pass a Criteria to the inherited
 * fillArrayObjectsWithCriteria.
 */
package com.zenmeren.smrey.model;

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

/**
 * Abstract base for the banner table; the cursor-based builders get their Banner instances from
 * createNewObject, so overriding that method changes what those builders fill and return.
 */
public abstract class BaseBannerTable extends BaseTable{
 
	/**
	* Name of Banner table
	*/
	public static final String BANNER_TABLE_NAME = "Banner";
	
	/**
	* SQL name of Banner table
	*/
	public static final String BANNER_SQL_TABLE_NAME = "banner";
	
	/**
	* Column oid in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_OID = "id";
	
	/**
	* Property oid in Java class
	*/
	public static final String BANNER_PROPERTY_OID = "oid";
	
	/**
	* Column sortOrder in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_SORT_ORDER = "sort_order";
	
	/**
	* Property sortOrder in Java class
	*/
	public static final String BANNER_PROPERTY_SORT_ORDER = "sort_order";
	
	/**
	* Column image in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_IMAGE = "image";
	
	/**
	* Property image in Java class
	*/
	public static final String BANNER_PROPERTY_IMAGE = "image";
	
	/**
	* Column imageLocalPath in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_IMAGELOCALPATH = "imageLocalPath";
	
	/**
	* Property imageLocalPath in Java class
	*/
	public static final String BANNER_PROPERTY_IMAGELOCALPATH = "imageLocalPath";
	
	/**
	* Column brand in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_BRAND = "brand";
	
	/**
	* Property brand in Java class
	*/
	public static final String BANNER_PROPERTY_BRAND = "brand";
	
	/**
	* Column brandLocalPath in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_BRANDLOCALPATH = "brandLocalPath";
	
	/**
	* Property brandLocalPath in Java class
	*/
	public static final String BANNER_PROPERTY_BRANDLOCALPATH = "brandLocalPath";
	
	/**
	* Column url in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_URL = "url";
	
	/**
	* Property url in Java class
	*/
	public static final String BANNER_PROPERTY_URL = "url";
	
	/**
	* Column product_id in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_PRODUCT_ID = "product_id";
	
	/**
	* Property product_id in Java class
	*/
	public static final String BANNER_PROPERTY_PRODUCT_ID = "product_id";
	
	/**
	* De este product vamos a derivar a su respectivo ProductTable
	*/
	public static final String BANNER_PRODUCT_RELATIONSHIP_NAME = "product";
	
	/**
	* Column promotion_id in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_PROMOTION_ID = "promotion_id";
	
	/**
	* Property promotion_id in Java class
	*/
	public static final String BANNER_PROPERTY_PROMOTION_ID = "promotion_id";
	
	/**
	* De esta promotion vamos a derivar a su respectivo PromotionTable
	*/
	public static final String BANNER_PROMOTION_RELATIONSHIP_NAME = "promotion";
	
	/**
	* Column shop_id in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_SHOP_ID = "shop_id";
	
	/**
	* Property shop_id in Java class
	*/
	public static final String BANNER_PROPERTY_SHOP_ID = "shop_id";
	
	/**
	* De este shop vamos a derivar a su respectivo ShopTable
	*/
	public static final String BANNER_SHOP_RELATIONSHIP_NAME = "shop";
	
	/**
	* Column recipe_id in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_RECIPE_ID = "recipe_id";
	
	/**
	* Property recipe_id in Java class
	*/
	public static final String BANNER_PROPERTY_RECIPE_ID = "recipe_id";
	
	/**
	* De esta recipe vamos a derivar a su respectivo RecipeTable
	*/
	public static final String BANNER_RECIPE_RELATIONSHIP_NAME = "recipe";
	
	/**
	* Column duration in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_DURATION = "duration";
	
	/**
	* Property duration in Java class
	*/
	public static final String BANNER_PROPERTY_DURATION = "duration";
	
	/**
	* Column section_id in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_SECTION_ID = "section_id";
	
	/**
	* Property section_id in Java class
	*/
	public static final String BANNER_PROPERTY_SECTION_ID = "section_id";
	
	/**
	* De esta section vamos a derivar a su respectivo BannerSectionTable
	*/
	public static final String BANNER_SECTION_RELATIONSHIP_NAME = "section";
	
	/**
	* Column product_category_id in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_PRODUCT_CATEGORY_ID = "product_category_id";
	
	/**
	* Property product_category_id in Java class
	*/
	public static final String BANNER_PROPERTY_PRODUCT_CATEGORY_ID = "product_category_id";
	
	/**
	* De esta productCategory vamos a derivar a su respectivo ProductCategoryTable
	*/
	public static final String BANNER_PRODUCTCATEGORY_RELATIONSHIP_NAME = "productCategory";
	
	/**
	* Column start_date in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_START_DATE = "start_date";
	
	/**
	* Property start_date in Java class
	*/
	public static final String BANNER_PROPERTY_START_DATE = "start_date";
	
	/**
	* Column end_date in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_END_DATE = "end_date";
	
	/**
	* Property end_date in Java class
	*/
	public static final String BANNER_PROPERTY_END_DATE = "end_date";
	
	/**
	* Column status in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_STATUS = "status";
	
	/**
	* Property status in Java class
	*/
	public static final String BANNER_PROPERTY_STATUS = "status";
	
	/**
	* Column useralta in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_USERALTA = "useralta";
	
	/**
	* Property useralta in Java class
	*/
	public static final String BANNER_PROPERTY_USERALTA = "useralta";
	
	/**
	* Column usermod in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_USERMOD = "usermod";
	
	/**
	* Property usermod in Java class
	*/
	public static final String BANNER_PROPERTY_USERMOD = "usermod";
	
	/**
	* Column userbaja in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_USERBAJA = "userbaja";
	
	/**
	* Property userbaja in Java class
	*/
	public static final String BANNER_PROPERTY_USERBAJA = "userbaja";
	
	/**
	* Column fechaalta in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_FECHAALTA = "fechaalta";
	
	/**
	* Property fechaalta in Java class
	*/
	public static final String BANNER_PROPERTY_FECHAALTA = "fechaalta";
	
	/**
	* Column fechamod in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_FECHAMOD = "fechamod";
	
	/**
	* Property fechamod in Java class
	*/
	public static final String BANNER_PROPERTY_FECHAMOD = "fechamod";
	
	/**
	* Column fechabaja in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_FECHABAJA = "fechabaja";
	
	/**
	* Property fechabaja in Java class
	*/
	public static final String BANNER_PROPERTY_FECHABAJA = "fechabaja";
	
	/**
	* Column sin_version in SQL table
	*/
	public static final String BANNER_SQL_COLUMN_SIN_VERSION = "sin_version";
	
	/**
	* Property sin_version in Java class
	*/
	public static final String BANNER_PROPERTY_SIN_VERSION = "sin_version";
	
	/**
	 * Each column field stays null until initColumns assigns it, and initRelationships passes
	 * these fields as join columns, so they must be built before relationships are set up.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnSortOrder;
	public DatabaseColumn columnImage;
	public DatabaseColumn columnImageLocalPath;
	public DatabaseColumn columnBrand;
	public DatabaseColumn columnBrandLocalPath;
	public DatabaseColumn columnUrl;
	public DatabaseColumn columnProductId;
	/**
	 * The relationship fields are assigned only in initRelationships, so the getters that return
	 * them yield null before that method has run.
	 */
	protected TableRelationship productRelationship;
	public DatabaseColumn columnPromotionId;
	protected TableRelationship promotionRelationship;
	public DatabaseColumn columnShopId;
	protected TableRelationship shopRelationship;
	public DatabaseColumn columnRecipeId;
	protected TableRelationship recipeRelationship;
	public DatabaseColumn columnDuration;
	/**
	 * The section id column is the foreign key for the relationship to BannerSectionTable, even
	 * though its names say only "section".
	 */
	public DatabaseColumn columnSectionId;
	protected TableRelationship sectionRelationship;
	public DatabaseColumn columnProductCategoryId;
	protected TableRelationship productCategoryRelationship;
	/**
	 * The date and audit columns declared from here on are all nullable and all use SQLite Integer
	 * storage.
	 */
	public DatabaseColumn columnStartDate;
	public DatabaseColumn columnEndDate;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;
	
	public BaseBannerTable()
	{
		// The schema version 2 is set before any column exists; this class only hands the number
		// to the inherited setter.
		this.setDatabaseSchemaVersion(2L);
	
		// name holds the logical name "Banner", while sqlTableName holds "banner", which is what
		// findOneWithColumn and findWithColumn put into their FROM clause.
		this.name = BANNER_TABLE_NAME;
		this.sqlTableName = BANNER_SQL_TABLE_NAME;
		this.label = "Banners secciones";
		// The table is registered with TableSyncModeRead; this class sets no other sync mode
		// anywhere.
		this.syncMode = TableSyncMode.TableSyncModeRead;
	}
	
	/**
	 * The cursor builders below use this method to create each Banner; every call returns a new
	 * object that has not been filled yet.
	 */
	public Banner createNewObject()
	{
		return new Banner();
	}
	
	/**
	 * Must run after initColumns, because each foreign-key column passed below is one of this
	 * table's column fields. It also needs the target tables on the database to have their
	 * columnOid built, because every primary-key side is read from there. If this.database is not
	 * a BaseSMReyDatabase, each cast throws ClassCastException.
	 */
	public void initRelationships()
	{
		// Create the relationship
		this.productRelationship = new TableRelationship();
		// The foreign-key side is taken from BannerTable.getCurrent() rather than from this, so
		// the relationship refers to whatever instance that accessor returns.
		this.productRelationship.setForeignKeyTable(BannerTable.getCurrent());
		this.productRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
		this.productRelationship.setName(BANNER_PRODUCT_RELATIONSHIP_NAME);
		// The name and the inverse name are the same string, "product"; the other five
		// relationships follow the same pattern.
		this.productRelationship.setInverseName(BANNER_PRODUCT_RELATIONSHIP_NAME);
		// All six relationships set up here are ManyToOne with CascadeTypeNoAction; only the
		// target table, the names and the key column differ.
		this.productRelationship.setType(TableRelationshipType.ManyToOne);
		this.productRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		
		// Add the join conditions
		this.productRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)this.database).productTable.columnOid);
		this.productRelationship.addForeignKeyColumn(this.columnProductId);
		
		// The relationship is registered only after both join columns are added, so it is complete
		// when the table receives it.
		this.addRelationship(this.productRelationship);
		
		// Create the relationship
		this.promotionRelationship = new TableRelationship();
		this.promotionRelationship.setForeignKeyTable(BannerTable.getCurrent());
		this.promotionRelationship.setPrimaryKeyTable(PromotionTable.getCurrent());
		this.promotionRelationship.setName(BANNER_PROMOTION_RELATIONSHIP_NAME);
		this.promotionRelationship.setInverseName(BANNER_PROMOTION_RELATIONSHIP_NAME);
		this.promotionRelationship.setType(TableRelationshipType.ManyToOne);
		this.promotionRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		
		// Add the join conditions
		this.promotionRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)this.database).promotionTable.columnOid);
		this.promotionRelationship.addForeignKeyColumn(this.columnPromotionId);
		
		this.addRelationship(this.promotionRelationship);
		
		// Create the relationship
		this.shopRelationship = new TableRelationship();
		this.shopRelationship.setForeignKeyTable(BannerTable.getCurrent());
		this.shopRelationship.setPrimaryKeyTable(ShopTable.getCurrent());
		this.shopRelationship.setName(BANNER_SHOP_RELATIONSHIP_NAME);
		this.shopRelationship.setInverseName(BANNER_SHOP_RELATIONSHIP_NAME);
		this.shopRelationship.setType(TableRelationshipType.ManyToOne);
		this.shopRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		
		// Add the join conditions
		this.shopRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)this.database).shopTable.columnOid);
		this.shopRelationship.addForeignKeyColumn(this.columnShopId);
		
		this.addRelationship(this.shopRelationship);
		
		// Create the relationship
		this.recipeRelationship = new TableRelationship();
		this.recipeRelationship.setForeignKeyTable(BannerTable.getCurrent());
		this.recipeRelationship.setPrimaryKeyTable(RecipeTable.getCurrent());
		this.recipeRelationship.setName(BANNER_RECIPE_RELATIONSHIP_NAME);
		this.recipeRelationship.setInverseName(BANNER_RECIPE_RELATIONSHIP_NAME);
		this.recipeRelationship.setType(TableRelationshipType.ManyToOne);
		this.recipeRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		
		// Add the join conditions
		this.recipeRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)this.database).recipeTable.columnOid);
		this.recipeRelationship.addForeignKeyColumn(this.columnRecipeId);
		
		this.addRelationship(this.recipeRelationship);
		
		// Create the relationship
		this.sectionRelationship = new TableRelationship();
		this.sectionRelationship.setForeignKeyTable(BannerTable.getCurrent());
		// This relationship targets BannerSectionTable, and its join below reads the database
		// field bannerSectionTable, while the relationship name stays the shorter "section".
		this.sectionRelationship.setPrimaryKeyTable(BannerSectionTable.getCurrent());
		this.sectionRelationship.setName(BANNER_SECTION_RELATIONSHIP_NAME);
		this.sectionRelationship.setInverseName(BANNER_SECTION_RELATIONSHIP_NAME);
		this.sectionRelationship.setType(TableRelationshipType.ManyToOne);
		this.sectionRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		
		// Add the join conditions
		this.sectionRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)this.database).bannerSectionTable.columnOid);
		this.sectionRelationship.addForeignKeyColumn(this.columnSectionId);
		
		this.addRelationship(this.sectionRelationship);
		
		// Create the relationship
		this.productCategoryRelationship = new TableRelationship();
		this.productCategoryRelationship.setForeignKeyTable(BannerTable.getCurrent());
		// The relationship name is the camel-case "productCategory", while its column and property
		// names are "product_category_id".
		this.productCategoryRelationship.setPrimaryKeyTable(ProductCategoryTable.getCurrent());
		this.productCategoryRelationship.setName(BANNER_PRODUCTCATEGORY_RELATIONSHIP_NAME);
		this.productCategoryRelationship.setInverseName(BANNER_PRODUCTCATEGORY_RELATIONSHIP_NAME);
		this.productCategoryRelationship.setType(TableRelationshipType.ManyToOne);
		this.productCategoryRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		
		// Add the join conditions
		this.productCategoryRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)this.database).productCategoryTable.columnOid);
		this.productCategoryRelationship.addForeignKeyColumn(this.columnProductCategoryId);
		
		// After this call the table holds six relationships, one for each getter below.
		this.addRelationship(this.productCategoryRelationship);
		
		
	}
	
	
	/**
	 * Returns the stored relationship as is, which is null if initRelationships has not run yet.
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
	
	public TableRelationship getSectionRelationship()
	{
		return this.sectionRelationship;
	}
	
	public TableRelationship getProductCategoryRelationship()
	{
		return this.productCategoryRelationship;
	}
	
	
	/**
	 * Builds each column, configures it and adds it with addColumn, in the order the fields are
	 * declared. Every column except oid is declared nullable. The method ends by assigning the
	 * version, creation, modification, deletion and status columns and by registering sort_order
	 * as the only sort column.
	 */
	public void initColumns()
	{
		// Create column and add it to the table
		this.columnOid = new DatabaseColumn();
		this.columnOid.setSqlName(BANNER_SQL_COLUMN_OID);
		this.columnOid.setPropertyName(BANNER_PROPERTY_OID);
		this.columnOid.setLabel("Oid");
		this.columnOid.setDbType(DatabaseColumnType.PKInteger);
		this.columnOid.setDbTypeString("PKINT");
		this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnOid.setPk(true);
		this.columnOid.setNullable(false);
		this.columnOid.setAutoincrement(true);
		this.addColumn(this.columnOid);
		
		// Create column and add it to the table
		this.columnSortOrder = new DatabaseColumn();
		// The SQL name and the property name are both "sort_order"; this column is the one added
		// to sortColumns at the end of the method.
		this.columnSortOrder.setSqlName(BANNER_SQL_COLUMN_SORT_ORDER);
		this.columnSortOrder.setPropertyName(BANNER_PROPERTY_SORT_ORDER);
		this.columnSortOrder.setLabel("Orden");
		this.columnSortOrder.setDbType(DatabaseColumnType.Integer);
		this.columnSortOrder.setDbTypeString("INTEGER");
		this.columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSortOrder.setPk(false);
		this.columnSortOrder.setAutoincrement(false);
		this.columnSortOrder.setNullable(true);
		this.columnSortOrder.setAutoincrement(false);
		this.addColumn(this.columnSortOrder);
		
		// Create column and add it to the table
		this.columnImage = new DatabaseColumn();
		this.columnImage.setSqlName(BANNER_SQL_COLUMN_IMAGE);
		this.columnImage.setPropertyName(BANNER_PROPERTY_IMAGE);
		this.columnImage.setLabel("Imágen");
		// Image columns have the logical type Image but are declared with the SQLite Varchar type.
		this.columnImage.setDbType(DatabaseColumnType.Image);
		this.columnImage.setDbTypeString("IMAGE");
		this.columnImage.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnImage.setPk(false);
		this.columnImage.setAutoincrement(false);
		this.columnImage.setNullable(true);
		this.columnImage.setAutoincrement(false);
		this.addColumn(this.columnImage);
		// Automatic file download and upload are turned off for this column after it is added, so
		// it does not ask for automatic file transfer.
		this.columnImage.setAutoSyncDownloadFile(false);
		this.columnImage.setAutoSyncUploadFile(false);
		
		// Create column and add it to the table
		this.columnImageLocalPath = new DatabaseColumn();
		// This companion column has the LocalFile type and no label or type string. It is excluded
		// with setSync(false) and linked to the image column before it is added.
		this.columnImageLocalPath.setSqlName(BANNER_SQL_COLUMN_IMAGELOCALPATH);
		this.columnImageLocalPath.setPropertyName(BANNER_PROPERTY_IMAGELOCALPATH);
		this.columnImageLocalPath.setDbType(DatabaseColumnType.LocalFile);
		this.columnImageLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnImageLocalPath.setPk(false);
		this.columnImageLocalPath.setAutoincrement(false);
		this.columnImageLocalPath.setNullable(true);
		this.columnImageLocalPath.setSync(false);
		// The link needs both column objects to exist; after this call the image column holds a
		// reference to its local-path column.
		this.columnImage.setLocalFileColumn(this.columnImageLocalPath);
		this.addColumn(this.columnImageLocalPath);
		
		// Create column and add it to the table
		this.columnBrand = new DatabaseColumn();
		this.columnBrand.setSqlName(BANNER_SQL_COLUMN_BRAND);
		this.columnBrand.setPropertyName(BANNER_PROPERTY_BRAND);
		this.columnBrand.setLabel("Marca");
		this.columnBrand.setDbType(DatabaseColumnType.Image);
		this.columnBrand.setDbTypeString("IMAGE");
		this.columnBrand.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnBrand.setPk(false);
		this.columnBrand.setAutoincrement(false);
		this.columnBrand.setNullable(true);
		this.columnBrand.setAutoincrement(false);
		this.addColumn(this.columnBrand);
		this.columnBrand.setAutoSyncDownloadFile(false);
		this.columnBrand.setAutoSyncUploadFile(false);
		
		// Create column and add it to the table
		this.columnBrandLocalPath = new DatabaseColumn();
		// This is the same image and local-path pairing as above, applied to the brand image,
		// again with sync turned off for the path.
		this.columnBrandLocalPath.setSqlName(BANNER_SQL_COLUMN_BRANDLOCALPATH);
		this.columnBrandLocalPath.setPropertyName(BANNER_PROPERTY_BRANDLOCALPATH);
		this.columnBrandLocalPath.setDbType(DatabaseColumnType.LocalFile);
		this.columnBrandLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnBrandLocalPath.setPk(false);
		this.columnBrandLocalPath.setAutoincrement(false);
		this.columnBrandLocalPath.setNullable(true);
		this.columnBrandLocalPath.setSync(false);
		this.columnBrand.setLocalFileColumn(this.columnBrandLocalPath);
		this.addColumn(this.columnBrandLocalPath);
		
		// Create column and add it to the table
		this.columnUrl = new DatabaseColumn();
		this.columnUrl.setSqlName(BANNER_SQL_COLUMN_URL);
		this.columnUrl.setPropertyName(BANNER_PROPERTY_URL);
		this.columnUrl.setLabel("URL de la web asociada");
		// The URL column has its own logical type, Url, but the same Varchar storage as the image
		// columns.
		this.columnUrl.setDbType(DatabaseColumnType.Url);
		this.columnUrl.setDbTypeString("URL");
		this.columnUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnUrl.setPk(false);
		this.columnUrl.setAutoincrement(false);
		this.columnUrl.setNullable(true);
		this.columnUrl.setAutoincrement(false);
		this.addColumn(this.columnUrl);
		
		// Create column and add it to the table
		this.columnProductId = new DatabaseColumn();
		this.columnProductId.setSqlName(BANNER_SQL_COLUMN_PRODUCT_ID);
		this.columnProductId.setPropertyName(BANNER_PROPERTY_PRODUCT_ID);
		this.columnProductId.setLabel("Producto");
		// Each foreign-key id column reuses the PKInteger type with setPk(false) and no
		// autoincrement, so it has the primary key's integer type without being a key;
		// initRelationships joins it to its target table.
		this.columnProductId.setDbType(DatabaseColumnType.PKInteger);
		this.columnProductId.setDbTypeString("PKINT");
		this.columnProductId.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnProductId.setPk(false);
		this.columnProductId.setAutoincrement(false);
		this.columnProductId.setNullable(true);
		this.columnProductId.setAutoincrement(false);
		this.addColumn(this.columnProductId);
		
		// Create column and add it to the table
		this.columnPromotionId = new DatabaseColumn();
		this.columnPromotionId.setSqlName(BANNER_SQL_COLUMN_PROMOTION_ID);
		this.columnPromotionId.setPropertyName(BANNER_PROPERTY_PROMOTION_ID);
		this.columnPromotionId.setLabel("Promoción");
		this.columnPromotionId.setDbType(DatabaseColumnType.PKInteger);
		this.columnPromotionId.setDbTypeString("PKINT");
		this.columnPromotionId.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnPromotionId.setPk(false);
		this.columnPromotionId.setAutoincrement(false);
		this.columnPromotionId.setNullable(true);
		this.columnPromotionId.setAutoincrement(false);
		this.addColumn(this.columnPromotionId);
		
		// Create column and add it to the table
		this.columnShopId = new DatabaseColumn();
		this.columnShopId.setSqlName(BANNER_SQL_COLUMN_SHOP_ID);
		this.columnShopId.setPropertyName(BANNER_PROPERTY_SHOP_ID);
		this.columnShopId.setLabel("Tienda");
		this.columnShopId.setDbType(DatabaseColumnType.PKInteger);
		this.columnShopId.setDbTypeString("PKINT");
		this.columnShopId.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnShopId.setPk(false);
		this.columnShopId.setAutoincrement(false);
		this.columnShopId.setNullable(true);
		this.columnShopId.setAutoincrement(false);
		this.addColumn(this.columnShopId);
		
		// Create column and add it to the table
		this.columnRecipeId = new DatabaseColumn();
		this.columnRecipeId.setSqlName(BANNER_SQL_COLUMN_RECIPE_ID);
		this.columnRecipeId.setPropertyName(BANNER_PROPERTY_RECIPE_ID);
		this.columnRecipeId.setLabel("Receta");
		this.columnRecipeId.setDbType(DatabaseColumnType.PKInteger);
		this.columnRecipeId.setDbTypeString("PKINT");
		this.columnRecipeId.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnRecipeId.setPk(false);
		this.columnRecipeId.setAutoincrement(false);
		this.columnRecipeId.setNullable(true);
		this.columnRecipeId.setAutoincrement(false);
		this.addColumn(this.columnRecipeId);
		
		// Create column and add it to the table
		this.columnDuration = new DatabaseColumn();
		this.columnDuration.setSqlName(BANNER_SQL_COLUMN_DURATION);
		this.columnDuration.setPropertyName(BANNER_PROPERTY_DURATION);
		// Duration is a plain nullable integer; its label says seconds, and nothing in this class
		// converts or checks the value.
		this.columnDuration.setLabel("Duración (segundos)");
		this.columnDuration.setDbType(DatabaseColumnType.Integer);
		this.columnDuration.setDbTypeString("INTEGER");
		this.columnDuration.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnDuration.setPk(false);
		this.columnDuration.setAutoincrement(false);
		this.columnDuration.setNullable(true);
		this.columnDuration.setAutoincrement(false);
		this.addColumn(this.columnDuration);
		
		// Create column and add it to the table
		this.columnSectionId = new DatabaseColumn();
		this.columnSectionId.setSqlName(BANNER_SQL_COLUMN_SECTION_ID);
		this.columnSectionId.setPropertyName(BANNER_PROPERTY_SECTION_ID);
		this.columnSectionId.setLabel("Sección");
		this.columnSectionId.setDbType(DatabaseColumnType.PKInteger);
		this.columnSectionId.setDbTypeString("PKINT");
		this.columnSectionId.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSectionId.setPk(false);
		this.columnSectionId.setAutoincrement(false);
		this.columnSectionId.setNullable(true);
		this.columnSectionId.setAutoincrement(false);
		this.addColumn(this.columnSectionId);
		
		// Create column and add it to the table
		this.columnProductCategoryId = new DatabaseColumn();
		this.columnProductCategoryId.setSqlName(BANNER_SQL_COLUMN_PRODUCT_CATEGORY_ID);
		this.columnProductCategoryId.setPropertyName(BANNER_PROPERTY_PRODUCT_CATEGORY_ID);
		this.columnProductCategoryId.setLabel("Categoría producto a mostrar el banner");
		this.columnProductCategoryId.setDbType(DatabaseColumnType.PKInteger);
		this.columnProductCategoryId.setDbTypeString("PKINT");
		this.columnProductCategoryId.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnProductCategoryId.setPk(false);
		this.columnProductCategoryId.setAutoincrement(false);
		this.columnProductCategoryId.setNullable(true);
		this.columnProductCategoryId.setAutoincrement(false);
		this.addColumn(this.columnProductCategoryId);
		
		// Create column and add it to the table
		this.columnStartDate = new DatabaseColumn();
		this.columnStartDate.setSqlName(BANNER_SQL_COLUMN_START_DATE);
		this.columnStartDate.setPropertyName(BANNER_PROPERTY_START_DATE);
		this.columnStartDate.setLabel("Fecha de inicio");
		// Start and end dates use the DateTime logical type with SQLite Integer storage, so the
		// database keeps each date as a number.
		this.columnStartDate.setDbType(DatabaseColumnType.DateTime);
		this.columnStartDate.setDbTypeString("DATETIME");
		this.columnStartDate.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnStartDate.setPk(false);
		this.columnStartDate.setAutoincrement(false);
		this.columnStartDate.setNullable(true);
		this.columnStartDate.setAutoincrement(false);
		this.addColumn(this.columnStartDate);
		
		// Create column and add it to the table
		this.columnEndDate = new DatabaseColumn();
		this.columnEndDate.setSqlName(BANNER_SQL_COLUMN_END_DATE);
		this.columnEndDate.setPropertyName(BANNER_PROPERTY_END_DATE);
		this.columnEndDate.setLabel("Fecha de fin");
		this.columnEndDate.setDbType(DatabaseColumnType.DateTime);
		this.columnEndDate.setDbTypeString("DATETIME");
		this.columnEndDate.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnEndDate.setPk(false);
		this.columnEndDate.setAutoincrement(false);
		this.columnEndDate.setNullable(true);
		this.columnEndDate.setAutoincrement(false);
		this.addColumn(this.columnEndDate);
		
		// Create column and add it to the table
		this.columnStatus = new DatabaseColumn();
		this.columnStatus.setSqlName(BANNER_SQL_COLUMN_STATUS);
		this.columnStatus.setPropertyName(BANNER_PROPERTY_STATUS);
		this.columnStatus.setLabel("Status");
		// Status uses the logical Char type with the type string "STATUS"; findOneWithColumn and
		// findWithColumn skip rows whose status is 'D'.
		this.columnStatus.setDbType(DatabaseColumnType.Char);
		this.columnStatus.setDbTypeString("STATUS");
		this.columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		this.columnStatus.setPk(false);
		this.columnStatus.setAutoincrement(false);
		this.columnStatus.setNullable(true);
		this.columnStatus.setAutoincrement(false);
		this.addColumn(this.columnStatus);
		
		// Create column and add it to the table
		this.columnUseralta = new DatabaseColumn();
		this.columnUseralta.setSqlName(BANNER_SQL_COLUMN_USERALTA);
		this.columnUseralta.setPropertyName(BANNER_PROPERTY_USERALTA);
		this.columnUseralta.setLabel("Useralta");
		// The user audit columns reuse the PKInteger type with their own type strings, such as
		// "USER_ALTA"; this class declares no relationship for them.
		this.columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		this.columnUseralta.setDbTypeString("USER_ALTA");
		this.columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUseralta.setPk(false);
		this.columnUseralta.setAutoincrement(false);
		this.columnUseralta.setNullable(true);
		this.columnUseralta.setAutoincrement(false);
		this.addColumn(this.columnUseralta);
		
		// Create column and add it to the table
		this.columnUsermod = new DatabaseColumn();
		this.columnUsermod.setSqlName(BANNER_SQL_COLUMN_USERMOD);
		this.columnUsermod.setPropertyName(BANNER_PROPERTY_USERMOD);
		this.columnUsermod.setLabel("Usermod");
		this.columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		this.columnUsermod.setDbTypeString("USER_MOD");
		this.columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUsermod.setPk(false);
		this.columnUsermod.setAutoincrement(false);
		this.columnUsermod.setNullable(true);
		this.columnUsermod.setAutoincrement(false);
		this.addColumn(this.columnUsermod);
		
		// Create column and add it to the table
		this.columnUserbaja = new DatabaseColumn();
		this.columnUserbaja.setSqlName(BANNER_SQL_COLUMN_USERBAJA);
		this.columnUserbaja.setPropertyName(BANNER_PROPERTY_USERBAJA);
		this.columnUserbaja.setLabel("Userbaja");
		this.columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		this.columnUserbaja.setDbTypeString("USER_BAJA");
		this.columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUserbaja.setPk(false);
		this.columnUserbaja.setAutoincrement(false);
		this.columnUserbaja.setNullable(true);
		this.columnUserbaja.setAutoincrement(false);
		this.addColumn(this.columnUserbaja);
		
		// Create column and add it to the table
		this.columnFechaalta = new DatabaseColumn();
		this.columnFechaalta.setSqlName(BANNER_SQL_COLUMN_FECHAALTA);
		this.columnFechaalta.setPropertyName(BANNER_PROPERTY_FECHAALTA);
		this.columnFechaalta.setLabel("Fechaalta");
		// The audit date columns are Integer-typed and differ only in their type strings,
		// CREATION_DATE, MODIFICATION_DATE and DELETION_DATE. The same fields become the table's
		// createdAt, modifiedAt and deletedAt columns at the end of the method.
		this.columnFechaalta.setDbType(DatabaseColumnType.Integer);
		this.columnFechaalta.setDbTypeString("CREATION_DATE");
		this.columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechaalta.setPk(false);
		this.columnFechaalta.setAutoincrement(false);
		this.columnFechaalta.setNullable(true);
		this.columnFechaalta.setAutoincrement(false);
		this.addColumn(this.columnFechaalta);
		
		// Create column and add it to the table
		this.columnFechamod = new DatabaseColumn();
		this.columnFechamod.setSqlName(BANNER_SQL_COLUMN_FECHAMOD);
		this.columnFechamod.setPropertyName(BANNER_PROPERTY_FECHAMOD);
		this.columnFechamod.setLabel("Fechamod");
		this.columnFechamod.setDbType(DatabaseColumnType.Integer);
		this.columnFechamod.setDbTypeString("MODIFICATION_DATE");
		this.columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechamod.setPk(false);
		this.columnFechamod.setAutoincrement(false);
		this.columnFechamod.setNullable(true);
		this.columnFechamod.setAutoincrement(false);
		this.addColumn(this.columnFechamod);
		
		// Create column and add it to the table
		this.columnFechabaja = new DatabaseColumn();
		this.columnFechabaja.setSqlName(BANNER_SQL_COLUMN_FECHABAJA);
		this.columnFechabaja.setPropertyName(BANNER_PROPERTY_FECHABAJA);
		this.columnFechabaja.setLabel("Fechabaja");
		this.columnFechabaja.setDbType(DatabaseColumnType.Integer);
		this.columnFechabaja.setDbTypeString("DELETION_DATE");
		this.columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechabaja.setPk(false);
		this.columnFechabaja.setAutoincrement(false);
		this.columnFechabaja.setNullable(true);
		this.columnFechabaja.setAutoincrement(false);
		this.addColumn(this.columnFechabaja);
		
		// Create column and add it to the table
		this.columnSinVersion = new DatabaseColumn();
		this.columnSinVersion.setSqlName(BANNER_SQL_COLUMN_SIN_VERSION);
		this.columnSinVersion.setPropertyName(BANNER_PROPERTY_SIN_VERSION);
		this.columnSinVersion.setLabel("Sin_version");
		this.columnSinVersion.setDbType(DatabaseColumnType.Integer);
		// This column has the type string "VERSION" and is assigned as the table's versionColumn
		// after all columns are added.
		this.columnSinVersion.setDbTypeString("VERSION");
		this.columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSinVersion.setPk(false);
		this.columnSinVersion.setAutoincrement(false);
		this.columnSinVersion.setNullable(true);
		this.columnSinVersion.setAutoincrement(false);
		this.addColumn(this.columnSinVersion);
		
		// Asignación de versionColumn
		this.versionColumn = this.columnSinVersion;

		// Asignación de createdAtColumn
		this.createdAtColumn = this.columnFechaalta;

		// Asignación de modifiedAtColumn
		this.modifiedAtColumn = this.columnFechamod;

		// Asignación de deletedAtColumn
		this.deletedAtColumn = this.columnFechabaja;

		// Asignación de statusColumn
		this.statusColumn = this.columnStatus;
		
		// Columnas para el sort
		this.sortColumns.add(new SortColumn(columnSortOrder, true));
		
	}
	
	/**
	 * Returns null when cursorHasPrimaryKeyAndAlias rejects the cursor, so callers must expect
	 * null. Otherwise it creates a new Banner and fills it from the cursor's current row.
	 */
	public Banner buildObjectFromNativeQueryCursor(android.database.Cursor c)
	{
		Banner currentObject;
		
		if (!this.cursorHasPrimaryKeyAndAlias(c))
		{
			currentObject = null;
		}
		else
		{
			currentObject = this.createNewObject();	
			this.fillObjectWithNativeQueryCursor(currentObject, c);
		}
		
		return currentObject;
	}
	
	/**
	 * Works like the method above, but checks and reads this table's columns under the given
	 * alias, for rows where they appear under that alias.
	 */
	public Banner buildObjectFromNativeQueryCursorAndAlias(android.database.Cursor c, String alias)
	{
		Banner currentObject;
		
		if (!this.cursorHasPrimaryKeyAndAlias(c, alias))
		{
			currentObject = null;
		}
		else
		{
			currentObject = this.createNewObject();	
			this.fillObjectWithNativeQueryCursor(currentObject, c, alias);
		}
		
		return currentObject;
	}

	/**
	 * Returns the first non-deleted row whose column equals value, or null when nothing matches.
	 * value is converted with toString() and bound as a parameter, so a null value throws
	 * NullPointerException before the query runs.
	 */
	public Banner findOneWithColumn(com.zenmeren.mdf.DatabaseColumn column, Object value)
	{
		Banner result;
		
		// For example, columnProductId with value 7 gives "SELECT * FROM banner WHERE product_id =
		// ? AND status != 'D' " followed by getOrderByPart(), with "7" bound to the placeholder.
		// Rows whose status is NULL are dropped too, because NULL != 'D' is not true in SQL.
		String query = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s"
								 , this.sqlTableName
								 , column.getSqlName()
								 , this.getStatusColumn().getSqlName()
								 , "D"
								 , this.getOrderByPart());
		
		android.database.Cursor c = this.database.executeSelect(query, new String[] {value.toString()});
		
		// There is no catch here, so an error while reading reaches the caller; the finally block
		// still closes the cursor.
		try
		{
			if (c.moveToNext())
			{
				// Only the first row in the query's order is used, and any further matches are
				// ignored.
				result = this.buildObjectFromNativeQueryCursor(c);	
			}
			else
			{
				result = null;
			}
		}
		finally
		{
			if (c != null)
			{
				c.close();
			}
		}
		
		return result;
	}

	/**
	 * Runs the same query as findOneWithColumn but collects every matching row; it throws
	 * NullPointerException in the same way when value is null.
	 */
	public java.util.ArrayList<Banner> findWithColumn(com.zenmeren.mdf.DatabaseColumn column, Object value)
	{
		java.util.ArrayList<Banner> results = new java.util.ArrayList<Banner>();
		
		String query = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s"
				 , this.sqlTableName
				 , column.getSqlName()
				 , this.getStatusColumn().getSqlName()
				 , "D"
				 , this.getOrderByPart());
		
		android.database.Cursor c = this.database.executeSelect(query, new String[] {value.toString()});
		
		try
		{
			// A row for which buildObjectFromNativeQueryCursor returns null is still added to the
			// list, as a null entry.
			while(c.moveToNext())
			{
				Banner objeto = this.buildObjectFromNativeQueryCursor(c);	
				results.add(objeto);
			}
		}
		catch(Exception ex)
		{
			// Any exception while reading turns the whole result into null rather than a partial
			// list, so callers must tell null (failure) apart from an empty list (no match). An
			// exception from executeSelect itself is raised outside the try and reaches the
			// caller.
			results = null;
		}
		finally
		{
			if (c != null)
			{
				c.close();
			}
		}
		
		return results;
	}

	/**
	 * Runs the caller's SQL exactly as given: no status filter, bound parameters or ordering are
	 * added. A row that lacks this table's primary key becomes a null entry, and a failure while
	 * reading returns null, as in findWithColumn.
	 */
	public java.util.ArrayList<Banner> findWithNativeSql(String sql)
	{
		java.util.ArrayList<Banner> results = new java.util.ArrayList<Banner>();
		
		android.database.Cursor c = this.database.executeSelect(sql);
		
		try
		{
			while(c.moveToNext())
			{
				Banner objeto = this.buildObjectFromNativeQueryCursor(c);	
				results.add(objeto);
			}
		}
		catch(Exception ex)
		{
			results = null;
		}
		finally
		{
			if (c != null)
			{
				c.close();
			}
		}
		
		return results;
	}
	
	/**
	 * No query runs here; the returned list holds the criteria and this table, and
	 * MDFCriteriaLazyArrayList decides when rows are loaded.
	 */
	public MDFCriteriaLazyArrayList<Banner> findWithCriteriaLazy(Criteria criteria)
	{
		MDFCriteriaLazyArrayList<Banner> results = new MDFCriteriaLazyArrayList<Banner>(criteria, this);
		
		return results;
	}
	
	public java.util.ArrayList<Banner> findAll()
	{
		java.util.ArrayList<Banner> results = new java.util.ArrayList<Banner>();
		
		// No conditions are added to this Criteria, so the list receives whatever
		// fillArrayObjectsWithCriteria returns for an unrestricted query on this table.
		Criteria criteria = new Criteria(this);
		
		this.fillArrayObjectsWithCriteria(criteria, results);
		
		return results;
	}

	/**
	 * Loads every match into a list and returns the first one, or null when the list is empty; all
	 * results are fetched even though only one object is kept.
	 */
	public Banner findOneWithCriteria(Criteria criteria)
	{
		java.util.ArrayList<Banner> results = new java.util.ArrayList<Banner>();

		this.fillArrayObjectsWithCriteria(criteria, results);
		
		return results.size() > 0 ? results.get(0) : null;
	}

	/**
	 * The list starts empty and is filled in place, so no match gives an empty list rather than
	 * null.
	 */
	public java.util.ArrayList<Banner> findWithCriteria(Criteria criteria)
	{
		java.util.ArrayList<Banner> results = new java.util.ArrayList<Banner>();

		this.fillArrayObjectsWithCriteria(criteria, results);
		
		return results;
	}

	
}
