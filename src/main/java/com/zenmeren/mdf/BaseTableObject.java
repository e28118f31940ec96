package com.zenmeren.mdf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of a table: column values in valuesByColumn, related objects (or lists) cached per relationship.
 * Two objects are equal when they are rows of the same table with the same primary key.
 */
public abstract class BaseTableObject implements Parcelable {

    private static final String TAG = "MDF";

    protected BaseTable table;
    protected Map<DatabaseColumn, Object> valuesByColumn = new HashMap<DatabaseColumn, Object>();
    /** While true, setting a related object or list records it, and save() then saves it too. */
    protected boolean checkRelationshipFieldChanges = true;
    private final Map<TableRelationship, Object> valuesByRelationship = new HashMap<TableRelationship, Object>();
    private final Map<String, Object> changedRelationshipFields = new LinkedHashMap<String, Object>();

    public BaseTableObject(BaseTable table) {
        this.table = table;
    }

    /** Records a related object or list (by relationship name) for the next save(). */
    public void addChangedRelationshipField(String name, Object value) {
        changedRelationshipFields.put(name, value);
    }

    public Object getValue(TableRelationship relationship) {
        return valuesByRelationship.get(relationship);
    }

    public void setValue(TableRelationship relationship, Object value) {
        valuesByRelationship.put(relationship, value);
    }

    @SuppressWarnings("rawtypes")
    public ArrayList getValueAsArray(TableRelationship relationship) {
        return (ArrayList) valuesByRelationship.get(relationship);
    }

    private Long getPk() {
        MDFTableKey key = (MDFTableKey) valuesByColumn.get(table.getPrimaryKeyColumn());
        return key == null ? null : key.getValue();
    }

    private SQLiteDatabase db() {
        return table.getDatabase().getSQLiteDatabase();
    }

    /** Sets an audit value in this object and, when given, in the row to write. */
    private void putAudit(DatabaseColumn column, Object value, ContentValues row) {
        if (column != null) {
            valuesByColumn.put(column, value);
            if (row != null) {
                column.putSqlValue(row, value);
            }
        }
    }

    private DatabaseColumn auditColumn(String dbTypeString) {
        for (DatabaseColumn column : table.getColumns()) {
            if (dbTypeString.equals(column.getDbTypeString())) {
                return column;
            }
        }
        return null;
    }

    /**
     * Inserts the row, or updates it when a row with its primary key exists, stamping status ('A' on insert,
     * 'M' on update), user and date (seconds) of creation or modification. A new row without id gets one from
     * SQLite, or the next negative id in a ReadWrite table (not yet on the server). Related objects recorded
     * since the last successful save are saved too: a new parent first, then the rows of changed OneToMany lists, pointed
     * at this row.
     */
    public MDFResult save() {
        Map<String, Object> changes = new LinkedHashMap<String, Object>(changedRelationshipFields);
        changedRelationshipFields.clear();
        try {
            for (TableRelationship relationship : table.getRelationships()) {
                Object parent = changes.get(relationship.getName());
                if (relationship.getType() == TableRelationshipType.ManyToOne && parent != null && ((BaseTableObject) parent).getPk() == null) {
                    if (!((BaseTableObject) parent).save().isSuccess()) {
                        changedRelationshipFields.putAll(changes);
                        return new MDFResult(false);
                    }
                    ((BaseTableObject) parent).link(relationship, this);
                }
            }
            writeRow();
            for (TableRelationship relationship : table.getRelationships()) {
                Object children = changes.get(relationship.getName());
                if (relationship.getType() == TableRelationshipType.OneToMany && children instanceof List) {
                    for (Object child : (List<?>) children) {
                        if (child != null) {
                            link(relationship, (BaseTableObject) child);
                            if (!((BaseTableObject) child).save().isSuccess()) {
                                changedRelationshipFields.putAll(changes);
                                return new MDFResult(false);
                            }
                        }
                    }
                }
            }
            return new MDFResult(true);
        } catch (SQLException e) {
            Log.e(TAG, "save failed in " + table.getSqlTableName(), e);
            changedRelationshipFields.putAll(changes);
            return new MDFResult(false);
        }
    }

    /** Points the foreign key columns of child at this object's keys. */
    private void link(TableRelationship relationship, BaseTableObject child) {
        for (int i = 0; i < relationship.getForeignKeyColumns().size(); i++) {
            child.valuesByColumn.put(relationship.getForeignKeyColumns().get(i), valuesByColumn.get(relationship.getPrimaryKeyColumns().get(i)));
        }
    }

