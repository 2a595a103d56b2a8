// Stand-in for the Facebook SDK's InAppPurchaseBillingClientWrapper, renamed in the app's billing
// package: the Play Billing products whose purchases it saw (productIds), and queryDetails, which asks
// for their details and then runs the next step. Facebook reads Play Billing through reflection, which
// cannot be had here, so no details are found: the ids asked for are kept in queriedIds.
package billing;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingWrapper {
    public static final Companion Companion = new Companion();

    public final List<String> productIds = new CopyOnWriteArrayList<>();
    public final List<String> queriedIds = new CopyOnWriteArrayList<>();

    public void queryDetails(List<String> ids, Runnable then) {
        queriedIds.addAll(ids);
        then.run();
    }

    public static final class Companion {
        private Companion() {}
    }
}
