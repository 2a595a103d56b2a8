/*
 * Completes the sheet ad reveal after its slide animation. It shows the header when showAd is set,
 * sets the sheet to y = 0 again through a post, and starts the banner reveal through
 * launchRevealAdBanner.
 */
package app.map.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import br.com.mivovo.onibus.presenter.ad.LVOAdFragment;
import br.com.mivovo.onibus.presenter.map.MapActivity;

import databinding.ActivityMapBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SheetAdRevealer implements Runnable {

    public final boolean showAd;
    public final MapActivity activity;
    public final FrameLayout sheetAd;
    public final LVOAdFragment adFragment;
    public SheetAdRevealer(FrameLayout sheetAd, LVOAdFragment adFragment, MapActivity mapActivity, boolean showAd) {

        this.showAd = showAd;
        this.activity = mapActivity;
        this.sheetAd = sheetAd;
        this.adFragment = adFragment;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(sheetAd, "$sheetAd");

        // The header is shown only when showAd is true, and a missing binding throws.
        if (showAd) {
            ActivityMapBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.headerLayout.header.setVisibility(View.VISIBLE);
        }

        // Posting delays setY until after the work already queued on the view's thread, so the
        // sheet is placed at the top again after that work runs.
        sheetAd.post(() -> sheetAd.setY(0.0F));

        AdBannerRevealTaskKt.launchRevealAdBanner(sheetAd, showAd, adFragment, activity);
    }
}
