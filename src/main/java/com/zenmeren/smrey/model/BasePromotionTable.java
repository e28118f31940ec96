/*
 * Describes the promotion table to the mdf framework and reads its rows back as Promotion objects.
 * The constructor sets the logical and SQL names and the sync mode; initColumns builds nineteen
 * column descriptors and points the base class at its version, audit and status columns;
 * initRelationships then links the table to images, products, head banners, banners, targets and
 * its promotion type, reusing columnOid and columnPromotionTypeId, so it must run after
 * initColumns. findOneWithColumn and findWithColumn build SQL against sqlTableName and skip rows
 * whose status is 'D'. findWithNativeSql runs caller SQL unchanged, and the criteria finders
 * delegate to the inherited fillArrayObjectsWithCriteria. Every row becomes a Promotion through
 * createNewObject and the inherited cursor fill methods.
 */
package com.zenmeren.smrey.model;

import android.database.Cursor;

import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableRelationship;
import com.zenmeren.mdf.TableRelationshipType;
import com.zenmeren.mdf.TableSyncMode;

import java.util.ArrayList;

/**
 * Abstract, so instances come from a subclass. It adds the Promotion-specific schema and typed
 * finders on top of BaseTable's inherited database, column and relationship registration and sort
 * columns.
 */
public abstract class BasePromotionTable extends com.zenmeren.mdf.BaseTable {
	/**
	 * Logical table name, assigned to name. It is kept apart from PROMOTION_SQL_TABLE_NAME, the
	 * lowercase name that goes into SQL text.
	 */
	public static final String PROMOTION_TABLE_NAME = "Promotion";
	/**
	 * Property names are the object-side keys. Each pairs with the SQL column constant of the same
	 * suffix below, and the two spellings differ only for OID (oid versus id).
	 */
	public static final String PROMOTION_PROPERTY_OID = "oid";
	public static final String PROMOTION_PROPERTY_START_DATE = "start_date";
	public static final String PROMOTION_PROPERTY_END_DATE = "end_date";
	public static final String PROMOTION_PROPERTY_TITLE = "title";
	public static final String PROMOTION_PROPERTY_DETAIL = "detail";
	public static final String PROMOTION_PROPERTY_SHORT_DETAIL = "short_detail";
	public static final String PROMOTION_PROPERTY_PRICE = "price";
	public static final String PROMOTION_PROPERTY_PRICE_UNIT = "price_unit";
	public static final String PROMOTION_PROPERTY_PREVIOUS_PRICE = "previous_price";
	public static final String PROMOTION_PROPERTY_PREVIOUS_PRICE_UNIT = "previous_price_unit";
	public static final String PROMOTION_PROPERTY_PROMOTION_TYPE_ID = "promotion_type_id";
	public static final String PROMOTION_PROPERTY_STATUS = "status";
	public static final String PROMOTION_PROPERTY_USERALTA = "useralta";
	public static final String PROMOTION_PROPERTY_USERMOD = "usermod";
	public static final String PROMOTION_PROPERTY_USERBAJA = "userbaja";
	public static final String PROMOTION_PROPERTY_FECHAALTA = "fechaalta";
	public static final String PROMOTION_PROPERTY_FECHAMOD = "fechamod";
	public static final String PROMOTION_PROPERTY_FECHABAJA = "fechabaja";
	public static final String PROMOTION_PROPERTY_SIN_VERSION = "sin_version";

	public static final String PROMOTION_SQL_TABLE_NAME = "promotion";
	/**
	 * The primary key is stored as id in SQL while the object property is oid. SQL written by hand
	 * must use this constant, not PROMOTION_PROPERTY_OID.
	 */
	public static final String PROMOTION_SQL_COLUMN_OID = "id";
	public static final String PROMOTION_SQL_COLUMN_START_DATE = "start_date";
	public static final String PROMOTION_SQL_COLUMN_END_DATE = "end_date";
	public static final String PROMOTION_SQL_COLUMN_TITLE = "title";
	public static final String PROMOTION_SQL_COLUMN_DETAIL = "detail";
	public static final String PROMOTION_SQL_COLUMN_SHORT_DETAIL = "short_detail";
	public static final String PROMOTION_SQL_COLUMN_PRICE = "price";
	public static final String PROMOTION_SQL_COLUMN_PRICE_UNIT = "price_unit";
	public static final String PROMOTION_SQL_COLUMN_PREVIOUS_PRICE = "previous_price";
	public static final String PROMOTION_SQL_COLUMN_PREVIOUS_PRICE_UNIT = "previous_price_unit";
	public static final String PROMOTION_SQL_COLUMN_PROMOTION_TYPE_ID = "promotion_type_id";
	public static final String PROMOTION_SQL_COLUMN_STATUS = "status";
	public static final String PROMOTION_SQL_COLUMN_USERALTA = "useralta";
	public static final String PROMOTION_SQL_COLUMN_USERMOD = "usermod";
	public static final String PROMOTION_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String PROMOTION_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String PROMOTION_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String PROMOTION_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String PROMOTION_SQL_COLUMN_SIN_VERSION = "sin_version";


