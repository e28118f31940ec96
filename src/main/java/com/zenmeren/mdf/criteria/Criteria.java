package com.zenmeren.mdf.criteria;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.SortColumn;
import com.zenmeren.mdf.TableRelationship;

import java.util.ArrayList;

/**
 * A query on the rows of one table (the base table), optionally joined along relationships to other tables.
 * Rows with status 'D' are left out: in WHERE for the base table, in the ON clause for joined ones (so a left
 * join plus an IS NULL test finds rows with no live related row). Each base row comes back once. Without
 * setOrderBy the rows follow the base table's sort columns.
 */
public class Criteria {

    private final BaseTable baseTable;
    private final ArrayList<BaseTable> tables = new ArrayList<BaseTable>();
    private final StringBuilder joins = new StringBuilder();
    private final Criterion where = new Criterion();
    private DatabaseColumn orderByColumn;
    private boolean orderByAscending;

    public Criteria(BaseTable baseTable) {
        this.baseTable = baseTable;
        tables.add(baseTable);
    }

    public void addWhereEquals(DatabaseColumn column, Object value) {
        where.addOperandEquals(column, value);
    }

    public void addWhereIsNull(DatabaseColumn column) {
        where.addOperandIsNull(column);
    }

    public void addWhereLessEqualsThan(DatabaseColumn column, Object value) {
        where.addOperand(column, "<=", value);
    }

    public void addWhereLikeIgnoreCaseIgnoringAccents(DatabaseColumn column, String pattern) {
        where.addOperandLikeIgnoringAccents(column, pattern);
    }

    /** Adds a group of conditions, ANDed with the rest. */
    public void addWhere(Criterion criterion) {
        where.addCriterion(criterion);
    }

    public void addInnerJoin(TableRelationship relationship) {
        join("INNER JOIN", relationship);
    }

    public void addLeftJoin(TableRelationship relationship) {
        join("LEFT JOIN", relationship);
    }

    /** Joins the side of the relationship not yet in the query, on foreign key = primary key. */
    private void join(String kind, TableRelationship relationship) {
        BaseTable table = tables.contains(relationship.getPrimaryKeyTable()) ? relationship.getForeignKeyTable() : relationship.getPrimaryKeyTable();
        tables.add(table);
        joins.append(' ').append(kind).append(' ').append(table.getSqlTableName()).append(" ON (");
        for (int i = 0; i < relationship.getForeignKeyColumns().size(); i++) {
            joins.append(Criterion.name(relationship.getForeignKeyColumns().get(i))).append(" = ").append(Criterion.name(relationship.getPrimaryKeyColumns().get(i))).append(" AND ");
        }
        joins.append(Criterion.name(table.getStatusColumn())).append(" != 'D')");
    }

    /** Replaces the default order by one column. */
    public void setOrderBy(DatabaseColumn column, boolean ascending) {
        orderByColumn = column;
        orderByAscending = ascending;
    }

    /** SELECT of the matching base rows, all their columns, in order. */
    public SqlWithArgs getSelectSql() {
        ArrayList<Object> args = new ArrayList<Object>();
        StringBuilder sql = new StringBuilder("SELECT DISTINCT ").append(baseTable.getSqlTableName()).append(".*").append(from(args));
        String sep = " ORDER BY ";
        if (orderByColumn != null) {
            sql.append(sep).append(Criterion.name(orderByColumn)).append(orderByAscending ? " ASC" : " DESC");
        } else {
            for (SortColumn sortColumn : baseTable.getSortColumns()) {
                sql.append(sep).append(Criterion.name(sortColumn.getColumn())).append(sortColumn.isAscending() ? " ASC" : " DESC");
                sep = ", ";
            }
        }
        return new SqlWithArgs(sql.toString(), args);
    }

    /** SELECT COUNT of the matching base rows. */
    public SqlWithArgs getCountSql() {
        ArrayList<Object> args = new ArrayList<Object>();
        String sql = "SELECT COUNT(DISTINCT " + Criterion.name(baseTable.getPrimaryKeysColumns().get(0)) + ")" + from(args);
        return new SqlWithArgs(sql, args);
    }

    private String from(ArrayList<Object> args) {
        String sql = " FROM " + baseTable.getSqlTableName() + joins + " WHERE " + Criterion.name(baseTable.getStatusColumn()) + " != 'D'";
        return where.isEmpty() ? sql : sql + " AND " + where.toSql(args);
    }
}
