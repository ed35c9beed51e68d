/*
 * Declares an empty final class whose body has no members at all.
 */
package app.data;

public final class EmptyToken {
}
