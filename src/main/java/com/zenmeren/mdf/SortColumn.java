package com.zenmeren.mdf;

/**
 * One term of a table's default order; terms apply in the order they were added.
 */
public class SortColumn {

    private final DatabaseColumn column;
    private final boolean ascending;

    public SortColumn(DatabaseColumn column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }

    public DatabaseColumn getColumn() {
        return column;
    }

    public boolean isAscending() {
        return ascending;
    }
}