	/**
	 * Relationship names and the fields that hold each relationship. The fields stay null until
	 * initRelationships runs, so the getters below return null before then.
	 */
	public static final String PROMOTION_PROMOTIONIMAGES_RELATIONSHIP_NAME = "promotionImages";
	protected com.zenmeren.mdf.TableRelationship promotionImagesRelationship;
	public static final String PROMOTION_PROMOTIONPRODUCTS_RELATIONSHIP_NAME = "promotionProducts";
	protected com.zenmeren.mdf.TableRelationship promotionProductsRelationship;
	public static final String PROMOTION_HEADBANNERS_RELATIONSHIP_NAME = "headBanners";
	protected com.zenmeren.mdf.TableRelationship headBannersRelationship;
	public static final String PROMOTION_BANNERS_RELATIONSHIP_NAME = "banners";
	protected com.zenmeren.mdf.TableRelationship bannersRelationship;
	public static final String PROMOTION_TARGETS_RELATIONSHIP_NAME = "targets";
	protected com.zenmeren.mdf.TableRelationship targetsRelationship;
	public static final String PROMOTION_PROMOTIONTYPE_RELATIONSHIP_NAME = "promotionType";
	protected com.zenmeren.mdf.TableRelationship promotionTypeRelationship;

	/**
	 * Column descriptors are public and are filled by initColumns. Relationship setup reaches
	 * columns across tables this way, as initRelationships here reads columnPromotionId and
	 * columnOid from other tables through BaseSMReyDatabase.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnStartDate;
	public DatabaseColumn columnEndDate;
	public DatabaseColumn columnTitle;
	public DatabaseColumn columnDetail;
	public DatabaseColumn columnShortDetail;
	public DatabaseColumn columnPrice;
	public DatabaseColumn columnPriceUnit;
	public DatabaseColumn columnPreviousPrice;
	public DatabaseColumn columnPreviousPriceUnit;
	public DatabaseColumn columnPromotionTypeId;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;

	/**
	 * Sets only identity, label and sync mode. Columns and relationships are built later by
	 * initColumns and initRelationships, not here. TableSyncModeRead is the mode chosen for this
	 * table.
	 */
	public BasePromotionTable() {
		this.name = PROMOTION_TABLE_NAME;
		this.sqlTableName = PROMOTION_SQL_TABLE_NAME;
		this.label = "Promoción";
		this.syncMode = TableSyncMode.TableSyncModeRead;
	}

	/**
	 * Factory used by both cursor builders; it returns a fresh, unfilled Promotion. The return
	 * type is narrowed from the base method, so an override here must still return a Promotion or
	 * a subtype.
	 */
	@Override
	public Promotion createNewObject() {
		return new Promotion();
	}

