/*
 * Computes the great-circle distance between two latitude/longitude points on a spherical earth,
 * rounded to whole meters. It also turns a meter count into display text in meters or kilometers.
 */
package com.brinelia.mth.utils;

/**
 * 经纬度距离
 */
public class LocationUtils {

    /**
     * Sphere radius in meters; the angular distance is multiplied by it.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 两点间球面距离（米）
     */
    public static int getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine form: s is the central angle in radians, built from half-angle sines of the
        // latitude and longitude differences.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return (int) Math.round(s * EARTH_RADIUS);
    }

    /**
     * 距离文字：不足 1000 米显示米，否则显示公里（保留一位小数，整数去掉 ".0"）
     */
    public static String getDistanceText(int distance) {
        if (distance < 1000) {
            return distance + "m";
        }
        // Example: 1500 gives "1.5km"; if formatting 2000 gives "2.0", the trailing ".0" is cut
        // and the result is "2km".
        String distanceKM = StringUtil.getFormat1(distance / 1000f);
        if (distanceKM.endsWith(".0")) {
            distanceKM = distanceKM.substring(0, distanceKM.length() - 2);
        }
        return distanceKM + "km";
    }
}
