/*
 * Describes the SQLite table "product" to the data framework and offers typed lookups that return
 * Product objects. The constructor sets the table names, label and read sync mode. initColumns
 * builds the 21 column descriptors, links the icon column to its local-path column, and hands the
 * status, date and version columns to inherited fields. initRelationships then wires ten
 * one-to-many links from this table's "id" key to the product id column of other tables, and it
 * reads columnOid, so initColumns has to run first. The finders either format SQL that skips rows
 * whose status is 'D', run caller SQL as given, or pass a Criteria to inherited filling code or to
 * a lazy list; cursor rows become objects through buildObjectFromNativeQueryCursor.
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

/*
 ********************************************************************************
 Description: Gestiona la tabla "product".
 ********************************************************************************
 */
abstract public class BaseProductTable extends BaseTable {

	/**
	 * Names come in two sets. PRODUCT_TABLE_NAME and the PROPERTY_* values are the framework-side
	 * names, given to name and setPropertyName. The SQL_* values are the names written into SQL
	 * text, given to sqlTableName and setSqlName.
	 */
	public static final String PRODUCT_TABLE_NAME                                           	= "Product";
	public static final String PRODUCT_SQL_TABLE_NAME                                           = "product";
	/**
	 * The key is the only pair whose two names differ: SQL column "id" maps to property "oid".
	 * Every other column uses the same string for both its SQL name and its property name.
	 */
	public static final String PRODUCT_SQL_COLUMN_OID                                           = "id";
	public static final String PRODUCT_PROPERTY_OID                                                                 = "oid";
	public static final String PRODUCT_SQL_COLUMN_IMPORTATION_ID                                = "importation_id";
	public static final String PRODUCT_PROPERTY_IMPORTATION_ID                                                      = "importation_id";
	public static final String PRODUCT_SQL_COLUMN_NAME                                          = "name";
	public static final String PRODUCT_PROPERTY_NAME                                                                = "name";
	public static final String PRODUCT_SQL_COLUMN_BRAND                                         = "brand";
	public static final String PRODUCT_PROPERTY_BRAND                                                               = "brand";
	public static final String PRODUCT_SQL_COLUMN_DETAIL                                        = "detail";
	public static final String PRODUCT_PROPERTY_DETAIL                                                              = "detail";
	public static final String PRODUCT_SQL_COLUMN_ICON                                          = "icon";
	public static final String PRODUCT_PROPERTY_ICON                                                                = "icon";
	/**
	 * The property constant comes before its SQL twin here, unlike the other pairs. Both hold
	 * "iconLocalPath", the column that initColumns attaches to columnIcon through
	 * setLocalFileColumn.
	 */
	public static final String PRODUCT_PROPERTY_ICONLOCALPATH                                                       = "iconLocalPath";
	public static final String PRODUCT_SQL_COLUMN_ICONLOCALPATH                                                    = "iconLocalPath";
	public static final String PRODUCT_SQL_COLUMN_BARCODE                                       = "barcode";
	public static final String PRODUCT_PROPERTY_BARCODE                                                             = "barcode";
	public static final String PRODUCT_SQL_COLUMN_VISIBLE                                       = "visible";
	public static final String PRODUCT_PROPERTY_VISIBLE                                                             = "visible";
	public static final String PRODUCT_SQL_COLUMN_HIGHLIGHTED_ORDER                             = "highlighted_order";
	public static final String PRODUCT_PROPERTY_HIGHLIGHTED_ORDER                                                   = "highlighted_order";
	public static final String PRODUCT_SQL_COLUMN_SEO_TITLE                                     = "seo_title";
	public static final String PRODUCT_PROPERTY_SEO_TITLE                                                           = "seo_title";
	public static final String PRODUCT_SQL_COLUMN_SEO_DESCRIPTION                               = "seo_description";
	public static final String PRODUCT_PROPERTY_SEO_DESCRIPTION                                                     = "seo_description";
	public static final String PRODUCT_SQL_COLUMN_SEO_KEYWORDS                                  = "seo_keywords";
	public static final String PRODUCT_PROPERTY_SEO_KEYWORDS                                                        = "seo_keywords";

	/**
	 * initColumns hands these columns to inherited fields: status to statusColumn, fechaalta to
	 * createdAtColumn, fechamod to modifiedAtColumn, fechabaja to deletedAtColumn, and sin_version
	 * to versionColumn.
	 */
	public static final String PRODUCT_SQL_COLUMN_STATUS                                        = "status";
	public static final String PRODUCT_PROPERTY_STATUS                                                              = "status";

