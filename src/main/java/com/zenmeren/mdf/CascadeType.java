package com.zenmeren.mdf;

/**
 * What deleting a row does to the rows of a OneToMany relationship that point at it.
 */
public enum CascadeType {
    CascadeTypeNoAction, CascadeTypeSoftDelete, CascadeTypeHardDelete
}
