// Stand-in for the WebRTC Java API (org.webrtc): the served io.github.webrtc-sdk AAR needs its Android
// native engine, which can not load on the JVM. Plain Java in its place, only what the app calls.
package org.webrtc;

/** The GL context the renderers and codecs share; an inert object here. */
public interface EglBase {
    interface Context {
        long getNativeEglContext();
    }

    static EglBase create() {
        return new EglBase() {
            private final Context context = () -> 0L;

            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
            }
        };
    }

    Context getEglBaseContext();

    void release();
}
