/*
 * Keeps the given delegate, starts with an empty EventBuffer and runs Initializer.init() when
 * constructed.
 */
package cydalor;

import com.google.android.gms.internal.ads.oa0;

public final class EventSinkImpl implements EventSink {

    public final oa0 delegate;
    public EventBuffer eventBuffer = new EventBuffer();

    public EventSinkImpl(oa0 delegate) {
        this.delegate = delegate;
        Initializer.init();
    }
}
