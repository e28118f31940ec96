/*
 * Finds the banners of one section that are live now, optionally narrowed to one product category.
 * A banner is live when its start date is at or before now and its end date is either empty or at
 * or after now. The last constructed table stays reachable through getCurrent.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.mdf.criteria.Criteria;
import com.zenmeren.mdf.criteria.Criterion;
import com.zenmeren.mdf.criteria.CriterionOperator;

import java.util.ArrayList;
import java.util.Date;

public class BannerTable extends BaseBannerTable
{

	private static BannerTable CURRENT;
	
	public static BannerTable getCurrent()
	{
		return CURRENT;
	}
	
	public BannerTable()
	{
		super();
		CURRENT = this;	
	}

	/**
	 * A null category means there is no category filter.
	 */
	public ArrayList<Banner> findBannersToSection(BannerSection bannerSection)
	{
		return findBannersToSection(bannerSection, null);
	}
	
	public ArrayList<Banner> findBannersToSection(BannerSection bannerSection, ProductCategory category)
	{
		ArrayList<Banner> alBanners = new ArrayList<Banner>();
		
		// A null section returns an empty list without running a query.
		if (bannerSection == null)
			return alBanners;
		
		Criteria criteria = new Criteria(this);
		criteria.addWhereEquals(columnSectionId, bannerSection.getOid());
		criteria.addWhereLessEqualsThan(columnStartDate, new Date());
		// The OR group lets a banner with no end date pass as well as one that ends later.
		Criterion criterion = new Criterion();
		criterion.setOperator(CriterionOperator.OR);
		criterion.addOperandIsNull(columnEndDate);
		criterion.addOperandGreatEqualsThan(columnEndDate, new Date());
		criteria.addWhere(criterion);
		
		if (category != null)
			criteria.addWhereEquals(columnProductCategoryId, category.getOid());
		
		alBanners = findWithCriteria(criteria);
		
		
		return alBanners;		
	}
}
