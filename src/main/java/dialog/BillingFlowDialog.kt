/*
 * Builds the whole dialog in the constructor and only shows it when show is called. Each offer
 * becomes a radio button in one group, and the confirm button's click goes to a ClickHandler given
 * this dialog and the number 1. onSelected then passes the offer to onPlanSelected and dismisses
 * the dialog, so onPlanSelected must be set before the user confirms, since its default does
 * nothing.
 */
package dialog

import android.app.Activity
import android.app.AlertDialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.map.callbacks.ClickHandler
import com.android.billingclient.api.ProductDetails

/**
 * The remove-ads plans of one product, one radio button per offer (tagged with the offer), the
 * first one checked. Confirming hands the checked offer to onPlanSelected and closes the dialog.
 */
class BillingFlowDialog(activity: Activity, productDetails: ProductDetails) {
    var onPlanSelected: (ProductDetails.SubscriptionOfferDetails) -> Unit = {}
    val radioButtons = ArrayList<RadioButton>()
    private val dialog: AlertDialog

    init {
        val grupo = RadioGroup(activity)
        // With a null offer list the group stays empty and nothing is checked, so only the confirm
        // button shows.
        productDetails.subscriptionOfferDetails?.forEach { offer ->
            val fase = offer.pricingPhases.pricingPhaseList.firstOrNull()
            val botao = RadioButton(activity).apply {
                // RadioGroup.check selects by view id, so each button needs a unique one.
                id = android.view.View.generateViewId()
                // Only the first pricing phase labels the button: price "R$ 9,90" and period "P1M"
                // give "R$ 9,90 / P1M", and with no phase the text is empty.
                text = listOfNotNull(fase?.formattedPrice, fase?.billingPeriod).joinToString(" / ")
                tag = offer
            }
            grupo.addView(botao)
            radioButtons.add(botao)
        }
        radioButtons.firstOrNull()?.let { grupo.check(it.id) }
        val confirmar = Button(activity).apply { text = "Assinar" }
        confirmar.setOnClickListener(ClickHandler(this, 1))
        val conteudo = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(grupo)
            addView(confirmar)
        }
        dialog = AlertDialog.Builder(activity).setTitle(productDetails.name).setView(conteudo).create()
    }

    fun onSelected(offer: ProductDetails.SubscriptionOfferDetails) {
        onPlanSelected(offer)
        dismiss()
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
