package app.geo;

import com.google.android.gms.maps.model.LatLng;

public abstract class SphericalDistance {
    /**
     * @param center Latitude and longitude of the first point.
     * @param point Latitude and longitude of the second point.
     * @return Central angle, in radians, of the arc between the two points
     */
   static double centralAngle(LatLng center, LatLng point) {
        return haversineAngle(
                Math.toRadians(center.latitude),
                Math.toRadians(center.longitude),
                Math.toRadians(point.latitude),
                Math.toRadians(point.longitude));
    }

    /**
     * One radian of central angle gives 6371009 m, so antipodal points come out at about 20015 km.
     */
    public static double distanceMeters(LatLng point1, LatLng point2) {
       // mean Earth radius in meters
       return centralAngle(point1, point2) * 6371009.0;
    }


    private static double haversineAngle(
            double latitude1,
            double longitude1,
            double latitude2,
            double longitude2
    ) {
        // Every term is squared or a cosine product, so swapping the two points gives the same
        // angle.
        return Haversine.haversineToAngle(
                Haversine.haversineValue(
                        latitude1,
                        latitude2,
                        longitude1 - longitude2
                )
        );
    }
}
