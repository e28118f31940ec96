/*
 * Describes the SQLite "user" table to the MDF table framework and gives typed lookups that return
 * User objects. The constructor sets the table names and turns off syncing. initColumns builds one
 * DatabaseColumn per SQL column and registers it. initRelationships then links this table to the
 * user card and user product list tables, using columns assigned in initColumns and in those other
 * tables, so it relies on initColumns having run first. The find methods either run SQL here
 * through the database's executeSelect and turn each cursor row into a User, or hand a Criteria to
 * the inherited fillArrayObjectsWithCriteria.
 */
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

public abstract class BaseUserTable extends BaseTable {
	/**
	 * USER_TABLE_NAME is the framework-side table name; USER_SQL_TABLE_NAME is the name used in
	 * the SQL text that the finders below build.
	 */
	public static final String USER_TABLE_NAME = "User";
	public static final String USER_SQL_TABLE_NAME = "user";

	/**
	 * Each column has an SQL-name constant and a property-name constant. They match for every
	 * column except this one, where the SQL name is "_id" and the property name is "oid".
	 */
	public static final String USER_SQL_COLUMN_OID = "_id";
	/**
	 * The public column fields stay null until initColumns assigns them. Other tables and
	 * initRelationships read them directly.
	 */
	public DatabaseColumn columnOid;
	public static final String USER_PROPERTY_OID = "oid";
	public static final String USER_SQL_COLUMN_USERNAME = "username";
	public DatabaseColumn columnUsername;
	public static final String USER_PROPERTY_USERNAME = "username";
	public static final String USER_SQL_COLUMN_PASSWORD = "password";
	public DatabaseColumn columnPassword;
	public static final String USER_PROPERTY_PASSWORD = "password";
	public static final String USER_SQL_COLUMN_NAME = "name";
	public DatabaseColumn columnName;
	public static final String USER_PROPERTY_NAME = "name";
	public static final String USER_SQL_COLUMN_LAST_NAME = "last_name";
	public DatabaseColumn columnLastName;
	public static final String USER_PROPERTY_LAST_NAME = "last_name";
	public static final String USER_SQL_COLUMN_EMAIL = "email";
	public DatabaseColumn columnEmail;
	public static final String USER_PROPERTY_EMAIL = "email";
	public static final String USER_SQL_COLUMN_ICON = "icon";
	public DatabaseColumn columnIcon;
	public static final String USER_PROPERTY_ICON = "icon";
	public static final String USER_SQL_COLUMN_ICONLOCALPATH = "iconLocalPath";
	public DatabaseColumn columnIconLocalPath;
	public static final String USER_PROPERTY_ICONLOCALPATH = "iconLocalPath";
	public static final String USER_SQL_COLUMN_FACEBOOK_ID = "facebook_id";
	public DatabaseColumn columnFacebookId;
	public static final String USER_PROPERTY_FACEBOOK_ID = "facebook_id";
	public static final String USER_SQL_COLUMN_FACEBOOK_ACCESS_TOKEN = "facebook_access_token";
	public DatabaseColumn columnFacebookAccessToken;
	public static final String USER_PROPERTY_FACEBOOK_ACCESS_TOKEN = "facebook_access_token";
	public static final String USER_SQL_COLUMN_ANONYMOUS = "anonymous";
	public DatabaseColumn columnAnonymous;
	public static final String USER_PROPERTY_ANONYMOUS = "anonymous";
	public static final String USER_SQL_COLUMN_CURRENT_USER_CARD_ID = "current_user_card_id";
	public DatabaseColumn columnCurrentUserCardId;
	public static final String USER_PROPERTY_CURRENT_USER_CARD_ID = "current_user_card_id";
	public static final String USER_SQL_COLUMN_STATUS = "status";
	public DatabaseColumn columnStatus;
	public static final String USER_PROPERTY_STATUS = "status";
	public static final String USER_SQL_COLUMN_USERALTA = "useralta";
	public DatabaseColumn columnUseralta;
	public static final String USER_PROPERTY_USERALTA = "useralta";
	public static final String USER_SQL_COLUMN_USERMOD = "usermod";
	public DatabaseColumn columnUsermod;
	public static final String USER_PROPERTY_USERMOD = "usermod";
	public static final String USER_SQL_COLUMN_USERBAJA = "userbaja";
	public DatabaseColumn columnUserbaja;
	public static final String USER_PROPERTY_USERBAJA = "userbaja";
	public static final String USER_SQL_COLUMN_FECHAALTA = "fechaalta";
	public DatabaseColumn columnFechaalta;
	public static final String USER_PROPERTY_FECHAALTA = "fechaalta";
	public static final String USER_SQL_COLUMN_FECHAMOD = "fechamod";
	public DatabaseColumn columnFechamod;
	public static final String USER_PROPERTY_FECHAMOD = "fechamod";
	public static final String USER_SQL_COLUMN_FECHABAJA = "fechabaja";
	public DatabaseColumn columnFechabaja;
	public static final String USER_PROPERTY_FECHABAJA = "fechabaja";
	public static final String USER_SQL_COLUMN_SIN_VERSION = "sin_version";
	public DatabaseColumn columnSinVersion;
	public static final String USER_PROPERTY_SIN_VERSION = "sin_version";
	// Relaciones
	public static final String USER_USERCARDS_RELATIONSHIP_NAME = "userCards";
	/**
	 * The relationship fields are only assigned in initRelationships, so their getters return null
	 * until that method has run.
	 */
	protected TableRelationship userCardsRelationship;
	public static final String USER_USERPRODUCTLISTS_RELATIONSHIP_NAME = "userProductLists";
	protected TableRelationship userProductListsRelationship;
	public static final String USER_CURRENTUSERCARD_RELATIONSHIP_NAME = "currentUserCard";
	protected TableRelationship currentUserCardRelationship;


