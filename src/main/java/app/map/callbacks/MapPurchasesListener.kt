package app.map.callbacks

import android.util.Log
import androidx.lifecycle.lifecycleScope
import br.com.mivovo.onibus.presenter.map.MapActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.launch

/**
 * Billing update listener: only OK and SERVICE_DISCONNECTED are handled; every other response code
 * is ignored.
 */
class MapPurchasesListener(private val activity: MapActivity) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // a corrotina lançada não executa nenhuma ação
                purchases?.let { activity.lifecycleScope.launch {
                }}
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                Log.d("Assinatura:disconectado", "onPurchasesUpdated")
                // A lost service connection triggers a new billing connection from the activity.
                activity.startBillingConnection()
            }
        }
    }
}
