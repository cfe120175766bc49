// Stand-in for the BidMachine IAB VAST model: only the type app.ads.listener.VastAdListener takes.
package vast;

public class VastModel {
}
