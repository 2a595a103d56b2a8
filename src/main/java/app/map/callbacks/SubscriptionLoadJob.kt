package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

import android.os.Bundle
import android.view.View
import br.com.mivovo.onibus.R
import lvo.views.DrawerContent

/** The drawer's subscriptions entry (in the menu behind the card), which holds the manage-ads button and the badge. */
private val DrawerContent.subscriptionsItem: View get() = rootView.requireViewById<View>(R.id.subscriptions_item)

/** The drawer's "subscriber" badge. */
private val DrawerContent.subscriberBadge: View get() = rootView.requireViewById<View>(R.id.subscriber_badge)

internal fun SubscriptionLoadJob(activity: MapActivity) {
    val binding = activity.binding
    with(binding.drawer) {
        // The subscriptions entry always shows; the badge shows only for subscribers.
        subscriptionsItem.setVisibility(View.VISIBLE)
        if (activity.isSubscriber()) subscriberBadge.visibility = View.VISIBLE else subscriberBadge.visibility = View.GONE
    }
    binding.gerenciarAnuncio.setVisibility(View.VISIBLE)
    // Opening from a notification whose click_action is "comprar" logs the event and starts the
    // purchase straight away.
    if (activity.intent.extras
            ?.getString("click_action") == "comprar"
    ) {
        activity.analytics.logEvent("promocao_click", Bundle())
        activity.showPlansDialog()
    }
}
