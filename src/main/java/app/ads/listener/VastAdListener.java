/*
 * Ad listener that also receives a VastModel when one is loaded.
 */
package app.ads.listener;

import vast.VastModel;

public interface VastAdListener extends AdEventListener {
    void onVastModelLoaded(VastModel model);
}
