package com.zenmeren.commons.i18n;

import com.zenmeren.commons.BaseApplication;

/**
 * Translations of the current application: the text of a string resource is the translation code.
 */
public class I18nUtils {

    public static String getTranslatedResource(int stringResId) {
        return BaseApplication.getCurrent().getTranslatedResource(stringResId);
    }

    /**
     * The translation as a String.format pattern. Translations are shared with the iOS app, whose
     * object placeholders ("%@", "%1$@") become "%s" and "%1$s".
     */
    public static String getTranslatedResourceForFormat(int stringResId) {
        return getTranslatedResource(stringResId).replaceAll("%(\\d+\\$)?@", "%$1s");
    }
}
