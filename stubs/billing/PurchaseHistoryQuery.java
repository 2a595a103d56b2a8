// Stand-in for the Facebook SDK's in-app purchase history query (the Runnable its
// InAppPurchaseBillingClientWrapper runs once product details are in), renamed in the app's billing
// package: it runs the step it was given.
package billing;

public final class PurchaseHistoryQuery implements Runnable {
    private final Runnable step;

    public PurchaseHistoryQuery(Runnable step) {
        this.step = step;
    }

    @Override
    public void run() {
        step.run();
    }
}
