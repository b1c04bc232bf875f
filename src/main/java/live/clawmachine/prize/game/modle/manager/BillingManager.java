/*
 * Runs Google Play in-app purchases and reports each outcome to the game server before telling the
 * caller. startBillingConnection must come first: it builds the BillingClient that the other
 * methods use and binds the caller's PurchaseCallback into the purchase listener.
 * launchPurchaseFlow stores the product id, order key and price in the pending fields. The
 * listener maps Play's result to a PURCHASE_ code for reportPurchase, which posts it through
 * GameApi, consumes a bought item only after the server accepts, and then passes the pending
 * fields to the callback.
 */
package live.clawmachine.prize.game.modle.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.GoogleResult;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;

public class BillingManager {

    //支付状态
    public static final int PURCHASE_PENDING = 2;
    /**
     * The same code is sent to the server as the first argument of getGooglePayResult2 and to the
     * caller as onPurchaseResult's code, so both sides read these values.
     */
    public static final int PURCHASE_CONSUMED = 3;
    public static final int PURCHASE_CANCELLED = 4;
    public static final int PURCHASE_FAILED = 5;
    private BillingClient billingClient;
    /**
     * These are set by launchPurchaseFlow just before the Play sheet opens and read when a result
     * arrives; a later launch overwrites them, so each result carries the latest launch's values.
     */
    private String pendingProductId;
    private String pendingOrderId;
    private String pendingPrice;

    private static BillingManager instance;

    private BillingManager() {
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                instance = new BillingManager();
            }
        }
        return instance;
    }

    public interface PurchaseCallback {
        /**
         * 支付回调
         *
         * @param code 支付状态[支付成功、支付凭单、支付等待、支付取消、支付失败]
         * @param orderId 订单号
         * @param msg Google 返回结果
         * @param price 商品价格
         * @param productId 商品Id
         */
        void onPurchaseResult(int code, String orderId, String msg, String price, String productId);
    }

    public void startBillingConnection(Activity activity, PurchaseCallback callback) {

        // The listener captures callback, so every purchase result on this client goes to the
        // callback given to the most recent startBillingConnection.
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
                GoogleResult googleResult = new GoogleResult(billingResult,purchases);
                String jsonMsg = new Gson().toJson(googleResult);
                // When one OK update holds several purchases, each gets its own report with the
                // same pendingOrderId and JSON. Example: one PURCHASED and one PENDING purchase
                // give a CONSUMED report carrying the purchase and a PENDING report carrying null.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            reportPurchase(BillingManager.PURCHASE_CONSUMED,pendingOrderId,jsonMsg,purchase,callback);
                        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                            reportPurchase(BillingManager.PURCHASE_PENDING,pendingOrderId,jsonMsg,null,callback);
                        } else {
                            reportPurchase(BillingManager.PURCHASE_FAILED,pendingOrderId,jsonMsg,null,callback);
                        }
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // USER_CANCELED becomes PURCHASE_CANCELLED; every other response code, and OK
                    // with a null list, falls to PURCHASE_FAILED below.
                    reportPurchase(BillingManager.PURCHASE_CANCELLED,pendingOrderId,jsonMsg,null,callback);
                } else {
                    reportPurchase(BillingManager.PURCHASE_FAILED, pendingOrderId,jsonMsg,null,callback);
                }
            }
        };

        // enablePendingPurchases lets purchases in the PENDING state reach the listener; the
        // client is built on the application context rather than the activity.
        billingClient = BillingClient.newBuilder(activity.getApplicationContext())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Restoring runs only when setup reports OK; the try covers only the call that
                // starts the query, not the callbacks that run later.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    try {
                        restoreSubscriptions();
                    } catch (Exception e) {
                    }
                }
            }
            // Nothing reconnects here; a new connection comes only from another
            // startBillingConnection call.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    //恢复未消耗的应用内商品
    public void restoreSubscriptions() {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                // For each unconsumed in-app purchase: ask the server for an order id by productId,
                // report it as consumed, and consume it only after the server accepts. An empty
                // order id skips the purchase.
                for (Purchase purchase : purchases) {
                    String json = purchase.getOriginalJson();
                    // A purchase whose original JSON lacks "productId" throws here, which also
                    // ends the loop for the purchases after it.
                    String skuId = new JsonParser().parse(json).getAsJsonObject().get("productId").getAsString();
                    GameApi.getGooglePayOrder2(skuId, new ResultCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            String orderId = data;
                            if (!TextUtils.isEmpty(orderId)) {
                                List<Purchase> purchaseList = new ArrayList<>();
                                purchaseList.add(purchase);
                                // A default BillingResult is paired with just this purchase, so
                                // the server gets the same GoogleResult shape as for a live
                                // purchase.
                                GoogleResult googleResult = new GoogleResult(new BillingResult(),purchaseList);
                                String jsonData = new Gson().toJson(googleResult);
                                // Restored purchases invoke no PurchaseCallback. A server error
                                // leaves the purchase unconsumed, so the next restore finds it
                                // again.
                                GameApi.getGooglePayResult2(PURCHASE_CONSUMED, orderId, jsonData, new ResultCallback() {
                                    @Override
                                    public void onSuccess(int code, String msg, String data) {
                                        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

                                        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                                            @Override
                                            public void onConsumeResponse(BillingResult billingResult, String s) {
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int code, String msg) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
                }
            }
        });
    }
    /**
     * 启动支付流程
     */
    public void launchPurchaseFlow(Activity activity, final String productId, final String key, final String amount) {
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // billingClient must come from startBillingConnection, or this call throws
        // NullPointerException.
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Only the first SkuDetails is used; if Play returns none, no flow starts and no
                // callback fires.
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                    pendingProductId = productId;
                    pendingOrderId = key;
                    pendingPrice = amount;
                    billingClient.launchBillingFlow(activity, flowParams);
                }
            }
        });
    }

    /**
     * purchase must be non-null when code is PURCHASE_CONSUMED, because its token is read for
     * consuming. The callback receives the pending fields as they stand when the server answers,
     * not the orderId argument.
     */
    public void reportPurchase(final int code, String orderId, String jsonData, final Purchase purchase, final PurchaseCallback callback) {
        GameApi.getGooglePayResult2(code, orderId, jsonData, new ResultCallback() {
            @Override
            public void onSuccess(int resultCode, String msg, String data) {
                if (code == PURCHASE_CONSUMED) {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

                    billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String s) {
                        }
                    });
                }
                callback.onPurchaseResult(code,pendingOrderId,jsonData,pendingPrice,pendingProductId);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On a server error the user sees a toast, but the callback is not called and
                // nothing is consumed.
                Toast.makeText(AppContext.getInstance(), R.string.pay_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
