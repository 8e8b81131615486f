/*
 * Walks folder trees on worker threads, sorts files by MIME type into audio, image or video, and
 * hands paths missing from allMediaList to Android's MediaScannerConnection. FolderQueue runs a
 * loop that takes pending folders one at a time and starts a FolderScanner thread for each. It
 * waits while 20 or more scans are active. Each FolderScanner lists its folder, records skipped
 * entries, pushes its subfolders back onto the queue, then classifies its files. Shared lists are
 * guarded by synchronizing on each list, and counters are atomics. Folders must be enqueued before
 * the queue loop runs, because with zero queued and zero scanned its end test passes on the first
 * pass.
 */
package app.device

import android.content.Context
import android.media.MediaScannerConnection
import android.webkit.MimeTypeMap
import app.util.fileExtension
import app.util.runOnMainThread
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * allMediaList is consulted only by key: a file path present there counts as existing media
 * instead of being sent to MediaScannerConnection.
 */
class MediaScanner(val context: Context, val allMediaList: Map<String, Long>,
                   parentFiles: List<File>) {

    enum class MediaType { None, Audio, Image, Video }
    enum class SkipReason { DotDir, DotFile, NomediaFileExists, CannotAccess }
    data class Media(val path: String, val type: MediaType)
    data class Skipped(val path: String, val isDirectory: Boolean, val reason: SkipReason)

    @JvmField val rootFolders = parentFiles
    /**
     * Read only while a folder's children are being listed; the queue loop itself does not check
     * it.
     */
    @JvmField var cancelled = AtomicBoolean(false)
    @JvmField val folderQueue = FolderQueue()
    /**
     * Counts FolderScanner threads currently inside run; FolderQueue holds off starting new
     * threads while this is 20 or more.
     */
    @JvmField val activeTasks = AtomicInteger(0)
    val lock = Object()

    /**
     * The queue loop stops once foldersScanned catches up with foldersQueued.
     */
    @JvmField val foldersQueued = AtomicInteger(0)
    @JvmField val foldersScanned = AtomicInteger(0)

    @JvmField val mediaFound = AtomicInteger(0) // Media files found
    @JvmField val mediaProcessed = AtomicInteger(0) // New and Existing media

    @JvmField val audioScanned = AtomicInteger(0) // Audio files MediaScannerConnection took
    @JvmField val imageScanned = AtomicInteger(0) // Image files MediaScannerConnection took
    @JvmField val videoScanned = AtomicInteger(0) // Video files MediaScannerConnection took

    @JvmField val mediaItems = mutableListOf<Media>()

    /**
     * These receive absolute paths of media already in allMediaList, and each list is locked on
     * itself.
     */
    @JvmField val audioPaths = mutableListOf<String>()
    @JvmField val videoPaths = mutableListOf<String>()
    @JvmField val imagePaths = mutableListOf<String>()

    /**
     * Folders are added after the dot and .nomedia checks but before listing, so an unreadable
     * folder appears both here and in skippedItems.
     */
    @JvmField val scannedFolders = mutableListOf<String>()
    @JvmField val skippedItems = mutableListOf<Skipped>()

    @JvmField var listener: ScanListener? = null

    interface ScanListener {
        fun onScanStarted(scanner: MediaScanner)
        fun onScanFinished(scanner: MediaScanner)
        fun onProgress(scanner: MediaScanner, queued: Int, scanned: Int, found: Int, processed: Int)
        fun onMediaScanned(scanner: MediaScanner)
    }

    // Reports the current counters to the listener on the main thread
    fun notifyProgress() {
        runOnMainThread {
            listener?.onProgress(this, foldersQueued.get(), foldersScanned.get(), mediaFound.get(), mediaProcessed.get())
        }
    }

    inner class FolderQueue : Runnable {
        /**
         * This FIFO list is guarded by its own monitor, both here and in run.
         */
        private val pendingFolders = mutableListOf<File>()
        @JvmField var running = true
        var queueEmpty = false

        fun enqueue(folders: List<File>) {
            synchronized(pendingFolders) {
                pendingFolders.addAll(folders)
                // The count is raised under the same lock as the add, so foldersQueued never lags
                // behind the list.
                foldersQueued.addAndGet(folders.size)
            }
        }

        override fun run() {
            logDebug(this, "# Folder queue task started")
            while (running) {
                // This throttles thread creation, polling every 100 ms until fewer than 20 scans
                // are active.
                while (running && activeTasks.get() >= 20) {
                    Thread.sleep(100)
                }

                if (!running) break

                synchronized(pendingFolders) {
                    if (pendingFolders.isNotEmpty()) {
                        var f = pendingFolders.first()
                        pendingFolders.removeAt(0)
                        logDebug(this,"Q(T=$activeTasks REM=${pendingFolders.size}) $f")
                        // Each folder gets its own thread, which is never joined; completion is
                        // tracked only through the counters.
                        var scanner = FolderScanner(f)
                        var thread = Thread(scanner)
                        thread.start()
                    }

                    queueEmpty = pendingFolders.isEmpty()
                }

                // This sleep keeps the loop from spinning while scans that may still enqueue
                // subfolders are running.
                if (queueEmpty)
                    Thread.sleep(100)

                // A folder enqueues its children before it counts as scanned. For example, root
                // queued (1) with two subfolders gives queued 3 before scanned becomes 1, so
                // equality means no work is left.
                if (!running || (foldersScanned.get() >= foldersQueued.get())) break;
            }
            logDebug(this, "# Folder queue task finished")
            // This also clears running when the loop ends by the counter test, so others can see
            // the queue has finished.
            running = false
        }
    }


    inner class FolderScanner(val parent: File) : Runnable {
        override fun run() {
            // foldersScanned is incremented even if scan returns early or throws, so the queue's
            // end condition is still reached.
            activeTasks.incrementAndGet()
            try { scan() } catch (ex: Exception) { ex.printStackTrace() }
            activeTasks.decrementAndGet()
            foldersScanned.incrementAndGet()
        }

        fun scan() {
            // A non-directory is only logged; it is not recorded in skippedItems.
            if (parent.isDirectory == false) {
                logDebug(this, "SKIPPED (is not directory)\n${parent.path}")
                return
            }

            if (parent.name.startsWith(".")) {
                synchronized(skippedItems) { skippedItems.add(Skipped(parent.path, true, SkipReason.DotDir)) }
                return
            }

            if (File(parent, ".nomedia")?.exists() == true) {
                synchronized(skippedItems) { skippedItems.add(Skipped(parent.path, true, SkipReason.NomediaFileExists)) }
                return
            }

            synchronized(scannedFolders) { scannedFolders.add(parent.absolutePath) }

            var directories = mutableListOf<File>()
            var files = mutableListOf<File>()
            // listFiles returns null when the folder cannot be read, which is recorded as
            // CannotAccess.
            var files2 = parent.listFiles()
            if (files2 == null) {
                synchronized(skippedItems) { skippedItems.add(Skipped(parent.path, false, SkipReason.CannotAccess)) }
            } else {
                for (child in files2) {
                    // After a cancel, subfolders and files collected so far are still enqueued and
                    // processed below.
                    if (cancelled.get()) {
                        logDebug(this, "ScanFilesInFolder canceled")
                        break
                    }

                    if (child.isDirectory) {
                        directories.add(child)
                        continue
                    }

                    logDebug(this, "FILE ${child.path}")

                    if (child.name.startsWith(".")) {
                        synchronized(skippedItems) { skippedItems.add(Skipped(child.path, false, SkipReason.DotFile)) }
                        continue
                    }

                    files.add(child)
                }
            }

            // Subfolders are queued before processFiles and before this folder counts as scanned.
            folderQueue.enqueue(directories)

            processFiles(files)
        }

        /**
         * All FolderScanner threads share lock, so only one folder's files are classified at a
         * time.
         */
        fun processFiles(files: List<File>) = synchronized(lock)  {
            for (f in files) {

                // A null MIME type is turned into an exception so the catch skips that file after
                // logging.
                var mime = try {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(f.fileExtension)
                            ?: throw Exception("Mime error EXT:${f.fileExtension} MIME:null")
                } catch (ex: Throwable) {
                    logDebug(this, "Mime error ${ex.message}")
                    continue
                }
                val mediaType = mediaTypeOf(mime)
                if (mediaType == MediaType.None) continue

                mediaFound.incrementAndGet()
                // New files go to MediaScannerConnection and do not raise mediaProcessed here;
                // known files are sorted into path lists below.
                if (!allMediaList.containsKey(f.path)) {
                    logDebug(this, "NEW ${f.path}")

                    val path = f.path
                    // fire and forget
                    MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf(mime),
                            ScanCompletedListener(this, mime, this@MediaScanner, path))
                }
                else {
                    logDebug(this, "Already in MediaStore ${f.path}")

                    when(mediaType) {
                        MediaType.Audio -> synchronized(audioPaths) { audioPaths.add(f.absolutePath) }
                        MediaType.Image -> synchronized(imagePaths) { imagePaths.add(f.absolutePath) }
                        MediaType.Video -> synchronized(videoPaths) { videoPaths.add(f.absolutePath) }
                        else -> {}
                    }

                    mediaProcessed.incrementAndGet()
                }
            }
        }

        /**
         * This matches on the MIME prefix, so "image/jpeg" gives Image and "application/pdf" gives
         * None.
         */
        fun mediaTypeOf(mime: String): MediaType {
            return when {
                mime.startsWith("audio/") -> MediaType.Audio
                mime.startsWith("image/") -> MediaType.Image
                mime.startsWith("video/") -> MediaType.Video
                else -> MediaType.None
            }
        }
    }
}
