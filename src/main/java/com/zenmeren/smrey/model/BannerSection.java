/*
 * Adds no members of its own to BaseBannerSection.
 */
package com.zenmeren.smrey.model;

public class BannerSection extends BaseBannerSection
{

    
	
}
