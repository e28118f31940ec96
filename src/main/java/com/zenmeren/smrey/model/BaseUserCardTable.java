/*
 * Describes the UserCard table to the data framework and reads its rows back as UserCard objects.
 * Constants pair each property name with its SQL column name. initColumns builds and registers the
 * column descriptors, including the audit, status and version columns. initRelationships then
 * links the table to the User table in both directions. It reads columnOid and columnUserId, so
 * initColumns must run first or those fields are still null when handed over. The find methods
 * query through the inherited database, skip rows whose status is 'D', and turn each cursor row
 * into a UserCard with buildObjectFromNativeQueryCursor.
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

/**
 * Concrete table classes extend this one. It fixes the table's names, label and sync mode and
 * builds the column and relationship descriptors the inherited BaseTable code works with.
 */
public abstract class BaseUserCardTable extends BaseTable {

	// 2º Columnas SQL
	public static final String USERCARD_TABLE_NAME = "UserCard";
	/**
	 * Goes into the FROM clause of findOneWithColumn and findWithColumn through the sqlTableName
	 * field that the constructor sets.
	 */
	public static final String USERCARD_SQL_TABLE_NAME = "user_card";
	// PK de UserCard
	public static final String USERCARD_PROPERTY_OID = "oid";
	/**
	 * The key has three names: property "oid", SQL column "_id", and sync name "id", which
	 * initColumns sets on columnOid.
	 */
	public static final String USERCARD_SQL_COLUMN_OID = "_id";
	// Otras propiedades



	public static final String USERCARD_PROPERTY_NAME = "name";

	public static final String USERCARD_SQL_COLUMN_NAME = "name";



	public static final String USERCARD_PROPERTY_NUMBER = "number";

	public static final String USERCARD_SQL_COLUMN_NUMBER = "number";



	public static final String USERCARD_PROPERTY_PASSWORD = "password";

	public static final String USERCARD_SQL_COLUMN_PASSWORD = "password";



	public static final String USERCARD_PROPERTY_USER_ID = "user_id";

	/**
	 * Holds the User key that userRelationship uses as its foreign-key column.
	 */
	public static final String USERCARD_SQL_COLUMN_USER_ID = "user_id";

	/* Relaciones para esta tabla */



	public static final String USERCARD_CURRENTUSERUSERCARDS_RELATIONSHIP_NAME = "currentUserUserCards";



	/**
	 * Passed to setName in initRelationships, so they are the names the two relationships are
	 * registered under.
	 */
	public static final String USERCARD_USER_RELATIONSHIP_NAME = "user";

	/* Columnas de auditoría. */


	public static final String USERCARD_PROPERTY_USERALTA = "useralta";

	/**
	 * Each audit constant uses the same text for its property name and its SQL name.
	 */
	public static final String USERCARD_SQL_COLUMN_USERALTA = "useralta";


	public static final String USERCARD_PROPERTY_USERBAJA = "userbaja";

	public static final String USERCARD_SQL_COLUMN_USERBAJA = "userbaja";


	public static final String USERCARD_PROPERTY_USERMOD = "usermod";

	public static final String USERCARD_SQL_COLUMN_USERMOD = "usermod";


	public static final String USERCARD_PROPERTY_FECHAALTA = "fechaalta";

	public static final String USERCARD_SQL_COLUMN_FECHAALTA = "fechaalta";


	public static final String USERCARD_PROPERTY_FECHABAJA = "fechabaja";

	public static final String USERCARD_SQL_COLUMN_FECHABAJA = "fechabaja";


	public static final String USERCARD_PROPERTY_FECHAMOD = "fechamod";

	public static final String USERCARD_SQL_COLUMN_FECHAMOD = "fechamod";


	public static final String USERCARD_PROPERTY_STATUS = "status";

	/**
	 * The find methods compare this column against the literal 'D' to leave those rows out.
	 */
	public static final String USERCARD_SQL_COLUMN_STATUS = "status";

	/* Columna de versión */

	public static final String USERCARD_PROPERTY_SIN_VERSION = "sin_version";

	/**
	 * Its descriptor becomes the inherited versionColumn at the end of initColumns.
	 */
	public static final String USERCARD_SQL_COLUMN_SIN_VERSION = "sin_version";

	// 3º Columnas.

	public DatabaseColumn columnOid;

	/**
	 * Descriptor fields stay null until initColumns assigns them; initRelationships and the find
	 * queries depend on them.
	 */
	public DatabaseColumn columnName;

	public DatabaseColumn columnNumber;

	public DatabaseColumn columnPassword;

	public DatabaseColumn columnUserId;

	// 4º Relaciones.
	protected TableRelationship currentUserUserCardsRelationship;
	/**
	 * Only initRelationships sets these, so both getters return null before it has run.
	 */
	protected TableRelationship userRelationship;
	// 5º Columnas de auditoría y otras columnas especiales.
	// Auditoría.
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnSinVersion;

