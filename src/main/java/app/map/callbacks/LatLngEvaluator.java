package app.map.callbacks;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

import interpolation.PositionEvaluators;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets an animator move map positions. f is the animator's fraction, passed with both positions to
 * the interpolator.
 */
public final class LatLngEvaluator implements TypeEvaluator<LatLng> {
    public final PositionEvaluators interpolator;

    public LatLngEvaluator(PositionEvaluators.PositionEvaluator positionEvaluator) {
        this.interpolator = positionEvaluator;
    }

    @Override
    public final LatLng evaluate(float f, LatLng latLng, LatLng latLng2) {
        PositionEvaluators latLngInterpolator = this.interpolator;
        Intrinsics.checkNotNullParameter(latLngInterpolator, "$latLngInterpolator");
        return latLngInterpolator.interpolate(f, latLng, latLng2);
    }
}
