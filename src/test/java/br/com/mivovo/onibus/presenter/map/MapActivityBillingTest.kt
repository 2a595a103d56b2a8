/*
 * Runs the map screen against BillingStore and the local backend to check the sem_anuncio
 * subscription. BillingStore is cleared before and after each test, and products or purchases are
 * added before launch because the activity reads them when its billing connection opens. A
 * purchase completed through the store is posted to the backend's payments, acknowledged and saved
 * as remove_ads in the "planos" preferences. The screen then drops its ads, switches the Firebase
 * Messaging topic and shows confetti. Server answers come on OkHttp threads, so waitFor sleeps and
 * idles the main looper until the expected state holds.
 */
package br.com.mivovo.onibus.presenter.map

import android.content.Context
import android.os.Looper
import android.view.View
import app.map.callbacks.MapPurchasesListener
import backend.LvoBackend
import br.com.mivovo.onibus.presenter.ad.config.AdPatternConfig
import br.com.mivovo.onibus.presenter.ad.config.PromocaoConfig
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingStore
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.messaging.FirebaseMessaging
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/** The remove-ads subscription (sem_anuncio) on the map screen, with Play Billing's stand-in set by each test. */
@RunWith(RobolectricTestRunner::class)
class MapActivityBillingTest {
    private lateinit var backend: LvoBackend

    /**
     * Prices are in micros: 9_990_000 is 9.99 BRL. The billing periods are ISO 8601 durations, and
     * the offer tokens identify which offer a flow launched.
     */
    private val mensal = ProductDetails.SubscriptionOfferDetails("mensal", null, "oferta-mensal",
        listOf(ProductDetails.PricingPhase("R$ 9,99", 9_990_000, "BRL", "P1M")))
    private val anual = ProductDetails.SubscriptionOfferDetails("anual", null, "oferta-anual",
        listOf(ProductDetails.PricingPhase("R$ 89,90", 89_900_000, "BRL", "P1Y")))
    /**
     * The annual offer is listed first, and the plans dialog keeps this order.
     */
    private val semAnuncio = ProductDetails("sem_anuncio", "subs", "Sem anúncios", "Sem anúncios", listOf(anual, mensal))

    @Before
    fun start() {
        // BillingStore is reached statically, so clearing it keeps products and purchases from a
        // previous test out of this one.
        BillingStore.clear()
        backend = LvoBackend(LvoBackend.PORT)
    }

    @After
    fun stop() {
        backend.close()
        BillingStore.clear()
    }

