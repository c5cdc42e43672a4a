/*
 * Computes the distance along the Earth's surface between two coordinate pairs given in degrees.
 */
package com.ixvonia.sdk.tracker;

public final class GeoDistance {
     // Great-circle distance in meters between two latitude/longitude points (haversine formula).
     public static final double haversineDistance(double lat1, double lon1, double lat2, double lon2) {
          double latDelta = Math.toRadians(lat2 - lat1);
          double lonDelta = Math.toRadians(lon2 - lon1);
          double two = 2;
          double latSinSquared = Math.sin(latDelta / two) * Math.sin(latDelta / two);
          double lat1Radians = Math.toRadians(lat1);
          double cosProduct = Math.cos(lat1Radians) * Math.cos(Math.toRadians(lat2));
          double lonSinProduct = Math.sin(lonDelta / two) * cosProduct;
          // haversine is the squared half-chord; the central angle 2·atan2(√h, √(1−h)) times the
          // radius 6371000 m gives the result. For example, one degree of latitude along a
          // meridian gives about 111195 m.
          double haversine = lonSinProduct * Math.sin(lonDelta / two) + latSinSquared;
          return Math.atan2(Math.sqrt(haversine), Math.sqrt(1 - haversine)) * two * 6371000.0d;
     }
}
