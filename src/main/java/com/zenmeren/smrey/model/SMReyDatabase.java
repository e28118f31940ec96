/*
 * Application database type that adds nothing to its base class.
 */
package com.zenmeren.smrey.model;

public class SMReyDatabase extends BaseSMReyDatabase
{
}
