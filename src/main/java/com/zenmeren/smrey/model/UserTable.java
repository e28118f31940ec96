/*
 * User table whose constructor stores the newest instance for static access through getCurrent.
 */
package com.zenmeren.smrey.model;

public class UserTable extends BaseUserTable
{
    private static UserTable CURRENT;

    public static UserTable getCurrent()
    {
        return CURRENT;
    }

    public UserTable()
    {
        super();
        CURRENT = this;
    }
}
