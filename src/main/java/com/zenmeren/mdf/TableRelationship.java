package com.zenmeren.mdf;

import java.util.ArrayList;
import java.util.List;

/**
 * A link between the table holding the foreign key columns and the table they reference. The relationship
 * object is shared by both sides: OneToMany ones are registered on the referenced table, ManyToOne ones on the
 * table holding the foreign key.
 */
public class TableRelationship {

    private BaseTable foreignKeyTable;
    private BaseTable primaryKeyTable;
    private String name;
    private String inverseName;
    private TableRelationshipType type;
    private CascadeType cascadeType = CascadeType.CascadeTypeNoAction;
    private final ArrayList<DatabaseColumn> primaryKeyColumns = new ArrayList<DatabaseColumn>();
    private final ArrayList<DatabaseColumn> foreignKeyColumns = new ArrayList<DatabaseColumn>();

    public TableRelationship() {
    }

    public void setForeignKeyTable(BaseTable foreignKeyTable) {
        this.foreignKeyTable = foreignKeyTable;
    }

    public BaseTable getForeignKeyTable() {
        return foreignKeyTable;
    }

    public void setPrimaryKeyTable(BaseTable primaryKeyTable) {
        this.primaryKeyTable = primaryKeyTable;
    }

    public BaseTable getPrimaryKeyTable() {
        return primaryKeyTable;
    }

    /** Property name of the relationship, as passed to BaseTableObject.addChangedRelationshipField. */
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setInverseName(String inverseName) {
        this.inverseName = inverseName;
    }

    public void setType(TableRelationshipType type) {
        this.type = type;
    }

    public TableRelationshipType getType() {
        return type;
    }

    public void setCascadeType(CascadeType cascadeType) {
        this.cascadeType = cascadeType;
    }

    public CascadeType getCascadeType() {
        return cascadeType;
    }

    public void addPrimaryKeyColumn(DatabaseColumn column) {
        primaryKeyColumns.add(column);
    }

    public List<DatabaseColumn> getPrimaryKeyColumns() {
        return primaryKeyColumns;
    }

    public void addForeignKeyColumn(DatabaseColumn column) {
        foreignKeyColumns.add(column);
    }

    public List<DatabaseColumn> getForeignKeyColumns() {
        return foreignKeyColumns;
    }
}
