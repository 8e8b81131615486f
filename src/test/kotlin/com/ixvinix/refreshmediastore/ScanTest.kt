/*
 * Runs a full scan through the UI and checks what reaches the MediaStore. Also calls MediaScanner
 * and StorageResolver directly. storeRows counts rows in the external files table. A second scan
 * of unchanged files adds no rows and reports 0 new. The scanner is checked for skip reasons,
 * media counting and MIME typing, and the resolver for splitting a path into its storage and the
 * rest.
 */
package com.ixvinix.refreshmediastore

import android.os.Looper
import android.provider.MediaStore
import app.device.MediaScanner
import app.device.MediaScanner.MediaType
import app.device.MediaScanner.SkipReason
import app.device.StorageResolver
import host.HostSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScanTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The cursor is closed by use after its count is read.
     */
    private fun storeRows() = context.contentResolver.query(
        MediaStore.Files.getContentUri("external"), arrayOf("_data"), null, null, null)!!.use { it.count }

    @Test
    fun scanHandsNewMediaToTheScannerOnceAndShowsTheOutcome() {
        val activity = Screen.start(Screen.storage(), granted = true).get()
        val vm = Screen.vm(activity)
        Screen.tap(activity, "Scan storage")
        // The three media files a.png, b.jpg and song.mp3 are stored. notes.txt is not media, and
        // private/c.jpg sits beside .nomedia.
        assertEquals(3, storeRows())
        assertEquals("3 new of 3 media files in 1 folders", vm.foundSummary.value)
        Screen.find(activity.window.decorView, "3 new of 3 media files in 1 folders")!!
        Screen.tap(activity, "Scan storage")
        // Already-known files add no rows on a second scan.
        assertEquals(3, storeRows())
        // Images, audio and video in the store: two, one and none.
        assertEquals(listOf("2", "1", "0"), listOf(vm.imagesInStoreText.value, vm.audioInStoreText.value, vm.videoInStoreText.value))
        assertEquals("0 new of 3 media files in 1 folders", vm.foundSummary.value)
        Screen.find(activity.window.decorView, "No file discovered")!!
    }

    @Test
    fun scannerSkipsDotAndNomediaFoldersAndDotFilesAndTypesFilesByMime() {
        val dir = Screen.storage()
        HostSetup.install(dir)
        File(dir, ".thumbs").mkdir()
        val known = File(dir, "a.png").path
        // a.png is passed in as already known, so it is counted but not handed on.
        val scanner = MediaScanner(context, mapOf(known to 0L), listOf(dir))
        // Each folder is scanned on its own: the root is read, private is skipped for its .nomedia
        // and .thumbs for its leading dot.
        listOf(dir, File(dir, "private"), File(dir, ".thumbs")).forEach { scanner.FolderScanner(it).scan() }
        assertEquals(
            setOf(".hidden" to SkipReason.DotFile, "private" to SkipReason.NomediaFileExists, ".thumbs" to SkipReason.DotDir),
            scanner.skippedItems.map { File(it.path).name to it.reason }.toSet())
        assertEquals(listOf(dir.path), scanner.scannedFolders)
        // The text file is no media; the known image is only counted; two go to the media scanner.
        assertEquals(3, scanner.mediaFound.get())
        // Handing files to the media scanner completes elsewhere, so the test polls mediaProcessed
        // for all 3, then runs what was posted to the main looper before reading mediaItems.
        while (scanner.mediaProcessed.get() < 3) Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf(File(dir, "b.jpg").path to MediaType.Image, File(dir, "song.mp3").path to MediaType.Audio),
            scanner.mediaItems.map { it.path to it.type }.toSet())
        // imagePaths holds both images, the known one included.
        assertEquals(setOf(known, File(dir, "b.jpg").path), scanner.imagePaths.toSet())
        val folder = scanner.FolderScanner(dir)
        // Types come from the MIME type: audio, image and video each map to their kind, and
        // text/plain to None.
        assertEquals(listOf(MediaType.Audio, MediaType.Image, MediaType.Video, MediaType.None),
            listOf("audio/mpeg", "image/png", "video/mp4", "text/plain").map(folder::mediaTypeOf))
    }

    @Test
    fun unreadableFolderIsRecordedCannotAccess() {
        // listFiles giving null stands for a folder that cannot be listed.
        val unreadable = object : File(Screen.storage().path) {
            override fun listFiles(): Array<File>? = null
        }
        val scanner = MediaScanner(context, emptyMap(), listOf(unreadable))
        scanner.FolderScanner(unreadable).scan()
        // Exactly one skipped item, with reason CannotAccess.
        assertEquals(listOf(SkipReason.CannotAccess), scanner.skippedItems.map { it.reason })
    }

    @Test
    fun splitTakesThePathWithinItsStorage() {
        val dir = Screen.storage()
        HostSetup.install(dir)
        val resolver = StorageResolver(context)
        // The installed folder is storages[0]; the rest of the path is kept without its leading
        // slash.
        assertEquals(StorageResolver.SplitResult(resolver.storages[0], "DCIM/a.jpg"), resolver.split("${dir.absolutePath}/DCIM/a.jpg"))
        // The storage root itself gives "/".
        assertEquals("/", resolver.split(dir.absolutePath).pathWithoutStoragePath)
        // A path under no storage goes to unknownStorage with the whole path kept.
        assertEquals(StorageResolver.SplitResult(resolver.unknownStorage, "/elsewhere/a.jpg"), resolver.split("/elsewhere/a.jpg"))
    }
}
