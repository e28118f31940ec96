package com.zenmeren.mdf.criteria;

import com.zenmeren.mdf.DatabaseColumn;

import java.util.ArrayList;

/**
 * A group of conditions joined by one operator (AND unless set), e.g. (a IS NULL OR a >= ?). Columns may belong
 * to any table of the query; values are converted as their column stores them and bound as parameters.
 */
public class Criterion {

    private static final Object NO_VALUE = new Object();
    /** Spanish accented letters and their plain lower-case forms (SQLite's LOWER and LIKE fold ASCII only). */
    private static final String ACCENTED = "áéíóúüÁÉÍÓÚÜÑ";
    private static final String PLAIN = "aeiouuaeiouuñ";

    private CriterionOperator operator = CriterionOperator.AND;
    private final ArrayList<Object> operands = new ArrayList<Object>();
    private final ArrayList<Object> values = new ArrayList<Object>();

    public void setOperator(CriterionOperator operator) {
        this.operator = operator;
    }

    public void addOperandEquals(DatabaseColumn column, Object value) {
        addOperand(column, "=", value);
    }

    public void addOperandIsNull(DatabaseColumn column) {
        add(name(column) + " IS NULL", NO_VALUE);
    }

    public void addOperandGreatEqualsThan(DatabaseColumn column, Object value) {
        addOperand(column, ">=", value);
    }

    void addOperand(DatabaseColumn column, String op, Object value) {
        Object v = column.toSqlValue(value);
        if (v == null) {
            add(name(column) + ("=".equals(op) ? " IS NULL" : " " + op + " NULL"), NO_VALUE);
        } else {
            add(name(column) + " " + op + " ?", v);
        }
    }

    /** LIKE on the column and pattern both lower-cased and with accents removed; the pattern carries its own %. */
    void addOperandLikeIgnoringAccents(DatabaseColumn column, String pattern) {
        String expr = name(column);
        for (int i = 0; i < ACCENTED.length(); i++) {
            expr = "REPLACE(" + expr + ", '" + ACCENTED.charAt(i) + "', '" + PLAIN.charAt(i) + "')";
        }
        StringBuilder folded = new StringBuilder(pattern.toLowerCase());
        for (int i = 0; i < folded.length(); i++) {
            int k = ACCENTED.indexOf(folded.charAt(i));
            if (k >= 0) {
                folded.setCharAt(i, PLAIN.charAt(k));
            }
        }
        add("LOWER(" + expr + ") LIKE ?", folded.toString());
    }

    void addCriterion(Criterion criterion) {
        add(criterion, NO_VALUE);
    }

    private void add(Object operand, Object value) {
        operands.add(operand);
        values.add(value);
    }

    boolean isEmpty() {
        return operands.isEmpty();
    }

    /** The condition in parentheses; its values are appended to args in placeholder order. */
    String toSql(ArrayList<Object> args) {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < operands.size(); i++) {
            if (i > 0) {
                sb.append(' ').append(operator.name()).append(' ');
            }
            Object operand = operands.get(i);
            if (operand instanceof Criterion) {
                sb.append(((Criterion) operand).toSql(args));
            } else {
                sb.append(operand);
                if (values.get(i) != NO_VALUE) {
                    args.add(values.get(i));
                }
            }
        }
        return sb.append(')').toString();
    }

    static String name(DatabaseColumn column) {
        return column.getTable().getSqlTableName() + "." + column.getSqlName();
    }
}
