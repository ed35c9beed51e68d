package chat;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.widgets.RichContentEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sends an image the keyboard inserts into the chat input (a GIF or a sticker): it is copied to
 * the cache and sent like a picked image.
 */
public final class ChatRichContentListener implements RichContentEditText.RichContentListener {
    public final ChatActivity activity;

    public ChatRichContentListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRichContent(Uri uri, String mimeType) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File file = new File(activity.getCacheDir(), "rich-" + System.currentTimeMillis() + (extension == null ? "" : "." + extension));
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (IOException e) {
            return;
        }
        activity.sendFile(file, mimeType);
    }
}
