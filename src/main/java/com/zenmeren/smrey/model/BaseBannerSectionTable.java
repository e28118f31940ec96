/*
 * Describes the SQLite table behind BannerSection objects (SQL name banner_type) and runs its
 * lookups. The constructor sets the table's identity and read-only sync mode, initColumns builds
 * and registers every column and picks the audit columns, and initRelationships then links this
 * table's oid to the banner table's section column as a one-to-many relationship. The finder
 * methods query through the shared database object and turn each cursor row into a BannerSection.
 * The column-based finders skip rows whose status is 'D'; the criteria finders delegate that
 * filtering to fillArrayObjectsWithCriteria.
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

public abstract class BaseBannerSectionTable extends BaseTable {
	
	public static final String BANNERSECTION_TABLE_NAME = "BannerSection";
	public static final String BANNERSECTION_SQL_TABLE_NAME = "banner_type";
	public static final String BANNERSECTION_PROPERTY_OID = "oid";
	public static final String BANNERSECTION_SQL_COLUMN_OID = "id";
	public static final String BANNERSECTION_PROPERTY_NAME = "name";
	public static final String BANNERSECTION_SQL_COLUMN_NAME = "name";
	public static final String BANNERSECTION_PROPERTY_STATUS = "status";
	public static final String BANNERSECTION_SQL_COLUMN_STATUS = "status";
	public static final String BANNERSECTION_PROPERTY_USERALTA = "useralta";
	public static final String BANNERSECTION_SQL_COLUMN_USERALTA = "useralta";
	public static final String BANNERSECTION_PROPERTY_USERMOD = "usermod";
	public static final String BANNERSECTION_SQL_COLUMN_USERMOD = "usermod";
	public static final String BANNERSECTION_PROPERTY_USERBAJA = "userbaja";
	public static final String BANNERSECTION_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String BANNERSECTION_PROPERTY_FECHAALTA = "fechaalta";
	public static final String BANNERSECTION_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String BANNERSECTION_PROPERTY_FECHAMOD = "fechamod";
	public static final String BANNERSECTION_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String BANNERSECTION_PROPERTY_FECHABAJA = "fechabaja";
	public static final String BANNERSECTION_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String BANNERSECTION_PROPERTY_SIN_VERSION = "sin_version";
	public static final String BANNERSECTION_SQL_COLUMN_SIN_VERSION = "sin_version";
	
	public static final String BANNERSECTION_BANNERS_RELATIONSHIP_NAME = "banners";
	/**
	 * Stays null until initRelationships runs, so getBannersRelationship returns null before then.
	 */
	protected TableRelationship bannersRelationship;
	/**
	 * Each column field below stays null until initColumns assigns it; initRelationships and the
	 * finders read these fields.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnName;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;
	
	public BaseBannerSectionTable() {
		super();
		
		// Schema version 2 is recorded on the table; changing the columns below without changing
		// this number leaves the recorded version out of step with the columns.
		setDatabaseSchemaVersion(2);
		name = BANNERSECTION_TABLE_NAME;
		sqlTableName = BANNERSECTION_SQL_TABLE_NAME;
		label = "Tipo de secci\u00f3n del banner";
		// TableSyncModeRead is the sync mode for this table; it is set here once and no method
		// below changes it.
		syncMode = TableSyncMode.TableSyncModeRead;
	}
	
	public BannerSection createNewObject() {
		BannerSection aBannerSection = new BannerSection();
		return aBannerSection;
	}
	
	/**
	 * Reads columnOid here and the banner table's columnSectionId through the database, so
	 * initColumns must already have run on both tables, or null columns are added as key columns.
	 */
	public void initRelationships() {
		bannersRelationship = new TableRelationship();
        bannersRelationship.setForeignKeyTable(BannerTable.getCurrent());
        // BannerSectionTable.getCurrent() is used as the primary-key side rather than this, so the
        // relationship points at the current shared table instance.
        bannersRelationship.setPrimaryKeyTable(BannerSectionTable.getCurrent());
        bannersRelationship.setName(BANNERSECTION_BANNERS_RELATIONSHIP_NAME);
        // The inverse name "section" is the name the same link carries when seen from the banner
        // side.
        bannersRelationship.setInverseName("section");
        bannersRelationship.setType(TableRelationshipType.OneToMany);
        // No cascade: removing a section does not touch the banners that point to it.
        bannersRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		
        bannersRelationship.addPrimaryKeyColumn(columnOid);
        // The cast requires database to be a BaseSMReyDatabase; any other database type throws
        // ClassCastException here.
        bannersRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).bannerTable.columnSectionId);
        this.addRelationship(bannersRelationship);
	}
	
	public TableRelationship getBannersRelationship() {
		return bannersRelationship;
	}
	
	public void initColumns() {
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(BANNERSECTION_SQL_COLUMN_OID);
		columnOid.setPropertyName(BANNERSECTION_PROPERTY_OID);
		columnOid.setLabel("Oid");
		// The oid is the only primary key: autoincremented by SQLite and never null.
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		this.addColumn(columnOid);
		columnName = new DatabaseColumn();
		columnName.setSqlName(BANNERSECTION_SQL_COLUMN_NAME);
		columnName.setPropertyName(BANNERSECTION_PROPERTY_NAME);
		columnName.setLabel("Secci\u00f3n");
		columnName.setDbType(DatabaseColumnType.Varchar);
		columnName.setDbTypeString("VARCHAR");
		columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnName.setPk(false);
		columnName.setAutoincrement(false);
		columnName.setNullable(true);
		columnName.setAutoincrement(false);
		this.addColumn(columnName);
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(BANNERSECTION_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(BANNERSECTION_PROPERTY_STATUS);
		columnStatus.setLabel("Status");
		columnStatus.setDbType(DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		this.addColumn(columnStatus);
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(BANNERSECTION_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(BANNERSECTION_PROPERTY_USERALTA);
		columnUseralta.setLabel("Useralta");
		// The audit user columns use the PKInteger type and an Integer SQLite type but are neither
		// keys nor autoincremented, and all of them accept null.
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);
		columnUseralta.setAutoincrement(false);
		this.addColumn(columnUseralta);
		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(BANNERSECTION_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(BANNERSECTION_PROPERTY_USERMOD);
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
		columnUserbaja.setSqlName(BANNERSECTION_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(BANNERSECTION_PROPERTY_USERBAJA);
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
		columnFechaalta.setSqlName(BANNERSECTION_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(BANNERSECTION_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fechaalta");
		// Creation, modification and deletion dates are stored as plain integers, not as dates.
		columnFechaalta.setDbType(DatabaseColumnType.Integer);
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);
		columnFechaalta.setAutoincrement(false);
		this.addColumn(columnFechaalta);
		columnFechamod = new DatabaseColumn();
		columnFechamod.setSqlName(BANNERSECTION_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(BANNERSECTION_PROPERTY_FECHAMOD);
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
		columnFechabaja.setSqlName(BANNERSECTION_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(BANNERSECTION_PROPERTY_FECHABAJA);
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
		columnSinVersion.setSqlName(BANNERSECTION_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(BANNERSECTION_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Sin_version");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		this.addColumn(columnSinVersion);
		
		// These assignments must follow the addColumn calls, because before them the column fields
		// are still null; they tell the base table which columns hold the version, timestamps and
		// status.
		this.versionColumn = this.columnSinVersion;
		this.createdAtColumn = this.columnFechaalta;
		this.modifiedAtColumn = this.columnFechamod;
		this.deletedAtColumn = this.columnFechabaja;
		this.statusColumn = this.columnStatus;
	}
	
	public BannerSection buildObjectFromNativeQueryCursor(Cursor cursor) {
		BannerSection anObject = null;
		
		// Returns null instead of an object when the cursor row lacks the primary key, so callers
		// must handle a null result.
		if (!cursorHasPrimaryKeyAndAlias(cursor)) {
			return null;
		}
		anObject = createNewObject();
		fillObjectWithNativeQueryCursor(anObject, cursor);
		
		return anObject;
	}
	
	public BannerSection buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
		BannerSection anObject = null;
		
		// Same as buildObjectFromNativeQueryCursor, but the key check and the filling both use the
		// given alias when reading the cursor.
		if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) {
			return null;
		}
		
		anObject = createNewObject();
		fillObjectWithNativeQueryCursor(anObject, cursor, alias);
		return anObject;
	}
	
	public BannerSection findOneWithColumn(DatabaseColumn aColumn, Object value) {
		BannerSection anObject = null;
		
		// For aColumn = columnName and value "Home", this runs "SELECT * FROM banner_type WHERE
		// name = ? AND <status column> != 'D' <order by>" with "Home" bound. Under SQL rules a row
		// whose status is NULL also fails the != test. A null value throws NullPointerException at
		// value.toString().
		Cursor aCursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, aColumn.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart()), new String[]{value.toString()});
		try {
			// Only the first row in the order given by getOrderByPart is built; the break stops
			// the loop after it.
			while (aCursor.moveToNext()) {
				anObject = buildObjectFromNativeQueryCursor(aCursor);
				break;
			}
		}
		finally {
			if (aCursor != null) {
				aCursor.close();
			}
		}
		return anObject;
	}
	
	public ArrayList<BannerSection> findWithColumn(DatabaseColumn aColumn, Object value) {
		ArrayList<BannerSection> objects = new ArrayList<BannerSection>();
		
		// Uses the same query as findOneWithColumn but collects every matching row.
		Cursor aCursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, aColumn.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart()), new String[]{value.toString()});
		try {
			while (aCursor.moveToNext()) {
				BannerSection anObject = buildObjectFromNativeQueryCursor(aCursor);
				// A row that fails the primary-key check is added to the list as null rather than
				// skipped.
				objects.add(anObject);
			}
		} catch (Exception e) {
			// Any failure while reading yields null, not an empty list, so callers must tell
			// "error" (null) apart from "no rows" (empty).
			return null;
		} finally {
			if (aCursor != null) {
				aCursor.close();
			}
		}
		return objects;
	}
	
	public ArrayList<BannerSection> findWithNativeSql(String sql) {
		ArrayList<BannerSection> objects = new ArrayList<BannerSection>();
		
		// The SQL string is executed as given, with no bound parameters and no status filter
		// added.
		Cursor aCursor = database.executeSelect(sql);
		try {
			while (aCursor.moveToNext()) {
				BannerSection anObject = buildObjectFromNativeQueryCursor(aCursor);
				objects.add(anObject);
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (aCursor != null) {
				aCursor.close();
			}
		}
		return objects;
	}
	
	public ArrayList<BannerSection> findWithCriteria(Criteria aCriteria) {
		ArrayList<BannerSection> objects = new ArrayList<BannerSection>();
		
		// Loading, filtering and ordering are all done by fillArrayObjectsWithCriteria, which
		// fills the list passed in.
		this.fillArrayObjectsWithCriteria(aCriteria, objects);
		
		return objects;
	}
	
	public MDFCriteriaLazyArrayList<BannerSection> findWithCriteriaLazy(Criteria aCriteria) {
		// The criteria and this table are handed to MDFCriteriaLazyArrayList; this method itself
		// runs no query.
		MDFCriteriaLazyArrayList<BannerSection> objects = new MDFCriteriaLazyArrayList<BannerSection>(aCriteria, this);
		return objects;
	}
	
	public ArrayList<BannerSection> findAll() {
		ArrayList<BannerSection> objects = new ArrayList<BannerSection>();
		// The Criteria is built from this table alone, and no conditions are added to it here.
		Criteria aCriteria = new Criteria(this);
		
		this.fillArrayObjectsWithCriteria(aCriteria, objects);
		
		return objects;
	}
	
	public BannerSection findOneWithCriteria(Criteria aCriteria) {
		ArrayList<BannerSection> objects = new ArrayList<BannerSection>();
		
		this.fillArrayObjectsWithCriteria(aCriteria, objects);
		// All matches are loaded and only the first is kept; an empty result gives null.
		BannerSection returnObject = objects.size() > 0 ? objects.get(0) : null;
		
		return returnObject;
	}
	
}
