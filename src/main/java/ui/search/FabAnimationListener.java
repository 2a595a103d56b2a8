package ui.search;

import android.animation.ValueAnimator;

// Update listener that does nothing with the animated value.
public final class FabAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
    }
}
