package com.zenmeren.mdf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A SQLite database made of the registered tables. The subclass constructor adds its tables (each gets its
 * columns at once) and then calls initRelationships. openOrCreateWithPath creates the tables and the columns
 * missing in the file. The sync state (last sync in seconds, schema version at the last sync) is kept in the
 * file, in table mdf_info.
 */
public abstract class BaseDatabase {

    private static final String INFO_TABLE = "mdf_info";
    private static final String LAST_SYNC = "last_sync";
    private static final String LAST_SYNC_SCHEMA_VERSION = "last_sync_schema_version";

    private static BaseDatabase current;

    protected String databaseName;
    private final ArrayList<BaseTable> tables = new ArrayList<BaseTable>();
    private Long mdfDatabaseSchemaVersion;
    private SQLiteDatabase db;
    private String culture;
    private Long userId;
    private String userPasswordProtected;
    private Long lastSync;
    private Long lastSyncDeviceDatabaseSchemaVersion;

    public BaseDatabase() {
        current = this;
    }

    /** The database built last. */
    public static BaseDatabase getCurrent() {
        return current;
    }

    /** Schema version of this code. */
    public void setMdfDatabaseSchemaVersion(Long mdfDatabaseSchemaVersion) {
        this.mdfDatabaseSchemaVersion = mdfDatabaseSchemaVersion;
    }

    public Long getMdfDatabaseSchemaVersion() {
        return mdfDatabaseSchemaVersion;
    }

    /** Registers the table and builds its columns. */
    public void addTable(BaseTable table) {
        table.database = this;
        tables.add(table);
        table.initColumns();
    }

    /** Builds the relationships of every table; every table has its columns by then. */
    protected void initRelationships() {
        for (BaseTable table : tables) {
            table.initRelationships();
        }
    }

    public List<BaseTable> getTables() {
        return tables;
    }

    public SQLiteDatabase getSQLiteDatabase() {
        return db;
    }

