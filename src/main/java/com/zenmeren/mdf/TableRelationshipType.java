package com.zenmeren.mdf;

/**
 * OneToMany is registered on the referenced (primary key) table, ManyToOne on the table holding the foreign key.
 */
public enum TableRelationshipType {
    OneToMany, ManyToOne
}
