package com.zenmeren.smrey.model;

/**
 * The objects of this class are rows of the table AppInfo.
 */
public class AppInfo extends BaseAppInfo
{

    
	
}
