/*
 * Bundles a Play Billing BillingResult with its Purchase list so both travel as one value. The
 * list is held by reference, so later changes to the caller's list show here, and nothing checks
 * either for null.
 */
package live.clawmachine.prize.game.modle.entity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public class GoogleResult {

    BillingResult billingResult;
    List<Purchase> purchases;

    public GoogleResult(BillingResult billingResult, List<Purchase> purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

    public BillingResult getBillingResult() {
        return billingResult;
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }

    public void setBillingResult(BillingResult billingResult) {
        this.billingResult = billingResult;
    }

    public void setPurchases(List<Purchase> purchases) {
        this.purchases = purchases;
    }
}
