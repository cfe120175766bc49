// Stand-in for the Appodeal SDK's ValidationSession: only the type com.appodeal.ads.services.ServiceBridge takes.
package com.appodeal.ads;

public class ValidationSession {
}
