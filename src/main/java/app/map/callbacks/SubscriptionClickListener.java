/*
 * Sends subscribers to the store's subscription management page through an ACTION_VIEW intent. For
 * everyone else it shows the plans dialog only once product details are loaded.
 */
package app.map.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import br.com.mivovo.onibus.presenter.map.MapActivity;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final MapActivity activity;

    public SubscriptionClickListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View it) {
        if (activity.isSubscriber()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions?package=br.com.mivovo.onibus"));
            activity.startActivity(intent);
        } else if (!activity.getProductDetails().isEmpty()) {
            activity.showPlansDialog();
        }
    }
}
