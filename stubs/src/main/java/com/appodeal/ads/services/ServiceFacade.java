// Stand-in for the Appodeal SDK's service facade: only the type com.appodeal.ads.services.ServiceLocator returns.
package com.appodeal.ads.services;

public class ServiceFacade {
}
