/*
 * Robolectric test of I18nUtils. It injects a languages table into BaseApplication's private field
 * by reflection and creates a BaseApplicationCache over that application. It then checks the plain
 * and format lookups in Spanish, the fallback for a key missing from the table, and the fallback
 * for a language with no table.
 */
package com.zenmeren.commons;

import static org.junit.Assert.assertEquals;

import com.zenmeren.codroidaccount.R;
import com.zenmeren.commons.i18n.I18nUtils;

import java.lang.reflect.Field;
import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = I18nUtilsTest.TestApplication.class)
public class I18nUtilsTest {

    public static class TestApplication extends BaseApplication {
        @Override
        protected int getXMLResourceId() {
            // No translations file; the table is injected by reflection in the test instead.
            return 0;
        }

        @Override
        public Class getSessionMainActivityClass() {
            return null;
        }
    }

    @Test
    public void translatesTheResourceTextInTheCurrentLanguage() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The table initTranslations would parse from the translations file (string "error" = "Error").
        Hashtable<String, String> es = new Hashtable<String, String>();
        // The doubled backslash stores a literal backslash-n, which the lookup must turn into a
        // real newline.
        es.put("Error", "Fallo en %@ y %2$@\\nReintente");
        Hashtable<String, Hashtable<String, String>> languages = new Hashtable<String, Hashtable<String, String>>();
        languages.put("es", es);
        Field field = BaseApplication.class.getDeclaredField("languages");
        field.setAccessible(true);
        field.set(app, languages);
        // Created after the field is set. The instance is not kept; the test reaches it through
        // BaseApplicationCache.getCurrent().
        new BaseApplicationCache(app);

        app.setCurrentLanguage("es");
        assertEquals("es", BaseApplicationCache.getCurrent().getLanguage());
        assertEquals("Fallo en %@ y %2$@\nReintente", I18nUtils.getTranslatedResource(R.string.error));
        // The format variant also turns each %@, positional ones included, into %s.
        assertEquals("Fallo en %s y %2$s\nReintente", I18nUtils.getTranslatedResourceForFormat(R.string.error));
        // A key absent from the table comes back as the resource's own text.
        assertEquals("SMRey", I18nUtils.getTranslatedResource(com.zenmeren.smrey.R.string.app_name));

        app.setCurrentLanguage("fr");
        // There is no fr table, so the resource text itself is returned.
        assertEquals("Error", I18nUtils.getTranslatedResource(R.string.error));
    }
}
