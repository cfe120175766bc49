/*
 * Empty abstract base type with no fields or methods of its own.
 */
package io.bidmachine;

public abstract class AbstractAdComponent {
}
