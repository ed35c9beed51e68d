package chat;

/**
 * Fails whenever it is invoked. It never returns a value.
 */
public final class ThrowingInvoker implements dj.a_2 {
    @Override
    public final Object invoke() {
        throw new IllegalArgumentException();
    }
}
