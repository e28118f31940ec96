/*
 * Declares the SMRey database model: one public field per table, each created and handed to the
 * inherited addTable in the constructor, and initRelationships runs once every table exists. The
 * constructor sets the MDF schema version to 2 and the database name before any table is created.
 * Being abstract, the class is used through a subclass, which inherits every table field already
 * populated.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.mdf.BaseDatabase;

/**
 * Abstract, so it is only instantiated through a subclass; Java runs this constructor before the
 * subclass's own constructor body, so all tables are built before any subclass code executes.
 */
public abstract class BaseSMReyDatabase extends BaseDatabase {

	// Tables
	public AppInfoTable appInfoTable;
	/**
	 * Each table field is assigned in the constructor to the same object that is passed to
	 * addTable, so code using the field and the database's registered table list shares one
	 * instance.
	 */
	public UserCardTable userCardTable;
	public TargetTable targetTable;
	public PromotionTable promotionTable;
	public PromotionImageTable promotionImageTable;
	public PromotionProductTable promotionProductTable;
	public PromotionTypeTable promotionTypeTable;
	public HeadBannerTable headBannerTable;
	public BannerTable bannerTable;
	public BannerSectionTable bannerSectionTable;
	public ProductTable productTable;
	public HelpImageTable helpImageTable;
	public ProductHighlightCategoryTable productHighlightCategoryTable;
	public ProductCategoryTable productCategoryTable;
	public ProductImageTable productImageTable;
	public ProductCategoryProductTable productCategoryProductTable;
	public UserProductListTable userProductListTable;
	public UserProductListItemTable userProductListItemTable;
	public ProductListTemplateTable productListTemplateTable;
	public ProductListTemplateItemTable productListTemplateItemTable;
	public RecipeCategoryTable recipeCategoryTable;
	public RecipeTable recipeTable;
	public RecipeStepTable recipeStepTable;
	public RecipeItemTable recipeItemTable;
	public RecipeUnitTable recipeUnitTable;
	public ShopTable shopTable;
	public ShopImageTable shopImageTable;
	public GiftTable giftTable;
	public GiftCategoryTable giftCategoryTable;
	public SuggestionTypeTable suggestionTypeTable;
	public NoticeTable noticeTable;
	public NoticeImageTable noticeImageTable;
	public UserTable userTable;
	public UserProductListItemBoughtTable userProductListItemBoughtTable;
	public ProductListTemplateItemBoughtTable productListTemplateItemBoughtTable;

	// Constructor
	public BaseSMReyDatabase() {

		// Init the BaseDatabase variables
		setMdfDatabaseSchemaVersion(2L);
		// The name and schema version are set before the first table is created, so they are in
		// place when addTable is first called.
		databaseName = "SMRey";

		// Init the tables and the relationships
		appInfoTable = new AppInfoTable();
		// Each table is created, stored in its field and then registered, one pair of lines per
		// table; 35 tables are registered in all, in the order written.
		addTable(appInfoTable);
		userCardTable = new UserCardTable();
		addTable(userCardTable);
		targetTable = new TargetTable();
		addTable(targetTable);
		promotionTable = new PromotionTable();
		addTable(promotionTable);
		promotionImageTable = new PromotionImageTable();
		addTable(promotionImageTable);
		promotionProductTable = new PromotionProductTable();
		addTable(promotionProductTable);
		promotionTypeTable = new PromotionTypeTable();
		addTable(promotionTypeTable);
		headBannerTable = new HeadBannerTable();
		addTable(headBannerTable);
		bannerTable = new BannerTable();
		addTable(bannerTable);
		bannerSectionTable = new BannerSectionTable();
		addTable(bannerSectionTable);
		productTable = new ProductTable();
		addTable(productTable);
		helpImageTable = new HelpImageTable();
		addTable(helpImageTable);
		productHighlightCategoryTable = new ProductHighlightCategoryTable();
		addTable(productHighlightCategoryTable);
		productCategoryTable = new ProductCategoryTable();
		addTable(productCategoryTable);
		productImageTable = new ProductImageTable();
		addTable(productImageTable);
		productCategoryProductTable = new ProductCategoryProductTable();
		addTable(productCategoryProductTable);
		userProductListTable = new UserProductListTable();
		addTable(userProductListTable);
		userProductListItemTable = new UserProductListItemTable();
		addTable(userProductListItemTable);
		productListTemplateTable = new ProductListTemplateTable();
		addTable(productListTemplateTable);
		productListTemplateItemTable = new ProductListTemplateItemTable();
		addTable(productListTemplateItemTable);
		recipeCategoryTable = new RecipeCategoryTable();
		addTable(recipeCategoryTable);
		recipeTable = new RecipeTable();
		addTable(recipeTable);
		recipeStepTable = new RecipeStepTable();
		addTable(recipeStepTable);
		recipeItemTable = new RecipeItemTable();
		addTable(recipeItemTable);
		recipeUnitTable = new RecipeUnitTable();
		addTable(recipeUnitTable);
		shopTable = new ShopTable();
		addTable(shopTable);
		shopImageTable = new ShopImageTable();
		addTable(shopImageTable);
		giftTable = new GiftTable();
		addTable(giftTable);
		giftCategoryTable = new GiftCategoryTable();
		addTable(giftCategoryTable);
		suggestionTypeTable = new SuggestionTypeTable();
		addTable(suggestionTypeTable);
		noticeTable = new NoticeTable();
		addTable(noticeTable);
		noticeImageTable = new NoticeImageTable();
		addTable(noticeImageTable);
		userTable = new UserTable();
		addTable(userTable);
		userProductListItemBoughtTable = new UserProductListItemBoughtTable();
		addTable(userProductListItemBoughtTable);
		productListTemplateItemBoughtTable = new ProductListTemplateItemBoughtTable();
		addTable(productListTemplateItemBoughtTable);
		// Called only after every addTable call, so any table it consults is already registered; a
		// new table must be created and added above this line to be included.
		initRelationships();
	}
}
