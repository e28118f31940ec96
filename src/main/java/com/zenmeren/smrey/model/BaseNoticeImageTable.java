/*
 * Describes the notice_image SQLite table for the MDF framework and serves as the query entry
 * point for NoticeImage objects. initColumns builds one DatabaseColumn per property, links the
 * image column to its local-path column, and hands the version, created, modified, deleted and
 * status columns to the base class. initRelationships then ties columnNoticeId to the Notice
 * primary key as a many-to-one link, so it needs this table's columns and NoticeTable's columns to
 * exist already. The query methods run SQL or criteria through the shared database and build
 * NoticeImage objects row by row from the cursor.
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

public abstract class BaseNoticeImageTable extends BaseTable {
	
	/**
	 * Must match the name given to noticeRelationship and the key setNotice records changes under.
	 */
	public static final String NOTICEIMAGE_NOTICE_RELATIONSHIP_NAME = "notice";
	
	public static final String NOTICEIMAGE_TABLE_NAME = "NoticeImage";
	public static final String NOTICEIMAGE_SQL_TABLE_NAME = "notice_image";
	
	/**
	 * Property names are used on objects and SQL names in queries; only the primary key differs,
	 * property "oid" against SQL column "id".
	 */
	public static final String NOTICEIMAGE_PROPERTY_OID = "oid";
	public static final String NOTICEIMAGE_PROPERTY_NOTICE_ID = "notice_id";
	public static final String NOTICEIMAGE_PROPERTY_IMAGE = "image";
	public static final String NOTICEIMAGE_PROPERTY_IMAGELOCALPATH = "imageLocalPath";
	public static final String NOTICEIMAGE_PROPERTY_STATUS = "status";
	public static final String NOTICEIMAGE_PROPERTY_USERALTA = "useralta";
	public static final String NOTICEIMAGE_PROPERTY_USERMOD = "usermod";
	public static final String NOTICEIMAGE_PROPERTY_USERBAJA = "userbaja";
	public static final String NOTICEIMAGE_PROPERTY_FECHAALTA = "fechaalta";
	public static final String NOTICEIMAGE_PROPERTY_FECHAMOD = "fechamod";
	public static final String NOTICEIMAGE_PROPERTY_FECHABAJA = "fechabaja";
	public static final String NOTICEIMAGE_PROPERTY_SIN_VERSION = "sin_version";
	
	public static final String NOTICEIMAGE_SQL_COLUMN_OID = "id";
	public static final String NOTICEIMAGE_SQL_COLUMN_NOTICE_ID = "notice_id";
	public static final String NOTICEIMAGE_SQL_COLUMN_IMAGE = "image";
	public static final String NOTICEIMAGE_SQL_COLUMN_IMAGELOCALPATH = "imageLocalPath";
	public static final String NOTICEIMAGE_SQL_COLUMN_STATUS = "status";
	public static final String NOTICEIMAGE_SQL_COLUMN_USERALTA = "useralta";
	public static final String NOTICEIMAGE_SQL_COLUMN_USERMOD = "usermod";
	public static final String NOTICEIMAGE_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String NOTICEIMAGE_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String NOTICEIMAGE_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String NOTICEIMAGE_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String NOTICEIMAGE_SQL_COLUMN_SIN_VERSION = "sin_version";
	
	/**
	 * Null until initColumns runs; BaseNoticeImage uses these same instances as keys into
	 * valuesByColumn.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnNoticeId;
	public DatabaseColumn columnImage;
	public DatabaseColumn columnImageLocalPath;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;
	
	
	/**
	 * Set in initRelationships; BaseNoticeImage uses it as the key for the cached Notice.
	 */
	protected TableRelationship noticeRelationship;
	public BaseNoticeImageTable() {
		super();
		this.setDatabaseSchemaVersion(2l);
		name = NOTICEIMAGE_TABLE_NAME;
		sqlTableName = NOTICEIMAGE_SQL_TABLE_NAME;
		label = "Imagen noticia";
		// Sync mode is fixed here, and the names set above are the ones the query methods use
		// through sqlTableName.
		syncMode = TableSyncMode.TableSyncModeRead;
	}
	
	public NoticeImage createNewObject() {
		// Returns the concrete subclass, so objects built by the query methods carry any behaviour
		// NoticeImage adds.
		return new NoticeImage();
	}
	
	@Override
	public void initRelationships() {
		noticeRelationship = new TableRelationship();
		// The foreign-key side is the current NoticeImageTable, not necessarily this instance, so
		// both must be the same registered table.
		noticeRelationship.setForeignKeyTable(NoticeImageTable.getCurrent());
		noticeRelationship.setPrimaryKeyTable(NoticeTable.getCurrent());
		noticeRelationship.setName("notice");
		noticeRelationship.setInverseName("notice");
		noticeRelationship.setType(TableRelationshipType.ManyToOne);
		noticeRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		// Reads columnOid from the database's noticeTable, so that table's initColumns must
		// already have run or a null column would be paired here.
		noticeRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)this.database).noticeTable.columnOid);
		// Pairs with the primary-key column above by position, and needs this table's initColumns
		// to have set columnNoticeId.
		noticeRelationship.addForeignKeyColumn(columnNoticeId);
		this.addRelationship(noticeRelationship);
	}
	
	public TableRelationship getNoticeRelationship() {
		return noticeRelationship;
	}
	
	
	@Override
	public void initColumns() {
			
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(NOTICEIMAGE_SQL_COLUMN_OID);
		columnOid.setPropertyName(NOTICEIMAGE_PROPERTY_OID);
		columnOid.setLabel("Oid");
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		
		this.addColumn(columnOid);
		
		columnNoticeId = new DatabaseColumn();
		columnNoticeId.setSqlName(NOTICEIMAGE_SQL_COLUMN_NOTICE_ID);
		columnNoticeId.setPropertyName(NOTICEIMAGE_PROPERTY_NOTICE_ID);
		columnNoticeId.setLabel("Noticia");
		// Typed like a primary key so its values match Notice ids, but not a key here and
		// nullable, so an image may have no notice.
		columnNoticeId.setDbType(DatabaseColumnType.PKInteger);
		columnNoticeId.setDbTypeString("PKINT");
		columnNoticeId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnNoticeId.setPk(false);
		columnNoticeId.setAutoincrement(false);
		columnNoticeId.setNullable(true);
		columnNoticeId.setAutoincrement(false);
		
		this.addColumn(columnNoticeId);
			
		columnImage = new DatabaseColumn();
		columnImage.setSqlName(NOTICEIMAGE_SQL_COLUMN_IMAGE);
		columnImage.setPropertyName(NOTICEIMAGE_PROPERTY_IMAGE);
		columnImage.setLabel("Imagen");
		columnImage.setDbType(DatabaseColumnType.Image);
		columnImage.setDbTypeString("IMAGE");
		columnImage.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnImage.setPk(false);
		columnImage.setAutoincrement(false);
		columnImage.setNullable(true);
		columnImage.setAutoincrement(false);
		
		this.addColumn(columnImage);
		
		// Set after addColumn, so the column is already registered when automatic file download
		// and upload are turned off.
		columnImage.setAutoSyncDownloadFile(false);
		columnImage.setAutoSyncUploadFile(false);
		
		columnImageLocalPath = new DatabaseColumn();
		columnImageLocalPath.setSqlName(NOTICEIMAGE_SQL_COLUMN_IMAGELOCALPATH);
		columnImageLocalPath.setPropertyName(NOTICEIMAGE_PROPERTY_IMAGELOCALPATH);
		// Has no label and setSync(false), so this path is not synced.
		columnImageLocalPath.setDbType(DatabaseColumnType.LocalFile);
		columnImageLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnImageLocalPath.setPk(false);
		columnImageLocalPath.setAutoincrement(false);
		columnImageLocalPath.setNullable(true);
		columnImageLocalPath.setSync(false);
		// Linking is done once both columns exist; getImageLocalFile relies on the same pairing,
		// trying this path before the image URL.
		columnImage.setLocalFileColumn(columnImageLocalPath);
		this.addColumn(columnImageLocalPath);
		
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(NOTICEIMAGE_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(NOTICEIMAGE_PROPERTY_STATUS);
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
		columnUseralta.setSqlName(NOTICEIMAGE_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(NOTICEIMAGE_PROPERTY_USERALTA);
		columnUseralta.setLabel("Useralta");
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);
		columnUseralta.setAutoincrement(false);
		
		this.addColumn(columnUseralta);
			
		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(NOTICEIMAGE_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(NOTICEIMAGE_PROPERTY_USERMOD);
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
		columnUserbaja.setSqlName(NOTICEIMAGE_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(NOTICEIMAGE_PROPERTY_USERBAJA);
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
		columnFechaalta.setSqlName(NOTICEIMAGE_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(NOTICEIMAGE_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fechaalta");
		columnFechaalta.setDbType(DatabaseColumnType.Integer);
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);
		columnFechaalta.setAutoincrement(false);
		
		this.addColumn(columnFechaalta);
		
		columnFechamod = new DatabaseColumn();
		columnFechamod.setSqlName(NOTICEIMAGE_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(NOTICEIMAGE_PROPERTY_FECHAMOD);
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
		columnFechabaja.setSqlName(NOTICEIMAGE_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(NOTICEIMAGE_PROPERTY_FECHABAJA);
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
		columnSinVersion.setSqlName(NOTICEIMAGE_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(NOTICEIMAGE_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Sin_version");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		
		this.addColumn(columnSinVersion);
		
		// These roles let the base class manage version, timestamps and status; findWithColumn
		// filters on the status column registered here.
		this.versionColumn = columnSinVersion;
		this.createdAtColumn = columnFechaalta;
		this.modifiedAtColumn = columnFechamod;
		this.deletedAtColumn = columnFechabaja;
		this.statusColumn = columnStatus;
	}
	
	public NoticeImage buildObjectFromNativeQueryCursor(Cursor cursor) {
		// Null is returned when cursorHasPrimaryKeyAndAlias rejects the row, so list methods below
		// may hold null entries.
		if(!cursorHasPrimaryKeyAndAlias(cursor)) return null;
		NoticeImage object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor);
		
		return object;
	}

	public NoticeImage buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String tableAlias) {
		// Same as above, but the key check and the column reads use tableAlias.
		if(!cursorHasPrimaryKeyAndAlias(cursor,tableAlias)) return null;
		NoticeImage object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor, tableAlias);

		return object;
	}

	public NoticeImage findOneWithColumn(DatabaseColumn column, Object value) {
		// Example: column columnNoticeId, value 12 gives "SELECT * FROM notice_image WHERE
		// notice_id = ? AND status != 'D' " plus the order part, with "12" bound; a null value
		// fails on toString, and in SQLite rows with NULL status fail the != test too.
		Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",sqlTableName, column.getSqlName(),getStatusColumn().getSqlName(),"D", getOrderByPart()),new String[]{value.toString()});
		try {
			// Returns from the first row only, and the finally block still closes the cursor;
			// exceptions are not caught here, unlike findWithColumn.
			while(cursor.moveToNext()) {
				return buildObjectFromNativeQueryCursor(cursor);
		    }
		} finally {
			if(cursor != null) cursor.close();
		}
		return null;
	}

	public ArrayList<NoticeImage> findWithColumn(DatabaseColumn column, Object value) {
		ArrayList<NoticeImage> objects = new ArrayList<NoticeImage>();
		// Same query as findOneWithColumn but keeps every row; any exception while reading returns
		// null, so null means failure and an empty list means no match.
		Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",sqlTableName, column.getSqlName(),getStatusColumn().getSqlName(),"D", getOrderByPart()),new String[]{value.toString()});
		try {
			while(cursor.moveToNext()) {
				objects.add(buildObjectFromNativeQueryCursor(cursor));
		    }
		} catch(Exception e) {
			return null;
		} finally {
			if(cursor != null) cursor.close();
		}
		return objects;
	}

	public ArrayList<NoticeImage> findWithNativeSql(String nativeSql) {
		ArrayList<NoticeImage> objects = new ArrayList<NoticeImage>();
		// The SQL runs unchanged, with no status filter and no bound arguments; rows without the
		// primary key give null elements.
		Cursor cursor = database.executeSelect(nativeSql);
		try {
			while(cursor.moveToNext()) {
				objects.add(buildObjectFromNativeQueryCursor(cursor));
		    }
		} catch(Exception e) {
			return null;
		} finally {
			if(cursor != null) cursor.close();
		}
		return objects;
	}
	
	public ArrayList<NoticeImage> findWithCriteria(Criteria criteria) {
		ArrayList<NoticeImage> objects = new ArrayList<NoticeImage>();
		// The result list is filled in place by the base class, so an empty list means no match.
		this.fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
	}
	
	public MDFCriteriaLazyArrayList<NoticeImage> findWithCriteriaLazy(Criteria criteria) {
		// Nothing is queried here; the list keeps the criteria and this table to load rows later.
		MDFCriteriaLazyArrayList<NoticeImage> objects = new MDFCriteriaLazyArrayList<NoticeImage>(criteria,this);
		return objects;
	}

	public ArrayList<NoticeImage> findAll() {
		ArrayList<NoticeImage> objects = new ArrayList<NoticeImage>();
		// An empty criteria for this table, so any filtering comes from the base class alone.
		Criteria criteria = new Criteria(this);
		this.fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
	}
	
	public NoticeImage findOneWithCriteria(Criteria criteria) {
		ArrayList<NoticeImage> objects = new ArrayList<NoticeImage>();
		this.fillArrayObjectsWithCriteria(criteria, objects);
		// Every matching row is loaded before the first is taken, so a criteria for one object
		// should narrow the query itself.
		return objects.size() > 0 ? objects.get(0) : null;
	}

}
