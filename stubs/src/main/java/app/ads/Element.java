// Stand-in for an unknown SDK's element type: app.ads.CardPile only takes an array of it as a constructor argument.
package app.ads;

public final class Element {
}
