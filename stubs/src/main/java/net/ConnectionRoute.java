// Stand-in for OkHttp's Route: app.ads.CardPile only hands it out of its route list.
package net;

public final class ConnectionRoute {
}
