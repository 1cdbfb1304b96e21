// Billing stand-in: the product type of the purchase callbacks; the same thing as
// billing.ProductInfo.
package iap;

public class Product extends billing.ProductInfo {
}
