package com.bs.doostino.app.extra.TSnackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The queue of top snackbars (the TSnackbar library's manager): one is shown at a time, the next
 * waits, and the shown one leaves when its duration runs out.
 */
public final class SnackbarManager {
    private static final int MSG_TIMEOUT = 0;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;
    /** Dismiss reason of a timeout. */
    public static final int DISMISS_EVENT_TIMEOUT = 2;

    private static SnackbarManager instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what != MSG_TIMEOUT) return false;
        getInstance().handleTimeout((SnackbarRecord) message.obj);
        return true;
    });
    public SnackbarRecord currentSnackbar;
    public SnackbarRecord nextSnackbar;

    public static SnackbarManager getInstance() {
        if (instance == null) instance = new SnackbarManager();
        return instance;
    }

    /** The snackbar side of the queue. */
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    public static final class SnackbarRecord {
        public final WeakReference<Callback> callback;
        public int duration;

        public SnackbarRecord(int duration, Callback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }

        boolean isSnackbar(Callback callback) {
            return callback != null && this.callback.get() == callback;
        }
    }

    public boolean isCurrentSnackbar(Callback callback) {
        return currentSnackbar != null && currentSnackbar.isSnackbar(callback);
    }

    /** Asks the record's snackbar to leave; false when it is gone already. */
    public static boolean cancelSnackbar(SnackbarRecord record, int event) {
        Callback callback = record.callback.get();
        if (callback == null) return false;
        getInstance().handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /** Starts the countdown of the shown snackbar: -2 stays, -1 is short, 0 long, else ms. */
    public void scheduleTimeout(SnackbarRecord record) {
        if (record.duration == -2) return;
        int ms = record.duration > 0 ? record.duration : record.duration == -1 ? SHORT_DURATION_MS : LONG_DURATION_MS;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), ms);
    }

    public void dismiss(Callback callback, int event) {
        synchronized (lock) {
            if (isCurrentSnackbar(callback)) cancelSnackbar(currentSnackbar, event);
            else if (nextSnackbar != null && nextSnackbar.isSnackbar(callback)) cancelSnackbar(nextSnackbar, event);
        }
    }

    /** The snackbar is on screen: its time starts. */
    public void onShown(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbar(callback)) scheduleTimeout(currentSnackbar);
        }
    }

    /** The snackbar has left: the next one waiting is shown. */
    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (!isCurrentSnackbar(callback)) return;
            currentSnackbar = null;
            if (nextSnackbar != null) {
                currentSnackbar = nextSnackbar;
                nextSnackbar = null;
                Callback next = currentSnackbar.callback.get();
                if (next != null) next.show();
                else currentSnackbar = null;
            }
        }
    }

    private void handleTimeout(SnackbarRecord record) {
        synchronized (lock) {
            if (currentSnackbar == record || nextSnackbar == record) cancelSnackbar(record, DISMISS_EVENT_TIMEOUT);
        }
    }
}
