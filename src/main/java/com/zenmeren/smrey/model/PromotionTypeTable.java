/*
 * Promotion type table whose constructor stores the newest instance for getCurrent, with a query
 * for types joined to promotions that are running now.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.mdf.criteria.Criteria;
import com.zenmeren.mdf.criteria.Criterion;
import com.zenmeren.mdf.criteria.CriterionOperator;

import java.util.ArrayList;
import java.util.Date;

public class PromotionTypeTable extends BasePromotionTypeTable
{
    private static PromotionTypeTable CURRENT;

    public static PromotionTypeTable getCurrent()
    {
        return CURRENT;
    }

    public PromotionTypeTable()
    {
        super();
        CURRENT = this;
    }

    public ArrayList<PromotionType> getPromotionTypeWithValidPromotions()
    {
        Criteria criteria = new Criteria(this);
        criteria.addInnerJoin(getPromotionsRelationship());
        // Promotions must have started by now; the OR group below also admits a promotion with no
        // end date or an end date that has not yet passed.
        criteria.addWhereLessEqualsThan(PromotionTable.getCurrent().columnStartDate, new Date());

        // fecha_fin es nula o NO ya pasada
        Criterion fechaFin = new Criterion();
        fechaFin.setOperator(CriterionOperator.OR);
        fechaFin.addOperandIsNull(PromotionTable.getCurrent().columnEndDate);
        fechaFin.addOperandGreatEqualsThan(PromotionTable.getCurrent().columnEndDate, new Date());
        criteria.addWhere(fechaFin);

        return findWithCriteria(criteria);
    }
}
