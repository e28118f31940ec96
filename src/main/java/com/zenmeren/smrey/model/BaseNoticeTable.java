/*
 * Maps the SQLite table "notice" to Notice objects and provides typed finders for it. The
 * constructor sets the table identity. initColumns creates every DatabaseColumn and assigns the
 * version, created, modified, deleted and status roles plus a date sort column. initRelationships
 * then links each notice to its NoticeImage rows through columnOid. Finders either build SQL by
 * hand for one column and bind the value, or hand a Criteria to fillArrayObjectsWithCriteria;
 * either way, cursor rows become Notice objects through buildObjectFromNativeQueryCursor.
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

/**
 *
 * Base Notice Class
 *
 */

public abstract class BaseNoticeTable extends BaseTable {

        // Information about "Notice" table
        //name of the table in database
        public static final String NOTICE_SQL_TABLE_NAME = "notice";

        //name of the relation mapped in table
        public static final String NOTICE_TABLE_NAME = "Notice";

        //columns names
    public static final String NOTICE_SQL_COLUMN_OID = "id";
    /**
     * These SQL names are the column names used in generated queries; initColumns pairs each one
     * with the matching NOTICE_PROPERTY_ constant below.
     */
    public static final String NOTICE_SQL_COLUMN_TITLE = "title";
    public static final String NOTICE_SQL_COLUMN_HTML = "html";
    public static final String NOTICE_SQL_COLUMN_URL = "url";
    public static final String NOTICE_SQL_COLUMN_DATE = "date";
    public static final String NOTICE_SQL_COLUMN_STATUS = "status";
    public static final String NOTICE_SQL_COLUMN_USERALTA = "useralta";
    public static final String NOTICE_SQL_COLUMN_USERMOD = "usermod";
    public static final String NOTICE_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String NOTICE_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String NOTICE_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String NOTICE_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String NOTICE_SQL_COLUMN_SIN_VERSION = "sin_version";
    
        //names of properties in object
    public static final String NOTICE_PROPERTY_OID = "oid";
    /**
     * Property names equal the SQL names except for the key, whose column is "id" but whose
     * property is "oid".
     */
    public static final String NOTICE_PROPERTY_TITLE = "title";
    public static final String NOTICE_PROPERTY_HTML = "html";
    public static final String NOTICE_PROPERTY_URL = "url";
    public static final String NOTICE_PROPERTY_DATE = "date";
    public static final String NOTICE_PROPERTY_STATUS = "status";
    public static final String NOTICE_PROPERTY_USERALTA = "useralta";
    public static final String NOTICE_PROPERTY_USERMOD = "usermod";
    public static final String NOTICE_PROPERTY_USERBAJA = "userbaja";
    public static final String NOTICE_PROPERTY_FECHAALTA = "fechaalta";
    public static final String NOTICE_PROPERTY_FECHAMOD = "fechamod";
    public static final String NOTICE_PROPERTY_FECHABAJA = "fechabaja";
    public static final String NOTICE_PROPERTY_SIN_VERSION = "sin_version";
    
    
    /** relationships */
    public static final String NOTICE_NOTICEIMAGES_RELATIONSHIP_NAME = "noticeImages";
    
     // Columns
    public DatabaseColumn columnOid;
    /**
     * Every column field stays null until initColumns runs, and initRelationships and callers of
     * findOneWithColumn read these fields, so they rely on that call having happened first.
     */
    public DatabaseColumn columnTitle;
    public DatabaseColumn columnHtml;
    public DatabaseColumn columnUrl;
    public DatabaseColumn columnDate;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;
    
    /** relationships */
    protected TableRelationship noticeImagesRelationship;
    
     /**
      * Sets only identity, schema version 2, the label and read sync mode; no columns or
      * relationships exist yet when it returns.
      */
     public BaseNoticeTable(){	
	setDatabaseSchemaVersion(2L);
        name = NOTICE_TABLE_NAME;
        sqlTableName = NOTICE_SQL_TABLE_NAME;
        label = "Noticia";
        syncMode = TableSyncMode.TableSyncModeRead;
    }
    
    /**
     * Both build methods call this to get an empty Notice before copying cursor values into it.
     */
    @Override
    public Notice createNewObject(){
            return new Notice();
    }
    
