// Stand-in for the Vungle SDK's default ad-markup handler: only the constructor com.vungle.ads.AdMarkupFactory
// calls; handles nothing.
package markup;

public class DefaultAdMarkupHandler implements AdMarkupHandler {
}
