package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

import android.os.Bundle
import android.view.View

internal fun SubscriptionLoadJob(activity: MapActivity) {
    val binding = activity.binding
    with(binding.drawer) {
        // The subscriptions entry always shows; the badge shows only for subscribers.
        subscriptionsItem.setVisibility(View.VISIBLE)
        if (activity.isSubscriber()) subscriberBadge.visibility = View.VISIBLE else subscriberBadge.visibility = View.GONE
    }
    binding.subscriptionsButton.setVisibility(View.VISIBLE)
    // Opening from a notification whose click_action is "comprar" logs the event and starts the
    // purchase straight away.
    if (activity.intent.extras
            ?.getString("click_action") == "comprar"
    ) {
        activity.analytics.a(androidx.lifecycle.u(3).a as Bundle, "promocao_click")
        activity.startPurchase()
    }
}
