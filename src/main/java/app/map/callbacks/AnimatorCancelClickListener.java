/*
 * Click handler that cancels the map activity's current animator, if it has one, and then shows
 * the plans dialog; the activity is fixed when the listener is built.
 */
package app.map.callbacks;

import android.animation.Animator;
import android.view.View;

import br.com.mivovo.onibus.presenter.map.MapActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorCancelClickListener implements View.OnClickListener {
    public final MapActivity activity;

    public AnimatorCancelClickListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Animator animator = activity.getAnimator();
        // A null animator is skipped, and the dialog still opens.
        if (animator != null) {
            animator.cancel();
        }
        activity.showPlansDialog();
    }
}
