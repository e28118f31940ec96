/*
 * Serves as the shared base for the app's Application subclass: on creation it publishes itself as
 * a static singleton, then offers translation lookup, network and foreground checks, preference
 * access and process exit. Translations are parsed from an XML resource the subclass names into a
 * language-to-code-to-text table, and the active language comes from the cache or the device
 * locale. onCreate sets INSTANCE before init runs, and initTranslations must run before any
 * getTranslatedResource call, since the table is created only there.
 */
package com.zenmeren.commons;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenmeren.commons.utils.ForegroundCheckTask;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public abstract class BaseApplication extends Application implements ITranslatable {

    protected final static String LANGUAGE_KEY = "LANGUAGE";
    private final static String LANGUAGE_CODE_ENGLISH = "en";

    /**
     * Static handle returned by getCurrent; setCurrentApplication can replace it at any time.
     */
    protected static BaseApplication INSTANCE;

    /**
     * Outer key is a language code, inner key a resource code, value the translated text; null
     * until initTranslations runs.
     */
    private Hashtable<String, Hashtable<String,String>> languages;
    private String language;
    private String applicationVersion;
    private int pid;

    /**
     * Null means neither applicationStarted nor applicationStopped has been called yet, which
     * makes isApplicationInForeground fall back to ForegroundCheckTask.
     */
    private Boolean applicationInForeground;

    protected SharedPreferences preferences;


    @Override
    public void onCreate() {
        INSTANCE = this;
        init();
        super.onCreate();
    }


    public static BaseApplication getCurrent() {
        return INSTANCE;
    }

    public void setCurrentApplication(BaseApplication aBaseApplication) {
        INSTANCE = aBaseApplication;
    }

    /**
     * Clears the stored session key, fills the version cache and records this process id for
     * exitApplication; it does not load translations.
     */
    public void init(){
        ApplicationSessionManager sessionManager = new ApplicationSessionManager(this);
        sessionManager.clearSessionKey();
        getApplicationVersion();
        pid = android.os.Process.myPid();
    }

    /**
     * String Resource file parsing and initialization.
     */
    protected abstract int getXMLResourceId();
    public abstract Class getSessionMainActivityClass();

    /**
     * Walks the XML events once: each resource-entry and language-entry remembers its first
     * attribute, and each value text is stored under the latest language and resource codes, so a
     * later duplicate pair overwrites an earlier one.
     */
    protected void initTranslations(){

        int xmlTranslationsResourceID = getXMLResourceId();

        languages = new Hashtable<String,Hashtable<String,String>>();

        XmlResourceParser xpp = null;
        try
        {
            xpp = BaseApplication.getCurrent().getResources().getXml(xmlTranslationsResourceID);

            String resourceCode = null, language = null;

            while (xpp.getEventType()!=XmlPullParser.END_DOCUMENT) {

                if(xpp.getEventType()==XmlPullParser.START_TAG) {

                    if (xpp.getName().equals("resource-entry")) {
                        resourceCode = xpp.getAttributeValue(0); // Get the string code
                    }

                    if (xpp.getName().equals("language-entry")) {
                        language = xpp.getAttributeValue(0); // Get the language code
                        // The inner table is created only once per language, so repeated
                        // language-entry tags add to the same table.
                        if (!languages.containsKey(language)) {
                            languages.put(language, new Hashtable<String, String>()); // Initialize the language hashtable
                        }
                    }

                    if (xpp.getName().equals("value")) {
                        // Steps onto the element's content; an empty value element yields no TEXT
                        // event and stores nothing.
                        xpp.next();
                        if(xpp.getEventType() == XmlPullParser.TEXT) {
                            String value = xpp.getText();
                            languages.get(language).put(resourceCode, value);    // Set the string value
                        }
                    }

                }

                xpp.next();

            }
        }
        catch (Throwable t)
        {
            // Any parse failure, including a value seen before any language-entry, ends the loop;
            // entries read so far stay in the table.
            t.printStackTrace();
        }
        finally
        {
            if (xpp != null)
                xpp.close();
        }

        // Use the cached language, falling back to the device language
        language = getCachedLanguage();
        // The line above sets the field, not the try block's local of the same name; with nothing
        // cached it falls back to the locale code, e.g. "es" on a Spanish device.
        if(language == null)
            language = getCurrentDeviceLanguage();
    }

    
    public void setCurrentLanguage(String aLanguage){
        language = aLanguage;
        // Persisting the choice lets initTranslations pick it up again on the next start through
        // getCachedLanguage.
        saveLanguageToCache(aLanguage);
    }
    
    private void saveLanguageToCache(String cachedLanguage) {
        BaseApplicationCache.getCurrent().setLanguage(cachedLanguage);
    }

    private String getCachedLanguage() {
        // Returns null when no cache instance exists yet, which initTranslations treats like an
        // unset language.
        return (BaseApplicationCache.getCurrent() == null) ? null : BaseApplicationCache.getCurrent().getLanguage();
    }

    /**
     * Check if we have network connection.
     */
    public boolean hasNetworkConnection(){
        boolean HaveConnectedWifi = false;
        boolean HaveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        // A network counts only if its type name is WIFI or MOBILE, compared case-insensitively,
        // and it is connected; other type names are ignored.
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    HaveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    HaveConnectedMobile = true;
        }

        return HaveConnectedWifi || HaveConnectedMobile;
    }

    public static SharedPreferences getSharedPreferences(Application aApplication) throws PackageManager.NameNotFoundException {
        PackageManager pm = aApplication.getPackageManager();
        // The preferences file is named after the process name from the package's ApplicationInfo
        // and is private to the app; the lookup throws NameNotFoundException if the package can't
        // be found.
        return aApplication.getSharedPreferences(pm.getApplicationInfo(aApplication.getPackageName(), PackageManager.GET_META_DATA).processName, MODE_PRIVATE);
    }

    public String getTranslatedResource(String aResourceCode){
        return getTranslatedResource(aResourceCode, language);
    }

    /**
     * Falls back to the code itself when the language table or the code is missing, then turns
     * literal backslash-n pairs into newlines; e.g. code "ok" with no "de" table returns "ok".
     */
    public String getTranslatedResource(String aResourceCode, String aLanguage){
        String value = aResourceCode;
        Hashtable<String,String> languageResources = languages.get(aLanguage);
        if(languageResources != null){
            String translatedValue = languageResources.get(aResourceCode);
            if(translatedValue != null)
                value = translatedValue;
        }
        return value.replace("\\n", "\n");
    }

    public String getTranslatedResource(int aResourceCode){
        // Resolves the Android string resource first and uses its text as the translation code.
        return getTranslatedResource(getString(aResourceCode));
    }

    public String getApplicationVersion() {
        // Cached after the first successful lookup; if the lookup fails the field stays null and
        // the next call tries again.
        if(this.applicationVersion == null) {
            try {
                this.applicationVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return this.applicationVersion;
    }

    /**
     * Method used to determine if the app is in foreground or background. This doesn't detect if it's in foreground of other app.
     * Uses the state set by applicationStarted/applicationStopped if known, otherwise runs a ForegroundCheckTask.
     */
    @SuppressWarnings("deprecation")
	public boolean isApplicationInForeground() {
        boolean foreground = false;
        try {
            if(this.applicationInForeground != null) {
                foreground = applicationInForeground;
            } else {
                // get() blocks the calling thread until the task finishes; an exception leaves the
                // result false.
                foreground = new ForegroundCheckTask().execute(this).get();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return foreground;
    }

    public void applicationStarted() {
        this.applicationInForeground = true;
    }

    public void applicationStopped() {
        this.applicationInForeground = false;
    }

    public String getLanguage() {
        return this.language;
    }

    public void exitApplication() {
        // Sends signal 9 to the pid recorded in init, then kills the current process by its own
        // id.
        android.os.Process.sendSignal(pid, 9);
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }

    public static String getCurrentDeviceLanguage(){
        return Locale.getDefault().getLanguage();
    }

    public static String getCurrentDeviceLanguageFromValidLanguages(String defaultLanguage, List<String> validLanguages){
        String deviceLanguageCode = Locale.getDefault().getLanguage();
        // E.g. device "fr", valid ["en","es"] and default "en" return "en"; the list match is
        // exact.
        if(!validLanguages.contains(deviceLanguageCode)) {
            deviceLanguageCode = defaultLanguage;
        }
        return deviceLanguageCode;
    }
}
