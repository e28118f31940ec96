/*
 * Promotion type that lists its promotions currently in their date window, queried through the
 * static PromotionTable instance.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.mdf.criteria.Criteria;
import com.zenmeren.mdf.criteria.Criterion;
import com.zenmeren.mdf.criteria.CriterionOperator;

import java.util.ArrayList;
import java.util.Date;

public class PromotionType extends BasePromotionType {

	/**
	 * obtiene todas las promociones tipo validas
	 * @return ArrayList<Promotion>
	 */
	public ArrayList<Promotion> getValidPromotions() {
		// Needs PromotionTable to have been constructed. A promotion qualifies when it belongs to
		// this type, starts at or before now, and has either no end date or an end date at or
		// after now, so a promotion with a null end date stays valid indefinitely.
		Criteria crit = new Criteria(PromotionTable.getCurrent());
		crit.addWhereEquals(PromotionTable.getCurrent().columnPromotionTypeId, this.getOid());
		crit.addWhereLessEqualsThan(PromotionTable.getCurrent().columnStartDate, new Date());
		Criterion crit2 = new Criterion();
		crit2.setOperator(CriterionOperator.OR);
		crit2.addOperandIsNull(PromotionTable.getCurrent().columnEndDate);
		crit2.addOperandGreatEqualsThan(PromotionTable.getCurrent().columnEndDate, new Date());
		crit.addWhere(crit2);
		return PromotionTable.getCurrent().findWithCriteria(crit);
	}
	
}