	public static final String PRODUCT_SQL_COLUMN_USERALTA                                      = "useralta";
	public static final String PRODUCT_PROPERTY_USERALTA                                                            = "useralta";

	public static final String PRODUCT_SQL_COLUMN_USERMOD                                       = "usermod";
	public static final String PRODUCT_PROPERTY_USERMOD                                                             = "usermod";

	public static final String PRODUCT_SQL_COLUMN_USERBAJA                                      = "userbaja";
	public static final String PRODUCT_PROPERTY_USERBAJA                                                            = "userbaja";

	public static final String PRODUCT_SQL_COLUMN_FECHAALTA                                     = "fechaalta";
	public static final String PRODUCT_PROPERTY_FECHAALTA                                                           = "fechaalta";

	public static final String PRODUCT_SQL_COLUMN_FECHAMOD                                      = "fechamod";
	public static final String PRODUCT_PROPERTY_FECHAMOD                                                            = "fechamod";

	public static final String PRODUCT_SQL_COLUMN_FECHABAJA                                     = "fechabaja";
	public static final String PRODUCT_PROPERTY_FECHABAJA                                                           = "fechabaja";

	public static final String PRODUCT_SQL_COLUMN_SIN_VERSION                                    = "sin_version";
	public static final String PRODUCT_PROPERTY_SIN_VERSION                                                         = "sin_version";



	// Columnas
	public DatabaseColumn columnOid;
	/**
	 * The column descriptors are public and stay null until initColumns assigns them.
	 * initRelationships below reads the public columnProductId descriptor of other tables in the
	 * same way.
	 */
	public DatabaseColumn columnImportationId;
	public DatabaseColumn columnName;
	public DatabaseColumn columnBrand;
	public DatabaseColumn columnDetail;
	public DatabaseColumn columnIcon;
	public DatabaseColumn columnIconLocalPath;
	public DatabaseColumn columnBarcode;
	public DatabaseColumn columnVisible;
	public DatabaseColumn columnHighlightedOrder;
	public DatabaseColumn columnSeoTitle;
	public DatabaseColumn columnSeoDescription;
	public DatabaseColumn columnSeoKeywords;

	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;

	// Relaciones
	public static final String PRODUCT_PROMOTIONPRODUCTS_RELATIONSHIP_NAME      = "promotionProducts";
	/**
	 * Each relationship field is null until initRelationships creates it. The *_RELATIONSHIP_NAME
	 * constant next to it is the value passed to setName.
	 */
	protected TableRelationship promotionProductsRelationship;

	public static final String PRODUCT_HEADBANNERS_RELATIONSHIP_NAME              = "headBanners";
	protected TableRelationship headBannersRelationship;

	public static final String PRODUCT_BANNERS_RELATIONSHIP_NAME                  = "banners";
	protected TableRelationship bannersRelationship;

	public static final String PRODUCT_PRODUCTIMAGES_RELATIONSHIP_NAME          = "productImages";
	protected TableRelationship productImagesRelationship;

	public static final String PRODUCT_PRODUCTCATEGORYHIGHLIGHTED_RELATIONSHIP_NAME= "productCategoryHighlighted";
	protected TableRelationship productCategoryHighlightedRelationship;

	public static final String PRODUCT_PRODUCTCATEGORYPRODUCTS_RELATIONSHIP_NAME= "productCategoryProducts";
	protected TableRelationship productCategoryProductsRelationship;

	public static final String PRODUCT_USERPRODUCTLISTITEMS_RELATIONSHIP_NAME   = "userProductListItems";
	protected TableRelationship userProductListItemsRelationship;

	public static final String PRODUCT_PRODUCTLISTTEMPLATEITEMS_RELATIONSHIP_NAME= "productListTemplateItems";
	protected TableRelationship productListTemplateItemsRelationship;

	public static final String PRODUCT_RECIPEITEMS_RELATIONSHIP_NAME              = "recipeItems";
	protected TableRelationship recipeItemsRelationship;

	public static final String PRODUCT_TARGETS_RELATIONSHIP_NAME                  = "targets";
	protected TableRelationship targetsRelationship;


	/*****************************************************************************
	 * Métodos públicos
	 ****************************************************************************/

