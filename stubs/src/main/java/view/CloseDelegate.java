// Stand-in for the Vungle SDK's CloseDelegate: only the callback com.vungle.ads.AdCloseHandler implements.
package view;

public interface CloseDelegate {
    void close();
}
