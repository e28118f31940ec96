package com.zenmeren.mdf.criteria;

/**
 * Joins the operands of a Criterion.
 */
public enum CriterionOperator {
    AND, OR
}
