// Stand-in for Google Play Billing (com.android.billingclient:billing), which needs Google Play on a
// device: a listener of BillingClient, called on the main looper.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
