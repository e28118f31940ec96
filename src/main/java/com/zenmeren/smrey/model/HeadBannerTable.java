/*
 * Head banner table. It registers itself as the static current instance and finds banners whose
 * date window includes the present moment.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.mdf.criteria.Criteria;
import com.zenmeren.mdf.criteria.Criterion;
import com.zenmeren.mdf.criteria.CriterionOperator;

import java.util.ArrayList;
import java.util.Date;

public class HeadBannerTable extends BaseHeadBannerTable {

	private static HeadBannerTable CURRENT;
	
	public static HeadBannerTable getCurrent() {
		return CURRENT;
	}
	
	public HeadBannerTable() { CURRENT = this; }
	
	/**
	 * A banner is valid when its start date is at or before now and its end date is either null or
	 * at or after now. A null end date therefore means the banner stays open-ended.
	 */
	public ArrayList<HeadBanner> findValidBanners() {
		Criteria criteria = new Criteria(this);
		criteria.addWhereLessEqualsThan(columnStartDate, new Date());
		Criterion crit = new Criterion();
		crit.setOperator(CriterionOperator.OR);
		crit.addOperandIsNull(columnEndDate);
		crit.addOperandGreatEqualsThan(columnEndDate, new Date());
		criteria.addWhere(crit);
		return findWithCriteria(criteria);
	}
}