    private fun launch(): ActivityController<MapActivity> {
        // Settling after launch lets the billing connection and product query finish before the
        // test looks.
        return launchMapActivity().also { settle() }
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** Server calls answer on OkHttp's threads: the main looper runs what they post until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // The limit is 10 seconds of wall clock, while each round's settle advances the looper
        // clock by 2 seconds.
        val limite = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < limite) {
            Thread.sleep(20)
            settle()
        }
        assertTrue(done())
    }

    /**
     * remove_ads is the flag that purchase handling writes.
     */
    private fun removeAdsSaved(activity: MapActivity) =
        activity.getSharedPreferences("planos", Context.MODE_PRIVATE).getBoolean("remove_ads", false)

    @Test
    fun unpaidByDefaultTheAdsStay() {
        val controller = launch()
        val activity = controller.get()
        // With no products in the store the list stays empty, and the remove-ads button opens no
        // dialog.
        assertTrue(activity.productDetails.isEmpty())
        activity.binding.myTopSheetBannerAds.removerAds.performClick()
        assertNull(ShadowAlertDialog.getLatestDialog())
        assertFalse(activity.adsRemoved)
        assertTrue("non-paying-users" in FirebaseMessaging.getInstance().topics)
        // leaving the screen closes its billing connection
        assertTrue(activity.billingClient.isReady)
        controller.pause().stop().destroy()
        assertFalse(activity.billingClient.isReady)
    }

    @Test
    fun plansLoadAndTheChosenOfferIsBought() {
        BillingStore.products.add(semAnuncio)
        val controller = launch()
        val activity = controller.get()
        assertEquals(listOf(semAnuncio), activity.productDetails)
        assertEquals(View.VISIBLE, activity.binding.gerenciarAnuncio.visibility)
        // the drawer's "manage ads" button and the promo banner's "remove ads" both open the plans
        activity.binding.gerenciarAnuncio.performClick()
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing)
        activity.binding.myTopSheetBannerAds.removerAds.performClick()
        val dialog = ShadowAlertDialog.getLatestDialog()
        val planos = activity.planDialog!!.radioButtons
        // Each label is the price and period of the offer's pricing phase, annual first as listed.
        assertEquals(listOf("R$ 89,90 / P1Y", "R$ 9,99 / P1M"), planos.map { it.text.toString() })
        planos[1].performClick()
        val assinar = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(assinar, "Assinar", View.FIND_VIEWS_WITH_TEXT)
        assinar.single().performClick()
        assertFalse(dialog.isShowing)
        // The launched flow carries the monthly offer's token, showing that the second radio
        // button chose it.
        assertEquals("oferta-mensal", BillingStore.pendingFlowOfferToken())

        // Play's purchase screen covers the map while the user pays
        controller.pause()
        val compra = BillingStore.completeFlow("token-1")
        waitFor { compra.isAcknowledged }
        assertEquals("token-1", backend.payments.first().get("token").asString)
        assertEquals("sem_anuncio", backend.payments.first().get("subscriptionId").asString)
        assertTrue(removeAdsSaved(activity))
        controller.resume()
        // The confetti follows the ads' removal by a few pauses, which may fall after the wait's last step.
        waitFor { activity.adsRemoved && activity.adFragment == null && activity.binding.viewKonfetti.isActive() }
        val topics = FirebaseMessaging.getInstance().topics
        assertTrue("paying-users" in topics && "non-paying-users" !in topics)
        assertNull(activity.adFbBottomSheet)
        assertEquals(View.GONE, activity.binding.myTopSheetBannerAds.root.visibility)
        // quantity is 1 after the single purchase.
        assertEquals(1, activity.quantity)
        controller.pause().stop().destroy()

        // the next start opens without ads
        val next = launch().get()
        assertTrue(next.adsRemoved)
        assertNull(next.adFbBottomSheet)
    }

    @Test
    fun aPurchaseNotYetValidatedIsHandledAfterConnecting() {
        BillingStore.products.add(semAnuncio)
        // The purchase already exists when the client connects, so it is handled then, and its
        // token still reaches the backend.
        BillingStore.purchases.add(Purchase(listOf("sem_anuncio"), "token-2", Purchase.PurchaseState.PURCHASED, true))
        val activity = launch().get()
        waitFor { activity.adsRemoved && activity.adFragment == null }
        assertEquals("token-2", backend.payments.first().get("token").asString)
        assertTrue(activity.isSubscriber())
    }

    @Test
    fun aCancelledOrFailedFlowLeavesTheAds() {
        BillingStore.products.add(semAnuncio)
        val activity = launch().get()
        // Both endings, a cancelled flow and one failing with ERROR, run through the same
        // selection.
        for (fim in listOf({ BillingStore.cancelFlow() }, { BillingStore.failFlow(BillingClient.BillingResponseCode.ERROR) })) {
            activity.showPlansDialog()
            // onSelected launches the flow directly, without the dialog's button.
            activity.planDialog!!.onSelected(mensal)
            fim()
            settle()
        }
        assertFalse(activity.adsRemoved)
        assertFalse(removeAdsSaved(activity))
        assertTrue(backend.payments.isEmpty())
        assertTrue(BillingStore.purchases.isEmpty())
    }

    @Test
    fun anAcknowledgedPurchaseIsNotAcknowledgedAgain() {
        BillingStore.products.add(semAnuncio)
        val activity = launch().get()
        // Play's own record, not acknowledged; the listener hears of it as acknowledged already
        val registro = Purchase(listOf("sem_anuncio"), "token-3", Purchase.PurchaseState.PURCHASED, false)
        BillingStore.purchases.add(registro)
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        MapPurchasesListener(activity).onPurchasesUpdated(ok,
            mutableListOf(Purchase(listOf("sem_anuncio"), "token-3", Purchase.PurchaseState.PURCHASED, true)))
        waitFor { removeAdsSaved(activity) }
        settle()
        // Handling completes (the flag is saved) while the store's record stays unacknowledged, so
        // no acknowledge was sent for a purchase reported as acknowledged.
        assertFalse(registro.isAcknowledged)
    }

    @Test
    fun theBellShowsWhenThePromoPriceIsTheCheapestPlanAndItsIntervalsHavePassed() {
        BillingStore.products.add(semAnuncio)
        val activity = launch().get()
        // The tests below show this promotion's 30-minute interval and 3 days of use.
        val promocao = PromocaoConfig(true, "R$ 9,99", 30, 3, 1)
        activity.adFragment!!.adConfigState.config = AdPatternConfig(promocional = promocao)
        val lvo = activity.getSharedPreferences("lvo", Context.MODE_PRIVATE)
        val sino = activity.getSharedPreferences("promocao", Context.MODE_PRIVATE)
        val agora = System.currentTimeMillis()
        // A first opening three days ago meets the three days the promotion asks for.
        lvo.edit().putLong("primeira_abertura", agora - TimeUnit.DAYS.toMillis(3)).putLong("ultima_abertura", agora).commit()
        val banner = activity.binding.myTopSheetBannerAds.promocao
        // R$ 9,99 is the monthly plan's price, the cheaper of the two offers.
        banner.text = "Por R$ 9,99"
        assertTrue(activity.shouldShowSino())
        // another price than the cheapest plan's
        banner.text = "Por R$ 89,90"
        assertFalse(activity.shouldShowSino())
        banner.text = "Por R$ 9,99"
        // shown 10 minutes ago: the 30-minute interval has not passed
        sino.edit().putLong("last_show_sino", agora - TimeUnit.MINUTES.toMillis(10)).commit()
        assertFalse(activity.shouldShowSino())
        // 31 minutes is past the 30-minute interval, so the bell shows again.
        sino.edit().putLong("last_show_sino", agora - TimeUnit.MINUTES.toMillis(31)).commit()
        assertTrue(activity.shouldShowSino())
        // fewer days of use than the promotion asks
        lvo.edit().putLong("primeira_abertura", agora - TimeUnit.DAYS.toMillis(2)).commit()
        assertFalse(activity.shouldShowSino())
    }
}
