/*
 * Describes the head_banner SQLite table for the mdf table framework and reads its rows into
 * HeadBanner objects. The constructor sets the table's names and sync mode. initColumns builds and
 * registers one DatabaseColumn per field and assigns the audit, status, version and sort roles.
 * initRelationships then links four nullable id columns to the product, promotion, shop and recipe
 * tables, so it depends on initColumns having run. findOneWithColumn and findWithColumn build
 * their own SQL that skips rows whose status is D, findWithNativeSql runs the caller's SQL as
 * given, and the Criteria methods hand off to inherited helpers.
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

public abstract class BaseHeadBannerTable extends BaseTable {

	/**
	 * Logical table name, assigned to name in the constructor. The SQL name on the next line is
	 * what the hand-built queries below put after FROM.
	 */
	public static final String HEADBANNER_TABLE_NAME                       = "HeadBanner";
	public static final String HEADBANNER_SQL_TABLE_NAME                   = "head_banner";

	/**
	 * Property names used on HeadBanner objects. initColumns pairs each one with the SQL constant
	 * of the same suffix below.
	 */
	public static final String HEADBANNER_PROPERTY_OID                     = "oid";
	public static final String HEADBANNER_PROPERTY_SORT_ORDER              = "sort_order";
	public static final String HEADBANNER_PROPERTY_NAME                    = "name";
	public static final String HEADBANNER_PROPERTY_IMAGE                   = "image";
	public static final String HEADBANNER_PROPERTY_IMAGELOCALPATH          = "imageLocalPath";
	public static final String HEADBANNER_PROPERTY_BRAND                   = "brand";
	public static final String HEADBANNER_PROPERTY_BRANDLOCALPATH          = "brandLocalPath";
	public static final String HEADBANNER_PROPERTY_URL                     = "url";
	public static final String HEADBANNER_PROPERTY_PRODUCT_ID              = "product_id";
	public static final String HEADBANNER_PROPERTY_PROMOTION_ID            = "promotion_id";
	public static final String HEADBANNER_PROPERTY_SHOP_ID                 = "shop_id";
	public static final String HEADBANNER_PROPERTY_RECIPE_ID               = "recipe_id";
	public static final String HEADBANNER_PROPERTY_DURATION                = "duration";
	public static final String HEADBANNER_PROPERTY_START_DATE              = "start_date";
	public static final String HEADBANNER_PROPERTY_END_DATE                = "end_date";
	public static final String HEADBANNER_PROPERTY_STATUS                  = "status";
	public static final String HEADBANNER_PROPERTY_USERALTA                = "useralta";
	public static final String HEADBANNER_PROPERTY_USERMOD                 = "usermod";
	public static final String HEADBANNER_PROPERTY_USERBAJA                = "userbaja";
	public static final String HEADBANNER_PROPERTY_FECHAALTA               = "fechaalta";
	public static final String HEADBANNER_PROPERTY_FECHAMOD                = "fechamod";
	public static final String HEADBANNER_PROPERTY_FECHABAJA               = "fechabaja";
	public static final String HEADBANNER_PROPERTY_SIN_VERSION                   = "sin_version";

	/**
	 * SQL column names. The primary key is stored as id while its property is oid, so hand-written
	 * SQL must use id. Every other SQL name equals its property name, for example product_id maps
	 * to product_id.
	 */
	public static final String HEADBANNER_SQL_COLUMN_OID                   = "id";
	public static final String HEADBANNER_SQL_COLUMN_SORT_ORDER            = "sort_order";
	public static final String HEADBANNER_SQL_COLUMN_NAME                  = "name";
	public static final String HEADBANNER_SQL_COLUMN_IMAGE                 = "image";
	public static final String HEADBANNER_SQL_COLUMN_IMAGELOCALPATH        = "imageLocalPath";
	public static final String HEADBANNER_SQL_COLUMN_BRAND                 = "brand";
	public static final String HEADBANNER_SQL_COLUMN_BRANDLOCALPATH        = "brandLocalPath";
	public static final String HEADBANNER_SQL_COLUMN_URL                   = "url";
	public static final String HEADBANNER_SQL_COLUMN_PRODUCT_ID            = "product_id";
	public static final String HEADBANNER_SQL_COLUMN_PROMOTION_ID          = "promotion_id";
	public static final String HEADBANNER_SQL_COLUMN_SHOP_ID               = "shop_id";
	public static final String HEADBANNER_SQL_COLUMN_RECIPE_ID             = "recipe_id";
	public static final String HEADBANNER_SQL_COLUMN_DURATION              = "duration";
	public static final String HEADBANNER_SQL_COLUMN_START_DATE            = "start_date";
	public static final String HEADBANNER_SQL_COLUMN_END_DATE              = "end_date";
	public static final String HEADBANNER_SQL_COLUMN_STATUS                = "status";
	public static final String HEADBANNER_SQL_COLUMN_USERALTA              = "useralta";
	public static final String HEADBANNER_SQL_COLUMN_USERMOD               = "usermod";
	public static final String HEADBANNER_SQL_COLUMN_USERBAJA              = "userbaja";
	public static final String HEADBANNER_SQL_COLUMN_FECHAALTA             = "fechaalta";
	public static final String HEADBANNER_SQL_COLUMN_FECHAMOD              = "fechamod";
	public static final String HEADBANNER_SQL_COLUMN_FECHABAJA             = "fechabaja";
	public static final String HEADBANNER_SQL_COLUMN_SIN_VERSION                 = "sin_version";


	/**
	 * Relationship names. Each one is passed as both name and inverse name in initRelationships,
	 * so the two are identical on every relationship.
	 */
	public static final String HEADBANNER_PRODUCT_RELATIONSHIP_NAME        = "product";
	public static final String HEADBANNER_PROMOTION_RELATIONSHIP_NAME      = "promotion";
	public static final String HEADBANNER_SHOP_RELATIONSHIP_NAME           = "shop";
	public static final String HEADBANNER_RECIPE_RELATIONSHIP_NAME         = "recipe";

	/**
	 * Column descriptors, null until initColumns runs. initRelationships reads the four id columns
	 * from here, so initColumns has to come first.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnSortOrder;
	public DatabaseColumn columnName;
	public DatabaseColumn columnImage;
	public DatabaseColumn columnImageLocalPath;
	public DatabaseColumn columnBrand;
	public DatabaseColumn columnBrandLocalPath;
	public DatabaseColumn columnUrl;
	public DatabaseColumn columnProductId;
	public DatabaseColumn columnPromotionId;
	public DatabaseColumn columnShopId;
	public DatabaseColumn columnRecipeId;
	public DatabaseColumn columnDuration;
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


    /**
     * Set only by initRelationships. The getters below return null until it has run.
     */
    protected TableRelationship productRelationship;
    protected TableRelationship promotionRelationship;
    protected TableRelationship shopRelationship;
    protected TableRelationship recipeRelationship;

    public BaseHeadBannerTable()
    {
 		super();

		name = HEADBANNER_TABLE_NAME;
		sqlTableName = HEADBANNER_SQL_TABLE_NAME;
		label = "Banners cabecera";
		// The table is put in TableSyncModeRead. This is the only sync setting the class makes at
		// table level; per-column sync flags are set in initColumns.
		syncMode = TableSyncMode.TableSyncModeRead;
    }
    
    /**
     * Factory used by both cursor builders below. A subclass that overrides it changes the object
     * every row read here is filled into.
     */
    public HeadBanner createNewObject()
    {
    	return new HeadBanner();
    }
    
	/**
	 * Builds four many-to-one links, each from one of this table's id columns to a referenced
	 * table's primary key. It casts database to BaseSMReyDatabase to reach each target table's
	 * columnOid, so database must be that type or the cast throws ClassCastException. Those target
	 * tables' columns must also already exist.
	 */
	public void initRelationships(){

		// Products
        productRelationship = new TableRelationship();
        // The foreign-key side is the table returned by HeadBannerTable.getCurrent(), while the
        // foreign-key column added below is this instance's columnProductId.
        productRelationship.setForeignKeyTable(HeadBannerTable.getCurrent());
        productRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
        productRelationship.setName(HEADBANNER_PRODUCT_RELATIONSHIP_NAME);
        productRelationship.setInverseName(HEADBANNER_PRODUCT_RELATIONSHIP_NAME);
        productRelationship.setType(TableRelationshipType.ManyToOne);
        // CascadeTypeNoAction is used for all four relationships in this method.
        productRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
        // The primary key column comes from the database's productTable field, while the table
        // object came from ProductTable.getCurrent(); the two are obtained separately.
        productRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) database).productTable.columnOid);
		productRelationship.addForeignKeyColumn(columnProductId);
        addRelationship(productRelationship);
	   
		// promotions
        promotionRelationship = new TableRelationship();
        // Same pattern as the product link: promotion_id on this table points at the promotion
        // table's oid column.
        promotionRelationship.setForeignKeyTable(HeadBannerTable.getCurrent());
        promotionRelationship.setPrimaryKeyTable(PromotionTable.getCurrent());
        promotionRelationship.setName(HEADBANNER_PROMOTION_RELATIONSHIP_NAME);
        promotionRelationship.setInverseName(HEADBANNER_PROMOTION_RELATIONSHIP_NAME);
        promotionRelationship.setType(TableRelationshipType.ManyToOne);
        promotionRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
        promotionRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) database).promotionTable.columnOid);
		promotionRelationship.addForeignKeyColumn(columnPromotionId);
        addRelationship(promotionRelationship);
	   
		// shop
        shopRelationship = new TableRelationship();
        // Same pattern again, from shop_id to the shop table's oid column.
        shopRelationship.setForeignKeyTable(HeadBannerTable.getCurrent());
        shopRelationship.setPrimaryKeyTable(ShopTable.getCurrent());
        shopRelationship.setName(HEADBANNER_SHOP_RELATIONSHIP_NAME);
        shopRelationship.setInverseName(HEADBANNER_SHOP_RELATIONSHIP_NAME);
        shopRelationship.setType(TableRelationshipType.ManyToOne);
        shopRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
        shopRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) database).shopTable.columnOid);
		shopRelationship.addForeignKeyColumn(columnShopId);
        addRelationship(shopRelationship);
	   
		// recipe
        recipeRelationship = new TableRelationship();
        // Last of the four links, from recipe_id to the recipe table's oid column. Each link is
        // added with addRelationship only after it is fully configured.
        recipeRelationship.setForeignKeyTable(HeadBannerTable.getCurrent());
        recipeRelationship.setPrimaryKeyTable(RecipeTable.getCurrent());
        recipeRelationship.setName(HEADBANNER_RECIPE_RELATIONSHIP_NAME);
        recipeRelationship.setInverseName(HEADBANNER_RECIPE_RELATIONSHIP_NAME);
        recipeRelationship.setType(TableRelationshipType.ManyToOne);
        recipeRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
        recipeRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) database).recipeTable.columnOid);
		recipeRelationship.addForeignKeyColumn(columnRecipeId);
        addRelationship(recipeRelationship);
	
	}

	/**
	 * These four getters return the objects built by initRelationships, or null before that call.
	 */
	public TableRelationship getProductRelationship()
    {
    	return productRelationship;
    }

	public TableRelationship getPromotionRelationship()
    {
    	return promotionRelationship;
    }

	public TableRelationship getShopRelationship()
    {
    	return shopRelationship;
    }

	public TableRelationship getRecipeRelationship()
    {
    	return recipeRelationship;
    }

	/**
	 * Creates and registers each column in the same order as the fields above, so addColumn
	 * receives them in that order. At the end it hands the inherited versionColumn,
	 * createdAtColumn, modifiedAtColumn, deletedAtColumn and statusColumn fields their columns and
	 * appends the two default sort columns.
	 */
	public void initColumns()
	{

			// oid
			columnOid = new DatabaseColumn();
			columnOid.setSqlName(HEADBANNER_SQL_COLUMN_OID);
			columnOid.setPropertyName(HEADBANNER_PROPERTY_OID);
			columnOid.setLabel("Oid");
			// The key is an autoincrementing integer. setNullable(false) appears only on this
			// column; every other column here allows null.
			columnOid.setDbType(DatabaseColumnType.PKInteger);
			columnOid.setDbTypeString("PKINT");
			columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnOid.setPk(true);
			columnOid.setNullable(false);		
			columnOid.setAutoincrement(true);

			addColumn(columnOid);	
		

			// sort_order
			columnSortOrder = new DatabaseColumn();
			columnSortOrder.setSqlName(HEADBANNER_SQL_COLUMN_SORT_ORDER);
			columnSortOrder.setPropertyName(HEADBANNER_PROPERTY_SORT_ORDER);
			columnSortOrder.setLabel("Orden");
			columnSortOrder.setDbType(DatabaseColumnType.Integer);
			columnSortOrder.setDbTypeString("INTEGER");
			columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnSortOrder.setPk(false);
			columnSortOrder.setAutoincrement(false);
			columnSortOrder.setNullable(true);		
			columnSortOrder.setAutoincrement(false);

			addColumn(columnSortOrder);	
		

			// name
			columnName = new DatabaseColumn();
			columnName.setSqlName(HEADBANNER_SQL_COLUMN_NAME);
			columnName.setPropertyName(HEADBANNER_PROPERTY_NAME);
			columnName.setLabel("Nombre");
			columnName.setDbType(DatabaseColumnType.Varchar);
			columnName.setDbTypeString("VARCHAR");
			columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
			columnName.setPk(false);
			columnName.setAutoincrement(false);
			columnName.setNullable(true);		
			columnName.setAutoincrement(false);

			addColumn(columnName);	
		

			// image
			columnImage = new DatabaseColumn();
			columnImage.setSqlName(HEADBANNER_SQL_COLUMN_IMAGE);
			columnImage.setPropertyName(HEADBANNER_PROPERTY_IMAGE);
			columnImage.setLabel("Imágen");
			// The framework type is Image, but the value is stored as SQLite Varchar. The path of
			// its local copy lives in the linked imageLocalPath column.
			columnImage.setDbType(DatabaseColumnType.Image);
			columnImage.setDbTypeString("IMAGE");
			columnImage.setSqliteType(SqliteDatabaseColumnType.Varchar);
			columnImage.setPk(false);
			columnImage.setAutoincrement(false);
			columnImage.setNullable(true);		
			columnImage.setAutoincrement(false);

			addColumn(columnImage);	
		
			// Both automatic file transfers are turned off for this column. The setters run after
			// addColumn, changing the already registered column object in place.
			columnImage.setAutoSyncDownloadFile(false);
			columnImage.setAutoSyncUploadFile(false);

			// imageLocalPath
			columnImageLocalPath = new DatabaseColumn();
			columnImageLocalPath.setSqlName(HEADBANNER_SQL_COLUMN_IMAGELOCALPATH);
			columnImageLocalPath.setPropertyName(HEADBANNER_PROPERTY_IMAGELOCALPATH);
			// LocalFile column with no label and no type string. setSync(false) keeps its value
			// out of sync.
			columnImageLocalPath.setDbType(DatabaseColumnType.LocalFile);
			columnImageLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
			columnImageLocalPath.setPk(false);
			columnImageLocalPath.setAutoincrement(false);
			columnImageLocalPath.setNullable(true);		
			columnImageLocalPath.setSync(false);
			
			// Pairs the image column with this path column. The pairing is set before the path
			// column is added, and brand repeats the same arrangement below.
			columnImage.setLocalFileColumn(columnImageLocalPath);
			addColumn(columnImageLocalPath);	
		

			// brand
			columnBrand = new DatabaseColumn();
			columnBrand.setSqlName(HEADBANNER_SQL_COLUMN_BRAND);
			columnBrand.setPropertyName(HEADBANNER_PROPERTY_BRAND);
			columnBrand.setLabel("Marca");
			// Brand is a second image column, stored as Varchar with its own local path column and
			// its own transfer flags.
			columnBrand.setDbType(DatabaseColumnType.Image);
			columnBrand.setDbTypeString("IMAGE");
			columnBrand.setSqliteType(SqliteDatabaseColumnType.Varchar);
			columnBrand.setPk(false);
			columnBrand.setAutoincrement(false);
			columnBrand.setNullable(true);		
			columnBrand.setAutoincrement(false);

			addColumn(columnBrand);	
		
			columnBrand.setAutoSyncDownloadFile(false);
			columnBrand.setAutoSyncUploadFile(false);

			// brandLocalPath
			columnBrandLocalPath = new DatabaseColumn();
			columnBrandLocalPath.setSqlName(HEADBANNER_SQL_COLUMN_BRANDLOCALPATH);
			columnBrandLocalPath.setPropertyName(HEADBANNER_PROPERTY_BRANDLOCALPATH);
			columnBrandLocalPath.setDbType(DatabaseColumnType.LocalFile);
			columnBrandLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
			columnBrandLocalPath.setPk(false);
			columnBrandLocalPath.setAutoincrement(false);
			columnBrandLocalPath.setNullable(true);		
			columnBrandLocalPath.setSync(false);
			
			columnBrand.setLocalFileColumn(columnBrandLocalPath);
			addColumn(columnBrandLocalPath);	
		

			// url
			columnUrl = new DatabaseColumn();
			columnUrl.setSqlName(HEADBANNER_SQL_COLUMN_URL);
			columnUrl.setPropertyName(HEADBANNER_PROPERTY_URL);
			columnUrl.setLabel("URL de la web asociada");
			// Url type, kept as SQLite Varchar like the other text-like columns.
			columnUrl.setDbType(DatabaseColumnType.Url);
			columnUrl.setDbTypeString("URL");
			columnUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
			columnUrl.setPk(false);
			columnUrl.setAutoincrement(false);
			columnUrl.setNullable(true);		
			columnUrl.setAutoincrement(false);

			addColumn(columnUrl);	
		

			// product_id
			columnProductId = new DatabaseColumn();
			columnProductId.setSqlName(HEADBANNER_SQL_COLUMN_PRODUCT_ID);
			columnProductId.setPropertyName(HEADBANNER_PROPERTY_PRODUCT_ID);
			columnProductId.setLabel("Producto");
			// Reference column: it has the same PKInteger type and PKINT string as oid, but it is
			// not a primary key and it is nullable, so a banner may point at no product. The same
			// holds for promotion_id, shop_id and recipe_id below, and initRelationships attaches
			// each one to its relationship.
			columnProductId.setDbType(DatabaseColumnType.PKInteger);
			columnProductId.setDbTypeString("PKINT");
			columnProductId.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnProductId.setPk(false);
			columnProductId.setAutoincrement(false);
			columnProductId.setNullable(true);		
			columnProductId.setAutoincrement(false);

			addColumn(columnProductId);	
		

			// promotion_id
			columnPromotionId = new DatabaseColumn();
			columnPromotionId.setSqlName(HEADBANNER_SQL_COLUMN_PROMOTION_ID);
			columnPromotionId.setPropertyName(HEADBANNER_PROPERTY_PROMOTION_ID);
			columnPromotionId.setLabel("Promoción");
			columnPromotionId.setDbType(DatabaseColumnType.PKInteger);
			columnPromotionId.setDbTypeString("PKINT");
			columnPromotionId.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnPromotionId.setPk(false);
			columnPromotionId.setAutoincrement(false);
			columnPromotionId.setNullable(true);		
			columnPromotionId.setAutoincrement(false);

			addColumn(columnPromotionId);	
		

			// shop_id
			columnShopId = new DatabaseColumn();
			columnShopId.setSqlName(HEADBANNER_SQL_COLUMN_SHOP_ID);
			columnShopId.setPropertyName(HEADBANNER_PROPERTY_SHOP_ID);
			columnShopId.setLabel("Tienda");
			columnShopId.setDbType(DatabaseColumnType.PKInteger);
			columnShopId.setDbTypeString("PKINT");
			columnShopId.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnShopId.setPk(false);
			columnShopId.setAutoincrement(false);
			columnShopId.setNullable(true);		
			columnShopId.setAutoincrement(false);

			addColumn(columnShopId);	
		

			// recipe_id
			columnRecipeId = new DatabaseColumn();
			columnRecipeId.setSqlName(HEADBANNER_SQL_COLUMN_RECIPE_ID);
			columnRecipeId.setPropertyName(HEADBANNER_PROPERTY_RECIPE_ID);
			columnRecipeId.setLabel("Receta");
			columnRecipeId.setDbType(DatabaseColumnType.PKInteger);
			columnRecipeId.setDbTypeString("PKINT");
			columnRecipeId.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnRecipeId.setPk(false);
			columnRecipeId.setAutoincrement(false);
			columnRecipeId.setNullable(true);		
			columnRecipeId.setAutoincrement(false);

			addColumn(columnRecipeId);	
		

			// duration
			columnDuration = new DatabaseColumn();
			columnDuration.setSqlName(HEADBANNER_SQL_COLUMN_DURATION);
			columnDuration.setPropertyName(HEADBANNER_PROPERTY_DURATION);
			columnDuration.setLabel("Duración (segundos)");
			columnDuration.setDbType(DatabaseColumnType.Integer);
			columnDuration.setDbTypeString("INTEGER");
			columnDuration.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnDuration.setPk(false);
			columnDuration.setAutoincrement(false);
			columnDuration.setNullable(true);		
			columnDuration.setAutoincrement(false);

			addColumn(columnDuration);	
		

			// start_date
			columnStartDate = new DatabaseColumn();
			// start_date and end_date are the only columns in this method tagged with database
			// schema version 2. No schema version is set on any other column.
			columnStartDate.setDatabaseSchemaVersion(2l);
			columnStartDate.setSqlName(HEADBANNER_SQL_COLUMN_START_DATE);
			columnStartDate.setPropertyName(HEADBANNER_PROPERTY_START_DATE);
			columnStartDate.setLabel("Fecha de inicio");
			// DateTime values are stored in an SQLite Integer column.
			columnStartDate.setDbType(DatabaseColumnType.DateTime);
			columnStartDate.setDbTypeString("DATETIME");
			columnStartDate.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnStartDate.setPk(false);
			columnStartDate.setAutoincrement(false);
			columnStartDate.setNullable(true);		
			columnStartDate.setAutoincrement(false);

			addColumn(columnStartDate);	
		

			// end_date
			columnEndDate = new DatabaseColumn();
			columnEndDate.setDatabaseSchemaVersion(2l);
			columnEndDate.setSqlName(HEADBANNER_SQL_COLUMN_END_DATE);
			columnEndDate.setPropertyName(HEADBANNER_PROPERTY_END_DATE);
			columnEndDate.setLabel("Fecha de fin");
			columnEndDate.setDbType(DatabaseColumnType.DateTime);
			columnEndDate.setDbTypeString("DATETIME");
			columnEndDate.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnEndDate.setPk(false);
			columnEndDate.setAutoincrement(false);
			columnEndDate.setNullable(true);		
			columnEndDate.setAutoincrement(false);

			addColumn(columnEndDate);	
		
		   
			// status
			columnStatus = new DatabaseColumn();
			columnStatus.setSqlName(HEADBANNER_SQL_COLUMN_STATUS);
			columnStatus.setPropertyName(HEADBANNER_PROPERTY_STATUS);
			columnStatus.setLabel("Status");
			// Single-character status column with type string STATUS. It is assigned to
			// statusColumn at the end of this method.
			columnStatus.setDbType(DatabaseColumnType.Char);
			columnStatus.setDbTypeString("STATUS");
			columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
			columnStatus.setPk(false);
			columnStatus.setAutoincrement(false);
			columnStatus.setNullable(true);		
			columnStatus.setAutoincrement(false);

			addColumn(columnStatus);	

			// useralta
			columnUseralta = new DatabaseColumn();
			columnUseralta.setSqlName(HEADBANNER_SQL_COLUMN_USERALTA);
			columnUseralta.setPropertyName(HEADBANNER_PROPERTY_USERALTA);
			columnUseralta.setLabel("Useralta");
			// The three user columns use PKInteger storage but carry the type strings USER_ALTA,
			// USER_MOD and USER_BAJA. Unlike the four id columns above, none of them gets a
			// relationship in initRelationships.
			columnUseralta.setDbType(DatabaseColumnType.PKInteger);
			columnUseralta.setDbTypeString("USER_ALTA");
			columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnUseralta.setPk(false);
			columnUseralta.setAutoincrement(false);
			columnUseralta.setNullable(true);		
			columnUseralta.setAutoincrement(false);

			addColumn(columnUseralta);	
		

			// usermod
			columnUsermod = new DatabaseColumn();
			columnUsermod.setSqlName(HEADBANNER_SQL_COLUMN_USERMOD);
			columnUsermod.setPropertyName(HEADBANNER_PROPERTY_USERMOD);
			columnUsermod.setLabel("Usermod");
			columnUsermod.setDbType(DatabaseColumnType.PKInteger);
			columnUsermod.setDbTypeString("USER_MOD");
			columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnUsermod.setPk(false);
			columnUsermod.setAutoincrement(false);
			columnUsermod.setNullable(true);		
			columnUsermod.setAutoincrement(false);

			addColumn(columnUsermod);	
		

			// userbaja
			columnUserbaja = new DatabaseColumn();
			columnUserbaja.setSqlName(HEADBANNER_SQL_COLUMN_USERBAJA);
			columnUserbaja.setPropertyName(HEADBANNER_PROPERTY_USERBAJA);
			columnUserbaja.setLabel("Userbaja");
			columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
			columnUserbaja.setDbTypeString("USER_BAJA");
			columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnUserbaja.setPk(false);
			columnUserbaja.setAutoincrement(false);
			columnUserbaja.setNullable(true);		
			columnUserbaja.setAutoincrement(false);

			addColumn(columnUserbaja);	
		

			// fechaalta
			columnFechaalta = new DatabaseColumn();
			columnFechaalta.setSqlName(HEADBANNER_SQL_COLUMN_FECHAALTA);
			columnFechaalta.setPropertyName(HEADBANNER_PROPERTY_FECHAALTA);
			columnFechaalta.setLabel("Fechaalta");
			// fechaalta, fechamod and fechabaja are plain integers tagged CREATION_DATE,
			// MODIFICATION_DATE and DELETION_DATE. They become createdAtColumn, modifiedAtColumn
			// and deletedAtColumn below.
			columnFechaalta.setDbType(DatabaseColumnType.Integer);
			columnFechaalta.setDbTypeString("CREATION_DATE");
			columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnFechaalta.setPk(false);
			columnFechaalta.setAutoincrement(false);
			columnFechaalta.setNullable(true);		
			columnFechaalta.setAutoincrement(false);

			addColumn(columnFechaalta);	
		

			// fechamod
			columnFechamod = new DatabaseColumn();
			columnFechamod.setSqlName(HEADBANNER_SQL_COLUMN_FECHAMOD);
			columnFechamod.setPropertyName(HEADBANNER_PROPERTY_FECHAMOD);
			columnFechamod.setLabel("Fechamod");
			columnFechamod.setDbType(DatabaseColumnType.Integer);
			columnFechamod.setDbTypeString("MODIFICATION_DATE");
			columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnFechamod.setPk(false);
			columnFechamod.setAutoincrement(false);
			columnFechamod.setNullable(true);		
			columnFechamod.setAutoincrement(false);

			addColumn(columnFechamod);	
		

			// fechabaja
			columnFechabaja = new DatabaseColumn();
			columnFechabaja.setSqlName(HEADBANNER_SQL_COLUMN_FECHABAJA);
			columnFechabaja.setPropertyName(HEADBANNER_PROPERTY_FECHABAJA);
			columnFechabaja.setLabel("Fechabaja");
			columnFechabaja.setDbType(DatabaseColumnType.Integer);
			columnFechabaja.setDbTypeString("DELETION_DATE");
			columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnFechabaja.setPk(false);
			columnFechabaja.setAutoincrement(false);
			columnFechabaja.setNullable(true);		
			columnFechabaja.setAutoincrement(false);

			addColumn(columnFechabaja);	
		

			// version
			columnSinVersion = new DatabaseColumn();
			columnSinVersion.setSqlName(HEADBANNER_SQL_COLUMN_SIN_VERSION);
			columnSinVersion.setPropertyName(HEADBANNER_PROPERTY_SIN_VERSION);
			columnSinVersion.setLabel("Sin_version");
			columnSinVersion.setDbType(DatabaseColumnType.Integer);
			// Integer tagged VERSION, which becomes versionColumn below. Its SQL and property name
			// is sin_version.
			columnSinVersion.setDbTypeString("VERSION");
			columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnSinVersion.setPk(false);
			columnSinVersion.setAutoincrement(false);
			columnSinVersion.setNullable(true);		
			columnSinVersion.setAutoincrement(false);

			addColumn(columnSinVersion);	
			
			// versionColumn
			versionColumn = columnSinVersion;
			
			// fechaaltaColumn
			createdAtColumn = columnFechaalta;

			// fechamodColumn
			modifiedAtColumn = columnFechamod;

			// fechabajaColumn
			deletedAtColumn = columnFechabaja;

			// statusColumn
			statusColumn = columnStatus;


			// Default ordering is sort_order first, then name, each passed the flag true. Name
			// settles the order between rows with equal sort_order values.
			sortColumns.add(new SortColumn(columnSortOrder, true));

			sortColumns.add(new SortColumn(columnName, true));
		}
		
	/**
	 * Returns null, creating no object, when cursorHasPrimaryKeyAndAlias(cursor) is false, so
	 * callers must handle a null result. Otherwise a fresh HeadBanner is filled from the cursor's
	 * current row.
	 */
	public HeadBanner buildObjectFromNativeQueryCursor(Cursor cursor)
	{
		HeadBanner obj = null;
		if (cursorHasPrimaryKeyAndAlias(cursor)) {
			obj = createNewObject();
			fillObjectWithNativeQueryCursor(obj, cursor);
		}
		return obj;
	}

	/**
	 * Same as the method above, except that both the check and the fill receive alias.
	 */
	public HeadBanner buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias)
	{
		HeadBanner obj = null;
		if (cursorHasPrimaryKeyAndAlias(cursor, alias)) {
			obj = createNewObject();
			fillObjectWithNativeQueryCursor(obj, cursor, alias);
		}
		return obj;
	}
	
	/**
	 * Returns the first matching row in the order from getOrderByPart(), or null when nothing
	 * matches. Table and column names are written into the SQL text and only the value is bound
	 * through ?, as object.toString(), so a null object throws NullPointerException before any
	 * query runs. For example, with columnProductId and 42, and a status column named status, the
	 * query starts SELECT * FROM head_banner WHERE product_id = ? AND status != 'D' and is bound
	 * to "42".
	 */
	public HeadBanner findOneWithColumn(DatabaseColumn column, Object object) {
 
	        // Rows with status "D" (deleted) are excluded
	        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
	                sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
 
	        Cursor cursor = database.executeSelect(sql, new String[]{object.toString()});
	        try {
		        // The loop body returns on its first pass, so only one row is read. The finally
		        // block still closes the cursor on that return.
		        while (cursor.moveToNext()) {
		            return this.buildObjectFromNativeQueryCursor(cursor);
		        }
		        return null;
	        } finally {
	        	if (cursor != null)
	        		cursor.close();	
	        }
	}
	
	/**
	 * Collects every row matching column = object, excluding status D, in getOrderByPart() order.
	 * An exception while reading rows makes it return null instead of a partial list. An exception
	 * from executeSelect, which sits outside the try, propagates to the caller.
	 */
	public ArrayList<HeadBanner> findWithColumn(DatabaseColumn column, Object object) {
		
		 ArrayList<HeadBanner> objects = new ArrayList<HeadBanner>();
		 
	        // Rows with status "D" (deleted) are excluded
	        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
	                sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
	        
	        Cursor cursor = database.executeSelect(sql, new String[]{object.toString()});
	        
	        try {
		        while (cursor.moveToNext()) {
		            objects.add(this.buildObjectFromNativeQueryCursor(cursor));
		        }
	        }
		    catch (Exception e) {
		    	// Discards the rows read so far. Callers must therefore check for null as well as
		    	// for an empty list.
		    	objects = null;
			}
	        finally {
	        	if (cursor != null)
	        		cursor.close();	
	        }
	        
	        return objects;
	}
		

	/**
	 * Runs the caller's SQL with no bound arguments and no status filter, so rows with status D
	 * come back unless the SQL excludes them. Returns null if reading the cursor throws, while a
	 * failure in executeSelect itself propagates.
	 */
	public ArrayList<HeadBanner> findWithNativeSql(String nativeSql) {

		ArrayList<HeadBanner> objects = new ArrayList<HeadBanner>();
		
		Cursor cursor = database.executeSelect(nativeSql);
        try {
	        while (cursor.moveToNext()) {
	            objects.add(this.buildObjectFromNativeQueryCursor(cursor));
	        }
	        return objects;
        }
	    catch (Exception e) {
	    	return null;
		}
        finally {
        	if (cursor != null)
        		cursor.close();	
        }

	}

    /**
     * Fills a fresh list through the inherited fillArrayObjectsWithCriteria. Unlike the SQL
     * methods above it catches nothing, so any failure propagates.
     */
    public ArrayList<HeadBanner> findWithCriteria(Criteria criteria) {
        ArrayList<HeadBanner> objects = new ArrayList<HeadBanner>();
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    
    /**
     * Returns at once without querying in this method. The list is given the criteria and this
     * table, and when rows are loaded is left to MDFCriteriaLazyArrayList.
     */
    public MDFCriteriaLazyArrayList<HeadBanner> findWithCriteriaLazy(Criteria criteria) {
        MDFCriteriaLazyArrayList<HeadBanner> lazyObjects = new MDFCriteriaLazyArrayList<HeadBanner>(criteria, this);
        return lazyObjects;
    }

    /**
     * Uses a Criteria built from this table with no conditions added in this method, then fills a
     * list through the inherited helper as findWithCriteria does.
     */
    public ArrayList<HeadBanner> findAll() {
        ArrayList<HeadBanner> objects = new ArrayList<HeadBanner>();
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    /**
     * Loads every match into a list and returns only the first, so a broad criteria still reads
     * all matching rows. Returns null when nothing matches.
     */
    public HeadBanner findOneWithCriteria(Criteria criteria) {
        ArrayList<HeadBanner> objects = new ArrayList<HeadBanner>();
        fillArrayObjectsWithCriteria(criteria, objects);

        if(objects.size() > 0) {
            return objects.get(0);
        }

        return null;
    }


}
