package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fetches files in the background, one after another. The file is written under a temporary
 * name and renamed when complete, so a file at the destination is always whole.
 */
public class Downloader {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final AtomicInteger IDS = new AtomicInteger(1);

    /** Queues the request; returns its id (never 0). */
    public int add(DownloadRequest request) {
        int id = IDS.getAndIncrement();
        EXECUTOR.execute(() -> fetch(request));
        return id;
    }

    private static void fetch(DownloadRequest request) {
        File target = new File(request.destinationUri.getPath());
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            if (connection.getResponseCode() / 100 != 2) return;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            if (!part.renameTo(target)) part.delete();
            else if (request.onComplete != null) new Handler(Looper.getMainLooper()).post(request.onComplete);
        } catch (IOException e) {
            part.delete();
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
