// Billing stand-in: the callbacks IapManager answers through.
package iap;

import java.util.List;

public interface IapListener {
    void onInitialized(boolean ready);

    void onQueryProductListSuccess(List products);

    void onQueryProductListFailure(String message);

    void onPurchaseSuccess(Product product);

    void onPurchaseFailure(Product product, int errorCode, String message);

    void onPurchaseCanceled(Product product);

    void onQueryPurchasesSuccess(List purchases);

    void onQueryPurchasesFailure(int errorCode, String message);

    void onConsumeSuccess(Product product);

    void onConsumeFailure(Product product, int errorCode, String message);
}
