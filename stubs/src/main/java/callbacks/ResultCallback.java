// Stand-in for an unidentified SDK callback interface: only the type com.vungle.ads.DispatchingListener implements
// (it calls no member).
package callbacks;

public interface ResultCallback {
}
