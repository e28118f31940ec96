package com.zenmeren.mdf;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Date;

/**
 * Definition of one column of a table. Values are kept in row objects with the Java type of the column
 * (MDFTableKey for keys, Long for the USER_* columns, Integer, Date, Boolean, Double, Float or String) and are
 * stored in SQLite as numbers or text: keys as their id, Boolean as 1/0, Date as seconds since 1970.
 */
public class DatabaseColumn {

    private String sqlName;
    private String propertyName;
    private String label;
    private DatabaseColumnType dbType;
    private String dbTypeString;
    private SqliteDatabaseColumnType sqliteType;
    private boolean pk;
    private boolean nullable = true;
    private boolean autoincrement;
    private boolean sync = true;
    private boolean autoSyncDownloadFile;
    private boolean autoSyncUploadFile;
    private DatabaseColumn localFileColumn;
    private Long databaseSchemaVersion;
    private boolean androidIdColumn;
    private String syncName;
    BaseTable table;
    /** Table whose rows a PKINT value points at: the own table, or the referenced one for a foreign key. */
    BaseTable keyTable;

    public DatabaseColumn() {
    }

    public void setSqlName(String sqlName) {
        this.sqlName = sqlName;
    }

    public String getSqlName() {
        return sqlName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDbType(DatabaseColumnType dbType) {
        this.dbType = dbType;
    }

    public void setDbTypeString(String dbTypeString) {
        this.dbTypeString = dbTypeString;
    }

    public String getDbTypeString() {
        return dbTypeString;
    }

    public void setSqliteType(SqliteDatabaseColumnType sqliteType) {
        this.sqliteType = sqliteType;
    }

    public void setPk(boolean pk) {
        this.pk = pk;
    }

    public boolean isPk() {
        return pk;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    public void setAutoincrement(boolean autoincrement) {
        this.autoincrement = autoincrement;
    }

    /** A column with sync false is neither sent to nor received from the server. */
    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public boolean isSync() {
        return sync;
    }

    public void setAutoSyncDownloadFile(boolean autoSyncDownloadFile) {
        this.autoSyncDownloadFile = autoSyncDownloadFile;
    }

    public void setAutoSyncUploadFile(boolean autoSyncUploadFile) {
        this.autoSyncUploadFile = autoSyncUploadFile;
    }

    /** The LocalFile column holding the device path of this Image column's file. */
    public void setLocalFileColumn(DatabaseColumn localFileColumn) {
        this.localFileColumn = localFileColumn;
    }

    public DatabaseColumn getLocalFileColumn() {
        return localFileColumn;
    }

    /** Schema version that introduced the column. */
    public void setDatabaseSchemaVersion(Long databaseSchemaVersion) {
        this.databaseSchemaVersion = databaseSchemaVersion;
    }

    /** Marks a primary key kept under the Android name _id. */
    public void setAndroidIdColumn(boolean androidIdColumn) {
        this.androidIdColumn = androidIdColumn;
    }

    public void setSyncName(String syncName) {
        this.syncName = syncName;
    }

    /** Name of the column on the wire: the sync name when set, else the SQL name. */
    public String getSyncName() {
        return syncName != null ? syncName : sqlName;
    }

    public BaseTable getTable() {
        return table;
    }

    private boolean isKey() {
        return dbType == DatabaseColumnType.PKInteger && "PKINT".equals(dbTypeString);
    }

    /** The value as stored in SQLite (and sent to the server): Long, Integer, Double, Float, String or null. */
    public Object toSqlValue(Object value) {
        if (value instanceof MDFTableKey) {
            return ((MDFTableKey) value).getValue();
        } else if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        } else if (value instanceof Date) {
            return ((Date) value).getTime() / 1000;
        }
        return value;
    }

    /** The Java value of this column for a stored (or received) value; null stays null. */
    public Object fromSqlValue(Object raw) {
        if (raw == null) {
            return null;
        }
        switch (dbType) {
            case PKInteger:
                return isKey() ? new MDFTableKey(number(raw).longValue(), keyTable != null ? keyTable : table) : (Object) number(raw).longValue();
            case Integer:
                return number(raw).intValue();
            case DateTime:
                return new Date(number(raw).longValue() * 1000);
            case Boolean:
                return raw instanceof Boolean ? raw : (Object) (number(raw).intValue() != 0);
            case Double:
                return number(raw).doubleValue();
            case Float:
                return number(raw).floatValue();
            default:
                return raw.toString();
        }
    }

    private static Number number(Object raw) {
        return raw instanceof Number ? (Number) raw : (Number) Double.valueOf(raw.toString());
    }

    /** Puts the stored form of a Java value of this column into a row, under the column's SQL name. */
    public void putSqlValue(ContentValues row, Object value) {
        Object v = toSqlValue(value);
        if (v == null) {
            row.putNull(sqlName);
        } else if (v instanceof Double || v instanceof Float) {
            row.put(sqlName, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            row.put(sqlName, ((Number) v).longValue());
        } else {
            row.put(sqlName, v.toString());
        }
    }

    /** Reads this column's value from a cursor position. */
    Object readValue(Cursor c, int index) {
        switch (c.getType(index)) {
            case Cursor.FIELD_TYPE_NULL:
                return null;
            case Cursor.FIELD_TYPE_INTEGER:
                return fromSqlValue(c.getLong(index));
            case Cursor.FIELD_TYPE_FLOAT:
                return fromSqlValue(c.getDouble(index));
            default:
                return fromSqlValue(c.getString(index));
        }
    }

    /** Column definition for CREATE TABLE / ALTER TABLE. */
    String getSqlDefinition() {
        String def = sqlName + " " + sqliteType.getSqlType();
        if (pk) {
            def += autoincrement && sqliteType == SqliteDatabaseColumnType.Integer ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY";
        }
        return nullable ? def : def + " NOT NULL";
    }
}
