/*
 * Notice entity with no behaviour beyond its base class.
 */
package com.zenmeren.smrey.model;

public class Notice extends BaseNotice {}
