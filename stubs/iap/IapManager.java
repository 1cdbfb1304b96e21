// Billing stand-in: no store is reachable here, so nothing is ever paid. The product list comes
// from the sdkbox_config.json text handed to init. A purchase ends in onPurchaseCanceled and a
// restore finds no purchase, unless a test's own call (approvePurchases, addPendingPurchase) says
// otherwise. Callbacks are posted to the main thread, as a store's would arrive.
package iap;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IapManager {
    private static IapManager instance;

    private final List<Product> products = new ArrayList<>();
    private final List<Product> pending = new ArrayList<>();
    private IapListener listener;
    private boolean connected;
    private boolean approved;

    public static IapManager getInstance() {
        if (instance == null) {
            instance = new IapManager();
        }
        return instance;
    }

    public void setListener(IapListener listener) {
        this.listener = listener;
    }

    /** Reads the products of the "iap" section of the configuration, then reports ready. */
    public void init(String config) {
        products.clear();
        boolean ready;
        try {
            JSONObject items = new JSONObject(config).getJSONObject("android")
                    .getJSONObject("iap").getJSONObject("items");
            for (Iterator<String> names = items.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject item = items.getJSONObject(name);
                Product product = new Product();
                product.name = name;
                product.productId = item.getString("id");
                product.price = item.optString("price");
                products.add(product);
            }
            ready = true;
        } catch (Exception e) {
            ready = false;
        }
        connected = ready;
        final boolean result = ready;
        post(() -> listener.onInitialized(result));
    }

    public void queryProductList() {
        if (!connected) {
            post(() -> listener.onQueryProductListFailure("not connected"));
            return;
        }
        final List<Product> list = new ArrayList<>(products);
        post(() -> listener.onQueryProductListSuccess(list));
    }

    public void purchase(String productId) {
        final Product product = find(productId);
        if (product == null || !connected) {
            post(() -> listener.onPurchaseFailure(product, 1, "unknown product or not connected"));
        } else if (approved) {
            pending.add(product);
            post(() -> listener.onPurchaseSuccess(product));
        } else {
            post(() -> listener.onPurchaseCanceled(product));
        }
    }

    public void queryPurchases() {
        if (!connected) {
            post(() -> listener.onQueryPurchasesFailure(1, "not connected"));
            return;
        }
        final List<Product> list = new ArrayList<>(pending);
        post(() -> listener.onQueryPurchasesSuccess(list));
    }

    public void consume(String productId) {
        final Product product = find(productId);
        if (product != null && pending.remove(product)) {
            post(() -> listener.onConsumeSuccess(product));
        } else {
            post(() -> listener.onConsumeFailure(product, 2, "not owned"));
        }
    }

    public void disconnect() {
        connected = false;
    }

    /** For tests only: purchases succeed from now on. */
    public void approvePurchases(boolean approved) {
        this.approved = approved;
    }

    /** For tests only: a paid purchase not yet consumed, found by the next restore. */
    public void addPendingPurchase(String productId) {
        Product product = find(productId);
        if (product != null) {
            pending.add(product);
        }
    }

    /** For tests only: unpaid again, with nothing pending. */
    public void reset() {
        approved = false;
        pending.clear();
    }

    private Product find(String productId) {
        for (Product product : products) {
            if (product.productId.equals(productId)) {
                return product;
            }
        }
        return null;
    }

    private void post(Runnable callback) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(callback);
        }
    }
}
