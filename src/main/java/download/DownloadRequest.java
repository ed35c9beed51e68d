package download;

import android.net.Uri;

/**
 * One file to fetch: from uri to destinationUri (a file path).
 */
public class DownloadRequest {
    public final Uri uri;
    public Uri destinationUri;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }
}