	public BaseProductTable() {
		// The names, label and TableSyncModeRead are assigned after super(), so these values are
		// the ones the object keeps once construction ends.
		super();
		this.name = PRODUCT_TABLE_NAME;
		this.sqlTableName = PRODUCT_SQL_TABLE_NAME;
		this.label = "Producto";
		this.syncMode = TableSyncMode.TableSyncModeRead;
	}

	/**
	 * Returns a new Product on every call. Both cursor builders below get their object here and
	 * then fill it from the cursor.
	 */
	public Product createNewObject() {
		Product object = new Product();
		return object;
	}


	// Inicializar relaciones
	public void initRelationships() {

		// Relación promotionProducts
		promotionProductsRelationship = new TableRelationship();
		// Every block follows the same steps in the same order: foreign-key table, primary-key
		// table ProductTable.getCurrent(), name, inverse name "product", one-to-many type, cascade
		// type, the key pair columnOid to the other table's columnProductId, and finally
		// addRelationship. Casting database to BaseSMReyDatabase throws ClassCastException if it
		// holds another type. columnOid is null here unless initColumns ran first.
		promotionProductsRelationship.setForeignKeyTable(PromotionProductTable.getCurrent());
		promotionProductsRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
		promotionProductsRelationship.setName(PRODUCT_PROMOTIONPRODUCTS_RELATIONSHIP_NAME);
		promotionProductsRelationship.setInverseName("product");
		promotionProductsRelationship.setType(TableRelationshipType.OneToMany);
		// Seven of the ten relationships use the soft-delete cascade. headBanners, banners and
		// targets use CascadeTypeNoAction instead.
		promotionProductsRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		promotionProductsRelationship.addPrimaryKeyColumn(columnOid);
		promotionProductsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).promotionProductTable.columnProductId);
		addRelationship(promotionProductsRelationship);

		// Relación headBanners
		headBannersRelationship = new TableRelationship();
		headBannersRelationship.setForeignKeyTable(HeadBannerTable.getCurrent());
		headBannersRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
		headBannersRelationship.setName(PRODUCT_HEADBANNERS_RELATIONSHIP_NAME);
		headBannersRelationship.setInverseName("product");
		headBannersRelationship.setType(TableRelationshipType.OneToMany);
		// Head banners take CascadeTypeNoAction rather than the soft-delete cascade used by
		// promotionProducts.
		headBannersRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		headBannersRelationship.addPrimaryKeyColumn(columnOid);
		headBannersRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).headBannerTable.columnProductId);
		addRelationship(headBannersRelationship);

		// Relación banners
		bannersRelationship = new TableRelationship();
		bannersRelationship.setForeignKeyTable(BannerTable.getCurrent());
		bannersRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
		bannersRelationship.setName(PRODUCT_BANNERS_RELATIONSHIP_NAME);
		bannersRelationship.setInverseName("product");
		bannersRelationship.setType(TableRelationshipType.OneToMany);
		bannersRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		bannersRelationship.addPrimaryKeyColumn(columnOid);
		bannersRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).bannerTable.columnProductId);
		addRelationship(bannersRelationship);

		// Relación productImages
		productImagesRelationship = new TableRelationship();
		productImagesRelationship.setForeignKeyTable(ProductImageTable.getCurrent());
		productImagesRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
		productImagesRelationship.setName(PRODUCT_PRODUCTIMAGES_RELATIONSHIP_NAME);
		productImagesRelationship.setInverseName("product");
		productImagesRelationship.setType(TableRelationshipType.OneToMany);
		productImagesRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		productImagesRelationship.addPrimaryKeyColumn(columnOid);
		productImagesRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).productImageTable.columnProductId);
		addRelationship(productImagesRelationship);

		// Relación productCategoryHighlighted
		productCategoryHighlightedRelationship = new TableRelationship();
		// The relationship name productCategoryHighlighted differs from its foreign table,
		// ProductHighlightCategoryTable. The name constant, not the table name, is what setName
		// receives and what identifies the relationship.
		productCategoryHighlightedRelationship.setForeignKeyTable(ProductHighlightCategoryTable.getCurrent());
		productCategoryHighlightedRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
		productCategoryHighlightedRelationship.setName(PRODUCT_PRODUCTCATEGORYHIGHLIGHTED_RELATIONSHIP_NAME);
		productCategoryHighlightedRelationship.setInverseName("product");
		productCategoryHighlightedRelationship.setType(TableRelationshipType.OneToMany);
		productCategoryHighlightedRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		productCategoryHighlightedRelationship.addPrimaryKeyColumn(columnOid);
		productCategoryHighlightedRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).productHighlightCategoryTable.columnProductId);
		addRelationship(productCategoryHighlightedRelationship);

		// Relación productCategoryProducts
		productCategoryProductsRelationship = new TableRelationship();
		productCategoryProductsRelationship.setForeignKeyTable(ProductCategoryProductTable.getCurrent());
		productCategoryProductsRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
		productCategoryProductsRelationship.setName(PRODUCT_PRODUCTCATEGORYPRODUCTS_RELATIONSHIP_NAME);
		productCategoryProductsRelationship.setInverseName("product");
		productCategoryProductsRelationship.setType(TableRelationshipType.OneToMany);
		productCategoryProductsRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		productCategoryProductsRelationship.addPrimaryKeyColumn(columnOid);
		productCategoryProductsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).productCategoryProductTable.columnProductId);
		addRelationship(productCategoryProductsRelationship);

		// Relación userProductListItems
		userProductListItemsRelationship = new TableRelationship();
		userProductListItemsRelationship.setForeignKeyTable(UserProductListItemTable.getCurrent());
		userProductListItemsRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
		userProductListItemsRelationship.setName(PRODUCT_USERPRODUCTLISTITEMS_RELATIONSHIP_NAME);
		userProductListItemsRelationship.setInverseName("product");
		userProductListItemsRelationship.setType(TableRelationshipType.OneToMany);
		userProductListItemsRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		userProductListItemsRelationship.addPrimaryKeyColumn(columnOid);
		userProductListItemsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).userProductListItemTable.columnProductId);
		addRelationship(userProductListItemsRelationship);

		// Relación productListTemplateItems
		productListTemplateItemsRelationship = new TableRelationship();
		productListTemplateItemsRelationship.setForeignKeyTable(ProductListTemplateItemTable.getCurrent());
		productListTemplateItemsRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
		productListTemplateItemsRelationship.setName(PRODUCT_PRODUCTLISTTEMPLATEITEMS_RELATIONSHIP_NAME);
		productListTemplateItemsRelationship.setInverseName("product");
		productListTemplateItemsRelationship.setType(TableRelationshipType.OneToMany);
		productListTemplateItemsRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		productListTemplateItemsRelationship.addPrimaryKeyColumn(columnOid);
		productListTemplateItemsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).productListTemplateItemTable.columnProductId);
		addRelationship(productListTemplateItemsRelationship);

		// Relación recipeItems
		recipeItemsRelationship = new TableRelationship();
		recipeItemsRelationship.setForeignKeyTable(RecipeItemTable.getCurrent());
		recipeItemsRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
		recipeItemsRelationship.setName(PRODUCT_RECIPEITEMS_RELATIONSHIP_NAME);
		recipeItemsRelationship.setInverseName("product");
		recipeItemsRelationship.setType(TableRelationshipType.OneToMany);
		recipeItemsRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		recipeItemsRelationship.addPrimaryKeyColumn(columnOid);
		recipeItemsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).recipeItemTable.columnProductId);
		addRelationship(recipeItemsRelationship);

		// Relación targets
		targetsRelationship = new TableRelationship();
		// Targets is the last of the ten relationships and, like headBanners and banners, uses
		// CascadeTypeNoAction.
		targetsRelationship.setForeignKeyTable(TargetTable.getCurrent());
		targetsRelationship.setPrimaryKeyTable(ProductTable.getCurrent());
		targetsRelationship.setName(PRODUCT_TARGETS_RELATIONSHIP_NAME);
		targetsRelationship.setInverseName("product");
		targetsRelationship.setType(TableRelationshipType.OneToMany);
		targetsRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		targetsRelationship.addPrimaryKeyColumn(columnOid);
		targetsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).targetTable.columnProductId);
		addRelationship(targetsRelationship);
	}

	/**
	 * Each getter returns its field as initRelationships left it, so a call made before
	 * initRelationships returns null.
	 */
	public TableRelationship getPromotionProductsRelationship() {
		return promotionProductsRelationship;
	}

	public TableRelationship getHeadBannersRelationship() {
		return headBannersRelationship;
	}

	public TableRelationship getBannersRelationship() {
		return bannersRelationship;
	}

	public TableRelationship getProductImagesRelationship() {
		return productImagesRelationship;
	}

	public TableRelationship getProductCategoryHighlightedRelationship() {
		return productCategoryHighlightedRelationship;
	}

	public TableRelationship getProductCategoryProductsRelationship() {
		return productCategoryProductsRelationship;
	}

	public TableRelationship getUserProductListItemsRelationship() {
		return userProductListItemsRelationship;
	}

	public TableRelationship getProductListTemplateItemsRelationship() {
		return productListTemplateItemsRelationship;
	}

	public TableRelationship getRecipeItemsRelationship() {
		return recipeItemsRelationship;
	}

	public TableRelationship getTargetsRelationship() {
		return targetsRelationship;
	}



	/*******************************************************************************
	 * Inicializa las columnas
	 ******************************************************************************/
	@Override
	public void initColumns() {

		// Columns reach addColumn in the order written below. The key is a non-null,
		// auto-incrementing integer and is the only column that calls setPk(true).
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(PRODUCT_SQL_COLUMN_OID);
		columnOid.setPropertyName(PRODUCT_PROPERTY_OID);
		columnOid.setLabel("Oid");
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		this.addColumn(columnOid);

		// importation_id is a nullable varchar with setSync(false). hasNotSyncColumns is set to
		// true next to it and next to each of the three SEO columns.
		columnImportationId = new DatabaseColumn();
		columnImportationId.setSqlName(PRODUCT_SQL_COLUMN_IMPORTATION_ID);
		columnImportationId.setPropertyName(PRODUCT_PROPERTY_IMPORTATION_ID);
		columnImportationId.setLabel("Importation_id");
		columnImportationId.setDbType(DatabaseColumnType.Varchar);
		columnImportationId.setDbTypeString("VARCHAR");
		columnImportationId.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnImportationId.setSync(false);
		hasNotSyncColumns = true;
		columnImportationId.setPk(false);
		columnImportationId.setAutoincrement(false);
		columnImportationId.setNullable(true);
		columnImportationId.setAutoincrement(false);
		this.addColumn(columnImportationId);

		columnName = new DatabaseColumn();
		columnName.setSqlName(PRODUCT_SQL_COLUMN_NAME);
		columnName.setPropertyName(PRODUCT_PROPERTY_NAME);
		columnName.setLabel("Nombre");
		columnName.setDbType(DatabaseColumnType.Varchar);
		columnName.setDbTypeString("VARCHAR");
		columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnName.setPk(false);
		columnName.setAutoincrement(false);
		columnName.setNullable(true);
		columnName.setAutoincrement(false);
		this.addColumn(columnName);

		columnBrand = new DatabaseColumn();
		columnBrand.setSqlName(PRODUCT_SQL_COLUMN_BRAND);
		columnBrand.setPropertyName(PRODUCT_PROPERTY_BRAND);
		columnBrand.setLabel("Marca");
		columnBrand.setDbType(DatabaseColumnType.Varchar);
		columnBrand.setDbTypeString("VARCHAR");
		columnBrand.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnBrand.setPk(false);
		columnBrand.setAutoincrement(false);
		columnBrand.setNullable(true);
		columnBrand.setAutoincrement(false);
		this.addColumn(columnBrand);

		// The description is the one TEXT column. Names, brands and barcodes are VARCHAR.
		columnDetail = new DatabaseColumn();
		columnDetail.setSqlName(PRODUCT_SQL_COLUMN_DETAIL);
		columnDetail.setPropertyName(PRODUCT_PROPERTY_DETAIL);
		columnDetail.setLabel("Descripción");
		columnDetail.setDbType(DatabaseColumnType.Text);
		columnDetail.setDbTypeString("TEXT");
		columnDetail.setSqliteType(SqliteDatabaseColumnType.Text);
		columnDetail.setPk(false);
		columnDetail.setAutoincrement(false);
		columnDetail.setNullable(true);
		columnDetail.setAutoincrement(false);
		this.addColumn(columnDetail);

		columnIcon = new DatabaseColumn();
		columnIcon.setSqlName(PRODUCT_SQL_COLUMN_ICON);
		columnIcon.setPropertyName(PRODUCT_PROPERTY_ICON);
		columnIcon.setLabel("Icono");
		// The icon is typed Image for the framework but stored as a SQLite varchar. Automatic
		// download and upload of its file are switched off just after the column is added.
		columnIcon.setDbType(DatabaseColumnType.Image);
		columnIcon.setDbTypeString("IMAGE");
		columnIcon.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnIcon.setPk(false);
		columnIcon.setAutoincrement(false);
		columnIcon.setNullable(true);
		columnIcon.setAutoincrement(false);
		this.addColumn(columnIcon);
		columnIcon.setAutoSyncDownloadFile(false);
		columnIcon.setAutoSyncUploadFile(false);

		// The local path column sets no label and no dbTypeString, and it is not synced.
		// setLocalFileColumn attaches it to columnIcon before the path column itself is added.
		columnIconLocalPath = new DatabaseColumn();
		columnIconLocalPath.setSqlName(PRODUCT_SQL_COLUMN_ICONLOCALPATH);
		columnIconLocalPath.setPropertyName(PRODUCT_PROPERTY_ICONLOCALPATH);
		columnIconLocalPath.setDbType(DatabaseColumnType.LocalFile);
		columnIconLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnIconLocalPath.setPk(false);
		columnIconLocalPath.setAutoincrement(false);
		columnIconLocalPath.setNullable(true);
		columnIconLocalPath.setSync(false);
		columnIcon.setLocalFileColumn(columnIconLocalPath);
		this.addColumn(columnIconLocalPath);

		columnBarcode = new DatabaseColumn();
		columnBarcode.setSqlName(PRODUCT_SQL_COLUMN_BARCODE);
		columnBarcode.setPropertyName(PRODUCT_PROPERTY_BARCODE);
		columnBarcode.setLabel("Código de barras");
		columnBarcode.setDbType(DatabaseColumnType.Varchar);
		columnBarcode.setDbTypeString("VARCHAR");
		columnBarcode.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnBarcode.setPk(false);
		columnBarcode.setAutoincrement(false);
		columnBarcode.setNullable(true);
		columnBarcode.setAutoincrement(false);
		this.addColumn(columnBarcode);

		columnVisible = new DatabaseColumn();
		columnVisible.setSqlName(PRODUCT_SQL_COLUMN_VISIBLE);
		columnVisible.setPropertyName(PRODUCT_PROPERTY_VISIBLE);
		columnVisible.setLabel("Visible");
		// Visible is a Boolean column stored with the SQLite Bool type and may be null, like every
		// column except the key.
		columnVisible.setDbType(DatabaseColumnType.Boolean);
		columnVisible.setDbTypeString("BOOLEAN");
		columnVisible.setSqliteType(SqliteDatabaseColumnType.Bool);
		columnVisible.setPk(false);
		columnVisible.setAutoincrement(false);
		columnVisible.setNullable(true);
		columnVisible.setAutoincrement(false);
		this.addColumn(columnVisible);

		columnHighlightedOrder = new DatabaseColumn();
		// highlighted_order is the only column given a database schema version, here 2L.
		columnHighlightedOrder.setDatabaseSchemaVersion(2L);
		columnHighlightedOrder.setSqlName(PRODUCT_SQL_COLUMN_HIGHLIGHTED_ORDER);
		columnHighlightedOrder.setPropertyName(PRODUCT_PROPERTY_HIGHLIGHTED_ORDER);
		columnHighlightedOrder.setLabel("Destacado global orden");
		columnHighlightedOrder.setDbType(DatabaseColumnType.Integer);
		columnHighlightedOrder.setDbTypeString("INTEGER");
		columnHighlightedOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnHighlightedOrder.setPk(false);
		columnHighlightedOrder.setAutoincrement(false);
		columnHighlightedOrder.setNullable(true);
		columnHighlightedOrder.setAutoincrement(false);
		this.addColumn(columnHighlightedOrder);

		columnSeoTitle = new DatabaseColumn();
		columnSeoTitle.setSqlName(PRODUCT_SQL_COLUMN_SEO_TITLE);
		columnSeoTitle.setPropertyName(PRODUCT_PROPERTY_SEO_TITLE);
		columnSeoTitle.setLabel("Título (SEO)");
		columnSeoTitle.setDbType(DatabaseColumnType.Varchar);
		columnSeoTitle.setDbTypeString("VARCHAR");
		columnSeoTitle.setSqliteType(SqliteDatabaseColumnType.Varchar);
		// The three SEO columns share this shape: nullable varchar, setSync(false), and
		// hasNotSyncColumns set to true.
		columnSeoTitle.setSync(false);
		hasNotSyncColumns = true;
		columnSeoTitle.setPk(false);
		columnSeoTitle.setAutoincrement(false);
		columnSeoTitle.setNullable(true);
		columnSeoTitle.setAutoincrement(false);
		this.addColumn(columnSeoTitle);

		columnSeoDescription = new DatabaseColumn();
		columnSeoDescription.setSqlName(PRODUCT_SQL_COLUMN_SEO_DESCRIPTION);
		columnSeoDescription.setPropertyName(PRODUCT_PROPERTY_SEO_DESCRIPTION);
		columnSeoDescription.setLabel("Descripción (SEO)");
		columnSeoDescription.setDbType(DatabaseColumnType.Varchar);
		columnSeoDescription.setDbTypeString("VARCHAR");
		columnSeoDescription.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnSeoDescription.setSync(false);
		hasNotSyncColumns = true;
		columnSeoDescription.setPk(false);
		columnSeoDescription.setAutoincrement(false);
		columnSeoDescription.setNullable(true);
		columnSeoDescription.setAutoincrement(false);
		this.addColumn(columnSeoDescription);

		columnSeoKeywords = new DatabaseColumn();
		columnSeoKeywords.setSqlName(PRODUCT_SQL_COLUMN_SEO_KEYWORDS);
		columnSeoKeywords.setPropertyName(PRODUCT_PROPERTY_SEO_KEYWORDS);
		columnSeoKeywords.setLabel("Keywords (SEO)");
		columnSeoKeywords.setDbType(DatabaseColumnType.Varchar);
		columnSeoKeywords.setDbTypeString("VARCHAR");
		columnSeoKeywords.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnSeoKeywords.setSync(false);
		hasNotSyncColumns = true;
		columnSeoKeywords.setPk(false);
		columnSeoKeywords.setAutoincrement(false);
		columnSeoKeywords.setNullable(true);
		columnSeoKeywords.setAutoincrement(false);
		this.addColumn(columnSeoKeywords);

		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(PRODUCT_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(PRODUCT_PROPERTY_STATUS);
		columnStatus.setLabel("Status");
		// Status is a char column, and the formatted finders below exclude rows whose value is
		// 'D'. Its dbTypeString is "STATUS" rather than a SQL type name, the same pattern the
		// user, date and version columns follow.
		columnStatus.setDbType(DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		this.addColumn(columnStatus);

		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(PRODUCT_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(PRODUCT_PROPERTY_USERALTA);
		columnUseralta.setLabel("Useralta");
		// The three user columns are typed PKInteger and stored as integers, but each calls
		// setPk(false), so none of them is a key of this table.
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);
		columnUseralta.setAutoincrement(false);
		this.addColumn(columnUseralta);

		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(PRODUCT_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(PRODUCT_PROPERTY_USERMOD);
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
		columnUserbaja.setSqlName(PRODUCT_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(PRODUCT_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Userbaja");
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);
		columnUserbaja.setAutoincrement(false);
		this.addColumn(columnUserbaja);

		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(PRODUCT_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(PRODUCT_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fechaalta");
		// The three date columns are stored as SQLite integers. Their dbTypeString values,
		// CREATION_DATE, MODIFICATION_DATE and DELETION_DATE, match the inherited fields they are
		// handed to at the end.
		columnFechaalta.setDbType(DatabaseColumnType.Integer);
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);
		columnFechaalta.setAutoincrement(false);
		this.addColumn(columnFechaalta);

		columnFechamod = new DatabaseColumn();
		columnFechamod.setSqlName(PRODUCT_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(PRODUCT_PROPERTY_FECHAMOD);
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
		columnFechabaja.setSqlName(PRODUCT_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(PRODUCT_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fechabaja");
		columnFechabaja.setDbType(DatabaseColumnType.Integer);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);
		columnFechabaja.setAutoincrement(false);
		this.addColumn(columnFechabaja);

		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(PRODUCT_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(PRODUCT_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Sin_version");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		this.addColumn(columnSinVersion);

		// These assignments come after every addColumn, so each inherited field receives a built
		// descriptor. Moving them earlier would store null in each one.
		versionColumn = columnSinVersion;

		createdAtColumn = this.columnFechaalta;
		modifiedAtColumn = this.columnFechamod;
		deletedAtColumn = this.columnFechabaja;
		statusColumn = this.columnStatus;

		// The name column is the only sort column this method adds to sortColumns.
		sortColumns.add(new SortColumn(columnName, true));

	}

	/**
	 * Returns null when cursorHasPrimaryKeyAndAlias rejects the cursor. Otherwise it returns a new
	 * Product filled from the cursor's current row. The cursor is not advanced here; the callers
	 * move it.
	 */
	public Product buildObjectFromNativeQueryCursor(Cursor cursor) {
		Product object = null;

		if (cursorHasPrimaryKeyAndAlias(cursor)) {
			object = this.createNewObject();
			fillObjectWithNativeQueryCursor(object, cursor);
		}

		return object;
	}

	/**
	 * Works like the builder above, but both the key check and the fill read the row through
	 * tableAlias.
	 */
	public Product buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String tableAlias) {
		Product object = null;

		if (cursorHasPrimaryKeyAndAlias(cursor, tableAlias)) {
			object = this.createNewObject();
			fillObjectWithNativeQueryCursor(object, cursor, tableAlias);
		}

		return object;
	}

	public Product findOneWithColumn(DatabaseColumn column, Object value) {
		// Example: with columnBarcode and value "123", this becomes "SELECT * FROM product WHERE
		// barcode = ? AND status != 'D' " followed by getOrderByPart(), with "123" bound to the
		// placeholder. Under SQL rules, a row whose status is NULL also fails the != test and is
		// skipped.
		String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
		// The value is bound as its toString() text, so a null value throws NullPointerException
		// before the query runs, and a number or Boolean is compared by its text form.
		Cursor cursor = database.executeSelect(sql, new String[]{value.toString()});

		try {

			// Only the first row is read, and the builder's result is returned as is, which may be
			// null. Exceptions are not caught here; the finally block still closes the cursor.
			if (cursor.moveToNext()) {
				return buildObjectFromNativeQueryCursor(cursor);
			}


		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// Reached when the query returns no rows.
		return null;
	}

	public ArrayList<Product> findWithColumn(DatabaseColumn column, Object value) {

		ArrayList<Product> objects = new ArrayList<Product>();

		// The SQL and binding are the same as in findOneWithColumn. Every matching row is read in
		// result order, and whatever the builder returns for it, null included, is added to the
		// list.
		String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
		Cursor cursor = database.executeSelect(sql, new String[]{value.toString()});

		try {

			while (cursor.moveToNext()) {
				objects.add(buildObjectFromNativeQueryCursor(cursor));
			}

		} catch (Exception e) {
			// Any exception thrown while rows are read makes this method return null rather than a
			// partial list, and the finally block still closes the cursor. An exception from
			// executeSelect itself happens before the try block and propagates.
			return null;

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return objects;
	}

	public ArrayList<Product> findWithNativeSql(String sql) {

		ArrayList<Product> objects = new ArrayList<Product>();

		// The caller's SQL runs unchanged, with no parameters and no status filter. Each row goes
		// through buildObjectFromNativeQueryCursor, so the row shape has to suit that builder.
		Cursor cursor = database.executeSelect(sql);

		try {

			while (cursor.moveToNext()) {
				objects.add(buildObjectFromNativeQueryCursor(cursor));
			}

		} catch (Exception e) {
			// As in findWithColumn, an exception while reading rows yields null instead of the
			// list.
			return null;

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return objects;
	}

	public ArrayList<Product> findWithCriteria(Criteria criteria) {
		ArrayList<Product> objects = new ArrayList<Product>();
		// Matching rows are added by the inherited fillArrayObjectsWithCriteria. The list returned
		// is the one created here, so nothing matching gives an empty list.
		this.fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
	}

	public MDFCriteriaLazyArrayList<Product> findWithCriteriaLazy(Criteria criteria) {
		// No query runs in this method; the criteria and this table are passed to the lazy list's
		// constructor.
		MDFCriteriaLazyArrayList<Product> results = new MDFCriteriaLazyArrayList<>(criteria, this);
		return results;
	}

	public ArrayList<Product> findAll() {

		ArrayList<Product> objects = new ArrayList<Product>();

		// This Criteria is built from this table with no conditions added here, so any filtering
		// or ordering comes from Criteria itself and from the inherited fill code.
		Criteria criteria = new Criteria(this);

		this.fillArrayObjectsWithCriteria(criteria, objects);

		return objects;
	}

	public Product findOneWithCriteria(Criteria criteria) {
		ArrayList<Product> objects = new ArrayList<Product>();
		this.fillArrayObjectsWithCriteria(criteria, objects);
		// Every match is loaded before the first is taken; for example, three matches fill a list
		// of size 3 and element 0 is returned. An empty result returns null.
		return objects.size() > 0 ? objects.get(0) : null;
	}

}