	/**
	 * Requires initColumns to have run on this table and on the image, product, head banner,
	 * banner, target and promotion type tables, because their column fields are passed in as keys.
	 * database must be a BaseSMReyDatabase, or each cast throws ClassCastException.
	 */
	@Override
	public void initRelationships() {
		// One-to-many: each image's columnPromotionId refers to this table's columnOid. The table
		// returned by PromotionTable.getCurrent() is the primary-key side, and deletes cascade as
		// soft deletes.
		promotionImagesRelationship = new TableRelationship();
		promotionImagesRelationship.setForeignKeyTable(PromotionImageTable.getCurrent());
		promotionImagesRelationship.setPrimaryKeyTable(PromotionTable.getCurrent());
		promotionImagesRelationship.setName(PROMOTION_PROMOTIONIMAGES_RELATIONSHIP_NAME);
		promotionImagesRelationship.setInverseName("promotion");
		promotionImagesRelationship.setType(TableRelationshipType.OneToMany);
		promotionImagesRelationship.setCascadeType(com.zenmeren.mdf.CascadeType.CascadeTypeSoftDelete);
		promotionImagesRelationship.addPrimaryKeyColumn(columnOid);
		promotionImagesRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).promotionImageTable.columnPromotionId);
		addRelationship(promotionImagesRelationship);
		// Products follow the same pattern as images, including the soft-delete cascade and the
		// inverse name promotion.
		promotionProductsRelationship = new TableRelationship();
		promotionProductsRelationship.setForeignKeyTable(PromotionProductTable.getCurrent());
		promotionProductsRelationship.setPrimaryKeyTable(PromotionTable.getCurrent());
		promotionProductsRelationship.setName(PROMOTION_PROMOTIONPRODUCTS_RELATIONSHIP_NAME);
		promotionProductsRelationship.setInverseName("promotion");
		promotionProductsRelationship.setType(TableRelationshipType.OneToMany);
		promotionProductsRelationship.setCascadeType(com.zenmeren.mdf.CascadeType.CascadeTypeSoftDelete);
		promotionProductsRelationship.addPrimaryKeyColumn(columnOid);
		promotionProductsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).promotionProductTable.columnPromotionId);
		addRelationship(promotionProductsRelationship);
		// Head banners, banners and targets use CascadeTypeNoAction. These three links differ from
		// the image and product links only in cascade type.
		headBannersRelationship = new TableRelationship();
		headBannersRelationship.setForeignKeyTable(HeadBannerTable.getCurrent());
		headBannersRelationship.setPrimaryKeyTable(PromotionTable.getCurrent());
		headBannersRelationship.setName(PROMOTION_HEADBANNERS_RELATIONSHIP_NAME);
		headBannersRelationship.setInverseName("promotion");
		headBannersRelationship.setType(TableRelationshipType.OneToMany);
		headBannersRelationship.setCascadeType(com.zenmeren.mdf.CascadeType.CascadeTypeNoAction);
		headBannersRelationship.addPrimaryKeyColumn(columnOid);
		headBannersRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).headBannerTable.columnPromotionId);
		addRelationship(headBannersRelationship);
		bannersRelationship = new TableRelationship();
		bannersRelationship.setForeignKeyTable(BannerTable.getCurrent());
		bannersRelationship.setPrimaryKeyTable(PromotionTable.getCurrent());
		bannersRelationship.setName(PROMOTION_BANNERS_RELATIONSHIP_NAME);
		bannersRelationship.setInverseName("promotion");
		bannersRelationship.setType(TableRelationshipType.OneToMany);
		bannersRelationship.setCascadeType(com.zenmeren.mdf.CascadeType.CascadeTypeNoAction);
		bannersRelationship.addPrimaryKeyColumn(columnOid);
		bannersRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).bannerTable.columnPromotionId);
		addRelationship(bannersRelationship);
		targetsRelationship = new TableRelationship();
		targetsRelationship.setForeignKeyTable(TargetTable.getCurrent());
		targetsRelationship.setPrimaryKeyTable(PromotionTable.getCurrent());
		targetsRelationship.setName(PROMOTION_TARGETS_RELATIONSHIP_NAME);
		targetsRelationship.setInverseName("promotion");
		targetsRelationship.setType(TableRelationshipType.OneToMany);
		targetsRelationship.setCascadeType(com.zenmeren.mdf.CascadeType.CascadeTypeNoAction);
		targetsRelationship.addPrimaryKeyColumn(columnOid);
		targetsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).targetTable.columnPromotionId);
		addRelationship(targetsRelationship);
		// This is the only many-to-one link and the only one where this table is the foreign-key
		// side. columnPromotionTypeId refers to promotionTypeTable.columnOid, so the key tables
		// are swapped compared with the five links above.
		promotionTypeRelationship = new TableRelationship();
		promotionTypeRelationship.setForeignKeyTable(PromotionTable.getCurrent());
		promotionTypeRelationship.setPrimaryKeyTable(PromotionTypeTable.getCurrent());
		promotionTypeRelationship.setName(PROMOTION_PROMOTIONTYPE_RELATIONSHIP_NAME);
		promotionTypeRelationship.setInverseName("promotionType");
		promotionTypeRelationship.setType(TableRelationshipType.ManyToOne);
		promotionTypeRelationship.setCascadeType(com.zenmeren.mdf.CascadeType.CascadeTypeSoftDelete);
		promotionTypeRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)database).promotionTypeTable.columnOid);
		promotionTypeRelationship.addForeignKeyColumn(columnPromotionTypeId);
		addRelationship(promotionTypeRelationship);
	}

	/**
	 * Each of these getters returns the relationship built by initRelationships, or null if it has
	 * not run yet.
	 */
	public TableRelationship getPromotionImagesRelationship() {
		return promotionImagesRelationship;
	}

	public TableRelationship getPromotionProductsRelationship() {
		return promotionProductsRelationship;
	}

	public TableRelationship getHeadBannersRelationship() {
		return headBannersRelationship;
	}

	public TableRelationship getBannersRelationship() {
		return bannersRelationship;
	}

	public TableRelationship getTargetsRelationship() {
		return targetsRelationship;
	}

	public TableRelationship getPromotionTypeRelationship() {
		return promotionTypeRelationship;
	}

	/**
	 * Builds each descriptor by setting its SQL name, property name, label, logical type, type
	 * string and SQLite storage type, then registers it with addColumn. It must run before
	 * initRelationships, which reads columnOid and columnPromotionTypeId.
	 */
	@Override
	public void initColumns() {
		// The only column with setPk(true) and setNullable(false); every other column here is
		// nullable. It is also the only autoincrement column.
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(PROMOTION_SQL_COLUMN_OID);
		columnOid.setPropertyName(PROMOTION_PROPERTY_OID);
		columnOid.setLabel("Oid");
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		addColumn(columnOid);

		// Dates use the DATETIME logical type with SQLite Integer storage, so a date is held as a
		// number in SQLite. The end date below is built the same way.
		columnStartDate = new DatabaseColumn();
		columnStartDate.setSqlName(PROMOTION_SQL_COLUMN_START_DATE);
		columnStartDate.setPropertyName(PROMOTION_PROPERTY_START_DATE);
		columnStartDate.setLabel("Fecha de inicio");
		columnStartDate.setDbType(DatabaseColumnType.DateTime);
		columnStartDate.setDbTypeString("DATETIME");
		columnStartDate.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnStartDate.setPk(false);
		columnStartDate.setAutoincrement(false);
		columnStartDate.setNullable(true);
		columnStartDate.setAutoincrement(false);
		addColumn(columnStartDate);

		columnEndDate = new DatabaseColumn();
		columnEndDate.setSqlName(PROMOTION_SQL_COLUMN_END_DATE);
		columnEndDate.setPropertyName(PROMOTION_PROPERTY_END_DATE);
		columnEndDate.setLabel("Fecha de fin");
		columnEndDate.setDbType(DatabaseColumnType.DateTime);
		columnEndDate.setDbTypeString("DATETIME");
		columnEndDate.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnEndDate.setPk(false);
		columnEndDate.setAutoincrement(false);
		columnEndDate.setNullable(true);
		columnEndDate.setAutoincrement(false);
		addColumn(columnEndDate);

		// Title and short detail use Varchar both logically and in SQLite.
		columnTitle = new DatabaseColumn();
		columnTitle.setSqlName(PROMOTION_SQL_COLUMN_TITLE);
		columnTitle.setPropertyName(PROMOTION_PROPERTY_TITLE);
		columnTitle.setLabel("Nombre");
		columnTitle.setDbType(DatabaseColumnType.Varchar);
		columnTitle.setDbTypeString("VARCHAR");
		columnTitle.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnTitle.setPk(false);
		columnTitle.setAutoincrement(false);
		columnTitle.setNullable(true);
		columnTitle.setAutoincrement(false);
		addColumn(columnTitle);

		// HTML content maps to SQLite Text, unlike the Varchar title and short detail.
		columnDetail = new DatabaseColumn();
		columnDetail.setSqlName(PROMOTION_SQL_COLUMN_DETAIL);
		columnDetail.setPropertyName(PROMOTION_PROPERTY_DETAIL);
		columnDetail.setLabel("Descripción");
		columnDetail.setDbType(DatabaseColumnType.Html);
		columnDetail.setDbTypeString("HTML");
		columnDetail.setSqliteType(SqliteDatabaseColumnType.Text);
		columnDetail.setPk(false);
		columnDetail.setAutoincrement(false);
		columnDetail.setNullable(true);
		columnDetail.setAutoincrement(false);
		addColumn(columnDetail);

		columnShortDetail = new DatabaseColumn();
		columnShortDetail.setSqlName(PROMOTION_SQL_COLUMN_SHORT_DETAIL);
		columnShortDetail.setPropertyName(PROMOTION_PROPERTY_SHORT_DETAIL);
		columnShortDetail.setLabel("Descripción corta");
		columnShortDetail.setDbType(DatabaseColumnType.Varchar);
		columnShortDetail.setDbTypeString("VARCHAR");
		columnShortDetail.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnShortDetail.setPk(false);
		columnShortDetail.setAutoincrement(false);
		columnShortDetail.setNullable(true);
		columnShortDetail.setAutoincrement(false);
		addColumn(columnShortDetail);

		// Price and previous price are Varchar, not numeric, and each has a separate unit column.
		// Any arithmetic on them needs parsing first.
		columnPrice = new DatabaseColumn();
		columnPrice.setSqlName(PROMOTION_SQL_COLUMN_PRICE);
		columnPrice.setPropertyName(PROMOTION_PROPERTY_PRICE);
		columnPrice.setLabel("Precio");
		columnPrice.setDbType(DatabaseColumnType.Varchar);
		columnPrice.setDbTypeString("VARCHAR");
		columnPrice.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnPrice.setPk(false);
		columnPrice.setAutoincrement(false);
		columnPrice.setNullable(true);
		columnPrice.setAutoincrement(false);
		addColumn(columnPrice);

		columnPriceUnit = new DatabaseColumn();
		columnPriceUnit.setSqlName(PROMOTION_SQL_COLUMN_PRICE_UNIT);
		columnPriceUnit.setPropertyName(PROMOTION_PROPERTY_PRICE_UNIT);
		columnPriceUnit.setLabel("Unidad Precio");
		columnPriceUnit.setDbType(DatabaseColumnType.Varchar);
		columnPriceUnit.setDbTypeString("VARCHAR");
		columnPriceUnit.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnPriceUnit.setPk(false);
		columnPriceUnit.setAutoincrement(false);
		columnPriceUnit.setNullable(true);
		columnPriceUnit.setAutoincrement(false);
		addColumn(columnPriceUnit);

		columnPreviousPrice = new DatabaseColumn();
		columnPreviousPrice.setSqlName(PROMOTION_SQL_COLUMN_PREVIOUS_PRICE);
		columnPreviousPrice.setPropertyName(PROMOTION_PROPERTY_PREVIOUS_PRICE);
		columnPreviousPrice.setLabel("Precio anterior");
		columnPreviousPrice.setDbType(DatabaseColumnType.Varchar);
		columnPreviousPrice.setDbTypeString("VARCHAR");
		columnPreviousPrice.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnPreviousPrice.setPk(false);
		columnPreviousPrice.setAutoincrement(false);
		columnPreviousPrice.setNullable(true);
		columnPreviousPrice.setAutoincrement(false);
		addColumn(columnPreviousPrice);

		columnPreviousPriceUnit = new DatabaseColumn();
		columnPreviousPriceUnit.setSqlName(PROMOTION_SQL_COLUMN_PREVIOUS_PRICE_UNIT);
		columnPreviousPriceUnit.setPropertyName(PROMOTION_PROPERTY_PREVIOUS_PRICE_UNIT);
		columnPreviousPriceUnit.setLabel("Unidad Precio anterior");
		columnPreviousPriceUnit.setDbType(DatabaseColumnType.Varchar);
		columnPreviousPriceUnit.setDbTypeString("VARCHAR");
		columnPreviousPriceUnit.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnPreviousPriceUnit.setPk(false);
		columnPreviousPriceUnit.setAutoincrement(false);
		columnPreviousPriceUnit.setNullable(true);
		columnPreviousPriceUnit.setAutoincrement(false);
		addColumn(columnPreviousPriceUnit);

		// Key to the promotion type. It uses the PKInteger logical type but setPk(false) and is
		// nullable, so a promotion row may carry no type id.
		columnPromotionTypeId = new DatabaseColumn();
		columnPromotionTypeId.setSqlName(PROMOTION_SQL_COLUMN_PROMOTION_TYPE_ID);
		columnPromotionTypeId.setPropertyName(PROMOTION_PROPERTY_PROMOTION_TYPE_ID);
		columnPromotionTypeId.setLabel("Promotion_type_id");
		columnPromotionTypeId.setDbType(DatabaseColumnType.PKInteger);
		columnPromotionTypeId.setDbTypeString("PKINT");
		columnPromotionTypeId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnPromotionTypeId.setPk(false);
		columnPromotionTypeId.setAutoincrement(false);
		columnPromotionTypeId.setNullable(true);
		columnPromotionTypeId.setAutoincrement(false);
		addColumn(columnPromotionTypeId);

		// Char storage with type string STATUS. Once it is assigned to statusColumn below, the
		// column finders reach it through getStatusColumn() and compare it against 'D'.
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(PROMOTION_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(PROMOTION_PROPERTY_STATUS);
		columnStatus.setLabel("Status");
		columnStatus.setDbType(DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		addColumn(columnStatus);

		// The three user columns use PKInteger and the type strings USER_ALTA, USER_MOD and
		// USER_BAJA. They are registered like the others but, unlike the date columns that follow,
		// are not given a role in the base class.
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(PROMOTION_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(PROMOTION_PROPERTY_USERALTA);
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
		columnUsermod.setSqlName(PROMOTION_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(PROMOTION_PROPERTY_USERMOD);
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
		columnUserbaja.setSqlName(PROMOTION_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(PROMOTION_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Userbaja");
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);
		columnUserbaja.setAutoincrement(false);
		addColumn(columnUserbaja);

		// The three date columns use Integer with the type strings CREATION_DATE,
		// MODIFICATION_DATE and DELETION_DATE. At the end of this method they become
		// createdAtColumn, modifiedAtColumn and deletedAtColumn.
		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(PROMOTION_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(PROMOTION_PROPERTY_FECHAALTA);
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
		columnFechamod.setSqlName(PROMOTION_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(PROMOTION_PROPERTY_FECHAMOD);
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
		columnFechabaja.setSqlName(PROMOTION_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(PROMOTION_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fechabaja");
		columnFechabaja.setDbType(DatabaseColumnType.Integer);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);
		columnFechabaja.setAutoincrement(false);
		addColumn(columnFechabaja);

		// Type string VERSION; it becomes versionColumn just below.
		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(PROMOTION_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(PROMOTION_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Sin_version");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		addColumn(columnSinVersion);
		// These assignments give the base class its version, created, modified, deleted and status
		// columns. They reference the descriptors built above, so they must stay after those
		// objects are created, or the fields would be set to null.
		this.versionColumn = columnSinVersion;

		this.createdAtColumn = columnFechaalta;

		this.modifiedAtColumn = columnFechamod;

		this.deletedAtColumn = columnFechabaja;

		this.statusColumn = columnStatus;

		// Adds start date as this table's one sort column, with the flag true.
		sortColumns.add(new com.zenmeren.mdf.SortColumn(columnStartDate,true));
	}

	/**
	 * Returns null without building anything when cursorHasPrimaryKeyAndAlias rejects the cursor's
	 * current row; otherwise it fills a new Promotion from that row. findWithColumn and
	 * findWithNativeSql add this result as it is, so their lists can contain null entries.
	 */
	@Override
	public Promotion buildObjectFromNativeQueryCursor(Cursor cursor) {
		Promotion object = null;
		if (!cursorHasPrimaryKeyAndAlias(cursor)) {
			return object;
		}
		object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor);
		return object;
	}

	/**
	 * Same as the method above, but the check and the fill read columns under the given alias.
	 */
	@Override
	public Promotion buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
		Promotion object = null;
		if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) {
			return object;
		}
		object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor, alias);
		return object;
	}
	
	/**
	 * Returns the first object found with column value matching some value
	 *
	 * @param column Table column to check value
	 * @param value Value to match
	 * @return First object matching searching criteria
	 */
	public Promotion findOneWithColumn(DatabaseColumn column, Object value) {
		// value must be non-null, because toString is called on it. Its string form is bound to
		// the ? placeholder, while the table, column and status names are formatted into the SQL
		// text. For example, columnTitle with "Spring" gives SELECT * FROM promotion WHERE title =
		// ? AND status != 'D' followed by getOrderByPart(), with arguments {"Spring"}.
		Promotion object = null;
		// In SQLite, a NULL status makes status != 'D' evaluate to NULL rather than true, so rows
		// with no status are skipped as well as those marked 'D'.
		Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(),getStatusColumn().getSqlName(), "D",getOrderByPart()), new String[] {value.toString()});
		try {
			// Only the first row in query order is read, and extra matches are ignored. null is
			// returned when nothing matches or when the builder rejects that row.
			if(cursor.moveToNext()) {
				object = buildObjectFromNativeQueryCursor(cursor);
			}
		} finally {
			// Closing in finally releases the cursor even when building throws. With no catch here
			// the exception still reaches the caller, unlike in findWithColumn.
			if(cursor != null) {
				cursor.close();
			}
		}
		return object;
	}
	
	/**
	 * Returns objects found with column value matching some value
	 *
	 * @param column Table column to check value
	 * @param value Value to match
	 * @return Objects matching searching criteria
	 */
	public ArrayList<Promotion> findWithColumn(DatabaseColumn column, Object value) {
		// Runs the same query as findOneWithColumn, with the same non-null requirement on value,
		// but reads every row into the list.
		ArrayList<Promotion> objects = new ArrayList<Promotion>();
		Cursor cursor = database.executeSelect(	String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(),getStatusColumn().getSqlName(), "D",getOrderByPart()), new String[] {value.toString()});
		try {
			while(cursor.moveToNext()) {
				objects.add(buildObjectFromNativeQueryCursor(cursor));
			}
		} catch (Exception e) {
			objects = null;
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return objects;
	}
	
	/**
	 * Return objects found in table after executing some SQL command
	 *
	 * @param sql SQL searching command
	 * @return Objects matching searching command
	 */
	public ArrayList<Promotion> findWithNativeSql(String sql) {
		// Runs caller-supplied SQL unchanged: no status filter and no ordering are added. It can
		// therefore return rows the column finders skip, and rows that fail
		// cursorHasPrimaryKeyAndAlias become null entries.
		ArrayList<Promotion> objects = new ArrayList<Promotion>();
		Cursor cursor = database.executeSelect(sql);
		try {
			while(cursor.moveToNext()) {
				objects.add(buildObjectFromNativeQueryCursor(cursor));
			}
		} catch (Exception e) {
			objects = null;
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return objects;
	}

	/**
	 * Hands a new empty list to the inherited fillArrayObjectsWithCriteria, which fills it, and
	 * returns that same list.
	 */
	public ArrayList<Promotion> findWithCriteria(com.zenmeren.mdf.criteria.Criteria criteria) {
		ArrayList<Promotion> objects = new ArrayList<Promotion>();
		fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
	}

	/**
	 * Runs no query here. It returns a list bound to the criteria and this table and leaves
	 * fetching to MDFCriteriaLazyArrayList.
	 */
	public com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList<Promotion> findWithCriteriaLazy(com.zenmeren.mdf.criteria.Criteria criteria) {
		com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList<Promotion> results = new com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList<Promotion>(criteria, this);
		return results;
	}

	public ArrayList<Promotion> findAll() {
		ArrayList<Promotion> objects = new ArrayList<Promotion>();
		// A Criteria built only from this table, with no added conditions. Any status filtering
		// therefore depends on fillArrayObjectsWithCriteria, not on this method.
		com.zenmeren.mdf.criteria.Criteria criteria = new com.zenmeren.mdf.criteria.Criteria(this);
		fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
	}

	public Promotion findOneWithCriteria(com.zenmeren.mdf.criteria.Criteria criteria) {
		ArrayList<Promotion> objects = new ArrayList<Promotion>();
		// Fills the full list of matches and keeps element 0, so every matching row is built
		// although only one is returned. The result is null when the list is empty.
		fillArrayObjectsWithCriteria(criteria, objects);
		return objects.size() > 0 ? objects.get(0) : null;
	}

}
