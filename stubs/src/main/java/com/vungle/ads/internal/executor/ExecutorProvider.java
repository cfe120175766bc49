// Stand-in for the Vungle SDK's ExecutorProvider: only the type com.vungle.ads.*Factory resolve.
package com.vungle.ads.internal.executor;

public interface ExecutorProvider {
}
