/*
 * Target table whose constructor stores the newest instance for static access through getCurrent.
 */
package com.zenmeren.smrey.model;

public class TargetTable extends BaseTargetTable
{
    private static TargetTable CURRENT;

    public static TargetTable getCurrent()
    {
        return CURRENT;
    }

    public TargetTable()
    {
        super();
        CURRENT = this;
    }
}
