/*
 * Records one Options value for a throttle key and, when the manager reports the key due, queues a
 * ThrottleDispatch on the shared TaskExecutor. The task reads and writes the ThrottleManager's
 * entries and lastRun maps directly and creates the key's counter the first time the key is seen.
 * Each run does these steps once, in this order.
 */
package app.data;

import android.os.SystemClock;

import concurrent.ExecutorHolder;
import concurrent.TaskExecutor;

import java.util.HashMap;

import tasks.TaskCallback;

public final class CacheWriteTask implements Runnable {
    public final TaskCallback callback;
    /**
     * Shared manager whose entries and lastRun maps this task updates.
     */
    public final ThrottleManager cache;
    public final ThrottleKey key;
    /**
     * Holds the Options passed to the constructor, typed as Object for the record call.
     */
    public final Object value;

    public CacheWriteTask(ThrottleManager throttleManager, ThrottleKey throttleKey, Options options, long time, TaskCallback callback) {
        this.cache = throttleManager;
        this.key = throttleKey;
        this.value = options;
        this.time = time;
        this.callback = callback;
    }

    public final long time;

    @Override
    public final void run() {
        ThrottleManager throttleManager = this.cache;
        HashMap map = throttleManager.entries;
        ThrottleKey throttleKey = this.key;
        // The first write for a key adds a new ThrottleCounter, so the lookup below always finds
        // an entry for it.
        if (!map.containsKey(throttleKey)) {
            map.put(throttleKey, new ThrottleCounter());
        }
        ((Throttler) map.get(throttleKey)).record(this.value, this.time);
        // The due check uses time since boot from SystemClock, not the caller-supplied time that
        // was recorded above.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (throttleManager.isDue(throttleKey, elapsedRealtime)) {
            // Saves the dispatch time under the same key before the dispatch is queued.
            throttleManager.lastRun.put(throttleKey, Long.valueOf(elapsedRealtime));
            Object obj = ExecutorHolder.lock;
            TaskExecutor.INSTANCE.execute(new ThrottleDispatch(this.cache, this.key, this.callback));
        }
    }
}
