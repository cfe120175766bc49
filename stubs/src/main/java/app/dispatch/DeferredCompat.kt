// Stand-in for kotlinx.coroutines' Deferred.getCompleted() under the obfuscated name b() that
// app.dispatch.DispatchLambda (kind 0) calls.
package app.dispatch

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Deferred<T>.b(): T = getCompleted()
