package interpolation;

import com.google.android.gms.maps.model.LatLng;

/** How a marker travels between two positions. */
public interface PositionEvaluators {
    LatLng interpolate(float fraction, LatLng from, LatLng to);

    /** Along the straight line, at the animator's fraction. */
    final class PositionEvaluator implements PositionEvaluators {
        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            // Latitude and longitude are each blended linearly. For example, fraction 0.25 from
            // (0,0) to (4,8) gives (1,2).
            return new LatLng(
                    from.latitude + (to.latitude - from.latitude) * fraction,
                    from.longitude + (to.longitude - from.longitude) * fraction);
        }
    }
}
