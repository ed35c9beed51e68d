/*
 * Kotlin no-argument function whose invoke always throws IllegalArgumentException and never
 * returns.
 */
package chat;

public final class ThrowingInvoker implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        throw new IllegalArgumentException();
    }
}