    private void writeRow() {
        int now = (int) (System.currentTimeMillis() / 1000);
        Long user = table.getDatabase().getUserId();
        Long id = getPk();
        boolean insert = id == null || !table.existsRowWithPk(id);
        putAudit(table.getStatusColumn(), insert ? "A" : "M", null);
        putAudit(insert ? auditColumn("USER_ALTA") : auditColumn("USER_MOD"), user, null);
        putAudit(insert ? table.getCreatedAtColumn() : table.getModifiedAtColumn(), now, null);
        if (id == null && table.getSyncMode() == TableSyncMode.TableSyncModeReadWrite) {
            String pkName = table.getPrimaryKeyColumn().getSqlName();
            id = DatabaseUtils.longForQuery(db(), "SELECT MIN(IFNULL(MIN(" + pkName + "), 0), 0) - 1 FROM " + table.getSqlTableName(), null);
            valuesByColumn.put(table.getPrimaryKeyColumn(), new MDFTableKey(id, table));
        }
        ContentValues row = new ContentValues();
        for (DatabaseColumn column : table.getColumns()) {
            if (!column.isPk() || id != null) {
                column.putSqlValue(row, valuesByColumn.get(column));
            }
        }
        if (insert) {
            long rowId = db().insertOrThrow(table.getSqlTableName(), null, row);
            if (id == null) {
                valuesByColumn.put(table.getPrimaryKeyColumn(), new MDFTableKey(rowId, table));
            }
        } else {
            db().update(table.getSqlTableName(), row, table.getPrimaryKeyColumn().getSqlName() + " = ?", new String[] { id.toString() });
        }
    }

    /**
     * Marks the row deleted (status 'D', user and date of deletion) and applies each OneToMany relationship's
     * cascade to the live rows pointing at it: soft delete (with their own cascades), hard delete or nothing.
     */
    public MDFResult softDeleteWithCascade() {
        return deleteWithCascade(false);
    }

    /** Removes the row, applying the OneToMany cascades as softDeleteWithCascade does. */
    public MDFResult hardDelete() {
        return deleteWithCascade(true);
    }

    /** Same as softDeleteWithCascade, so the deletion reaches the server. */
    public MDFResult delete() {
        return softDeleteWithCascade();
    }

    private MDFResult deleteWithCascade(boolean hard) {
        if (getPk() == null) {
            return new MDFResult(false);
        }
        try {
            deleteRow(hard);
            return new MDFResult(true);
        } catch (SQLException e) {
            Log.e(TAG, "delete failed in " + table.getSqlTableName(), e);
            return new MDFResult(false);
        }
    }

    private void deleteRow(boolean hard) {
        for (TableRelationship relationship : table.getRelationships()) {
            if (relationship.getType() != TableRelationshipType.OneToMany || relationship.getCascadeType() == CascadeType.CascadeTypeNoAction) {
                continue;
            }
            BaseTable childTable = relationship.getForeignKeyTable();
            Criteria criteria = new Criteria(childTable);
            for (int i = 0; i < relationship.getForeignKeyColumns().size(); i++) {
                criteria.addWhereEquals(relationship.getForeignKeyColumns().get(i), valuesByColumn.get(relationship.getPrimaryKeyColumns().get(i)));
            }
            ArrayList<BaseTableObject> children = new ArrayList<BaseTableObject>();
            childTable.fillArrayObjectsWithCriteria(criteria, children);
            for (BaseTableObject child : children) {
                child.deleteRow(relationship.getCascadeType() == CascadeType.CascadeTypeHardDelete);
            }
        }
        String[] where = new String[] { getPk().toString() };
        String whereClause = table.getPrimaryKeyColumn().getSqlName() + " = ?";
        if (hard) {
            db().delete(table.getSqlTableName(), whereClause, where);
        } else {
            ContentValues row = new ContentValues();
            putAudit(table.getStatusColumn(), "D", row);
            putAudit(auditColumn("USER_BAJA"), table.getDatabase().getUserId(), row);
            putAudit(table.getDeletedAtColumn(), (int) (System.currentTimeMillis() / 1000), row);
            db().update(table.getSqlTableName(), row, whereClause, where);
        }
    }

    /** When a row with this object's primary key exists, takes from it the column values this object lacks. */
    public void linkIfExists() {
        Long id = getPk();
        if (id == null) {
            return;
        }
        Cursor c = table.getDatabase().executeSelect(String.format("SELECT * FROM %s WHERE %s = ?", table.getSqlTableName(), table.getPrimaryKeyColumn().getSqlName()), new String[] { id.toString() });
        try {
            if (c.moveToFirst()) {
                for (DatabaseColumn column : table.getColumns()) {
                    if (!valuesByColumn.containsKey(column)) {
                        valuesByColumn.put(column, column.readValue(c, c.getColumnIndex(column.getSqlName())));
                    }
                }
            }
        } finally {
            c.close();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof BaseTableObject && ((BaseTableObject) o).table == table && getPk() != null && getPk().equals(((BaseTableObject) o).getPk());
    }

    @Override
    public int hashCode() {
        Long id = getPk();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the stored form of every column value, in column order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        for (DatabaseColumn column : table.getColumns()) {
            dest.writeValue(column.toSqlValue(valuesByColumn.get(column)));
        }
    }

    public void readFromParcel(Parcel in) {
        for (DatabaseColumn column : table.getColumns()) {
            valuesByColumn.put(column, column.fromSqlValue(in.readValue(null)));
        }
    }
}
