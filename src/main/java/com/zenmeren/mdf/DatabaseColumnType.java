package com.zenmeren.mdf;

/**
 * Kind of value a column holds; it decides the Java type kept in a row object (see DatabaseColumn.fromSqlValue).
 */
public enum DatabaseColumnType {
    PKInteger, Integer, Varchar, Char, Text, Html, Url, Image, LocalFile, Password, Double, Float, Boolean, DateTime
}
