package app.map.callbacks;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

import interpolation.PositionEvaluators;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets an animator move map positions. fraction, the animator's, is passed with both positions to
 * the interpolator.
 */
public final class LatLngEvaluator implements TypeEvaluator<LatLng> {
    public final PositionEvaluators interpolator;

    public LatLngEvaluator(PositionEvaluators.PositionEvaluator positionEvaluator) {
        this.interpolator = positionEvaluator;
    }

    @Override
    public final LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
        Intrinsics.checkNotNullParameter(interpolator, "$latLngInterpolator");
        return interpolator.interpolate(fraction, startValue, endValue);
    }
}
