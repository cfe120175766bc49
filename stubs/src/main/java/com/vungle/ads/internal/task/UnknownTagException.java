// Stand-in for the Vungle SDK's exception for a job tag it does not know: only the type
// com.vungle.ads.internal.task.TaskCreator throws.
package com.vungle.ads.internal.task;

public class UnknownTagException extends Exception {

    public UnknownTagException(final String message) {
        super(message);
    }
}
