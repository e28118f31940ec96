package com.zenmeren.mdf;

/**
 * A key value together with the table whose primary key it is (a row's own id or a foreign key).
 */
public class MDFTableKey {

    private final Long value;
    private final BaseTable table;

    public MDFTableKey(Long value, BaseTable table) {
        this.value = value;
        this.table = table;
    }

    public Long getValue() {
        return value;
    }
}
