package com.zenmeren.smrey.model;

import com.zenmeren.mdf.criteria.Criteria;

public class UserCardTable extends BaseUserCardTable
{
    /**
     * Set by the constructor; getCurrent() returns the last instance built, or null.
     */
    private static UserCardTable CURRENT;

    public static UserCardTable getCurrent()
    {
        return CURRENT;
    }

    public UserCardTable()
    {
        super();
        CURRENT = this;
    }

    /**
     * Checks if a user card exist or not
     *
     * @param cardNumber
     *            The card's number
     * @return true, if the user card was found, false, otherwise
     */
    public boolean IsUserCardStored(String cardNumber)
    {
        Criteria criteria = new Criteria(this);
        criteria.addWhereEquals(this.columnNumber, cardNumber);

        // Any number of matching rows counts as stored; the card number is compared exactly.
        return countWithCriteria(criteria) > 0;
    }
}
