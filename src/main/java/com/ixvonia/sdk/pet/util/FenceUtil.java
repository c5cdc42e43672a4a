/*
 * Tests whether a point lies inside a polygon fence given as an ordered list of vertices. Also
 * converts a distance in meters into latitude and longitude degree offsets, assuming a spherical
 * Earth.
 */
package com.ixvonia.sdk.pet.util;

import com.ixvonia.sdk.pet.bean.WrapLocation;

import java.util.List;

public class FenceUtil {

    /**
     * Ray casting along longitude. An empty list returns false, and a point equal to any vertex
     * returns true. Example: for the square (0,0), (0,2), (2,2), (2,0) as lat,lng, the point (1,1)
     * crosses only the edge at latitude 0, so result flips once to true.
     */
    public static boolean isInRegion(WrapLocation location, List<WrapLocation> fenceList) {
        double lat = location.lat;
        double lng = location.lng;
        boolean result = false;
        for (int i = 0; i < fenceList.size(); i = i + 1) {
            int j = i + 1;
            // The last vertex pairs with the first, closing the polygon.
            if (i == fenceList.size() - 1) {
                j = 0;
            }
            double ilat = fenceList.get(i).lat;
            double ilng = fenceList.get(i).lng;
            double jlat = fenceList.get(j).lat;
            double jlng = fenceList.get(j).lng;

            if (Double.compare(ilat, lat) == 0 && Double.compare(ilng, lng) == 0
                    || Double.compare(jlat, lat) == 0 && Double.compare(jlng, lng) == 0) {
                return true;
            }
            // The half-open straddle test keeps a vertex shared by two edges from being counted
            // twice, and it guarantees that d is non-zero.
            if (ilng < lng && jlng >= lng || ilng >= lng && jlng < lng) {
                double d = jlng - ilng;
                double cross = (lng - ilng) * (jlat - ilat);
                // This is zero exactly when the point lies on the edge line, and the point counts
                // as inside.
                if ((lat - ilat) * d - cross == 0) {
                    return true;
                }
                // ilat + cross / d is the edge's latitude at the point's longitude. Each edge
                // lying below the point flips result.
                if (lat > ilat + cross / d) {
                    result = !result;
                }
            }
        }
        return result;
    }

    private static final double EARTH_RADIUS = 6371000;//地球半径(单位m)

    /**
     * 转化为弧度(rad)
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    // Return [deltaLatitude, deltaLongitude] in degrees for a distance in meters at a given latitude.
    public static double[] getLatLngOffset(double latitude, double distance) {
        // For example, 111195 m gives latDelta of about 1 degree. At latitude 60 the matching
        // lngDelta is about 2, because it is divided by cos 60 = 0.5. lngDelta grows without bound
        // near the poles.
        double latDelta = distance / EARTH_RADIUS * 180.0 / Math.PI;
        double lngDelta = latDelta / Math.cos(rad(latitude));

        return new double[]{latDelta, lngDelta};
    }
}
