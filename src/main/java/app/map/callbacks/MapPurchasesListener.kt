/*
 * Handles billing updates for the map screen. On OK it keeps only purchases in the PURCHASED state
 * and, in a coroutine bound to the activity's lifecycle, registers each one with the view model,
 * passing an AcknowledgePurchaseLambda that shares the filtered list. On SERVICE_DISCONNECTED it
 * restarts the billing connection, and it ignores every other response code.
 */
package app.map.callbacks

import android.util.Log
import androidx.lifecycle.lifecycleScope
import br.com.mivovo.onibus.presenter.map.MapActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.launch

class MapPurchasesListener(private val activity: MapActivity) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // cada compra concluída é registrada no servidor; aceita, remove_ads é salvo e a
                // compra é reconhecida (AcknowledgePurchaseLambda)
                purchases?.let { activity.lifecycleScope.launch {
                    // Pending purchases are dropped here, so a list that holds only pending ones
                    // registers nothing, and a null list skips the whole block.
                    val compras = ArrayList(it.filter { compra -> compra.purchaseState == Purchase.PurchaseState.PURCHASED })
                    for (compra in compras) {
                        activity.viewModel.registrarPagamento(compra.purchaseToken, compra.products.first(),
                            AcknowledgePurchaseLambda(activity, compra, compras))
                    }
                }}
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                Log.d("Assinatura:disconectado", "onPurchasesUpdated")
                activity.startBillingConnection()
            }
        }
    }
}
