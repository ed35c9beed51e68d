/*
 * An empty final class with no fields or methods.
 */
package cydalor;

public final class UnusedN6 {}
