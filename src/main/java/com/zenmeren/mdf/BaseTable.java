package com.zenmeren.mdf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.zenmeren.mdf.criteria.Criteria;
import com.zenmeren.mdf.criteria.SqlWithArgs;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition of one table (columns, relationships, default order) and the queries shared by every table.
 * BaseDatabase.addTable runs initColumns once; initRelationships runs after every table has its columns.
 * Queries hide the rows whose status is 'D'.
 */
public abstract class BaseTable {

    protected String name;
    protected String sqlTableName;
    protected String label;
    protected TableSyncMode syncMode = TableSyncMode.TableSyncModeNone;
    /** Set when some non-file column is not synced, so a server update must keep local values. */
    protected boolean hasNotSyncColumns;
    protected DatabaseColumn versionColumn;
    protected DatabaseColumn createdAtColumn;
    protected DatabaseColumn modifiedAtColumn;
    protected DatabaseColumn deletedAtColumn;
    protected DatabaseColumn statusColumn;
    protected ArrayList<SortColumn> sortColumns = new ArrayList<SortColumn>();
    protected BaseDatabase database;
    private final ArrayList<DatabaseColumn> columns = new ArrayList<DatabaseColumn>();
    private final ArrayList<TableRelationship> relationships = new ArrayList<TableRelationship>();
    private Long databaseSchemaVersion;

    public BaseTable() {
    }

    public abstract void initColumns();

    public abstract void initRelationships();

    public abstract BaseTableObject createNewObject();

    /** A new object filled from the cursor's current row, or null when the row has no primary key. */
    public abstract BaseTableObject buildObjectFromNativeQueryCursor(Cursor c);

    /** As buildObjectFromNativeQueryCursor, with columns named alias + "__" + SQL name. */
    public abstract BaseTableObject buildObjectFromNativeQueryCursorAndAlias(Cursor c, String alias);

    public void addColumn(DatabaseColumn column) {
        column.table = this;
        columns.add(column);
    }

    public void addRelationship(TableRelationship relationship) {
        relationships.add(relationship);
        for (DatabaseColumn column : relationship.getForeignKeyColumns()) {
            column.keyTable = relationship.getPrimaryKeyTable();
        }
    }

    public List<DatabaseColumn> getColumns() {
        return columns;
    }

    public List<TableRelationship> getRelationships() {
        return relationships;
    }

    public List<DatabaseColumn> getPrimaryKeysColumns() {
        ArrayList<DatabaseColumn> result = new ArrayList<DatabaseColumn>();
        for (DatabaseColumn column : columns) {
            if (column.isPk()) {
                result.add(column);
            }
        }
        return result;
    }

    DatabaseColumn getPrimaryKeyColumn() {
        return getPrimaryKeysColumns().get(0);
    }

    public String getName() {
        return name;
    }

    public String getSqlTableName() {
        return sqlTableName;
    }

    public TableSyncMode getSyncMode() {
        return syncMode;
    }

    public BaseDatabase getDatabase() {
        return database;
    }

    public DatabaseColumn getCreatedAtColumn() {
        return createdAtColumn;
    }

    public DatabaseColumn getModifiedAtColumn() {
        return modifiedAtColumn;
    }

    public DatabaseColumn getDeletedAtColumn() {
        return deletedAtColumn;
    }

    public DatabaseColumn getStatusColumn() {
        return statusColumn;
    }

    public List<SortColumn> getSortColumns() {
        return sortColumns;
    }

    /** Schema version that introduced the table. */
    public void setDatabaseSchemaVersion(long databaseSchemaVersion) {
        this.databaseSchemaVersion = databaseSchemaVersion;
    }

    /** "ORDER BY a ASC, b DESC" from the sort columns, or "" when there are none. */
    public String getOrderByPart() {
        StringBuilder sb = new StringBuilder();
        String sep = "ORDER BY ";
        for (SortColumn sortColumn : sortColumns) {
            sb.append(sep).append(sortColumn.getColumn().getSqlName()).append(sortColumn.isAscending() ? " ASC" : " DESC");
            sep = ", ";
        }
        return sb.toString();
    }

    public boolean cursorHasPrimaryKeyAndAlias(Cursor c) {
        return cursorHasPrimaryKeyAndAlias(c, null);
    }

    public boolean cursorHasPrimaryKeyAndAlias(Cursor c, String alias) {
        int index = c.getColumnIndex(cursorName(getPrimaryKeyColumn(), alias));
        return index >= 0 && !c.isNull(index);
    }

    public void fillObjectWithNativeQueryCursor(BaseTableObject object, Cursor c) {
        fillObjectWithNativeQueryCursor(object, c, null);
    }

    public void fillObjectWithNativeQueryCursor(BaseTableObject object, Cursor c, String alias) {
        for (DatabaseColumn column : columns) {
            int index = c.getColumnIndex(cursorName(column, alias));
            if (index >= 0) {
                object.valuesByColumn.put(column, column.readValue(c, index));
            }
        }
    }

    private static String cursorName(DatabaseColumn column, String alias) {
        return alias == null ? column.getSqlName() : alias + "__" + column.getSqlName();
    }

    /** Appends to result the objects of the rows the criteria selects, in its order. */
    @SuppressWarnings("unchecked")
    public <T extends BaseTableObject> void fillArrayObjectsWithCriteria(Criteria criteria, ArrayList<T> result) {
        SqlWithArgs sql = criteria.getSelectSql();
        Cursor c = database.executeSelect(sql.getSql(), sql.getArgsAsStrings());
        try {
            while (c.moveToNext()) {
                result.add((T) buildObjectFromNativeQueryCursor(c));
            }
        } finally {
            c.close();
        }
    }

    public int countWithCriteria(Criteria criteria) {
        SqlWithArgs sql = criteria.getCountSql();
        return (int) DatabaseUtils.longForQuery(database.getSQLiteDatabase(), sql.getSql(), sql.getArgsAsStrings());
    }

    public int countAll() {
        return countWithCriteria(new Criteria(this));
    }

    /** Deletes every row. */
    public void truncate() {
        database.getSQLiteDatabase().delete(sqlTableName, null, null);
    }

    /** The object with this primary key, or null (also for a row with status 'D'). */
    public BaseTableObject findOneByPk(Long id) {
        if (id == null) {
            return null;
        }
        Cursor c = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != 'D'", sqlTableName, getPrimaryKeyColumn().getSqlName(), statusColumn.getSqlName()), new String[] { id.toString() });
        try {
            return c.moveToFirst() ? buildObjectFromNativeQueryCursor(c) : null;
        } finally {
            c.close();
        }
    }

    /** Whether a row with this primary key exists, whatever its status. */
    public boolean existsRowWithPk(Long id) {
        return DatabaseUtils.queryNumEntries(database.getSQLiteDatabase(), sqlTableName, getPrimaryKeyColumn().getSqlName() + " = ?", new String[] { id.toString() }) > 0;
    }

    /**
     * Writes a row given in stored form (SQL column name to value), as is: updates the row with the same primary
     * key, keeping the columns not given, or inserts it. No audit column or status is set.
     */
    public boolean saveRowValues(ContentValues row) {
        String pkName = getPrimaryKeyColumn().getSqlName();
        Long id = row.getAsLong(pkName);
        if (id != null && database.getSQLiteDatabase().update(sqlTableName, row, pkName + " = ?", new String[] { id.toString() }) > 0) {
            return true;
        }
        return database.getSQLiteDatabase().insert(sqlTableName, null, row) != -1;
    }
}
