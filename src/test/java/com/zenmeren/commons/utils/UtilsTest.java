/*
 * Checks three helpers. MD5Utils must give the same lowercase 32-digit hex for a string and for a
 * file holding its UTF-8 bytes. GeoUtils.getDistance measures in kilometres.
 * StringUtils.isValidWeb accepts web addresses with or without a scheme and rejects plain words.
 */
package com.zenmeren.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.maps.GeoPoint;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtilsTest {

    @Test
    public void md5IsPaddedLowerCaseHexOfTextAndFile() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.calculateMD5("abc"));
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "abc".getBytes("UTF-8"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.calculateMD5(file));
        file.delete();
    }

    @Test
    public void distanceIsInKilometres() {
        // GeoPoint takes microdegrees: 40416800 is 40.4168 degrees. The two cities are about 505
        // km apart, accepted within 3 km.
        GeoPoint madrid = new GeoPoint(40416800, -3703800);
        GeoPoint barcelona = new GeoPoint(41387400, 2168600);
        assertEquals(505.0, GeoUtils.getDistance(madrid, barcelona), 3.0);
        // A point's distance to itself is zero, within rounding.
        assertEquals(0.0, GeoUtils.getDistance(madrid, madrid), 1e-9);
    }

    @Test
    public void webAddressesNeedNoScheme() {
        // No scheme here, yet the address is valid.
        assertTrue(StringUtils.isValidWeb("www.smrey.com"));
        assertTrue(StringUtils.isValidWeb("http://www.smrey.com/promos"));
        assertFalse(StringUtils.isValidWeb("no es una web"));
    }
}
