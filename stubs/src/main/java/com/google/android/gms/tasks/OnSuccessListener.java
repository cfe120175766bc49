// Stand-in for Google Play services' OnSuccessListener: only the callback com.vungle.ads.DispatchingListener
// implements.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
