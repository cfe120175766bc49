// Stand-in for an unknown SDK's component type: app.ads.CardPile only takes it as a constructor argument.
package engine;

public interface Component {
}
