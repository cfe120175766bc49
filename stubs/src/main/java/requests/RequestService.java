// Stand-in for the Vungle SDK's request service type: only the type com.vungle.ads.NetworkClientFactory resolves.
package requests;

public interface RequestService {
}
