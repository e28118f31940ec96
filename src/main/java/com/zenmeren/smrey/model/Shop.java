/*
 * Shop entity that returns its first image as the default and measures distance from the device
 * location in the application cache, computed once per instance and then kept; shops compare by
 * that distance, so sorting puts the nearest first.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.commons.utils.GeoUtils;
import com.zenmeren.smrey.SMReyApplicationCache;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;

public class Shop extends BaseShop implements Comparable<Shop>
{
    // Variable temporal para el cálculo de distancia
    private Double m_dDistance;

    public ShopImage getDefaultImage()
    {
        ArrayList<ShopImage> imagenes = getShopImages();
        if (imagenes == null || imagenes.isEmpty())
            return null;

        return imagenes.get(0);
    }

    public Double getDistance()
    {
        if (m_dDistance == null)
        {
            // Obtener la localización del dispositivo
            GeoPoint locationDevice = SMReyApplicationCache.getInstance().getDeviceLocation();
            // Without a device location every shop gets 0, so all compare equal.
            if (locationDevice == null)
                m_dDistance = Double.valueOf(0d);
            else
            {
                // Shops without a location get Double.MAX_VALUE and sort last.
                if (getLocation() == null)
                    m_dDistance = Double.MAX_VALUE;
                else
                {
                    // Degrees become integer microdegrees; for example, 40.5 becomes 40500000.
                    GeoPoint locationShop = new GeoPoint((int) (getLocationLatitude() * 1e6), (int) (getLocationLongitude() * 1e6));
                    m_dDistance = GeoUtils.getDistance(locationDevice, locationShop);
                }
            }
        }
        return m_dDistance;
    }

    public int compareTo(Shop shop2)
    {
        return getDistance().compareTo(shop2.getDistance());
    }
}
