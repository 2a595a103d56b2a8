// Stand-in for Google Play Billing (com.android.billingclient:billing), which needs Google Play on a
// device: it answers unpaid. It sells only the products and owns only the purchases a test put in
// BillingStore (none by default), and a purchase flow ends only when a test completes, cancels or
// fails it there. Connection and answers come on the main looper, as from the real client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers come from BillingStore rather than Google Play: startConnection always reports OK on the
 * next main-looper turn, and onBillingServiceDisconnected is never called, unlike Play Billing,
 * whose service connection can drop.
 */
public final class BillingClient {
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, while Play Billing uses it to bind to the Play service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    /** Closes the connection: the client is no longer ready, and answers not yet given are dropped. */
    public void endConnection() {
        ready = false;
        main.removeCallbacksAndMessages(null);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            main.post(() -> responseListener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (ProductDetails product : new ArrayList<>(BillingStore.products)) {
            for (QueryProductDetailsParams.Product asked : params.productList) {
                if (product.getProductId().equals(asked.productId) && product.getProductType().equals(asked.productType)) {
                    found.add(product);
                    break;
                }
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /**
     * Starts the flow that BillingStore holds until a test ends it; the user's choice comes to the
     * PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        if (params.productDetailsParamsList.isEmpty()) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE, "No product in the flow");
        }
        BillingFlowParams.ProductDetailsParams asked = params.productDetailsParamsList.get(0);
        // Only the first entry of the list is looked at, and no purchase screen is shown, unlike
        // Play Billing.
        for (ProductDetails product : new ArrayList<>(BillingStore.products)) {
            if (product.getProductId().equals(asked.productDetails.getProductId()) && hasOffer(product, asked.offerToken)) {
                BillingStore.startFlow(this, product, asked.offerToken);
                return result(BillingResponseCode.OK, "");
            }
        }
        return result(BillingResponseCode.ITEM_UNAVAILABLE, "Product or offer not on sale");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult answer = disconnected();
        if (ready) {
            answer = result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token");
            for (Purchase purchase : new ArrayList<>(BillingStore.purchases)) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    answer = result(BillingResponseCode.OK, "");
                }
            }
        }
        BillingResult reply = answer;
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(reply));
    }

    /** The stored purchases of any stored product of the asked type. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        if (!ready) {
            main.post(() -> responseListener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : new ArrayList<>(BillingStore.purchases)) {
            for (ProductDetails product : new ArrayList<>(BillingStore.products)) {
                // A purchase is listed only while its product is in BillingStore.products, unlike
                // Google Play, which returns owned purchases of the type whether or not their
                // details were ever queried.
                if (product.getProductType().equals(params.productType) && purchase.getProducts().contains(product.getProductId())) {
                    found.add(purchase);
                    break;
                }
            }
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), found));
    }

    /** Called by BillingStore when a test ends the flow. */
    void reportFlow(BillingResult billingResult, Purchase purchase) {
        List<Purchase> purchases = purchase == null ? null : Collections.singletonList(purchase);
        main.post(() -> listener.onPurchasesUpdated(billingResult, purchases));
    }

    private static boolean hasOffer(ProductDetails product, String offerToken) {
        if (product.getSubscriptionOfferDetails() == null) {
            return true;
        }
        for (ProductDetails.SubscriptionOfferDetails offer : product.getSubscriptionOfferDetails()) {
            if (offer.getOfferToken().equals(offerToken)) {
                return true;
            }
        }
        return false;
    }

    static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /**
         * Ignored here: Play Billing's build() throws IllegalArgumentException when pending
         * purchases were not enabled, and this build() does not check for it.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener is needed");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * Only some of Play Billing's response codes are defined here.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }
}
