/*
 * Keeps one process-wide instance with a copy-on-write provider list, so each forwarding call
 * walks a snapshot and a provider added meanwhile only sees later calls. Events go out with a null
 * value and screens with a null title. configureWithFile parses the XML analytics file and
 * replaces the stored configuration that getConfiguration hands back.
 */
package com.zenmeren.commons.tracker;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Sends every event, screen and dimension to all registered providers. Safe to use from any
 * thread.
 */
public class TrackerManager {

    private static final TrackerManager INSTANCE = new TrackerManager();

    private final List<ITrackerProvider> providers = new CopyOnWriteArrayList<ITrackerProvider>();
    private TrackerConfiguration configuration;

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads an analytics file shaped like &lt;analytics&gt;&lt;tracker frequency="30"/&gt;&lt;/analytics&gt;.
     * Without a tracker element there is no configuration.
     */
    public void configureWithFile(InputStream in) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            TrackerConfiguration read = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("tracker")) {
                    // Every tracker element is read and the last one wins. A missing or
                    // non-numeric frequency makes parseInt throw, which is reported as an
                    // IOException.
                    read = new TrackerConfiguration(Integer.parseInt(parser.getAttributeValue(null, "frequency")));
                }
            }
            // The configuration is stored only after the whole document is parsed, so a failing
            // file leaves the previous configuration in place.
            configuration = read;
        } catch (XmlPullParserException | NumberFormatException e) {
            throw new IOException("Wrong analytics configuration", e);
        } finally {
            // The stream is closed whether parsing succeeds or not.
            in.close();
        }
    }

    public TrackerConfiguration getConfiguration() {
        return configuration;
    }

    public void addTrackerProvider(ITrackerProvider provider) {
        providers.add(provider);
    }

    public void setDimension(Integer dimensionId, String value) {
        for (ITrackerProvider provider : providers) {
            provider.setDimension(dimensionId, value);
        }
    }

    public void trackEvent(String category, String action, String label) {
        for (ITrackerProvider provider : providers) {
            // With a null value, AnalyticsManager's tracker leaves out ev.
            provider.trackEvent(category, action, label, null);
        }
    }

    public void trackScreen(String screen) {
        for (ITrackerProvider provider : providers) {
            provider.trackScreen(screen, null);
        }
    }
}
