/*
 * Streams a file as an OkHttp request body and reports progress as it goes. writeTo first posts
 * onStart, then reads the file in 8 KB chunks, writes each to the sink and posts the running
 * percentage to the main thread. contentLength gives the file size so OkHttp can send a fixed
 * length.
 */
package app.imageload;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file upload body that tells its listener, on the main thread, when sending starts and what
 * percentage has been sent.
 */
public class ProgressRequestBody extends RequestBody {

    public interface Listener {
        void onStart();

        void onProgress(int percent);
    }

    private final File file;
    private final String mimeType;
    private final Listener listener;
    /**
     * Bound to the main looper, so listener calls land on the UI thread whatever thread OkHttp
     * writes from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(File file, String mimeType, Listener listener) {
        this.file = file;
        this.mimeType = mimeType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mimeType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long sent = 0;
        byte[] buffer = new byte[8192];
        // Posted before any progress, so on the main queue it runs ahead of every onProgress.
        handler.post(listener::onStart);
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                sent += read;
                // Multiplying before dividing keeps precision in long arithmetic; e.g. 12288 of
                // 16384 bytes gives 75. An empty file maps to 100 to avoid dividing by zero,
                // though the loop then never runs.
                int percent = total == 0 ? 100 : (int) (100 * sent / total);
                // One post per chunk read; percent is effectively final, so the lambda can capture
                // it.
                handler.post(() -> listener.onProgress(percent));
            }
        }
    }
}
