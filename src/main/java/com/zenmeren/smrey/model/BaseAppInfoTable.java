/*
 * Describes the app_info table to a table framework and loads its rows as AppInfo objects. The
 * constructor sets the table's names, label and read-only sync mode. initColumns then builds 32
 * column descriptors, stores each in a public field and registers it with addColumn, and finally
 * maps five of them to the version, created, modified, deleted and status roles. The finder
 * methods turn those descriptors into SQL, or hand a Criteria to inherited helpers, and build each
 * row with createNewObject plus the inherited cursor-filling methods. Column-name filtering in the
 * finders reads the status column's SQL name, so initColumns has to have run before any finder is
 * called.
 */
package com.zenmeren.smrey.model;

import android.database.Cursor;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

/**
 * Abstract, so it is only created through a subclass. Its public column fields start as null and
 * are filled only by initColumns; until then they, and the role fields assigned from them, hold
 * nothing. The static constants pair each column's SQL name with its property name, and
 * initColumns reads both from them.
 */
public abstract class BaseAppInfoTable extends BaseTable {
	/**
	 * Fills only table-level metadata. Columns are not built here; they come from initColumns,
	 * which this constructor does not call.
	 */
	public BaseAppInfoTable() {
		this.name = BaseAppInfoTable.APPINFO_TABLE_NAME;
		this.sqlTableName = BaseAppInfoTable.APPINFO_SQL_TABLE_NAME;
		this.label = "Configuración aplicación";
		// Read sync mode for the table as a whole. Five columns are also marked individually as
		// not synced in initColumns.
		this.syncMode = TableSyncMode.TableSyncModeRead;
	}
	/**
	 * Declares no relationships, so the table has no links to other tables to set up.
	 */
	public void initRelationships() {
	}
	/**
	 * Builds every column in the same steps: create the descriptor, keep it in its public field,
	 * set SQL and property names from the constants, label, framework type, type string and SQLite
	 * type, set the key, null and autoincrement flags, then addColumn. Columns are registered in
	 * the order written, from oid to sin_version. The role assignments at the end read the fields
	 * set here, so they must stay after the blocks that create those columns.
	 */
	public void initColumns() {
		
		DatabaseColumn oidCol = new DatabaseColumn();
		// The field is assigned before addColumn, so columnOid already points to this descriptor
		// when it is registered. Every block below does the same.
		this.columnOid = oidCol;
		oidCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_OID);
		oidCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_OID);
		oidCol.setLabel("Oid");
		oidCol.setDbType(DatabaseColumnType.PKInteger);
		oidCol.setDbTypeString("PKINT");
		oidCol.setSqliteType(SqliteDatabaseColumnType.Integer);
		// The only column flagged as primary key, the only one that is not nullable and the only
		// one with autoincrement on. Every other column sets all three the opposite way.
		oidCol.setPk(true);
		oidCol.setNullable(false);
		oidCol.setAutoincrement(true);
		addColumn(oidCol);
		
		DatabaseColumn nameCol = new DatabaseColumn();
		this.columnName = nameCol;
		nameCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_NAME);
		nameCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_NAME);
		nameCol.setLabel("Nombre");
		nameCol.setDbType(DatabaseColumnType.Varchar);
		nameCol.setDbTypeString("VARCHAR");
		nameCol.setSqliteType(SqliteDatabaseColumnType.Varchar);
		nameCol.setPk(false);
		nameCol.setAutoincrement(false);
		nameCol.setNullable(true);
		nameCol.setAutoincrement(false);
		addColumn(nameCol);
		
		DatabaseColumn appUrlCol = new DatabaseColumn();
		this.columnAppUrl = appUrlCol;
		appUrlCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_APP_URL);
		appUrlCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_APP_URL);
		appUrlCol.setLabel("URL de la aplicación");
		// The Url framework type still maps to a Varchar SQLite column, so in storage a URL is
		// plain text.
		appUrlCol.setDbType(DatabaseColumnType.Url);
		appUrlCol.setDbTypeString("URL");
		appUrlCol.setSqliteType(SqliteDatabaseColumnType.Varchar);
		appUrlCol.setPk(false);
		appUrlCol.setAutoincrement(false);
		appUrlCol.setNullable(true);
		appUrlCol.setAutoincrement(false);
		addColumn(appUrlCol);
		
		DatabaseColumn legalInfoCol = new DatabaseColumn();
		this.columnLegalInfo = legalInfoCol;
		legalInfoCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_LEGAL_INFO);
		legalInfoCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_LEGAL_INFO);
		legalInfoCol.setLabel("Información legal");
		// The Html framework type maps to SQLite Text. legal_info, punto_oro_info and
		// punto_oro_reglamento all use this same pairing.
		legalInfoCol.setDbType(DatabaseColumnType.Html);
		legalInfoCol.setDbTypeString("HTML");
		legalInfoCol.setSqliteType(SqliteDatabaseColumnType.Text);
		legalInfoCol.setPk(false);
		legalInfoCol.setAutoincrement(false);
		legalInfoCol.setNullable(true);
		legalInfoCol.setAutoincrement(false);
		addColumn(legalInfoCol);
		
		DatabaseColumn puntoOroInfoCol = new DatabaseColumn();
		this.columnPuntoOroInfo = puntoOroInfoCol;
		puntoOroInfoCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_PUNTO_ORO_INFO);
		puntoOroInfoCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_PUNTO_ORO_INFO);
		puntoOroInfoCol.setLabel("¿Qué es punto de oro?");
		puntoOroInfoCol.setDbType(DatabaseColumnType.Html);
		puntoOroInfoCol.setDbTypeString("HTML");
		puntoOroInfoCol.setSqliteType(SqliteDatabaseColumnType.Text);
		puntoOroInfoCol.setPk(false);
		puntoOroInfoCol.setAutoincrement(false);
		puntoOroInfoCol.setNullable(true);
		puntoOroInfoCol.setAutoincrement(false);
		addColumn(puntoOroInfoCol);
		
		DatabaseColumn puntoOroReglamentoCol = new DatabaseColumn();
		this.columnPuntoOroReglamento = puntoOroReglamentoCol;
		puntoOroReglamentoCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_PUNTO_ORO_REGLAMENTO);
		puntoOroReglamentoCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_PUNTO_ORO_REGLAMENTO);
		puntoOroReglamentoCol.setLabel("Reglamento de punto de oro");
		puntoOroReglamentoCol.setDbType(DatabaseColumnType.Html);
		puntoOroReglamentoCol.setDbTypeString("HTML");
		puntoOroReglamentoCol.setSqliteType(SqliteDatabaseColumnType.Text);
		puntoOroReglamentoCol.setPk(false);
		puntoOroReglamentoCol.setAutoincrement(false);
		puntoOroReglamentoCol.setNullable(true);
		puntoOroReglamentoCol.setAutoincrement(false);
		addColumn(puntoOroReglamentoCol);
		
		DatabaseColumn updateFrequencyAndroidCol = new DatabaseColumn();
		this.columnUpdateFrequencyAndroid = updateFrequencyAndroidCol;
		updateFrequencyAndroidCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_UPDATE_FREQUENCY_ANDROID);
		updateFrequencyAndroidCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_UPDATE_FREQUENCY_ANDROID);
		// Integer column whose label gives its unit as seconds. update_frequency_ios and
		// update_head_banners are labelled in seconds as well, for example 3600 would mean one
		// hour.
		updateFrequencyAndroidCol.setLabel("Frecuencia de actualización Android (segundos)");
		updateFrequencyAndroidCol.setDbType(DatabaseColumnType.Integer);
		updateFrequencyAndroidCol.setDbTypeString("INTEGER");
		updateFrequencyAndroidCol.setSqliteType(SqliteDatabaseColumnType.Integer);
		updateFrequencyAndroidCol.setPk(false);
		updateFrequencyAndroidCol.setAutoincrement(false);
		updateFrequencyAndroidCol.setNullable(true);
		updateFrequencyAndroidCol.setAutoincrement(false);
		addColumn(updateFrequencyAndroidCol);
		
		DatabaseColumn updateFrequencyIosCol = new DatabaseColumn();
		this.columnUpdateFrequencyIos = updateFrequencyIosCol;
		updateFrequencyIosCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_UPDATE_FREQUENCY_IOS);
		updateFrequencyIosCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_UPDATE_FREQUENCY_IOS);
		updateFrequencyIosCol.setLabel("Frecuencia de actualización iOS (segundos)");
		updateFrequencyIosCol.setDbType(DatabaseColumnType.Integer);
		updateFrequencyIosCol.setDbTypeString("INTEGER");
		updateFrequencyIosCol.setSqliteType(SqliteDatabaseColumnType.Integer);
		updateFrequencyIosCol.setPk(false);
		updateFrequencyIosCol.setAutoincrement(false);
		updateFrequencyIosCol.setNullable(true);
		updateFrequencyIosCol.setAutoincrement(false);
		addColumn(updateFrequencyIosCol);
		
		DatabaseColumn numChecksRemoteAndroidCol = new DatabaseColumn();
		this.columnNumChecksRemoteAndroid = numChecksRemoteAndroidCol;
		numChecksRemoteAndroidCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_NUM_CHECKS_REMOTE_ANDROID);
		numChecksRemoteAndroidCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_NUM_CHECKS_REMOTE_ANDROID);
		numChecksRemoteAndroidCol.setLabel("Número de veces que sólo se comprueban cambios locales Android");
		numChecksRemoteAndroidCol.setDbType(DatabaseColumnType.Integer);
		numChecksRemoteAndroidCol.setDbTypeString("INTEGER");
		numChecksRemoteAndroidCol.setSqliteType(SqliteDatabaseColumnType.Integer);
		numChecksRemoteAndroidCol.setPk(false);
		numChecksRemoteAndroidCol.setAutoincrement(false);
		numChecksRemoteAndroidCol.setNullable(true);
		numChecksRemoteAndroidCol.setAutoincrement(false);
		addColumn(numChecksRemoteAndroidCol);
		
		DatabaseColumn numChecksRemoteIosCol = new DatabaseColumn();
		this.columnNumChecksRemoteIos = numChecksRemoteIosCol;
		numChecksRemoteIosCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_NUM_CHECKS_REMOTE_IOS);
		numChecksRemoteIosCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_NUM_CHECKS_REMOTE_IOS);
		numChecksRemoteIosCol.setLabel("Número de veces que sólo se comprueban cambios locales iOS");
		numChecksRemoteIosCol.setDbType(DatabaseColumnType.Integer);
		numChecksRemoteIosCol.setDbTypeString("INTEGER");
		numChecksRemoteIosCol.setSqliteType(SqliteDatabaseColumnType.Integer);
		numChecksRemoteIosCol.setPk(false);
		numChecksRemoteIosCol.setAutoincrement(false);
		numChecksRemoteIosCol.setNullable(true);
		numChecksRemoteIosCol.setAutoincrement(false);
		addColumn(numChecksRemoteIosCol);
		
		DatabaseColumn shopRadiusCheckCol = new DatabaseColumn();
		this.columnShopRadiusCheck = shopRadiusCheckCol;
		shopRadiusCheckCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_SHOP_RADIUS_CHECK);
		shopRadiusCheckCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_SHOP_RADIUS_CHECK);
		// Plain Integer column. The label gives its unit as kilometres, so a stored 5 means a 5 km
		// radius.
		shopRadiusCheckCol.setLabel("Radio en KM para determinar las tiendas cercanas");
		shopRadiusCheckCol.setDbType(DatabaseColumnType.Integer);
		shopRadiusCheckCol.setDbTypeString("INTEGER");
		shopRadiusCheckCol.setSqliteType(SqliteDatabaseColumnType.Integer);
		shopRadiusCheckCol.setPk(false);
		shopRadiusCheckCol.setAutoincrement(false);
		shopRadiusCheckCol.setNullable(true);
		shopRadiusCheckCol.setAutoincrement(false);
		addColumn(shopRadiusCheckCol);
		
		DatabaseColumn updateHeadBannersCol = new DatabaseColumn();
		this.columnUpdateHeadBanners = updateHeadBannersCol;
		updateHeadBannersCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_UPDATE_HEAD_BANNERS);
		updateHeadBannersCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_UPDATE_HEAD_BANNERS);
		updateHeadBannersCol.setLabel("Frecuencia de actualización banners cabecera del menú (segundos)");
		updateHeadBannersCol.setDbType(DatabaseColumnType.Integer);
		updateHeadBannersCol.setDbTypeString("INTEGER");
		updateHeadBannersCol.setSqliteType(SqliteDatabaseColumnType.Integer);
		updateHeadBannersCol.setPk(false);
		updateHeadBannersCol.setAutoincrement(false);
		updateHeadBannersCol.setNullable(true);
		updateHeadBannersCol.setAutoincrement(false);
		addColumn(updateHeadBannersCol);
		
		DatabaseColumn parseApplicationKeyCol = new DatabaseColumn();
		this.columnParseApplicationKey = parseApplicationKeyCol;
		parseApplicationKeyCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_PARSE_APPLICATION_KEY);
		parseApplicationKeyCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_PARSE_APPLICATION_KEY);
		parseApplicationKeyCol.setLabel("Parse Application Key");
		parseApplicationKeyCol.setDbType(DatabaseColumnType.Varchar);
		parseApplicationKeyCol.setDbTypeString("VARCHAR");
		parseApplicationKeyCol.setSqliteType(SqliteDatabaseColumnType.Varchar);
		// Marks this column as not synced and sets the table's hasNotSyncColumns flag. The same
		// pair of steps appears in five blocks, from parse_application_key through
		// suggestion_emails. Setting the flag to true again in a later block does not change it.
		parseApplicationKeyCol.setSync(false);
		this.hasNotSyncColumns = true;
		parseApplicationKeyCol.setPk(false);
		parseApplicationKeyCol.setAutoincrement(false);
		parseApplicationKeyCol.setNullable(true);
		parseApplicationKeyCol.setAutoincrement(false);
		addColumn(parseApplicationKeyCol);
		
		DatabaseColumn parseRestApiKeyCol = new DatabaseColumn();
		this.columnParseRestApiKey = parseRestApiKeyCol;
		parseRestApiKeyCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_PARSE_REST_API_KEY);
		parseRestApiKeyCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_PARSE_REST_API_KEY);
		parseRestApiKeyCol.setLabel("Parse REST API Key");
		parseRestApiKeyCol.setDbType(DatabaseColumnType.Varchar);
		parseRestApiKeyCol.setDbTypeString("VARCHAR");
		parseRestApiKeyCol.setSqliteType(SqliteDatabaseColumnType.Varchar);
		parseRestApiKeyCol.setSync(false);
		this.hasNotSyncColumns = true;
		parseRestApiKeyCol.setPk(false);
		parseRestApiKeyCol.setAutoincrement(false);
		parseRestApiKeyCol.setNullable(true);
		parseRestApiKeyCol.setAutoincrement(false);
		addColumn(parseRestApiKeyCol);
		
		DatabaseColumn parseMasterKeyCol = new DatabaseColumn();
		this.columnParseMasterKey = parseMasterKeyCol;
		parseMasterKeyCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_PARSE_MASTER_KEY);
		parseMasterKeyCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_PARSE_MASTER_KEY);
		parseMasterKeyCol.setLabel("Parse REST Master Key");
		parseMasterKeyCol.setDbType(DatabaseColumnType.Varchar);
		parseMasterKeyCol.setDbTypeString("VARCHAR");
		parseMasterKeyCol.setSqliteType(SqliteDatabaseColumnType.Varchar);
		parseMasterKeyCol.setSync(false);
		this.hasNotSyncColumns = true;
		parseMasterKeyCol.setPk(false);
		parseMasterKeyCol.setAutoincrement(false);
		parseMasterKeyCol.setNullable(true);
		parseMasterKeyCol.setAutoincrement(false);
		addColumn(parseMasterKeyCol);
		
		DatabaseColumn parseMessageTitleCol = new DatabaseColumn();
		this.columnParseMessageTitle = parseMessageTitleCol;
		parseMessageTitleCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_PARSE_MESSAGE_TITLE);
		parseMessageTitleCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_PARSE_MESSAGE_TITLE);
		parseMessageTitleCol.setLabel("Título del mensaje de notificación");
		parseMessageTitleCol.setDbType(DatabaseColumnType.Varchar);
		parseMessageTitleCol.setDbTypeString("VARCHAR");
		parseMessageTitleCol.setSqliteType(SqliteDatabaseColumnType.Varchar);
		parseMessageTitleCol.setSync(false);
		this.hasNotSyncColumns = true;
		parseMessageTitleCol.setPk(false);
		parseMessageTitleCol.setAutoincrement(false);
		parseMessageTitleCol.setNullable(true);
		parseMessageTitleCol.setAutoincrement(false);
		addColumn(parseMessageTitleCol);
		
		DatabaseColumn suggestionEmailsCol = new DatabaseColumn();
		this.columnSuggestionEmails = suggestionEmailsCol;
		suggestionEmailsCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_SUGGESTION_EMAILS);
		suggestionEmailsCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_SUGGESTION_EMAILS);
		// The label asks for several addresses separated by commas, and they are stored together
		// in one Varchar value. Nothing here splits them apart.
		suggestionEmailsCol.setLabel("Correos recepción de sugerencias (separados por comas)");
		suggestionEmailsCol.setDbType(DatabaseColumnType.Varchar);
		suggestionEmailsCol.setDbTypeString("VARCHAR");
		suggestionEmailsCol.setSqliteType(SqliteDatabaseColumnType.Varchar);
		suggestionEmailsCol.setSync(false);
		this.hasNotSyncColumns = true;
		suggestionEmailsCol.setPk(false);
		suggestionEmailsCol.setAutoincrement(false);
		suggestionEmailsCol.setNullable(true);
		suggestionEmailsCol.setAutoincrement(false);
		addColumn(suggestionEmailsCol);
		
		DatabaseColumn shareRecipeCol = new DatabaseColumn();
		this.columnShareRecipe = shareRecipeCol;
		shareRecipeCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_SHARE_RECIPE);
		shareRecipeCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_SHARE_RECIPE);
		shareRecipeCol.setLabel("Texto compartir receta");
		// Text framework type mapped to SQLite Text. The six share_* columns from share_recipe to
		// share_product use this same pairing.
		shareRecipeCol.setDbType(DatabaseColumnType.Text);
		shareRecipeCol.setDbTypeString("TEXT");
		shareRecipeCol.setSqliteType(SqliteDatabaseColumnType.Text);
		shareRecipeCol.setPk(false);
		shareRecipeCol.setAutoincrement(false);
		shareRecipeCol.setNullable(true);
		shareRecipeCol.setAutoincrement(false);
		addColumn(shareRecipeCol);
		
		DatabaseColumn shareShopCol = new DatabaseColumn();
		this.columnShareShop = shareShopCol;
		shareShopCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_SHARE_SHOP);
		shareShopCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_SHARE_SHOP);
		shareShopCol.setLabel("Texto compartir tienda");
		shareShopCol.setDbType(DatabaseColumnType.Text);
		shareShopCol.setDbTypeString("TEXT");
		shareShopCol.setSqliteType(SqliteDatabaseColumnType.Text);
		shareShopCol.setPk(false);
		shareShopCol.setAutoincrement(false);
		shareShopCol.setNullable(true);
		shareShopCol.setAutoincrement(false);
		addColumn(shareShopCol);
		
		DatabaseColumn shareListCol = new DatabaseColumn();
		this.columnShareList = shareListCol;
		shareListCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_SHARE_LIST);
		shareListCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_SHARE_LIST);
		shareListCol.setLabel("Texto compartir lista compra");
		shareListCol.setDbType(DatabaseColumnType.Text);
		shareListCol.setDbTypeString("TEXT");
		shareListCol.setSqliteType(SqliteDatabaseColumnType.Text);
		shareListCol.setPk(false);
		shareListCol.setAutoincrement(false);
		shareListCol.setNullable(true);
		shareListCol.setAutoincrement(false);
		addColumn(shareListCol);
		
		DatabaseColumn sharePromoCol = new DatabaseColumn();
		this.columnSharePromo = sharePromoCol;
		sharePromoCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_SHARE_PROMO);
		sharePromoCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_SHARE_PROMO);
		sharePromoCol.setLabel("Texto compartir promoción");
		sharePromoCol.setDbType(DatabaseColumnType.Text);
		sharePromoCol.setDbTypeString("TEXT");
		sharePromoCol.setSqliteType(SqliteDatabaseColumnType.Text);
		sharePromoCol.setPk(false);
		sharePromoCol.setAutoincrement(false);
		sharePromoCol.setNullable(true);
		sharePromoCol.setAutoincrement(false);
		addColumn(sharePromoCol);
		
		DatabaseColumn shareGiftCol = new DatabaseColumn();
		this.columnShareGift = shareGiftCol;
		shareGiftCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_SHARE_GIFT);
		shareGiftCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_SHARE_GIFT);
		shareGiftCol.setLabel("Texto compartir regalo");
		shareGiftCol.setDbType(DatabaseColumnType.Text);
		shareGiftCol.setDbTypeString("TEXT");
		shareGiftCol.setSqliteType(SqliteDatabaseColumnType.Text);
		shareGiftCol.setPk(false);
		shareGiftCol.setAutoincrement(false);
		shareGiftCol.setNullable(true);
		shareGiftCol.setAutoincrement(false);
		addColumn(shareGiftCol);
		
		DatabaseColumn shareProductCol = new DatabaseColumn();
		this.columnShareProduct = shareProductCol;
		shareProductCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_SHARE_PRODUCT);
		shareProductCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_SHARE_PRODUCT);
		shareProductCol.setLabel("Texto compartir producto");
		shareProductCol.setDbType(DatabaseColumnType.Text);
		shareProductCol.setDbTypeString("TEXT");
		shareProductCol.setSqliteType(SqliteDatabaseColumnType.Text);
		shareProductCol.setPk(false);
		shareProductCol.setAutoincrement(false);
		shareProductCol.setNullable(true);
		shareProductCol.setAutoincrement(false);
		addColumn(shareProductCol);
		
		DatabaseColumn shareNoticesCol = new DatabaseColumn();
		// The only column in this method that gets a schema version, 2L. It is set on the
		// descriptor before the descriptor is stored in its field and registered.
		shareNoticesCol.setDatabaseSchemaVersion(2L);
		this.columnShareNotices = shareNoticesCol;
		shareNoticesCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_SHARE_NOTICES);
		shareNoticesCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_SHARE_NOTICES);
		shareNoticesCol.setLabel("Texto compartir noticia");
		shareNoticesCol.setDbType(DatabaseColumnType.Text);
		shareNoticesCol.setDbTypeString("TEXT");
		shareNoticesCol.setSqliteType(SqliteDatabaseColumnType.Text);
		shareNoticesCol.setPk(false);
		shareNoticesCol.setAutoincrement(false);
		shareNoticesCol.setNullable(true);
		shareNoticesCol.setAutoincrement(false);
		addColumn(shareNoticesCol);
		
		DatabaseColumn statusCol = new DatabaseColumn();
		this.columnStatus = statusCol;
		statusCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_STATUS);
		statusCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_STATUS);
		statusCol.setLabel("Status");
		// Char column with the type string "STATUS". It becomes statusColumn below, and its SQL
		// name is what the column finders use when they filter out the value 'D'.
		statusCol.setDbType(DatabaseColumnType.Char);
		statusCol.setDbTypeString("STATUS");
		statusCol.setSqliteType(SqliteDatabaseColumnType.Char);
		statusCol.setPk(false);
		statusCol.setAutoincrement(false);
		statusCol.setNullable(true);
		statusCol.setAutoincrement(false);
		addColumn(statusCol);
		
		DatabaseColumn useraltaCol = new DatabaseColumn();
		this.columnUseralta = useraltaCol;
		useraltaCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_USERALTA);
		useraltaCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_USERALTA);
		useraltaCol.setLabel("Useralta");
		// Uses the PKInteger framework type but is explicitly not a primary key. usermod and
		// userbaja are declared the same way.
		useraltaCol.setDbType(DatabaseColumnType.PKInteger);
		useraltaCol.setDbTypeString("USER_ALTA");
		useraltaCol.setSqliteType(SqliteDatabaseColumnType.Integer);
		useraltaCol.setPk(false);
		useraltaCol.setAutoincrement(false);
		useraltaCol.setNullable(true);
		useraltaCol.setAutoincrement(false);
		addColumn(useraltaCol);
		
		DatabaseColumn usermodCol = new DatabaseColumn();
		this.columnUsermod = usermodCol;
		usermodCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_USERMOD);
		usermodCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_USERMOD);
		usermodCol.setLabel("Usermod");
		usermodCol.setDbType(DatabaseColumnType.PKInteger);
		usermodCol.setDbTypeString("USER_MOD");
		usermodCol.setSqliteType(SqliteDatabaseColumnType.Integer);
		usermodCol.setPk(false);
		usermodCol.setAutoincrement(false);
		usermodCol.setNullable(true);
		usermodCol.setAutoincrement(false);
		addColumn(usermodCol);
		
		DatabaseColumn userbajaCol = new DatabaseColumn();
		this.columnUserbaja = userbajaCol;
		userbajaCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_USERBAJA);
		userbajaCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_USERBAJA);
		userbajaCol.setLabel("Userbaja");
		userbajaCol.setDbType(DatabaseColumnType.PKInteger);
		userbajaCol.setDbTypeString("USER_BAJA");
		userbajaCol.setSqliteType(SqliteDatabaseColumnType.Integer);
		userbajaCol.setPk(false);
		userbajaCol.setAutoincrement(false);
		userbajaCol.setNullable(true);
		userbajaCol.setAutoincrement(false);
		addColumn(userbajaCol);
		
		DatabaseColumn fechaaltaCol = new DatabaseColumn();
		this.columnFechaalta = fechaaltaCol;
		fechaaltaCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_FECHAALTA);
		fechaaltaCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_FECHAALTA);
		fechaaltaCol.setLabel("Fechaalta");
		fechaaltaCol.setDbType(DatabaseColumnType.Integer);
		// The creation date is stored as an SQLite Integer, with the type string "CREATION_DATE".
		// fechamod and fechabaja follow the same pattern with their own type strings.
		fechaaltaCol.setDbTypeString("CREATION_DATE");
		fechaaltaCol.setSqliteType(SqliteDatabaseColumnType.Integer);
		fechaaltaCol.setPk(false);
		fechaaltaCol.setAutoincrement(false);
		fechaaltaCol.setNullable(true);
		fechaaltaCol.setAutoincrement(false);
		addColumn(fechaaltaCol);
		
		DatabaseColumn fechamodCol = new DatabaseColumn();
		this.columnFechamod = fechamodCol;
		fechamodCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_FECHAMOD);
		fechamodCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_FECHAMOD);
		fechamodCol.setLabel("Fechamod");
		fechamodCol.setDbType(DatabaseColumnType.Integer);
		fechamodCol.setDbTypeString("MODIFICATION_DATE");
		fechamodCol.setSqliteType(SqliteDatabaseColumnType.Integer);
		fechamodCol.setPk(false);
		fechamodCol.setAutoincrement(false);
		fechamodCol.setNullable(true);
		fechamodCol.setAutoincrement(false);
		addColumn(fechamodCol);
		
		DatabaseColumn fechabajaCol = new DatabaseColumn();
		this.columnFechabaja = fechabajaCol;
		fechabajaCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_FECHABAJA);
		fechabajaCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_FECHABAJA);
		fechabajaCol.setLabel("Fechabaja");
		fechabajaCol.setDbType(DatabaseColumnType.Integer);
		fechabajaCol.setDbTypeString("DELETION_DATE");
		fechabajaCol.setSqliteType(SqliteDatabaseColumnType.Integer);
		fechabajaCol.setPk(false);
		fechabajaCol.setAutoincrement(false);
		fechabajaCol.setNullable(true);
		fechabajaCol.setAutoincrement(false);
		addColumn(fechabajaCol);
		
		DatabaseColumn sinVersionCol = new DatabaseColumn();
		this.columnSinVersion = sinVersionCol;
		sinVersionCol.setSqlName(BaseAppInfoTable.APPINFO_SQL_COLUMN_SIN_VERSION);
		sinVersionCol.setPropertyName(BaseAppInfoTable.APPINFO_PROPERTY_SIN_VERSION);
		sinVersionCol.setLabel("Sin_version");
		sinVersionCol.setDbType(DatabaseColumnType.Integer);
		sinVersionCol.setDbTypeString("VERSION");
		sinVersionCol.setSqliteType(SqliteDatabaseColumnType.Integer);
		sinVersionCol.setPk(false);
		sinVersionCol.setAutoincrement(false);
		sinVersionCol.setNullable(true);
		sinVersionCol.setAutoincrement(false);
		addColumn(sinVersionCol);
		
		// Hands five of the columns to the base class's role fields. These statements run after
		// every column block, so none of them copies a null field.
		this.versionColumn = columnSinVersion;
		this.createdAtColumn = columnFechaalta;
		this.modifiedAtColumn = columnFechamod;
		this.deletedAtColumn = columnFechabaja;
		this.statusColumn = columnStatus;
	}
	/**
	 * Returns null when cursorHasPrimaryKeyAndAlias rejects the cursor. Otherwise it creates a
	 * fresh AppInfo through createNewObject and fills it from the cursor's current row. The row
	 * position is not moved here; the caller's loop moves it.
	 */
	public AppInfo buildObjectFromNativeQueryCursor(Cursor cursor) {
		AppInfo object = null;
		if(cursorHasPrimaryKeyAndAlias(cursor)) {
			object = createNewObject();			
			this.fillObjectWithNativeQueryCursor(object, cursor);
		}
		return object;
	}
	/**
	 * Same as the method above, but checks for and reads the columns under the given alias. This
	 * is for queries where the table's columns come back with a prefix.
	 */
	public AppInfo buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
		AppInfo object = null;
		if(cursorHasPrimaryKeyAndAlias(cursor, alias)) {
			object = createNewObject();
			this.fillObjectWithNativeQueryCursor(object, cursor, alias);
		}
		return object;
	}
	/**
	 * Runs an equality query on one column and returns the first matching row that is not in
	 * status 'D', or null when no row matches. Unlike findWithColumn, it does not catch
	 * exceptions, so errors reach the caller.
	 */
	public AppInfo findOneWithColumn(DatabaseColumn column, Object value) {
		// Only the column name, the status column name and the literal 'D' are formatted into the
		// text; the value is bound as a parameter. For example, with columnName and the value "x",
		// this yields SELECT * FROM app_info WHERE name = ? AND status != 'D', followed by
		// getOrderByPart(), with the argument "x".
		String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
		// The value is sent as its toString() text, so an Integer 7 is bound as "7". A null value
		// throws here, before any query runs.
		String[] selectionArgs = { value.toString() };
		Cursor cursor = this.database.executeSelect(sql, selectionArgs);
		try {
			// The loop body returns on its first pass, so at most one row is ever read. When
			// several rows match, getOrderByPart decides which one comes first.
			while (cursor.moveToNext()) {
				AppInfo object = this.buildObjectFromNativeQueryCursor(cursor);
				return object;
			}
			// Reached only when the cursor has no rows.
			return null;
		} finally {
			if (cursor != null)
				cursor.close();			
		}
	}
	/**
	 * Builds a list of every matching row that is not in status 'D', in the order getOrderByPart
	 * gives. If nothing matches, the result is an empty list, not null.
	 */
	public ArrayList<AppInfo> findWithColumn(DatabaseColumn column, Object value) {
		ArrayList<AppInfo> objects = new ArrayList<AppInfo>();
		String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
		String[] args = { value.toString() };		
		Cursor cursor = this.database.executeSelect(sql, args);
		try {
			while (cursor.moveToNext()) {
				// When the cursor lacks the key columns this returns null, and that null is still
				// added to the list.
				AppInfo object = buildObjectFromNativeQueryCursor(cursor);
				objects.add(object);
			}
		} catch (Exception ex) {
			// Any exception while reading discards the rows gathered so far and returns null.
			// Callers must therefore handle both a null result and an empty one.
			return null;
		} finally {
			if (cursor != null)
				cursor.close();			
		}
		return objects;
	}

	/**
	 * Executes the given SQL exactly as passed, with no bound arguments and no status filter
	 * added. Every row the statement returns is built as an AppInfo through
	 * buildObjectFromNativeQueryCursor.
	 */
	public ArrayList<AppInfo> findWithNativeSql(String sql) {
		ArrayList<AppInfo> objects = new ArrayList<AppInfo>();
		Cursor cursor = this.database.executeSelect(sql);
		try {
			while (cursor.moveToNext()) {
				AppInfo object = buildObjectFromNativeQueryCursor(cursor);
				objects.add(object);
			}
		} catch (Exception ex) {
			// As in findWithColumn, a failure while reading returns null instead of a partial
			// list. The finally block still closes the cursor.
			return null;
		} finally {
			if (cursor != null)
				cursor.close();			
		}
		return objects;
	}
	

	/**
	 * Delegates the query and row building to fillArrayObjectsWithCriteria, which appends to the
	 * fresh list. Whatever the helper adds is returned as is.
	 */
	public ArrayList<AppInfo> findWithCriteria(Criteria criteria) {
		ArrayList<AppInfo> objects = new ArrayList<AppInfo>();
		fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
	}


	/**
	 * Runs no query here. It only pairs the criteria with this table inside a
	 * MDFCriteriaLazyArrayList and returns it.
	 */
	public MDFCriteriaLazyArrayList<AppInfo> findWithCriteriaLazy(Criteria criteria) {
		return new MDFCriteriaLazyArrayList<AppInfo>(criteria, this);
	}
	
	
	public ArrayList<AppInfo> findAll() {
		ArrayList<AppInfo> objects = new ArrayList<AppInfo>();
		// A Criteria built on this table with nothing added to it. Whatever filter or ordering it
		// carries by default is all that limits the result.
		Criteria criteria = new Criteria(this);
		fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
	}
	
	/**
	 * Loads every match into a list and keeps only the first element. The query is not limited to
	 * one row, so a broad criteria still builds every matching object.
	 */
	public AppInfo findOneWithCriteria(Criteria criteria) {
		ArrayList<AppInfo> objects = new ArrayList<AppInfo>();
		fillArrayObjectsWithCriteria(criteria, objects);
		AppInfo object = null;
		// An empty result gives null instead of throwing, so callers must check for null.
		if (objects.size() > 0) {
			object = objects.get(0);
		}
		return object;
	}
	
	/**
	 * Both cursor-building methods get their instance from here. That makes it the single place
	 * where the AppInfo type is chosen.
	 */
	public AppInfo createNewObject() {
		return new AppInfo();
	}
	
	
	
	/**
	 * The logical table name differs from the SQL name: "AppInfo" here against "app_info" in SQL.
	 */
	public static final String APPINFO_TABLE_NAME = "AppInfo";
	public static final String APPINFO_SQL_TABLE_NAME = "app_info";
	
	/**
	 * Apart from the table name, this is the one pair whose SQL name ("id") differs from its
	 * property name ("oid"). Every other column pair below uses the same string for both.
	 */
	public static final String APPINFO_SQL_COLUMN_OID = "id";
	public static final String APPINFO_PROPERTY_OID = "oid";
	
	public static final String APPINFO_SQL_COLUMN_NAME = "name";
	public static final String APPINFO_PROPERTY_NAME = "name";
	
	public static final String APPINFO_SQL_COLUMN_APP_URL = "app_url";
	public static final String APPINFO_PROPERTY_APP_URL = "app_url";
	
	public static final String APPINFO_SQL_COLUMN_LEGAL_INFO = "legal_info";
	public static final String APPINFO_PROPERTY_LEGAL_INFO = "legal_info";
	
	public static final String APPINFO_SQL_COLUMN_PUNTO_ORO_INFO = "punto_oro_info";
	public static final String APPINFO_PROPERTY_PUNTO_ORO_INFO = "punto_oro_info";
	
	public static final String APPINFO_SQL_COLUMN_PUNTO_ORO_REGLAMENTO = "punto_oro_reglamento";
	public static final String APPINFO_PROPERTY_PUNTO_ORO_REGLAMENTO = "punto_oro_reglamento";
	
	public static final String APPINFO_SQL_COLUMN_UPDATE_FREQUENCY_ANDROID = "update_frequency_android";
	public static final String APPINFO_PROPERTY_UPDATE_FREQUENCY_ANDROID = "update_frequency_android";
	
	public static final String APPINFO_SQL_COLUMN_UPDATE_FREQUENCY_IOS = "update_frequency_ios";
	public static final String APPINFO_PROPERTY_UPDATE_FREQUENCY_IOS = "update_frequency_ios";
	
	public static final String APPINFO_SQL_COLUMN_NUM_CHECKS_REMOTE_ANDROID = "num_checks_remote_android";
	public static final String APPINFO_PROPERTY_NUM_CHECKS_REMOTE_ANDROID = "num_checks_remote_android";
	
	public static final String APPINFO_SQL_COLUMN_NUM_CHECKS_REMOTE_IOS = "num_checks_remote_ios";
	public static final String APPINFO_PROPERTY_NUM_CHECKS_REMOTE_IOS = "num_checks_remote_ios";
	
	public static final String APPINFO_SQL_COLUMN_SHOP_RADIUS_CHECK = "shop_radius_check";
	public static final String APPINFO_PROPERTY_SHOP_RADIUS_CHECK = "shop_radius_check";
	
	public static final String APPINFO_SQL_COLUMN_UPDATE_HEAD_BANNERS = "update_head_banners";
	public static final String APPINFO_PROPERTY_UPDATE_HEAD_BANNERS = "update_head_banners";
	
	public static final String APPINFO_SQL_COLUMN_PARSE_APPLICATION_KEY = "parse_application_key";
	public static final String APPINFO_PROPERTY_PARSE_APPLICATION_KEY = "parse_application_key";
	
	public static final String APPINFO_SQL_COLUMN_PARSE_REST_API_KEY = "parse_rest_api_key";
	public static final String APPINFO_PROPERTY_PARSE_REST_API_KEY = "parse_rest_api_key";
	
	public static final String APPINFO_SQL_COLUMN_PARSE_MASTER_KEY = "parse_master_key";
	public static final String APPINFO_PROPERTY_PARSE_MASTER_KEY = "parse_master_key";
	
	public static final String APPINFO_SQL_COLUMN_PARSE_MESSAGE_TITLE = "parse_message_title";
	public static final String APPINFO_PROPERTY_PARSE_MESSAGE_TITLE = "parse_message_title";
	
	public static final String APPINFO_SQL_COLUMN_SUGGESTION_EMAILS = "suggestion_emails";
	public static final String APPINFO_PROPERTY_SUGGESTION_EMAILS = "suggestion_emails";
	
	public static final String APPINFO_SQL_COLUMN_SHARE_RECIPE = "share_recipe";
	public static final String APPINFO_PROPERTY_SHARE_RECIPE = "share_recipe";
	
	public static final String APPINFO_SQL_COLUMN_SHARE_SHOP = "share_shop";
	public static final String APPINFO_PROPERTY_SHARE_SHOP = "share_shop";
	
	public static final String APPINFO_SQL_COLUMN_SHARE_LIST = "share_list";
	public static final String APPINFO_PROPERTY_SHARE_LIST = "share_list";
	
	public static final String APPINFO_SQL_COLUMN_SHARE_PROMO = "share_promo";
	public static final String APPINFO_PROPERTY_SHARE_PROMO = "share_promo";
	
	public static final String APPINFO_SQL_COLUMN_SHARE_GIFT = "share_gift";
	public static final String APPINFO_PROPERTY_SHARE_GIFT = "share_gift";
	
	public static final String APPINFO_SQL_COLUMN_SHARE_PRODUCT = "share_product";
	public static final String APPINFO_PROPERTY_SHARE_PRODUCT = "share_product";
	
	public static final String APPINFO_SQL_COLUMN_SHARE_NOTICES = "share_notices";
	public static final String APPINFO_PROPERTY_SHARE_NOTICES = "share_notices";
	
	public static final String APPINFO_SQL_COLUMN_STATUS = "status";
	public static final String APPINFO_PROPERTY_STATUS = "status";
	
	public static final String APPINFO_SQL_COLUMN_USERALTA = "useralta";
	public static final String APPINFO_PROPERTY_USERALTA = "useralta";
	
	public static final String APPINFO_SQL_COLUMN_USERMOD = "usermod";
	public static final String APPINFO_PROPERTY_USERMOD = "usermod";
	
	public static final String APPINFO_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String APPINFO_PROPERTY_USERBAJA = "userbaja";
	
	public static final String APPINFO_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String APPINFO_PROPERTY_FECHAALTA = "fechaalta";
	
	public static final String APPINFO_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String APPINFO_PROPERTY_FECHAMOD = "fechamod";
	
	public static final String APPINFO_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String APPINFO_PROPERTY_FECHABAJA = "fechabaja";
	
	public static final String APPINFO_SQL_COLUMN_SIN_VERSION = "sin_version";
	public static final String APPINFO_PROPERTY_SIN_VERSION = "sin_version";
	
	
	/**
	 * Filled by initColumns and null before it runs. These are the same descriptor objects passed
	 * to addColumn, so a caller can pass one of them, such as columnName, to findWithColumn.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnName;
	public DatabaseColumn columnAppUrl;
	public DatabaseColumn columnLegalInfo;
	public DatabaseColumn columnPuntoOroInfo;
	public DatabaseColumn columnPuntoOroReglamento;
	public DatabaseColumn columnUpdateFrequencyAndroid;
	public DatabaseColumn columnUpdateFrequencyIos;
	public DatabaseColumn columnNumChecksRemoteAndroid;
	public DatabaseColumn columnNumChecksRemoteIos;
	public DatabaseColumn columnShopRadiusCheck;
	public DatabaseColumn columnUpdateHeadBanners;
	public DatabaseColumn columnParseApplicationKey;
	public DatabaseColumn columnParseRestApiKey;
	public DatabaseColumn columnParseMasterKey;
	public DatabaseColumn columnParseMessageTitle;
	public DatabaseColumn columnSuggestionEmails;
	public DatabaseColumn columnShareRecipe;
	public DatabaseColumn columnShareShop;
	public DatabaseColumn columnShareList;
	public DatabaseColumn columnSharePromo;
	public DatabaseColumn columnShareGift;
	public DatabaseColumn columnShareProduct;
	public DatabaseColumn columnShareNotices;
	/**
	 * Also held by the inherited statusColumn. The column finders read that role through
	 * getStatusColumn() when they build their SQL.
	 */
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	/**
	 * Also assigned to the inherited versionColumn at the end of initColumns.
	 */
	public DatabaseColumn columnSinVersion;


}
