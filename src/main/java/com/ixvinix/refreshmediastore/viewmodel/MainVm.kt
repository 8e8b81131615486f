/*
 * Holds the state that MainActivity, its tabs and their bindings read: fixed texts, LiveData for
 * the Scan tab, and event emitters for one-off actions. startScan sets isScanning and runs
 * MediaScanTask on a new thread. The scanner reports through scanListener, which fills the
 * progress texts and, at the end, records the files in scanHistory, sets the summary and flips
 * isScanning and scanComplete. rebuildItems turns the last scanner's folders and skipped items
 * into rows under two collapsible panels, whose clicks flip the panel state and rebuild.
 */
package com.ixvinix.refreshmediastore.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import app.device.MediaScanner
import app.device.PermissionRequester
import app.device.ScanPreferences
import app.device.StorageResolver
import app.ui.ErrorLabelItem
import app.ui.ExpandItem
import app.ui.FileItem
import app.ui.LabelItem
import app.ui.ListItem
import com.ixvinix.refreshmediastore.R
import command.callback.EventEmitter
import media.scan.MediaScanTask

/**
 * State shared by MainActivity and its three tabs: the storage permission, the running scan and
 * the rows of the Result and Logs lists.
 */
class MainVm(
    @JvmField val context: Context,
    @JvmField val permissionChecker: PermissionRequester,
    val settingsRepository: ScanPreferences,
) : ViewModel() {

    /**
     * Read once when the view model is built; NavHeaderBindingImpl shows it without observing.
     */
    @JvmField val appTitle: String = context.getString(R.string.app_name)

    // The grant-permission button, and once at creation: MainActivity asks on each value.
    @JvmField val permissionRequests = EventEmitter<Boolean>()
    // The menu button: MainActivity opens the drawer.
    @JvmField val openDrawerEvent = EventEmitter<Boolean>()
    // Rows of the Result list and of the Logs list.
    val itemsEvents = EventEmitter<List<ListItem>>()
    val diffUpdates = EventEmitter<List<ListItem>>()

    // Set when the settings page was opened, so that onResume asks once more.
    var ready = false
    // Set once a scan ran, or the scan at start was not wanted.
    @JvmField var scanActive = false
    // Set when a scan ends; the Result list then scrolls to its top once.
    var scanDone = false

    /**
     * The last scanner; rebuildItems does nothing while it is null.
     */
    @JvmField var scanner: MediaScanner? = null
    // Each scan: the time it ended and the files the media scanner took.
    val scanHistory = mutableListOf<Pair<Long, List<FileItem>>>()

    /**
     * Set to true by startScan and back to false by onScanFinished; the Scan tab disables its
     * button while it is true.
     */
    @JvmField val isScanning = MutableLiveData(false)
    /** True while the storage permission is not granted: the Scan tab hides its content. */
    @JvmField val permissionNotGranted: LiveData<Boolean> =
        Transformations.map(permissionChecker.state) { it != PermissionRequester.PermissionState.GRANTED }
    @JvmField val showLoading = MutableLiveData(false)
    @JvmField val showEmptyState = MutableLiveData(false)
    @JvmField val imagesInStoreText = MutableLiveData("")
    @JvmField val audioInStoreText = MutableLiveData("")
    @JvmField val videoInStoreText = MutableLiveData("")
    @JvmField val dirFoundText = MutableLiveData("")
    @JvmField val mediaFoundText = MutableLiveData("")
    @JvmField val mediaHandedText = MutableLiveData("")
    @JvmField val foundSummary = MutableLiveData("")
    @JvmField val noFilesMessage = MutableLiveData("")
    @JvmField val hasHistory = MutableLiveData(false)
    @JvmField val hasResults = MutableLiveData(false)
    /**
     * Starts with no value, so its observers hear nothing until the first scan ends.
     */
    val scanComplete = MutableLiveData<Boolean>()

    private val foldersLabel = MutableLiveData<String>()
    private val skippedLabel = MutableLiveData<String>()
    /**
     * The panels start expanded or collapsed as the saved settings say.
     */
    private val foldersExpanded = MutableLiveData(settingsRepository.foldersPanelExpanded)
    private val skippedExpanded = MutableLiveData(settingsRepository.skippedPanelExpanded)
    /**
     * Each panel object is built once and goes into every list rebuildItems emits; its lambda
     * toggles its own state.
     */
    private val foldersPanel = ExpandItem(foldersLabel, foldersExpanded, 1L) { toggle(foldersExpanded) }
    private val skippedPanel = ExpandItem(skippedLabel, skippedExpanded, 2L) { toggle(skippedExpanded) }

    /**
     * MediaScanner calls these in this order: onScanStarted as the walk begins, onMediaScanned
     * for each file the media scanner took, onProgress while waiting, onScanFinished at the end.
     */
    @JvmField val scanListener = object : MediaScanner.ScanListener {
        override fun onScanStarted(scanner: MediaScanner) {
            // Setting value is allowed only on the main thread, so every callback here has to
            // arrive there.
            hasResults.value = false
        }

        override fun onMediaScanned(scanner: MediaScanner) {
            // The count is read while holding the list's monitor, then shown as text.
            mediaHandedText.value = synchronized(scanner.mediaItems) { scanner.mediaItems.size }.toString()
        }

        override fun onProgress(scanner: MediaScanner, queued: Int, scanned: Int, found: Int, processed: Int) {
            // For scanned 3 and queued 10 the text reads 3 / 10.
            dirFoundText.value = "$scanned / $queued"
            mediaFoundText.value = "$processed / $found"
        }

        override fun onScanFinished(scanner: MediaScanner) {
            val storages = StorageResolver(context)
            // Each media path is made relative to the storage it lies on.
            val files = scanner.mediaItems.map { FileItem(storages.split(it.path).pathWithoutStoragePath, 1, false) }
            scanHistory.add(System.currentTimeMillis() to files)
            foundSummary.value = context.getString(R.string.found_summary, files.size, scanner.mediaFound.get(), scanner.scannedFolders.size)
            // An empty string clears the message left by an earlier empty scan.
            noFilesMessage.value = if (files.isEmpty()) context.getString(R.string.no_file_discovered) else ""
            hasHistory.value = true
            hasResults.value = true
            isScanning.value = false
            // Set last, after isScanning is false, so scanComplete observers such as ScanComplete
            // see a finished scan.
            scanComplete.value = true
        }
    }

    init {
        // Queued until MainActivity subscribes, so the app asks for the permission at start.
        permissionRequests.emit(true)
    }

    fun startScan() {
        isScanning.value = true
        // Every call runs MediaScanTask on its own new thread.
        Thread(MediaScanTask(this)).start()
    }

    // Emits the Logs rows of the last scan: each panel, then its rows while it is expanded.
    fun rebuildItems() {
        val scanner = scanner ?: return
        foldersLabel.value = context.getString(R.string.scanned_folders, scanner.scannedFolders.size)
        skippedLabel.value = context.getString(R.string.skipped_items, scanner.skippedItems.size)
        diffUpdates.emit(ArrayList<ListItem>().apply {
            add(foldersPanel)
            // The check == true treats a null state as collapsed, so no folder rows are added
            // then.
            if (foldersExpanded.value == true) scanner.scannedFolders.forEach { add(LabelItem(it)) }
            add(skippedPanel)
            // Each skipped item becomes one row with its path and reason on two lines.
            if (skippedExpanded.value == true) scanner.skippedItems.forEach { add(ErrorLabelItem("${it.path}\n${it.reason}")) }
        })
    }

    private fun toggle(expanded: MutableLiveData<Boolean>) {
        // Null counts as collapsed: null or false becomes true, and true becomes false.
        expanded.value = expanded.value != true
        rebuildItems()
    }

    /**
     * Rows are the same when their stable ids are, and unchanged when they are the same item.
     */
    class ItemListDiffUtil(val oldList: List<ListItem>, val newList: List<ListItem>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].stableId == newList[newItemPosition].stableId
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
