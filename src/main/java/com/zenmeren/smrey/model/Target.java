/*
 * Target entity that adds nothing to its inherited base class.
 */
package com.zenmeren.smrey.model;

public class Target extends BaseTarget
{
}
