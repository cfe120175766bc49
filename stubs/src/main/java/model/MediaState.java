// Stand-in for the Vungle SDK's media state: only the type com.vungle.ads.AdPresenterImpl passes on.
package model;

public class MediaState {
}