    /**
     * Builds a one-to-many link from this table's oid column to the notice id column of
     * NoticeImage rows, with soft-delete cascade and "notice" as the inverse name. It reads
     * columnOid, so if initColumns has not run yet a null key column is added.
     */
    @Override
    public void initRelationships(){
       //establecer relación con noticeImages
       noticeImagesRelationship = new TableRelationship();
       // Both ends come from the getCurrent accessors, not from this instance: the image table
       // holds the foreign key and the notice table the primary key.
       noticeImagesRelationship.setForeignKeyTable(NoticeImageTable.getCurrent());
       noticeImagesRelationship.setPrimaryKeyTable(NoticeTable.getCurrent());
       noticeImagesRelationship.setName(NOTICE_NOTICEIMAGES_RELATIONSHIP_NAME);
       noticeImagesRelationship.setInverseName("notice");
       noticeImagesRelationship.setType(TableRelationshipType.OneToMany);
       noticeImagesRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
       
       //primary key
       noticeImagesRelationship.addPrimaryKeyColumn(this.columnOid);
       //foreign key
       noticeImagesRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).noticeImageTable.columnNoticeId);
       
       // The foreign key column above is taken from database after a cast to BaseSMReyDatabase, so
       // database must be of that type here or a ClassCastException is thrown. The relationship is
       // registered only after both key columns are attached.
       this.addRelationship(noticeImagesRelationship);
    }
    
    /**
     * Returns null until initRelationships has run.
     */
    public TableRelationship getNoticeImagesRelationship(){
        return this.noticeImagesRelationship;
    }
    
     @Override
     public void initColumns(){
        // The key column "id" is the only one marked primary key, non-nullable and autoincrement;
        // every other column below is nullable and not a key.
        columnOid = new DatabaseColumn();
	columnOid.setSqlName(NOTICE_SQL_COLUMN_OID);
	columnOid.setPropertyName(NOTICE_PROPERTY_OID);
	columnOid.setLabel("Oid");
	columnOid.setDbType(DatabaseColumnType.PKInteger);
	columnOid.setDbTypeString("PKINT");
	columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
	columnOid.setPk(true);
	columnOid.setNullable(false);
	columnOid.setAutoincrement(true);
	this.addColumn(columnOid);
	columnTitle = new DatabaseColumn();
	columnTitle.setSqlName(NOTICE_SQL_COLUMN_TITLE);
	columnTitle.setPropertyName(NOTICE_PROPERTY_TITLE);
	columnTitle.setLabel("Título");
	columnTitle.setDbType(DatabaseColumnType.Varchar);
	columnTitle.setDbTypeString("VARCHAR");
	columnTitle.setSqliteType(SqliteDatabaseColumnType.Varchar);
	columnTitle.setPk(false);
	columnTitle.setAutoincrement(false);
	columnTitle.setNullable(true);
	columnTitle.setAutoincrement(false);
	this.addColumn(columnTitle);
	columnHtml = new DatabaseColumn();
	columnHtml.setSqlName(NOTICE_SQL_COLUMN_HTML);
	columnHtml.setPropertyName(NOTICE_PROPERTY_HTML);
	columnHtml.setLabel("HTML");
	// HTML content keeps its own dbType but is stored with SQLite Text affinity, unlike the
	// Varchar columns around it.
	columnHtml.setDbType(DatabaseColumnType.Html);
	columnHtml.setDbTypeString("HTML");
	columnHtml.setSqliteType(SqliteDatabaseColumnType.Text);
	columnHtml.setPk(false);
	columnHtml.setAutoincrement(false);
	columnHtml.setNullable(true);
	columnHtml.setAutoincrement(false);
	this.addColumn(columnHtml);
	columnUrl = new DatabaseColumn();
	columnUrl.setSqlName(NOTICE_SQL_COLUMN_URL);
	columnUrl.setPropertyName(NOTICE_PROPERTY_URL);
	columnUrl.setLabel("Url");
	columnUrl.setDbType(DatabaseColumnType.Varchar);
	columnUrl.setDbTypeString("VARCHAR");
	columnUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
	columnUrl.setPk(false);
	columnUrl.setAutoincrement(false);
	columnUrl.setNullable(true);
	columnUrl.setAutoincrement(false);
	this.addColumn(columnUrl);
	columnDate = new DatabaseColumn();
	columnDate.setSqlName(NOTICE_SQL_COLUMN_DATE);
	columnDate.setPropertyName(NOTICE_PROPERTY_DATE);
	columnDate.setLabel("Fecha");
	// The date is declared DateTime but stored as an SQLite Integer, so raw SQL comparisons on
	// this column work on the stored integer values.
	columnDate.setDbType(DatabaseColumnType.DateTime);
	columnDate.setDbTypeString("DATETIME");
	columnDate.setSqliteType(SqliteDatabaseColumnType.Integer);
	columnDate.setPk(false);
	columnDate.setAutoincrement(false);
	columnDate.setNullable(true);
	columnDate.setAutoincrement(false);
	this.addColumn(columnDate);
	columnStatus = new DatabaseColumn();
	columnStatus.setSqlName(NOTICE_SQL_COLUMN_STATUS);
	columnStatus.setPropertyName(NOTICE_PROPERTY_STATUS);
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
	columnUseralta.setSqlName(NOTICE_SQL_COLUMN_USERALTA);
	columnUseralta.setPropertyName(NOTICE_PROPERTY_USERALTA);
	columnUseralta.setLabel("Useralta");
	// The three user columns reuse the PKInteger dbType while setPk(false) keeps them out of the
	// primary key.
	columnUseralta.setDbType(DatabaseColumnType.PKInteger);
	columnUseralta.setDbTypeString("USER_ALTA");
	columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
	columnUseralta.setPk(false);
	columnUseralta.setAutoincrement(false);
	columnUseralta.setNullable(true);
	columnUseralta.setAutoincrement(false);
	this.addColumn(columnUseralta);
	columnUsermod = new DatabaseColumn();
	columnUsermod.setSqlName(NOTICE_SQL_COLUMN_USERMOD);
	columnUsermod.setPropertyName(NOTICE_PROPERTY_USERMOD);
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
	columnUserbaja.setSqlName(NOTICE_SQL_COLUMN_USERBAJA);
	columnUserbaja.setPropertyName(NOTICE_PROPERTY_USERBAJA);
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
	columnFechaalta.setSqlName(NOTICE_SQL_COLUMN_FECHAALTA);
	columnFechaalta.setPropertyName(NOTICE_PROPERTY_FECHAALTA);
	columnFechaalta.setLabel("Fechaalta");
	// The three fecha columns are plain Integer columns; only the dbType strings tell them apart.
	columnFechaalta.setDbType(DatabaseColumnType.Integer);
	columnFechaalta.setDbTypeString("CREATION_DATE");
	columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
	columnFechaalta.setPk(false);
	columnFechaalta.setAutoincrement(false);
	columnFechaalta.setNullable(true);
	columnFechaalta.setAutoincrement(false);
	this.addColumn(columnFechaalta);
	columnFechamod = new DatabaseColumn();
	columnFechamod.setSqlName(NOTICE_SQL_COLUMN_FECHAMOD);
	columnFechamod.setPropertyName(NOTICE_PROPERTY_FECHAMOD);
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
	columnFechabaja.setSqlName(NOTICE_SQL_COLUMN_FECHABAJA);
	columnFechabaja.setPropertyName(NOTICE_PROPERTY_FECHABAJA);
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
	columnSinVersion.setSqlName(NOTICE_SQL_COLUMN_SIN_VERSION);
	columnSinVersion.setPropertyName(NOTICE_PROPERTY_SIN_VERSION);
	columnSinVersion.setLabel("Sin_version");
	columnSinVersion.setDbType(DatabaseColumnType.Integer);
	columnSinVersion.setDbTypeString("VERSION");
	columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
	columnSinVersion.setPk(false);
	columnSinVersion.setAutoincrement(false);
	columnSinVersion.setNullable(true);
	columnSinVersion.setAutoincrement(false);
	this.addColumn(columnSinVersion);

        // Role fields are assigned only after every column exists. Renaming or dropping one of
        // these five columns means updating this mapping as well.
        this.versionColumn = this.columnSinVersion;
        this.createdAtColumn = this.columnFechaalta;
        this.modifiedAtColumn = this.columnFechamod;
        this.deletedAtColumn = this.columnFechabaja;
        this.statusColumn = this.columnStatus;
        // Each call of initColumns appends another date entry to sortColumns, built with the flag
        // false.
        this.sortColumns.add(new SortColumn(this.columnDate, false));;
    }
    
    /**
     * Return a new Notice object or null if primary key is not present. It fills the object with data
     * in cursor. Cursor returned by a native sql query.
     */
    @Override
    public Notice buildObjectFromNativeQueryCursor(Cursor cursor){
       // Null comes back when the cursor row lacks the primary key, so callers must expect null
       // for such rows.
       Notice mappedObject = null;
       //retrieve Notice data in cursor
       if(this.cursorHasPrimaryKeyAndAlias(cursor) != false){
           //notice in cursor
           mappedObject = this.createNewObject();
           // Reads the row the cursor currently points at; callers move the cursor first and this
           // method never advances it.
           fillObjectWithNativeQueryCursor(mappedObject, cursor);
       }
       return mappedObject;
    }
    
    /**
     * Return a new Notice object or null if primary key is not present. It fills the object with data
     * in cursor. Cursor returned by a native sql query.
     */
    @Override
    public Notice buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias){
       // Same as the method above, except the key check and value lookup use the given alias, as
       // needed when a query returns columns for more than one table.
       Notice mappedObject = null;
       //retrieve Notice data in cursor
       if(this.cursorHasPrimaryKeyAndAlias(cursor, alias) != false){
           //notice in cursor
           mappedObject = this.createNewObject();
           fillObjectWithNativeQueryCursor(mappedObject, cursor, alias);
       }
       return mappedObject;
    }
    
    
    public Notice findOneWithColumn(DatabaseColumn column, Object value){
        // For columnTitle this builds "SELECT * FROM notice WHERE title = ? AND status != 'D' "
        // plus getOrderByPart(), so rows whose status is 'D' never match.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", this.getOrderByPart());
        // The value is bound as a string argument; a null value throws NullPointerException at
        // toString before any query runs.
        Cursor cursor = this.database.executeSelect(sql, new String[] { value.toString() });
        try{
            // Only the first row in query order is used, and null comes back when no row matches.
            // Exceptions here are not caught, so they reach the caller.
            if(cursor.moveToNext() == false){
                return null;
            } else {
                return this.buildObjectFromNativeQueryCursor(cursor);
            }
        }finally{
            // The finally block closes the cursor even after a return from inside the try.
            if(cursor != null){
                cursor.close();
            }
        }
    }
    
    public ArrayList<Notice> findWithColumn(DatabaseColumn column, Object value){	
        // Uses the same SQL and status filter as findOneWithColumn but collects every matching
        // row.
        ArrayList<Notice> mappedObjectArray = new ArrayList<Notice>();
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", this.getOrderByPart());

	Cursor cursor = this.database.executeSelect(sql, new String[] { value.toString() });
        try{
            // With three matching rows the loop runs three times and returns a list of three; with
            // none it returns an empty list.
            while(cursor.moveToNext() != false){
                mappedObjectArray.add(this.buildObjectFromNativeQueryCursor(cursor));
            }
            // Any exception while reading rows is swallowed and null is returned instead, so
            // callers must tell null apart from an empty list.
            return mappedObjectArray;
        }catch(Exception e){
            // null
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return null;
    }
    
    /**
     * The SQL runs as given with no bound arguments and no status filter, so it must select the
     * columns buildObjectFromNativeQueryCursor expects.
     */
    public ArrayList<Notice> findWithNativeSql(String sql){
        ArrayList<Notice> mappedObjectArray = new ArrayList<Notice>();
	Cursor cursor = this.database.executeSelect(sql);
        try{
            while(cursor.moveToNext() != false){
                // A row without the primary key adds a null element to the list rather than being
                // skipped.
                mappedObjectArray.add(this.buildObjectFromNativeQueryCursor(cursor));
            }
            return mappedObjectArray;
        }catch(Exception e){
            // null
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return null;
    }
    
    /** fetch */
    /**
     * Retrieve array of objects with criteria
     */
    public ArrayList<Notice> findWithCriteria(Criteria criteria){	
        // All matching rows are loaded into the list at once by fillArrayObjectsWithCriteria.
        ArrayList<Notice> mappedObjectArray = new ArrayList<Notice>();
	this.fillArrayObjectsWithCriteria(criteria, mappedObjectArray);
	return mappedObjectArray;
    }
    
    /**
     * Return a lazy array of objects without fetch all records of query. 
     */
    public MDFCriteriaLazyArrayList<Notice> findWithCriteriaLazy(Criteria criteria){
        // The list holds the criteria and this table so it can load rows through them later.
        MDFCriteriaLazyArrayList<Notice> items = new MDFCriteriaLazyArrayList<Notice>(criteria, this);
        return items;
    }
    
    /**
     * Retrieve array of all objects
     */
    public ArrayList<Notice> findAll(){	
        ArrayList<Notice> mappedObjectArray = new ArrayList<Notice>();
        // A Criteria built with only this table and nothing added to it is what makes this return
        // all records.
        Criteria noticeCriteria = new Criteria(this);
	this.fillArrayObjectsWithCriteria(noticeCriteria, mappedObjectArray);
	return mappedObjectArray;
    }
    
    /**
     * Return Notice instance with criteria. 
     */
    public Notice findOneWithCriteria(Criteria criteria){
        ArrayList<Notice> mappedObjectArray = new ArrayList<Notice>();
        this.fillArrayObjectsWithCriteria(criteria, mappedObjectArray);
        // Loads every matching row and keeps the first; for example, three matches return the
        // first by the criteria's ordering and zero matches return null.
        return mappedObjectArray.size() > 0 ? mappedObjectArray.get(0) : null;
    }

}
