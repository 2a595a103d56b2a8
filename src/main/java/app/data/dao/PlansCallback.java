package app.data.dao;

import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import br.com.mivovo.onibus.presenter.map.MapActivity;

import com.google.android.gms.tasks.OnSuccessListener;

import app.map.callbacks.SubscriptionLoadJob;

import java.util.ArrayList;
import java.util.Iterator;

// Shared callback: what the owner object is depends on which entry point is used.
public final class PlansCallback implements OnSuccessListener, y5.b_2.a_2 {
   /**
    * Each entry point casts owner to a different type, so calling one the owner doesn't match
    * throws ClassCastException.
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
    * A null productDetailsList throws at size() before anything is stored.
    */
   public final void onPlansLoaded(x3.i_2 billingResult, ArrayList productDetailsList) {
      MapActivity activity = (MapActivity)this.owner;
      int defaultInt = MapActivity.DEFAULT_INT;
      qb.k_2.f(activity, "this$0");
      qb.k_2.f(billingResult, "billingResult");
      Log.d("Assinatura:planos", "Planos carregados: " + productDetailsList.size());
      // Stored even when the list is empty; only the job launch below depends on it having items.
      activity.productDetails = productDetailsList;
      Iterator productIterator = productDetailsList.iterator();

      while(productIterator.hasNext()) {
         x3.l_2 productDetail = (x3.l_2)productIterator.next();
         StringBuilder builder = new StringBuilder();
         StringBuilder line = builder.append(productDetail.f).append(" Planos: ");
         ArrayList offers = productDetail.i;
         // Stays null when offers is null, and StringBuilder.append then writes the text "null" as
         // the count.
         Integer size = null;
         if (offers != null) {
            size = offers.size();
         }

         Log.d("Assinatura:nome", line.append(size).toString());
         if (offers != null) {
            Iterator offerIterator = offers.iterator();

            while(offerIterator.hasNext()) {
               x3.l_2.d_2 offer = (x3.l_2.d_2)offerIterator.next();
               Log.d("Assinatura:plano", offer.a);
               ArrayList pricingPhases = offer.c.a;
               qb.k_2.e(pricingPhases, "plan.pricingPhases.pricingPhaseList");
               Iterator phaseIterator = pricingPhases.iterator();

               while(phaseIterator.hasNext()) {
                  x3.l_2.b_2 phase = (x3.l_2.b_2)phaseIterator.next();
                  Log.d("Assinatura:preco", phase.a + " - " + phase.d + " - " + phase.e + " - " + phase.f);
               }
            }
         }
      }

      // The subscription load job starts only when at least one product came back.
      if (!productDetailsList.isEmpty()) {
         LifecycleCoroutineScopeImpl scope = a5.d_2.o(activity);
         le.c_2 dispatcher = fe.l0_2.a;
         SubscriptionLoadJob loadJob = new SubscriptionLoadJob(activity, null);
         int flags = 2;
         dd.e_2.f(scope, ke.m_2.a, 0, loadJob, flags);
      }
   }

   @Override
   public final void onSuccess(Object result) {
      pb.l_2 callback = (pb.l_2)this.owner;
      qb.k_2.f(callback, "$tmp0");
      callback.invoke(result);
   }
}
