/*
 * Slides the sheet ad to y = 0 over 1300 ms with a fast-out-slow-in curve. When the animation
 * ends, it hands the same sheet, ad fragment, screen and showAd flag to SheetAdRevealer.
 */
package app.map.callbacks;

import android.widget.FrameLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import br.com.mivovo.onibus.presenter.ad.LVOAdFragment;
import br.com.mivovo.onibus.presenter.map.MapActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SheetAdAnimator implements Runnable {
    public final FrameLayout sheetAd;
    public final boolean showAd;
    public final MapActivity activity;
    public final LVOAdFragment adFragment;
    public SheetAdAnimator(FrameLayout sheetAd, LVOAdFragment adFragment, MapActivity activity, boolean showAd) {
        this.sheetAd = sheetAd;
        this.showAd = showAd;
        this.activity = activity;
        this.adFragment = adFragment;
    }

    @Override
    public final void run() {
        // Both the sheet and the screen must be non-null, and these checks throw before any
        // animation starts.
        Intrinsics.checkNotNullParameter(sheetAd, "$sheetAd");
        Intrinsics.checkNotNullParameter(activity, "this$0");

        sheetAd.animate()
                .y(0.0F)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(1300L)
                .withEndAction(new SheetAdRevealer(sheetAd, adFragment, activity, showAd))
                .start();
    }
}
