// Billing stand-in (no store is reachable here): one product of the store, as the price list
// reads it. iap.Product is the same thing under the name MainActivity uses.
package billing;

public class ProductInfo {
    public String name;
    public String productId;
    public String price;
}
