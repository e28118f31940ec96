/*
 * Loads three inputs in turn into the TrackerManager singleton, each replacing the last
 * configuration. The bundled analytics asset gives a frequency of 30, and an empty analytics
 * element leaves no configuration. A tracker element with no content makes configureWithFile throw
 * IOException.
 */
package com.zenmeren.commons.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrackerManagerTest {

    @Test
    public void readsTheTrackerFrequencyFromTheAnalyticsFile() throws Exception {
        TrackerManager manager = TrackerManager.getInstance();
        manager.configureWithFile(RuntimeEnvironment.getApplication().getAssets().open("analytics/analytics.xml"));
        assertEquals(30, manager.getConfiguration().getFrequency());

        manager.configureWithFile(new ByteArrayInputStream("<analytics/>".getBytes("UTF-8")));
        assertNull(manager.getConfiguration());
        try {
            // fail() is reached only if no IOException is thrown; its AssertionError is not caught
            // here.
            manager.configureWithFile(new ByteArrayInputStream("<analytics><tracker/></analytics>".getBytes("UTF-8")));
            fail();
        } catch (IOException expected) {
        }
    }
}