	/**
	 * Runs the inherited constructor before overwriting name, sqlTableName and label, so these
	 * values replace whatever BaseTable set.
	 */
	public BaseUserTable() {
		super();

		name = USER_TABLE_NAME;
		sqlTableName = USER_SQL_TABLE_NAME;
		label = "User";
		// TableSyncModeNone is set on the table as a whole, even though individual columns below
		// still set sync names and file-sync flags.
		syncMode = TableSyncMode.TableSyncModeNone;
	}

	/**
	 * Narrows the inherited factory to return User. Both cursor builders below use it to get an
	 * empty object before filling it.
	 */
	@Override
	public User createNewObject() {
		User rtn = new User();

		return rtn;
	}

	/**
	 * Registers three relationships. Each one names the table holding the foreign key, the table
	 * holding the primary key, the name of its inverse, its cardinality and what a delete does,
	 * then pairs one primary key column with one foreign key column.
	 */
	@Override
	public void initRelationships() {
		// userCards: one user to many user cards, joined from this table's _id to the card table's
		// columnUserId. CascadeTypeSoftDelete is set as this relationship's delete behaviour.
		this.userCardsRelationship = new com.zenmeren.mdf.TableRelationship();
		this.userCardsRelationship.setForeignKeyTable(UserCardTable.getCurrent());
		this.userCardsRelationship.setPrimaryKeyTable(UserTable.getCurrent());
		this.userCardsRelationship.setName(USER_USERCARDS_RELATIONSHIP_NAME);
		this.userCardsRelationship.setInverseName("user");
		this.userCardsRelationship.setType(TableRelationshipType.OneToMany);
		this.userCardsRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		this.userCardsRelationship.addPrimaryKeyColumn(columnOid);
		// Casting database to BaseSMReyDatabase reaches the card table's column object, which must
		// already exist, or a null column is added as the foreign key.
		this.userCardsRelationship.addForeignKeyColumn(((BaseSMReyDatabase) database).userCardTable.columnUserId);
		this.addRelationship(userCardsRelationship);

		// userProductLists has the same shape as userCards: one-to-many, soft-delete cascade, this
		// table's _id joined to the product list table's columnUserId.
		this.userProductListsRelationship = new com.zenmeren.mdf.TableRelationship();
		this.userProductListsRelationship.setForeignKeyTable(UserProductListTable.getCurrent());
		this.userProductListsRelationship.setPrimaryKeyTable(UserTable.getCurrent());
		this.userProductListsRelationship.setName(USER_USERPRODUCTLISTS_RELATIONSHIP_NAME);
		this.userProductListsRelationship.setInverseName("user");
		this.userProductListsRelationship.setType(TableRelationshipType.OneToMany);
		this.userProductListsRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		this.userProductListsRelationship.addPrimaryKeyColumn(columnOid);
		this.userProductListsRelationship.addForeignKeyColumn(((BaseSMReyDatabase) database).userProductListTable.columnUserId);
		this.addRelationship(userProductListsRelationship);

		// Here the roles swap: this table holds the foreign key current_user_card_id, which points
		// at the card table's _id, many-to-one. CascadeTypeNoAction is set, unlike the two
		// soft-delete relationships above.
		this.currentUserCardRelationship = new com.zenmeren.mdf.TableRelationship();
		this.currentUserCardRelationship.setForeignKeyTable(UserTable.getCurrent());
		this.currentUserCardRelationship.setPrimaryKeyTable(UserCardTable.getCurrent());
		this.currentUserCardRelationship.setName(USER_CURRENTUSERCARD_RELATIONSHIP_NAME);
		this.currentUserCardRelationship.setInverseName("currentUserCard");
		this.currentUserCardRelationship.setType(TableRelationshipType.ManyToOne);
		this.currentUserCardRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		this.currentUserCardRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase) database).userCardTable.columnOid);
		this.currentUserCardRelationship.addForeignKeyColumn(columnCurrentUserCardId);
		this.addRelationship(currentUserCardRelationship);
  }
	
	public TableRelationship getUserCardsRelationship(){
		return this.userCardsRelationship;
	}
	
	public TableRelationship getUserProductListsRelationship(){
		return this.userProductListsRelationship;
	}
	
	public TableRelationship getCurrentUserCardRelationship(){
		return this.currentUserCardRelationship;
	}

	/**
	 * Builds every column by setting its SQL name, property name, label, logical type, type
	 * string, SQLite storage type, key flag and nullability, then adds it. At the end it assigns
	 * the version, date and status columns to inherited role fields.
	 */
	@Override
	public void initColumns() {
		// _id is the only primary key. It is autoincremented, non-null and flagged as the Android
		// id column, and it syncs under the name "id".
		this.columnOid = new DatabaseColumn();
		this.columnOid.setSqlName(USER_SQL_COLUMN_OID);
		this.columnOid.setPropertyName(USER_PROPERTY_OID);
		this.columnOid.setLabel("Oid");
		this.columnOid.setDbType(DatabaseColumnType.PKInteger);
		this.columnOid.setDbTypeString("PKINT");
		this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnOid.setPk(true);
		this.columnOid.setNullable(false);
		this.columnOid.setAndroidIdColumn(true);
		this.columnOid.setSyncName("id");
		this.columnOid.setAutoincrement(true);
		this.addColumn(columnOid);

		// All columns after _id are nullable and not autoincremented. Several of them call
		// setAutoincrement(false) twice, which only writes the same value again.
		this.columnUsername = new DatabaseColumn();
		this.columnUsername.setSqlName(USER_SQL_COLUMN_USERNAME);
		this.columnUsername.setPropertyName(USER_PROPERTY_USERNAME);
		this.columnUsername.setLabel("Username");
		this.columnUsername.setDbType(DatabaseColumnType.Varchar);
		this.columnUsername.setDbTypeString("VARCHAR");
		this.columnUsername.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnUsername.setPk(false);
		this.columnUsername.setAutoincrement(false);
		this.columnUsername.setNullable(true);
		this.columnUsername.setAutoincrement(false);
		this.addColumn(columnUsername);

		// Password uses DatabaseColumnType.Password as its logical type but is stored as a SQLite
		// varchar, like the text columns.
		this.columnPassword = new DatabaseColumn();
		this.columnPassword.setSqlName(USER_SQL_COLUMN_PASSWORD);
		this.columnPassword.setPropertyName(USER_PROPERTY_PASSWORD);
		this.columnPassword.setLabel("Password");
		this.columnPassword.setDbType(DatabaseColumnType.Password);
		this.columnPassword.setDbTypeString("PASSWORD");
		this.columnPassword.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnPassword.setPk(false);
		this.columnPassword.setAutoincrement(false);
		this.columnPassword.setNullable(true);
		this.columnPassword.setAutoincrement(false);
		this.addColumn(columnPassword);

		this.columnName = new DatabaseColumn();
		this.columnName.setSqlName(USER_SQL_COLUMN_NAME);
		this.columnName.setPropertyName(USER_PROPERTY_NAME);
		this.columnName.setLabel("Name");
		this.columnName.setDbType(DatabaseColumnType.Varchar);
		this.columnName.setDbTypeString("VARCHAR");
		this.columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnName.setPk(false);
		this.columnName.setAutoincrement(false);
		this.columnName.setNullable(true);
		this.columnName.setAutoincrement(false);
		this.addColumn(columnName);

		this.columnLastName = new DatabaseColumn();
		this.columnLastName.setSqlName(USER_SQL_COLUMN_LAST_NAME);
		this.columnLastName.setPropertyName(USER_PROPERTY_LAST_NAME);
		this.columnLastName.setLabel("Last_name");
		this.columnLastName.setDbType(DatabaseColumnType.Varchar);
		this.columnLastName.setDbTypeString("VARCHAR");
		this.columnLastName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnLastName.setPk(false);
		this.columnLastName.setAutoincrement(false);
		this.columnLastName.setNullable(true);
		this.columnLastName.setAutoincrement(false);
		this.addColumn(columnLastName);

		this.columnEmail = new DatabaseColumn();
		this.columnEmail.setSqlName(USER_SQL_COLUMN_EMAIL);
		this.columnEmail.setPropertyName(USER_PROPERTY_EMAIL);
		this.columnEmail.setLabel("Email");
		this.columnEmail.setDbType(DatabaseColumnType.Varchar);
		this.columnEmail.setDbTypeString("VARCHAR");
		this.columnEmail.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnEmail.setPk(false);
		this.columnEmail.setAutoincrement(false);
		this.columnEmail.setNullable(true);
		this.columnEmail.setAutoincrement(false);
		this.addColumn(columnEmail);

		// The image column is stored as a varchar. Its file-sync flags are set after addColumn on
		// the same object, so the registered column still carries them.
		this.columnIcon = new DatabaseColumn();
		this.columnIcon.setSqlName(USER_SQL_COLUMN_ICON);
		this.columnIcon.setPropertyName(USER_PROPERTY_ICON);
		this.columnIcon.setLabel("Icon");
		this.columnIcon.setDbType(DatabaseColumnType.Image);
		this.columnIcon.setDbTypeString("IMAGE");
		this.columnIcon.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnIcon.setPk(false);
		this.columnIcon.setAutoincrement(false);
		this.columnIcon.setNullable(true);
		this.columnIcon.setAutoincrement(false);
		this.addColumn(columnIcon);
		this.columnIcon.setAutoSyncDownloadFile(true);
		this.columnIcon.setAutoSyncUploadFile(true);

		// iconLocalPath gets no label or type string and is excluded from sync with
		// setSync(false). It is linked to the icon column as that column's local file column.
		this.columnIconLocalPath = new DatabaseColumn();
		this.columnIconLocalPath.setSqlName(USER_SQL_COLUMN_ICONLOCALPATH);
		this.columnIconLocalPath.setPropertyName(USER_PROPERTY_ICONLOCALPATH);
		this.columnIconLocalPath.setDbType(DatabaseColumnType.LocalFile);
		this.columnIconLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnIconLocalPath.setPk(false);
		this.columnIconLocalPath.setAutoincrement(false);
		this.columnIconLocalPath.setNullable(true);
		this.columnIconLocalPath.setSync(false);
		this.columnIcon.setLocalFileColumn(columnIconLocalPath);
		this.addColumn(columnIconLocalPath);

		this.columnFacebookId = new DatabaseColumn();
		this.columnFacebookId.setSqlName(USER_SQL_COLUMN_FACEBOOK_ID);
		this.columnFacebookId.setPropertyName(USER_PROPERTY_FACEBOOK_ID);
		this.columnFacebookId.setLabel("Facebook_id");
		this.columnFacebookId.setDbType(DatabaseColumnType.Varchar);
		this.columnFacebookId.setDbTypeString("VARCHAR");
		this.columnFacebookId.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnFacebookId.setPk(false);
		this.columnFacebookId.setAutoincrement(false);
		this.columnFacebookId.setNullable(true);
		this.columnFacebookId.setAutoincrement(false);
		this.addColumn(columnFacebookId);

		this.columnFacebookAccessToken = new DatabaseColumn();
		this.columnFacebookAccessToken.setSqlName(USER_SQL_COLUMN_FACEBOOK_ACCESS_TOKEN);
		this.columnFacebookAccessToken.setPropertyName(USER_PROPERTY_FACEBOOK_ACCESS_TOKEN);
		this.columnFacebookAccessToken.setLabel("Facebook_access_token");
		this.columnFacebookAccessToken.setDbType(DatabaseColumnType.Varchar);
		this.columnFacebookAccessToken.setDbTypeString("VARCHAR");
		this.columnFacebookAccessToken.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnFacebookAccessToken.setPk(false);
		this.columnFacebookAccessToken.setAutoincrement(false);
		this.columnFacebookAccessToken.setNullable(true);
		this.columnFacebookAccessToken.setAutoincrement(false);
		this.addColumn(columnFacebookAccessToken);

		// Anonymous is the only boolean column, stored with the SQLite Bool type. Its label is
		// kept in Spanish as written.
		this.columnAnonymous = new DatabaseColumn();
		this.columnAnonymous.setSqlName(USER_SQL_COLUMN_ANONYMOUS);
		this.columnAnonymous.setPropertyName(USER_PROPERTY_ANONYMOUS);
		this.columnAnonymous.setLabel("Indica si el usuario es an\u00f3nimo");
		this.columnAnonymous.setDbType(DatabaseColumnType.Boolean);
		this.columnAnonymous.setDbTypeString("BOOLEAN");
		this.columnAnonymous.setSqliteType(SqliteDatabaseColumnType.Bool);
		this.columnAnonymous.setPk(false);
		this.columnAnonymous.setAutoincrement(false);
		this.columnAnonymous.setNullable(true);
		this.columnAnonymous.setAutoincrement(false);
		this.addColumn(columnAnonymous);

		// This is the foreign key column of the currentUserCard relationship. It is typed
		// PKInteger like _id so that it can hold a card's _id value.
		this.columnCurrentUserCardId = new DatabaseColumn();
		this.columnCurrentUserCardId.setSqlName(USER_SQL_COLUMN_CURRENT_USER_CARD_ID);
		this.columnCurrentUserCardId.setPropertyName(USER_PROPERTY_CURRENT_USER_CARD_ID);
		this.columnCurrentUserCardId.setLabel("Tarjeta actual");
		this.columnCurrentUserCardId.setDbType(DatabaseColumnType.PKInteger);
		this.columnCurrentUserCardId.setDbTypeString("PKINT");
		this.columnCurrentUserCardId.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnCurrentUserCardId.setPk(false);
		this.columnCurrentUserCardId.setAutoincrement(false);
		this.columnCurrentUserCardId.setNullable(true);
		this.columnCurrentUserCardId.setAutoincrement(false);
		this.addColumn(columnCurrentUserCardId);

		// Status is a char column. The finders below drop rows whose status equals "D".
		this.columnStatus = new DatabaseColumn();
		this.columnStatus.setSqlName(USER_SQL_COLUMN_STATUS);
		this.columnStatus.setPropertyName(USER_PROPERTY_STATUS);
		this.columnStatus.setLabel("Status");
		this.columnStatus.setDbType(DatabaseColumnType.Char);
		this.columnStatus.setDbTypeString("STATUS");
		this.columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		this.columnStatus.setPk(false);
		this.columnStatus.setAutoincrement(false);
		this.columnStatus.setNullable(true);
		this.columnStatus.setAutoincrement(false);
		this.addColumn(columnStatus);

		// useralta, usermod and userbaja share the PKInteger logical type and differ only in their
		// type strings: USER_ALTA, USER_MOD and USER_BAJA.
		this.columnUseralta = new DatabaseColumn();
		this.columnUseralta.setSqlName(USER_SQL_COLUMN_USERALTA);
		this.columnUseralta.setPropertyName(USER_PROPERTY_USERALTA);
		this.columnUseralta.setLabel("Useralta");
		this.columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		this.columnUseralta.setDbTypeString("USER_ALTA");
		this.columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUseralta.setPk(false);
		this.columnUseralta.setAutoincrement(false);
		this.columnUseralta.setNullable(true);
		this.columnUseralta.setAutoincrement(false);
		this.addColumn(columnUseralta);

		this.columnUsermod = new DatabaseColumn();
		this.columnUsermod.setSqlName(USER_SQL_COLUMN_USERMOD);
		this.columnUsermod.setPropertyName(USER_PROPERTY_USERMOD);
		this.columnUsermod.setLabel("Usermod");
		this.columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		this.columnUsermod.setDbTypeString("USER_MOD");
		this.columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUsermod.setPk(false);
		this.columnUsermod.setAutoincrement(false);
		this.columnUsermod.setNullable(true);
		this.columnUsermod.setAutoincrement(false);
		this.addColumn(columnUsermod);

		this.columnUserbaja = new DatabaseColumn();
		this.columnUserbaja.setSqlName(USER_SQL_COLUMN_USERBAJA);
		this.columnUserbaja.setPropertyName(USER_PROPERTY_USERBAJA);
		this.columnUserbaja.setLabel("Userbaja");
		this.columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		this.columnUserbaja.setDbTypeString("USER_BAJA");
		this.columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUserbaja.setPk(false);
		this.columnUserbaja.setAutoincrement(false);
		this.columnUserbaja.setNullable(true);
		this.columnUserbaja.setAutoincrement(false);
		this.addColumn(columnUserbaja);

		// fechaalta, fechamod and fechabaja are integer columns marked by the type strings
		// CREATION_DATE, MODIFICATION_DATE and DELETION_DATE.
		this.columnFechaalta = new DatabaseColumn();
		this.columnFechaalta.setSqlName(USER_SQL_COLUMN_FECHAALTA);
		this.columnFechaalta.setPropertyName(USER_PROPERTY_FECHAALTA);
		this.columnFechaalta.setLabel("Fechaalta");
		this.columnFechaalta.setDbType(DatabaseColumnType.Integer);
		this.columnFechaalta.setDbTypeString("CREATION_DATE");
		this.columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechaalta.setPk(false);
		this.columnFechaalta.setAutoincrement(false);
		this.columnFechaalta.setNullable(true);
		this.columnFechaalta.setAutoincrement(false);
		this.addColumn(columnFechaalta);

		this.columnFechamod = new DatabaseColumn();
		this.columnFechamod.setSqlName(USER_SQL_COLUMN_FECHAMOD);
		this.columnFechamod.setPropertyName(USER_PROPERTY_FECHAMOD);
		this.columnFechamod.setLabel("Fechamod");
		this.columnFechamod.setDbType(DatabaseColumnType.Integer);
		this.columnFechamod.setDbTypeString("MODIFICATION_DATE");
		this.columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechamod.setPk(false);
		this.columnFechamod.setAutoincrement(false);
		this.columnFechamod.setNullable(true);
		this.columnFechamod.setAutoincrement(false);
		this.addColumn(columnFechamod);

		this.columnFechabaja = new DatabaseColumn();
		this.columnFechabaja.setSqlName(USER_SQL_COLUMN_FECHABAJA);
		this.columnFechabaja.setPropertyName(USER_PROPERTY_FECHABAJA);
		this.columnFechabaja.setLabel("Fechabaja");
		this.columnFechabaja.setDbType(DatabaseColumnType.Integer);
		this.columnFechabaja.setDbTypeString("DELETION_DATE");
		this.columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechabaja.setPk(false);
		this.columnFechabaja.setAutoincrement(false);
		this.columnFechabaja.setNullable(true);
		this.columnFechabaja.setAutoincrement(false);
		this.addColumn(columnFechabaja);

		// sin_version is an integer column marked with the type string VERSION.
		this.columnSinVersion = new DatabaseColumn();
		this.columnSinVersion.setSqlName(USER_SQL_COLUMN_SIN_VERSION);
		this.columnSinVersion.setPropertyName(USER_PROPERTY_SIN_VERSION);
		this.columnSinVersion.setLabel("Sin_version");
		this.columnSinVersion.setDbType(DatabaseColumnType.Integer);
		this.columnSinVersion.setDbTypeString("VERSION");
		this.columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSinVersion.setPk(false);
		this.columnSinVersion.setAutoincrement(false);
		this.columnSinVersion.setNullable(true);
		this.columnSinVersion.setAutoincrement(false);
		this.addColumn(columnSinVersion);

		// Assigns these five columns to inherited fields so the base class can find the version,
		// date and status columns by role rather than by name.
		this.versionColumn = columnSinVersion;
		this.createdAtColumn = columnFechaalta;
		this.modifiedAtColumn = columnFechamod;
		this.deletedAtColumn = columnFechabaja;
		this.statusColumn = columnStatus;
	}

	/**
	 * Returns null when the primary key check on the cursor fails, so callers that add the result
	 * to a list can add null entries.
	 */
	@Override
	public User buildObjectFromNativeQueryCursor(Cursor cursor) {
		User rtn = null;
		if(this.cursorHasPrimaryKeyAndAlias(cursor)){
			rtn = this.createNewObject();
			this.fillObjectWithNativeQueryCursor(rtn, cursor);
		}

		return rtn;
	}

	/**
	 * Same as the method above, but the check and the fill use an alias for when the row's columns
	 * come from a query that prefixes them, for example a join.
	 */
	@Override
	public User buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
		User rtn = null;
		if(this.cursorHasPrimaryKeyAndAlias(cursor, alias)){
			rtn = this.createNewObject();
			this.fillObjectWithNativeQueryCursor(rtn, cursor, alias);
		}

		return rtn;
	}

	/**
	 * Returns the first row, in getOrderByPart order, where the given column equals value and
	 * status is not "D", or null when no row matches. Any exception from the query or the build
	 * reaches the caller, because there is no catch here.
	 */
	public User findOneWithColumn(DatabaseColumn column, Object value) {
		User rtn = null;
		// The value is bound to "?" as value.toString(), so for columnEmail and 7 the arguments
		// are ["7"], while the table name, column name and "D" are written into the SQL text. The
		// SQL reads SELECT * FROM user WHERE email = ? AND, then the status column's name, then !=
		// 'D', then the order-by part.
		Cursor cursor = this.database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart()),
				new String[] { value.toString() });
		try {
			// Only the first cursor row is read. Any further matches are ignored and the cursor is
			// closed in the finally block.
			if (cursor.moveToNext()) {
				rtn = this.buildObjectFromNativeQueryCursor(cursor);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return rtn;
	}

	/**
	 * Uses the same query as findOneWithColumn but collects every row. It returns an empty list
	 * when no rows match, and null when any exception is thrown while reading.
	 */
	public ArrayList<User> findWithColumn(DatabaseColumn column, Object value) {
		ArrayList<User> rtn = new ArrayList<User>();
		Cursor cursor = this.database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
				this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart()), new String[] { value.toString() });
		try {
			// Each row is built with buildObjectFromNativeQueryCursor, so a row that fails its
			// primary key check adds a null entry rather than being skipped.
			while (cursor.moveToNext()) {
				rtn.add(this.buildObjectFromNativeQueryCursor(cursor));
			}
		} catch (Exception ex) {
			// Discards any rows already collected, so a failure on a later row gives null rather
			// than a partial list.
			rtn = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return rtn;
	}

	/**
	 * Runs caller-supplied SQL with no bound arguments and no status filter. The result must
	 * contain this table's columns for the build to succeed.
	 */
	public ArrayList<User> findWithNativeSql(String sql) {
		ArrayList<User> rtn = new ArrayList<User>();
		Cursor cursor = this.database.executeSelect(sql);
		try {
			while (cursor.moveToNext()) {
				rtn.add(this.buildObjectFromNativeQueryCursor(cursor));
			}
		} catch (Exception ex) {
			// As in findWithColumn, an exception gives null, whereas a query with no rows gives an
			// empty list.
			rtn = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return rtn;
	}

	/**
	 * Runs the criteria at once through the inherited fillArrayObjectsWithCriteria, filling a new
	 * list that is returned even when nothing matches.
	 */
	public ArrayList<User> findWithCriteria(Criteria criteria) {
		ArrayList<User> rtn = new ArrayList<User>();

		this.fillArrayObjectsWithCriteria(criteria, rtn);

		return rtn;
	}

	/**
	 * Passes the criteria and this table to MDFCriteriaLazyArrayList rather than filling a list
	 * here. That list decides when rows are loaded.
	 */
	public MDFCriteriaLazyArrayList<User> findWithCriteriaLazy(Criteria criteria) {
		MDFCriteriaLazyArrayList<User> rtn = new MDFCriteriaLazyArrayList<User>(criteria, this);

		return rtn;
	}

	/**
	 * Uses a Criteria on this table with no conditions added, so the result is whatever the
	 * inherited fill returns for an unrestricted criteria.
	 */
	public ArrayList<User> findAll() {
		ArrayList<User> rtn = new ArrayList<User>();
		Criteria criteria = new Criteria(this);

		this.fillArrayObjectsWithCriteria(criteria, rtn);

		return rtn;
	}

	/**
	 * Loads every match into a temporary list and keeps only the first, so a criteria matching
	 * many rows still reads all of them.
	 */
	public User findOneWithCriteria(Criteria criteria) {
		User rtn = null;
		ArrayList<User> aux = new ArrayList<User>();

		this.fillArrayObjectsWithCriteria(criteria, aux);

		// With zero matches rtn stays null. With, say, three matches, index 0 is returned in the
		// order the fill produced.
		if (aux.size() > 0) {
			rtn = aux.get(0);
		}

		return rtn;
	}
}
