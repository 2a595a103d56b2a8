/*
 * One click listener serves two screens, chosen by type. Type 0 treats the target as the map
 * activity and opens its search bar. Any other type treats it as the billing dialog and passes on
 * the checked offer. Calling it as a function clicks the search button.
 */
package app.map.callbacks

import android.view.View
import dialog.BillingFlowDialog
import br.com.mivovo.onibus.presenter.map.MapActivity
import com.android.billingclient.api.ProductDetails

/**
 * The target must match the type, or the cast throws ClassCastException.
 */
internal class ClickHandler(private val target: Any, private val type: Int): View.OnClickListener, (Unit) -> Unit {
    /** The screen's "open the search" event does what the search button does. */
    constructor(activity: MapActivity) : this(activity, 0)

    override fun invoke(event: Unit) = onClick((target as MapActivity).binding.btnSearch)

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as MapActivity
                activity.mapSceneJob?.cancel(null)
                activity.openSearchBar(true)
            }
            else -> {
                val dialog = target as BillingFlowDialog
                val checked = dialog.radioButtons.find { it.isChecked }
                // If no option is checked, the click does nothing.
                if (checked != null) {
                    dialog.onSelected(checked.tag as ProductDetails.SubscriptionOfferDetails)
                }
            }
        }
    }
}
