package chat;

import function.NoArgFunction;

/**
 * A NoArgFunction whose invoke always returns null.
 */
public final class NullProvider implements NoArgFunction {
    @Override
    public Object invoke() {
        return null;
    }
}
