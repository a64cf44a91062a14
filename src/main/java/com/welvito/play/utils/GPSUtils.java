/*
 * A process-wide singleton around the system LocationManager. getProvince reads only the last
 * cached fix, from GPS first and then from the network, and never requests new updates. It
 * reverse-geocodes that fix to at most one address. Geocoder failures are logged and handled as
 * "no address", so the coordinates text fills the province and address slots.
 */
package com.welvito.play.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 位置：取最近一次定位，给出经度、纬度、省份和地址。
 */
public class GPSUtils {
    private static GPSUtils instance;
    private final Context context;
    private final LocationManager locationManager;

    private GPSUtils(Context context) {
        // The application context is kept so the static instance does not hold an activity. The
        // first caller's context creates the one instance for the process.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized GPSUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GPSUtils(context);
        }
        return instance;
    }

    /**
     * {经度, 纬度, 省份, 地址}; without a known location every entry is null. When the geocoder
     * gives no address, the province and address are the coordinates as text.
     */
    @SuppressLint("MissingPermission")
    public String[] getProvince() {
        String[] result = new String[4];
        // The network fix is used only when GPS has no last known location.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            return result;
        }
        // Index 0 holds the longitude and index 1 the latitude, each as full-precision decimal
        // text.
        result[0] = String.valueOf(location.getLongitude());
        result[1] = String.valueOf(location.getLatitude());
        Address address = null;
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                address = list.get(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.e("GPSUtils", "geocoder", e);
        }
        // Example: longitude 116.40739 and latitude 39.90421 give "经度116.4074 纬度39.9042"; the
        // decimal separator follows the default locale.
        String coordinates = String.format(Locale.getDefault(), "经度%.4f 纬度%.4f", location.getLongitude(), location.getLatitude());
        if (address != null && address.getAdminArea() != null) {
            result[2] = address.getAdminArea();
        } else {
            result[2] = coordinates;
        }
        if (address != null && address.getMaxAddressLineIndex() >= 0) {
            result[3] = address.getAddressLine(0);
        } else {
            result[3] = coordinates;
        }
        return result;
    }
}
