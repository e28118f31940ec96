package com.zenmeren.mdf;

/**
 * Type a column is declared with in SQLite.
 */
public enum SqliteDatabaseColumnType {
    Integer("INTEGER"), Varchar("VARCHAR"), Char("CHAR"), Text("TEXT"), Double("DOUBLE"), Float("FLOAT"), Bool("BOOLEAN");

    private final String sqlType;

    SqliteDatabaseColumnType(String sqlType) {
        this.sqlType = sqlType;
    }

    public String getSqlType() {
        return sqlType;
    }
}
