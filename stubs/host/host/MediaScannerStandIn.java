// Stand-in for the system media scanner (Robolectric's MediaScannerConnection never calls back):
// each existing file gets its MediaStore row, and the callback runs on a thread of its own with
// the row's uri, or with null for a file that is not there.
package host;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaScannerConnection.class)
public class MediaScannerStandIn {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        for (int i = 0; i < paths.length; i++) {
            String path = paths[i];
            String mime = mimeTypes == null ? "" : mimeTypes[i];
            new Thread(() -> {
                Uri uri = null;
                if (new File(path).isFile()) {
                    ContentValues values = new ContentValues();
                    values.put("_data", path);
                    // The media type comes only from the MIME types passed in, and null types give
                    // 0, whereas the real scanner works it out from the file itself.
                    values.put("media_type", mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : mime.startsWith("video/") ? 3 : 0);
                    values.put("date_added", System.currentTimeMillis() / 1000);
                    uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
                }
                if (callback != null) callback.onScanCompleted(path, uri);
            }).start();
        }
    }
}
