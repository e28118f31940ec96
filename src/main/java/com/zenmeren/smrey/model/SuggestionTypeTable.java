/*
 * Suggestion type table; its constructor stores the newest instance for static access through
 * getCurrent.
 */
package com.zenmeren.smrey.model;

public class SuggestionTypeTable extends BaseSuggestionTypeTable
{
    private static SuggestionTypeTable CURRENT;

    public static SuggestionTypeTable getCurrent()
    {
        return CURRENT;
    }

    public SuggestionTypeTable()
    {
        super();
        CURRENT = this;
    }
}
