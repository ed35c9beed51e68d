/*
 * Callback interface that receives an EventSink through onEvent.
 */
package cydalor;

public interface EventListener {
    void onEvent(EventSink event);
}
