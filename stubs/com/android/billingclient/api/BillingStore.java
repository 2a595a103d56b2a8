// Stand-in for Google Play Billing (com.android.billingclient:billing), which needs Google Play on a
// device: the test-facing side of BillingClient, what Google Play would know. Only a test's own call
// changes it; the app never touches it, so outside tests there is no product and no purchase, and
// the app stays unpaid. Its state outlives one test: call clear() first.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingStore {
    /** Products on sale, answered to product-details queries by id and type. */
    public static final List<ProductDetails> products = Collections.synchronizedList(new ArrayList<>());
    /** Purchases the user owns, answered to purchases queries when their product is in products. */
    public static final List<Purchase> purchases = Collections.synchronizedList(new ArrayList<>());

    private static BillingClient flowClient;
    private static ProductDetails flowProduct;
    private static String flowOfferToken;

    private BillingStore() {
    }

    /** The product of the purchase flow launched and not ended yet, or null. */
    public static synchronized ProductDetails pendingFlowProduct() {
        return flowProduct;
    }

    /** The offer token the pending purchase flow was launched with, or null. */
    public static synchronized String pendingFlowOfferToken() {
        return flowOfferToken;
    }

    /** The user buys: a PURCHASED, unacknowledged purchase of the flow's product is kept and reported OK. */
    public static synchronized Purchase completeFlow(String purchaseToken) {
        ProductDetails product = pendingFlowProduct();
        if (product == null) {
            throw new IllegalStateException("No purchase flow was launched");
        }
        Purchase purchase = new Purchase(Collections.singletonList(product.getProductId()), purchaseToken,
                Purchase.PurchaseState.PURCHASED, false);
        purchases.add(purchase);
        endFlow().reportFlow(BillingClient.result(BillingClient.BillingResponseCode.OK, ""), purchase);
        return purchase;
    }

    /** The user leaves the flow: USER_CANCELED is reported. */
    public static void cancelFlow() {
        failFlow(BillingClient.BillingResponseCode.USER_CANCELED);
    }

    /** The flow ends with this response code (ERROR, for example) and no purchase. */
    public static void failFlow(int responseCode) {
        endFlow().reportFlow(BillingClient.result(responseCode, "Ended by the test"), null);
    }

    public static synchronized void clear() {
        products.clear();
        purchases.clear();
        flowClient = null;
        flowProduct = null;
        flowOfferToken = null;
    }

    static synchronized void startFlow(BillingClient client, ProductDetails product, String offerToken) {
        flowClient = client;
        flowProduct = product;
        flowOfferToken = offerToken;
    }

    private static synchronized BillingClient endFlow() {
        if (flowClient == null) {
            throw new IllegalStateException("No purchase flow was launched");
        }
        BillingClient client = flowClient;
        flowClient = null;
        flowProduct = null;
        flowOfferToken = null;
        return client;
    }
}
