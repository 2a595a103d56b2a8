/*
 * Acknowledges a Play Billing purchase on the IO dispatcher by turning the client's listener
 * callback into a suspend call.
 */
package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MapActivity.ackPurchase(purchase: AcknowledgePurchaseParams.Builder) {
    withContext(Dispatchers.IO) {
        ackPurchaseResult(purchase)
    }
}
private suspend fun MapActivity.ackPurchaseResult(purchase: AcknowledgePurchaseParams.Builder): BillingResult {
    val client = billingClient
    val params = purchase.build()
    val deferred = CompletableDeferred<BillingResult>()
    // The listener completes the deferred, and await suspends until that happens; if the listener
    // never fires, the caller stays suspended.
    client.acknowledgePurchase(params) { deferred.complete(it) }
    return deferred.await()
}
