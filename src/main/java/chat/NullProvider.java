/*
 * Kotlin Function0 whose invoke always returns null.
 */
package chat;

import kotlin.jvm.functions.Function0;

public final class NullProvider implements Function0 {
    @Override
    public Object invoke() {
        return null;
    }
}
