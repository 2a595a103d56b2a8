/*
 * Routes a click by kind to one of three handlers for target. Kind 0 casts target to the map
 * activity and hides its top-sheet ad banner, passing a CloseAdAction. Kind 2 passes target and
 * view to c7_2.a, and any other kind passes them to p4_2.a. target is cast only when a click
 * arrives, so a kind that does not match it fails there with ClassCastException.
 */
package app.map.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import br.com.mivovo.onibus.presenter.map.MapActivity;

import com.inmobi.media.c7_2;
import com.inmobi.media.p4_2;

import databinding.ActivityMapBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MapActivity activity = (MapActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityMapBinding binding = activity.binding;
                // A null binding throws the uninitialized-property exception naming binding; the
                // throw null after it is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FrameLayout topSheetBanner = binding.myTopSheetBannerAds.topSheetBanner;
                Intrinsics.checkNotNullExpressionValue(topSheetBanner, "binding.myTopSheetBannerAds.topSheetBanner");
                MapActivity.Companion.hideTopSheet(topSheetBanner, new CloseAdAction(activity));
                return;
            case 2:
                c7_2.a((c7_2) this.target, view);
                return;
            default:
                p4_2.a((p4_2) this.target, view);
                return;
        }
    }
}
