/*
 * Adapts one owner object to three callback interfaces, casting it to whatever type each entry
 * point needs: onProductDetailsResponse treats it as MapActivity, onSuccess as a Function1 and
 * execute as x5.c_2. For product details, it stores the list on the activity, logs each product,
 * offer and pricing phase, and, when the list is non-empty, launches SubscriptionLoadJob on the
 * activity's lifecycle scope. An instance works only through the entry points that match its
 * owner's type; any other entry point throws ClassCastException.
 */
package app.data.dao;

import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import br.com.mivovo.onibus.presenter.map.MapActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.map.callbacks.SubscriptionLoadJobKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

// Shared callback: what the owner object is depends on which entry point is used.
public final class PlansCallback implements OnSuccessListener, y5.b_2.a_2, ProductDetailsResponseListener {
   /**
    * Fixed at construction. Each entry point casts it afresh, so its type is not checked until a
    * callback fires.
    */
   public final Object owner;

   public PlansCallback(Object owner) {
      this.owner = owner;
   }

   @Override
   public final Object execute() {
      return ((x5.c_2)this.owner).f();
   }

   /**
    * setProductDetails runs before the logging loop and before the launch, so the activity already
    * holds the list when SubscriptionLoadJob starts.
    */
   public final void onProductDetailsResponse(BillingResult billingResult, List productDetailsList) {
      MapActivity activity = (MapActivity)this.owner;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(billingResult, "billingResult");
      Log.d("Assinatura:planos", "Planos carregados: " + productDetailsList.size());
      activity.setProductDetails(productDetailsList);
      Iterator productIterator = productDetailsList.iterator();

      while(productIterator.hasNext()) {
         ProductDetails productDetail = (ProductDetails)productIterator.next();
         StringBuilder builder = new StringBuilder();
         StringBuilder line = builder.append(productDetail.getName()).append(" Planos: ");
         List offers = productDetail.getSubscriptionOfferDetails();
         // size stays null for a product with no offer list, so that log line ends in "null"
         // rather than a count.
         Integer size = null;
         if (offers != null) {
            size = offers.size();
         }

         Log.d("Assinatura:nome", line.append(size).toString());
         if (offers != null) {
            Iterator offerIterator = offers.iterator();

            while(offerIterator.hasNext()) {
               ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails)offerIterator.next();
               Log.d("Assinatura:plano", offer.getBasePlanId());
               List pricingPhases = offer.getPricingPhases().getPricingPhaseList();
               // Throws if the phase list is null, which stops the remaining logging and skips the
               // launch below.
               Intrinsics.checkNotNullExpressionValue(pricingPhases, "plan.pricingPhases.pricingPhaseList");
               Iterator phaseIterator = pricingPhases.iterator();

               while(phaseIterator.hasNext()) {
                  ProductDetails.PricingPhase phase = (ProductDetails.PricingPhase)phaseIterator.next();
                  Log.d("Assinatura:preco", phase.getFormattedPrice() + " - " + phase.getPriceAmountMicros() + " - " + phase.getPriceCurrencyCode() + " - " + phase.getBillingPeriod());
               }
            }
         }
      }

      // An empty list still reaches setProductDetails above but starts no job. The job is launched
      // in the activity's lifecycle scope on the main dispatcher, so it is bound to that
      // activity's lifecycle.
      if (!productDetailsList.isEmpty()) {
         LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(activity);
         CoroutineDispatcher dispatcher = Dispatchers.getDefault();
         Function2 loadJob = (scope1, continuation) -> { SubscriptionLoadJobKt.SubscriptionLoadJob(activity); return Unit.INSTANCE; };
         BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, loadJob);
      }
   }

   @Override
   public final void onSuccess(Object result) {
      // Here owner must be a Function1, and the task's result is passed to it unchanged; a null
      // owner fails the check on the next line.
      Function1 callback = (Function1)this.owner;
      Intrinsics.checkNotNullParameter(callback, "$tmp0");
      callback.invoke(result);
   }
}