	/**
	 * Assigned to the inherited statusColumn, which the find methods read through
	 * getStatusColumn().
	 */
	public DatabaseColumn columnStatus;
	// 6º Constructor básico.
	public BaseUserCardTable()
	{
		super();
		this.name = USERCARD_TABLE_NAME;
		this.sqlTableName = USERCARD_SQL_TABLE_NAME;
		this.label = "Tarjeta usuario";
		// Read-write sync mode, unlike a read-only table setting.
		this.syncMode = TableSyncMode.TableSyncModeReadWrite;
	}

	// 7º Crear nuevo objeto.
	public UserCard createNewObject()
	{
		// The build methods get a blank UserCard here and then fill it from the cursor.
		return new UserCard();
	}

	public void initRelationships()
	{
		// In the first relationship, User rows point at a UserCard through User's
		// columnCurrentUserCardId. UserCard is therefore the primary-key side and User the
		// foreign-key side, one-to-many, with no cascade action.
		currentUserUserCardsRelationship = new TableRelationship();
		currentUserUserCardsRelationship.setForeignKeyTable(UserTable.getCurrent());
		currentUserUserCardsRelationship.setPrimaryKeyTable(UserCardTable.getCurrent());
		currentUserUserCardsRelationship.setName(USERCARD_CURRENTUSERUSERCARDS_RELATIONSHIP_NAME);
		currentUserUserCardsRelationship.setInverseName("currentUserCard");
		currentUserUserCardsRelationship.setType(TableRelationshipType.OneToMany);
		currentUserUserCardsRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		currentUserUserCardsRelationship.addPrimaryKeyColumn(columnOid);
		// Casting database to BaseSMReyDatabase throws ClassCastException for any other database
		// type. userTable's columns must already exist, or null is added as the foreign-key
		// column.
		currentUserUserCardsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).userTable.columnCurrentUserCardId);
		addRelationship(currentUserUserCardsRelationship);
		// In the second relationship, user_card.user_id references User's oid, many-to-one. The
		// cascade type is set to soft delete, the only cascading relationship here.
		userRelationship = new TableRelationship();
		userRelationship.setForeignKeyTable(UserCardTable.getCurrent());
		userRelationship.setPrimaryKeyTable(UserTable.getCurrent());
		userRelationship.setName(USERCARD_USER_RELATIONSHIP_NAME);
		userRelationship.setInverseName("user");
		userRelationship.setType(TableRelationshipType.ManyToOne);
		userRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		userRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)database).userTable.columnOid);
		userRelationship.addForeignKeyColumn(columnUserId);
		addRelationship(userRelationship);
	}

	public TableRelationship getCurrentUserUserCardsRelationship()
	{
		return currentUserUserCardsRelationship;
	}

	public TableRelationship getUserRelationship()
	{
		return userRelationship;
	}

	public void initColumns()
	{
		/* PK de UserCard */
		{
			// The primary key is an autoincrementing, non-nullable integer and is flagged as the
			// Android id column.
			columnOid = new DatabaseColumn();
			columnOid.setSqlName(USERCARD_SQL_COLUMN_OID);
			columnOid.setPropertyName(USERCARD_PROPERTY_OID);
			columnOid.setLabel("Oid" );
			columnOid.setDbType(DatabaseColumnType.PKInteger);
			columnOid.setDbTypeString("PKINT");
			columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnOid.setPk(true);
			columnOid.setNullable(false);
			columnOid.setAndroidIdColumn(true);
			columnOid.setSyncName("id");
			columnOid.setAutoincrement(true);
			addColumn(columnOid);
		}
		{
			// Name, number and password are nullable VARCHAR columns with no further constraints
			// set here.
			columnName = new DatabaseColumn();
			columnName.setSqlName(USERCARD_SQL_COLUMN_NAME);
			columnName.setPropertyName(USERCARD_PROPERTY_NAME);
			columnName.setLabel("Nombre" );
			columnName.setDbType(DatabaseColumnType.Varchar);
			columnName.setDbTypeString("VARCHAR");
			columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
			columnName.setPk(false);
			columnName.setAutoincrement(false);
			columnName.setNullable(true);

			columnName.setAutoincrement(false);
			addColumn(columnName);
		}
		{
			columnNumber = new DatabaseColumn();
			columnNumber.setSqlName(USERCARD_SQL_COLUMN_NUMBER);
			columnNumber.setPropertyName(USERCARD_PROPERTY_NUMBER);
			columnNumber.setLabel("Número" );
			columnNumber.setDbType(DatabaseColumnType.Varchar);
			columnNumber.setDbTypeString("VARCHAR");
			columnNumber.setSqliteType(SqliteDatabaseColumnType.Varchar);
			columnNumber.setPk(false);
			columnNumber.setAutoincrement(false);
			columnNumber.setNullable(true);

			columnNumber.setAutoincrement(false);
			addColumn(columnNumber);
		}
		{
			columnPassword = new DatabaseColumn();
			columnPassword.setSqlName(USERCARD_SQL_COLUMN_PASSWORD);
			columnPassword.setPropertyName(USERCARD_PROPERTY_PASSWORD);
			columnPassword.setLabel("Contraseña" );
			columnPassword.setDbType(DatabaseColumnType.Varchar);
			columnPassword.setDbTypeString("VARCHAR");
			columnPassword.setSqliteType(SqliteDatabaseColumnType.Varchar);
			columnPassword.setPk(false);
			columnPassword.setAutoincrement(false);
			columnPassword.setNullable(true);

			columnPassword.setAutoincrement(false);
			addColumn(columnPassword);
		}
		{
			columnUserId = new DatabaseColumn();
			columnUserId.setSqlName(USERCARD_SQL_COLUMN_USER_ID);
			columnUserId.setPropertyName(USERCARD_PROPERTY_USER_ID);
			columnUserId.setLabel("Usuario" );
			// Declared as PKInteger although it is not a key here, which matches the integer type
			// of User's oid that it references.
			columnUserId.setDbType(DatabaseColumnType.PKInteger);
			columnUserId.setDbTypeString("PKINT");
			columnUserId.setSqliteType(SqliteDatabaseColumnType.Integer);
			columnUserId.setPk(false);

			columnUserId.setAutoincrement(false);
			columnUserId.setNullable(true);

			columnUserId.setAutoincrement(false);
			addColumn(columnUserId);
		}
		// Status is a nullable CHAR column. A row with NULL status fails the "status != 'D'" test
		// in SQL, because the comparison yields NULL, so the find queries skip it too.
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(USERCARD_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(USERCARD_PROPERTY_STATUS);
		columnStatus.setLabel("Status" );
		columnStatus.setDbType(DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		addColumn(columnStatus);

		// The three audit user columns are integers, marked by the type strings USER_ALTA,
		// USER_MOD and USER_BAJA.
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(USERCARD_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(USERCARD_PROPERTY_USERALTA);
		columnUseralta.setLabel("Useralta" );
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);

		columnUseralta.setAutoincrement(false);
		addColumn(columnUseralta);
		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(USERCARD_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(USERCARD_PROPERTY_USERMOD);
		columnUsermod.setLabel("Usermod" );
		columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		columnUsermod.setDbTypeString("USER_MOD");
		columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUsermod.setPk(false);
		columnUsermod.setAutoincrement(false);
		columnUsermod.setNullable(true);

		columnUsermod.setAutoincrement(false);
		addColumn(columnUsermod);
		columnUserbaja = new DatabaseColumn();
		columnUserbaja.setSqlName(USERCARD_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(USERCARD_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Userbaja" );
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);

		columnUserbaja.setAutoincrement(false);
		addColumn(columnUserbaja);
		// The creation, modification and deletion dates are stored as SQLite integers and marked
		// by the type strings CREATION_DATE, MODIFICATION_DATE and DELETION_DATE.
		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(USERCARD_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(USERCARD_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fechaalta" );
		columnFechaalta.setDbType(DatabaseColumnType.Integer);
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);

		columnFechaalta.setAutoincrement(false);
		addColumn(columnFechaalta);
		columnFechamod = new DatabaseColumn();
		columnFechamod.setSqlName(USERCARD_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(USERCARD_PROPERTY_FECHAMOD);
		columnFechamod.setLabel("Fechamod" );
		columnFechamod.setDbType(DatabaseColumnType.Integer);
		columnFechamod.setDbTypeString("MODIFICATION_DATE");
		columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechamod.setPk(false);
		columnFechamod.setAutoincrement(false);
		columnFechamod.setNullable(true);

		columnFechamod.setAutoincrement(false);
		addColumn(columnFechamod);
		columnFechabaja = new DatabaseColumn();
		columnFechabaja.setSqlName(USERCARD_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(USERCARD_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fechabaja" );
		columnFechabaja.setDbType(DatabaseColumnType.Integer);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);

		columnFechabaja.setAutoincrement(false);
		addColumn(columnFechabaja);

		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(USERCARD_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(USERCARD_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Sin_version" );
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);

		columnSinVersion.setAutoincrement(false);
		addColumn(columnSinVersion);
		// These inherited fields are how BaseTable reaches the version, timestamp and status
		// columns. Without them, getStatusColumn() in the find methods would not return
		// columnStatus.
		versionColumn = columnSinVersion;
		createdAtColumn = columnFechaalta;
		modifiedAtColumn = columnFechamod;
		deletedAtColumn = columnFechabaja;
		statusColumn = columnStatus;
	}

	// 8º Métodos para construir objetos.
	public UserCard buildObjectFromNativeQueryCursor(Cursor cursor)
	{
		UserCard result;
		// Returns null, not a half-filled object, when the cursor lacks the primary key. The
		// cursor's position is never moved here; the caller must already be on a row.
		if (!cursorHasPrimaryKeyAndAlias(cursor))
			result = null;
		else
		{
			result = createNewObject();
			fillObjectWithNativeQueryCursor(result, cursor);
		}
		return result;
	}

	/**
	 * Works the same way, but passes the alias to both the check and the fill, for cursors whose
	 * columns are read under that alias.
	 */
	public UserCard buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias)
	{
		UserCard result;
		if (!cursorHasPrimaryKeyAndAlias(cursor, alias))
			result = null;
		else
		{

			result = createNewObject();
			fillObjectWithNativeQueryCursor(result, cursor, alias);
		}
		return result;
	}

	// 9º Métodos Find.
	public UserCard findOneWithColumn(DatabaseColumn column, Object value)
	{
		UserCard result = null;
		// For column "number" and value 1234, this produces "SELECT * FROM user_card WHERE number
		// = ? AND status != 'D'" followed by the order-by part, with args {"1234"}. Only the value
		// is bound as a parameter; value.toString() throws NullPointerException when value is
		// null.
		Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
				sqlTableName, column.getSqlName(),getStatusColumn().getSqlName(),"D",
				getOrderByPart()), new String[]{value.toString()});
		try
		{
			// Only the first row is used, so getOrderByPart decides which match is returned when
			// several exist.
			if (!cursor.moveToNext())
				result = null;
			else
			{
				// Can still return null when the row lacks the primary key.
				result = buildObjectFromNativeQueryCursor(cursor);
			}
		}
		finally
		{
			// The cursor is closed even if building the object throws, and the exception still
			// reaches the caller.
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	public ArrayList<UserCard> findWithColumn(DatabaseColumn column, Object value)
	{
		ArrayList<UserCard> result = new ArrayList<UserCard>();
		// Same query as findOneWithColumn, but every matching row is turned into an object.
		Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
				sqlTableName, column.getSqlName(), getStatusColumn().getSqlName() ,"D",
				getOrderByPart()), new String[]{value.toString()});
		try
		{
			while (cursor.moveToNext())
			{
				// Can add null elements when a row lacks the primary key.
				result.add(buildObjectFromNativeQueryCursor(cursor));
			}
		}
		catch (Exception e)
		{
			// Any exception while reading rows makes the method return null, not a partial list.
			// Callers must tell null apart from an empty list, which means no matches.
			result = null;
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	public ArrayList<UserCard> findWithNativeSql(String sql)
	{
		ArrayList<UserCard> result = new ArrayList<UserCard>();
		// The caller's SQL runs unchanged, so there is no status filter or order-by part unless
		// the caller writes them. Failure handling matches findWithColumn.
		Cursor cursor = database.executeSelect(sql);
		try
		{
			while (cursor.moveToNext())
			{
				result.add(buildObjectFromNativeQueryCursor(cursor));
			}
		}
		catch (Exception e)
		{
			result = null;
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	public ArrayList<UserCard> findWithCriteria(Criteria criteria)
	{
		ArrayList<UserCard> result = new ArrayList<UserCard>();
		// The inherited fillArrayObjectsWithCriteria runs the criteria query and appends the
		// results to the list.
		fillArrayObjectsWithCriteria(criteria, result);
		return result;
	}

	public MDFCriteriaLazyArrayList<UserCard> findWithCriteriaLazy(Criteria criteria)
	{
		// No query runs here; the lazy list holds the criteria and this table and loads rows
		// later.
		MDFCriteriaLazyArrayList<UserCard> result = new MDFCriteriaLazyArrayList<UserCard>(criteria, this);
		return result;
	}


	public ArrayList<UserCard> findAll()
	{
		ArrayList<UserCard> result = new ArrayList<UserCard>();
		// The Criteria is built from this table alone with no conditions added, so the result is
		// whatever fillArrayObjectsWithCriteria returns for it.
		Criteria criteria = new Criteria(this);
		fillArrayObjectsWithCriteria(criteria, result);
		return result;
	}

	public UserCard findOneWithCriteria(Criteria criteria)
	{
		UserCard result = null;
		ArrayList<UserCard> arrayCriteria = new ArrayList<UserCard>();
		fillArrayObjectsWithCriteria(criteria, arrayCriteria);
		// Every match is loaded and only the first is kept. The result is null when nothing
		// matches.
		if (arrayCriteria.size() > 0)
			result = arrayCriteria.get(0);
		return result;
	}
}
