// Billing stand-in (no store is reachable here): one product of the store, as the price list and
// the purchase callbacks read it.
package iap;

public class Product {
    public String name;
    public String productId;
    public String price;
}
