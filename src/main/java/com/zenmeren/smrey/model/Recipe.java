/*
 * Recipe entity that adds a display string for the recipe time, read as minutes and cached after
 * the first call.
 */
package com.zenmeren.smrey.model;

public class Recipe extends BaseRecipe
{
    private static final String MINUTE_FORMAT = "%02d m";
    private static final String HOUR_FORMAT = "%d h";
    private static final String HOUR_MINUTE_FORMAT = "%dh %02dm";

    private String formattedTime = null;

    // Getters especiales
    public String getFormattedRecipeTime()
    {
        // Built only once; a null time caches an empty string.
        if (formattedTime == null)
        {
            if (getRecipeTime() == null)
                formattedTime = "";
            else
            {
                int time = getRecipeTime();
                if (time < 60)
                    formattedTime = String.format(MINUTE_FORMAT, time);
                else
                {
                    // Examples: 45 gives "45 m", 5 gives "05 m", 120 gives "2 h" and 135 gives "2h
                    // 15m".
                    int hours = time / 60;
                    int minutes = time % 60;

                    if (minutes == 0)
                        formattedTime = String.format(HOUR_FORMAT, hours);
                    else
                        formattedTime = String.format(HOUR_MINUTE_FORMAT, hours, minutes);
                }
            }
        }
        return formattedTime;
    }
}
