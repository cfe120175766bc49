// Stand-in for an unknown SDK's component type: app.ads.CacheTable only takes it as a constructor argument.
package engine;

public interface Component {
}
