package app.map.callbacks

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import br.com.mivovo.onibus.presenter.map.MapActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.launch

/**
 * Result handler for a purchase query: on success it stores the ad-removal flag, then acknowledges
 * `compra` unless it is already acknowledged.
 */
class AcknowledgePurchaseLambda(private val activity: MapActivity, private val compra: Purchase,
                                private val compras: ArrayList<Purchase>) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            val sp = activity.getSharedPreferences("planos", Context.MODE_PRIVATE)
            sp.edit {
                // The flag follows whether `compras` holds any purchase, so an empty list turns ads
                // back on.
                putBoolean("remove_ads", compras.isNotEmpty())
            }
            // Purchases already acknowledged skip the acknowledge coroutine entirely.
            if (!compra.isAcknowledged) {
                val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(compra.purchaseToken)
                activity.lifecycleScope.launch {
                    activity.ackPurchase(acknowledgeParams)
                }
            }
        }
    }
}
