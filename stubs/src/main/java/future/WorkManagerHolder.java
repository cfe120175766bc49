// Stand-in for androidx.work's SettableFuture (named WorkManagerHolder here): only set and setException, which
// io.sentry.a3 calls.
package future;

import java.util.concurrent.CompletableFuture;

public class WorkManagerHolder extends CompletableFuture<Object> {

    public boolean set(final Object value) {
        return complete(value);
    }

    public boolean setException(final Throwable error) {
        return completeExceptionally(error);
    }
}
