/*
 * Abstract factory: create builds an object; isSingleton defaults to true.
 */
package com.vungle.ads

abstract class ObjectFactory(private val serviceLocator: ServiceLocator,
                             val isSingleton: Boolean = true) {
    abstract fun create(): Any
}
