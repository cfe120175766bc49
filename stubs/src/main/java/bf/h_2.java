// Stand-in for an obfuscated Appodeal SDK type (the purchase callback, h_2): only the type
// com.appodeal.ads.services.appsflyer.purchasable.PurchasableRecord keeps.
package bf;

public interface h_2 {
}
