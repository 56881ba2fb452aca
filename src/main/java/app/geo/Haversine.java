package app.geo;

import static java.lang.Math.asin;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

abstract class Haversine {

    /**
     * Inverse of the haversine function: turns a haversine value into an angle in radians.
     */
    static double haversineToAngle(double a) {
        // Expects a in [0, 1]; a value above 1, for example from rounding, makes asin return NaN.
        return 2 * asin(sqrt(a));
    }

    /**
     * Haversine of the given angle in radians.
     */
    static double haversine(double angle) {
        double val = sin(0.5 * angle);
        // Equals (1 - cos(angle)) / 2; for example, an angle of π gives 1.
        return  val * val;
    }

    /**
     * Haversine of the central angle between two points, given their latitudes and the difference
     * of their longitudes, all in radians.
     */
    static double haversineValue(double lat1, double lat2, double diffLongitude) {
        return haversine(lat1 - lat2) + haversine(diffLongitude) * cos(lat1) * cos(lat2);
    }
}