    /** Opens (creating the file and its folder if needed) and brings the schema up to the table definitions. */
    public void openOrCreateWithPath(File file) {
        file.getParentFile().mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (BaseTable table : tables) {
            HashSet<String> existing = new HashSet<String>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + table.getSqlTableName() + ")", null);
            try {
                while (c.moveToNext()) {
                    existing.add(c.getString(c.getColumnIndex("name")));
                }
            } finally {
                c.close();
            }
            StringBuilder definitions = new StringBuilder();
            for (DatabaseColumn column : table.getColumns()) {
                if (existing.isEmpty()) {
                    definitions.append(definitions.length() == 0 ? "" : ", ").append(column.getSqlDefinition());
                } else if (!existing.contains(column.getSqlName())) {
                    db.execSQL("ALTER TABLE " + table.getSqlTableName() + " ADD COLUMN " + column.getSqlDefinition());
                }
            }
            if (existing.isEmpty()) {
                db.execSQL("CREATE TABLE " + table.getSqlTableName() + " (" + definitions + ")");
            }
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + INFO_TABLE + " (name TEXT PRIMARY KEY, value INTEGER)");
        lastSync = loadInfo(LAST_SYNC, lastSync);
        lastSyncDeviceDatabaseSchemaVersion = loadInfo(LAST_SYNC_SCHEMA_VERSION, lastSyncDeviceDatabaseSchemaVersion);
    }

    /** The stored value of key; when the file has none, value is stored and returned. */
    private Long loadInfo(String key, Long value) {
        Cursor c = db.rawQuery("SELECT value FROM " + INFO_TABLE + " WHERE name = ?", new String[] { key });
        try {
            if (c.moveToFirst()) {
                return c.isNull(0) ? null : c.getLong(0);
            }
        } finally {
            c.close();
        }
        saveInfo(key, value);
        return value;
    }

    private void saveInfo(String key, Long value) {
        if (db != null) {
            db.execSQL("INSERT OR REPLACE INTO " + INFO_TABLE + " (name, value) VALUES (?, ?)", new Object[] { key, value });
        }
    }

    /**
     * Drops the data: with deleteFile the file is closed and deleted, else every table is dropped. Unless
     * keepSyncInfo, the sync state is forgotten too. openOrCreateWithPath builds the schema again.
     */
    public void doDropDatabase(boolean keepSyncInfo, boolean deleteFile) {
        if (!keepSyncInfo) {
            lastSync = null;
            lastSyncDeviceDatabaseSchemaVersion = null;
        }
        if (deleteFile) {
            File file = new File(db.getPath());
            db.close();
            db = null;
            SQLiteDatabase.deleteDatabase(file);
        } else {
            for (BaseTable table : tables) {
                db.execSQL("DROP TABLE IF EXISTS " + table.getSqlTableName());
            }
            if (!keepSyncInfo) {
                db.execSQL("DROP TABLE IF EXISTS " + INFO_TABLE);
            }
        }
    }

    /**
     * Empties the database but for the rows not yet sent to the server: the rows of ReadWrite tables with a
     * negative id or changed after the last sync, and the local-only (None) tables. The last sync is forgotten.
     */
    public void resetPreservingLocalChanges() {
        for (BaseTable table : tables) {
            if (table.getSyncMode() == TableSyncMode.TableSyncModeRead) {
                table.truncate();
            } else if (table.getSyncMode() == TableSyncMode.TableSyncModeReadWrite && lastSync != null) {
                String since = lastSync.toString();
                db.delete(table.getSqlTableName(), String.format("%s >= 0 AND IFNULL(%s, 0) <= ? AND IFNULL(%s, 0) <= ? AND IFNULL(%s, 0) <= ?", table.getPrimaryKeyColumn().getSqlName(),
                        table.getCreatedAtColumn().getSqlName(), table.getModifiedAtColumn().getSqlName(), table.getDeletedAtColumn().getSqlName()), new String[] { since, since, since });
            }
        }
        setLastSync(null);
    }

    /** Runs a raw query; the caller closes the cursor. */
    public Cursor executeSelect(String sql) {
        return db.rawQuery(sql, null);
    }

    /** Runs a raw query with each ? bound to an argument; the caller closes the cursor. */
    public Cursor executeSelect(String sql, String[] args) {
        return db.rawQuery(sql, args);
    }

    /** Runs a statement that returns no rows, with each ? bound to an argument. */
    public void executeSql(String sql, Object[] args) {
        db.execSQL(sql, args);
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    /** User of the sync requests, written in the audit columns of saved rows. */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    /** The user's password as stored on the user (an MD5 hash), for the sync requests. */
    public void setUserPasswordProtected(String userPasswordProtected) {
        this.userPasswordProtected = userPasswordProtected;
    }

    public String getUserPasswordProtected() {
        return userPasswordProtected;
    }

    /** Time of the last sync, in seconds since 1970 (the unit of the audit date columns); null before any. */
    public Long getLastSync() {
        return lastSync;
    }

    public void setLastSync(Long lastSync) {
        this.lastSync = lastSync;
        saveInfo(LAST_SYNC, lastSync);
    }

    /** Forgets the sync time, so the next sync is a complete one. */
    public void clearLastSyncs() {
        setLastSync(null);
    }

    /** Schema version in force at the last sync; null before any. */
    public Long getLastSyncDeviceDatabaseSchemaVersion() {
        return lastSyncDeviceDatabaseSchemaVersion;
    }

    public void setLastSyncDeviceDatabaseSchemaVersion(Long lastSyncDeviceDatabaseSchemaVersion) {
        this.lastSyncDeviceDatabaseSchemaVersion = lastSyncDeviceDatabaseSchemaVersion;
        saveInfo(LAST_SYNC_SCHEMA_VERSION, lastSyncDeviceDatabaseSchemaVersion);
    }
}
