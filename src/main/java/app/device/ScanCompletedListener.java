/*
 * Handles the media scanner's callback for one file that a FolderScanner scanned. On success it
 * classifies the MIME type, raises the matching per-type counter, adds the path to the parent
 * MediaScanner's list for that type, records a Media entry and posts a CompletionTask to the main
 * thread. On failure none of that happens. The parent's processed count rises for every callback.
 */
package app.device;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.util.IoUtilsKt;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final MediaScanner.FolderScanner owner;
    public final String mimeType;
    public final MediaScanner parent;
    public final String path;

    public ScanCompletedListener(MediaScanner.FolderScanner owner, String mimeType, MediaScanner parent, String path) {
        this.owner = owner;
        this.mimeType = mimeType;
        this.parent = parent;
        this.path = path;
    }

    @Override
    public final void onScanCompleted(String pathResult, Uri uriResult) {

        // A null URI marks a failed scan, and then only mediaProcessed changes.
        if (uriResult == null) {
            // the message is only built, nothing logs it
            String message = "Scan Failed " + pathResult;
        } else {
            final MediaScanner.MediaType mediaType = owner.mediaTypeOf(mimeType);
            // counts and collects the path per media type
            switch (mediaType) {
                case Audio:
                    // The counter and the list change inside the same lock, so a reader holding
                    // that lock sees them agree.
                    synchronized (parent.audioPaths) {
                        parent.audioScanned.incrementAndGet();
                        parent.audioPaths.add(path);
                    }
                    break;
                case Image:
                    synchronized (parent.imagePaths) {
                        parent.imageScanned.incrementAndGet();
                        parent.imagePaths.add(path);
                    }
                    break;
                case Video:
                    synchronized (parent.videoPaths) {
                        parent.videoScanned.incrementAndGet();
                        parent.videoPaths.add(path);
                    }
                    break;
                default:
                    break;
            }
            synchronized (parent.mediaItems) {
                // Uses the path the scanner reports, while the per-type lists use the path given
                // at construction.
                parent.mediaItems.add(new MediaScanner.Media(pathResult, mediaType));
            }
            IoUtilsKt.runOnMainThread(new CompletionTask(parent));
            String message = "Scan OK " + pathResult + " " + uriResult;
        }
        parent.mediaProcessed.incrementAndGet();
    }
}
