/*
 * Holds, as string constants in a nested class, the full names of two app-specific permissions.
 */
package com.zenmeren.smrey;

public final class Manifest 
{
    public static final class permission 
    {
        public static final String C2D_MESSAGE="com.zenmeren.smrey.permission.C2D_MESSAGE";
        
        public static final String MAPS_RECEIVE="com.zenmeren.smrey.permission.MAPS_RECEIVE";
    }
}
