package download;

import android.net.Uri;

/**
 * One file to fetch: from uri to destinationUri (a file path); onComplete, when set, runs on the
 * main thread once the file is there.
 */
public class DownloadRequest {
    public final Uri uri;
    public Uri destinationUri;
    public Runnable onComplete;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }
}
