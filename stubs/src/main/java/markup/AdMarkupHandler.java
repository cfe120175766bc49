// Stand-in for the Vungle SDK's ad-markup handler type: only the type com.vungle.ads.AdMarkupFactory returns.
package markup;

public interface AdMarkupHandler {
}
