/*
 * Builds a NetworkClient from the locator's context together with a PlatformInfo and a
 * RequestService. Both services are obtained through getOrBuild at create time, so they must be
 * resolvable by the locator whenever the network client is requested.
 */
package com.vungle.ads;

import org.jetbrains.annotations.NotNull;

public final class NetworkClientFactory extends ObjectFactory {
    final ServiceLocator serviceLocator;

    public NetworkClientFactory(ServiceLocator serviceLocator) {
        super(serviceLocator, true);
        this.serviceLocator = serviceLocator;
    }

    @Override // com.vungle.ads.ObjectFactory
    @NotNull
    public com.vungle.ads.internal.network.NetworkClient create() {
        return new com.vungle.ads.internal.network.NetworkClient(this.serviceLocator.ctx, (com.vungle.ads.internal.platform.PlatformInfo) this.serviceLocator.getOrBuild(com.vungle.ads.internal.platform.PlatformInfo.class), (requests.RequestService) this.serviceLocator.getOrBuild(requests.RequestService.class));
    }
}
