/*
 * Receives the outcome of a resource read: a code with its data on success, or a failure signal
 * that carries no detail.
 */
package app.task;

public interface ResultCallback {
    void onSuccess(int code, Object data);

    void onFailure();
}
