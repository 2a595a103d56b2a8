/*
 * Checks the user's subscription purchases through the Play Billing client and brings the
 * ad-removal state in line with them. When no subscription is in the PURCHASED state, it sets the
 * remove_ads flag in the "planos" preferences to false. Otherwise, while ads are still shown, it
 * sends each purchase token to the view model for registration. Each accepted registration removes
 * the ads, plays the confetti, and sets quantity from a second query made by verificarCompras.
 * Both functions are MapActivity extensions and must run in a coroutine, because the billing query
 * suspends.
 */
package app.map.callbacks

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import br.com.mivovo.onibus.presenter.map.MapActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun MapActivity.verificarComprasNaoValidadas() {
    val queryPurchasesResult = billingClient.queryPurchasesAsync(
        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
    )
    Log.d(
        "comprasNaoValidadas:1", queryPurchasesResult.billingResult.responseCode.toString()
    )
    Log.d("comprasNaoValidadas:2", queryPurchasesResult.billingResult.debugMessage)
    // A response other than OK changes nothing, not even the stored flag, so a billing error never
    // turns ads back on here.
    if (queryPurchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        // Pending purchases are dropped here, so a subscription that is still awaiting payment
        // counts the same as no purchase.
        val purchases = queryPurchasesResult.purchasesList
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }

        // This is the only place the flag is cleared, and it happens only after an OK answer that
        // holds no completed subscription.
        if (purchases.isEmpty()) {
            getSharedPreferences("planos", Context.MODE_PRIVATE).edit {
                putBoolean("remove_ads", false)
            }
        } else if (purchases.isNotEmpty() && !adsRemoved) {
            // register every completed purchase; ads are removed once the server accepts it
            purchases.forEach { purchase ->
                val purchaseToken: String = purchase.purchaseToken
                // Only the first product id of each purchase is sent. A purchase that covers
                // several products is registered under that one id alone.
                val idAtivo = purchase.products.first()
                // The callback runs once per registered purchase, and the launched blocks below
                // move the UI work into the activity's lifecycle scope.
                viewModel.registrarPagamento(purchaseToken, idAtivo) { registrado ->
                    if (registrado) {
                        lifecycleScope.launch {
                            // The flag is checked again inside the launched block because several
                            // registrations can succeed. Once adsRemoved is true, the later blocks
                            // skip removeAds and the confetti.
                            if (!adsRemoved) {
                                removeAds()
                                // animation confetti
                                showPurchaseConfetti()
                            }
                        }
                    }
                    if (registrado && purchases.count() == purchases.size) {
                        // A fresh SUBS query runs here, and quantity takes the number of PURCHASED
                        // subscriptions it returns.
                        val comprasAtivas = lifecycleScope.async { verificarCompras() }
                        this.lifecycleScope.launch { comprasAtivas.await().also { quantity = it.count() } }
                    }
                }
            }
        }
    }
}

/**
 * The remove-ads subscriptions the user holds now: the PURCHASED ones among the SUBS purchases. A
 * non-OK answer counts as none.
 */
suspend fun MapActivity.verificarCompras(): List<Purchase> {
    val result = billingClient.queryPurchasesAsync(
        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
    )
    if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return emptyList()
    return result.purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
}
