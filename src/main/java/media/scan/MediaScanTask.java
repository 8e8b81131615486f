/*
 * Runs one full media scan on behalf of the view model: it clears the view model's status values,
 * reads image, audio and video rows from the external MediaStore into a path-to-timestamp map, and
 * builds a MediaScanner over that map and the device storage roots. The scanner's folder queue
 * runs on its own thread while this thread waits in 100 ms steps, calling notifyProgress, until
 * folder scanning, active tasks and media processing have caught up. The result lists are then
 * sorted under their own locks, and work is posted to the main thread before and after the scan.
 */
package media.scan;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ixvinix.refreshmediastore.viewmodel.MainVm;

import app.device.MediaScanner;
import app.device.StorageResolver;

import app.util.IoUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.device.ClearCallbackTask;
import app.device.KeyComparator;

public final class MediaScanTask implements Runnable {
  public final MainVm viewModel;

  @Override
  public final void run() {
    try {
      viewModel.scanActive = true;
      viewModel.showEmptyState.postValue(false);
      viewModel.isScanning.postValue(true);
      viewModel.showLoading.postValue(false);
      viewModel.foundSummary.postValue("");
      viewModel.noFilesMessage.postValue("");
      viewModel.dirFoundText.postValue("");
      viewModel.mediaFoundText.postValue("");
      viewModel.mediaHandedText.postValue("");
      // Insertion order follows the cursor, so paths stay newest first; a duplicate path keeps its
      // first position but takes the date of the later row.
      Map<String, Long> allMediaList = new LinkedHashMap<>();

      Context context = viewModel.context;

      long time = System.currentTimeMillis();

      // MediaStore media types: 1 image, 2 audio, 3 video
      int imageCount = 0;
      int audioCount = 0;
      int videoCount = 0;
      try {
        // Any Exception thrown while querying or reading is caught below and printed, and the scan
        // continues with the rows already collected.
        Cursor query = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data", "media_type", "date_added"}, "media_type in (1,3,2)", null, "date_added desc");
        if (query != null) {
          try {
            while (query.moveToNext()) {
              String columnData = query.getString(query.getColumnIndex("_data"));

              int mediaType = query.getInt(query.getColumnIndex("media_type"));
              // date_added is in seconds and is scaled to milliseconds, e.g. 5 becomes 5000.
              long mDate = query.getLong(query.getColumnIndex("date_added")) * 1000;
              // Rows with a null or empty path are neither stored nor counted.
              if (!(columnData == null || columnData.length() == 0)) {
                allMediaList.put(columnData, Long.valueOf(mDate));
                if (mediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                  if (mediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
                    if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                      videoCount++;
                    }
                  } else {
                    audioCount++;
                  }
                } else {
                  imageCount++;
                }
              }
            }
          } catch (Throwable t) {
            // On failure the cursor is closed, any close error is added as suppressed to t, and t
            // is rethrown to the outer catch.
            CloseableKt.closeFinally(query, t);
            throw t;
          }
          CloseableKt.closeFinally(query, (Throwable) null);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      String mediaStoreMessage = allMediaList.size() + " in MediaStore, " + (System.currentTimeMillis() - time) + " ms";

      viewModel.imagesInStoreText.postValue(String.valueOf(imageCount));
      viewModel.videoInStoreText.postValue(String.valueOf(videoCount));
      viewModel.audioInStoreText.postValue(String.valueOf(audioCount));
      StorageResolver storageResolver = new StorageResolver(viewModel.context);
      Iterable<StorageResolver.Storage> storages = storageResolver.getStorages();
      // The storage count is used as the initial capacity when storages is a Collection, otherwise
      // 10.
      ArrayList<File> storageList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(storages, 10));
      Iterator<StorageResolver.Storage> storageIterator = storages.iterator();
      while (storageIterator.hasNext()) {
        storageList.add(new File(storageIterator.next().getStoragePath()));
      }
      for (File file : storageList) {
        StringBuilder sb = new StringBuilder();
        sb.append("storageList=");
        sb.append(file.getAbsolutePath());
        String storageMessage = sb.toString();
      }

      MediaScanner mediaScanner = new MediaScanner(viewModel.context, allMediaList, storageList);
      viewModel.scanner = mediaScanner;
      mediaScanner.listener = viewModel.scanListener;

      long scanStart = System.currentTimeMillis();
      IoUtilsKt.runOnMainThread(new ClearCallbackTask(0, mediaScanner));
      // Root folders are copied into a fresh list so the queue receives its own list rather than
      // the scanner's collection.
      ArrayList<File> mList = new ArrayList<>();

      Iterator<File> rootIterator = mediaScanner.rootFolders.iterator();
      while (rootIterator.hasNext()) {
        File mDoc = rootIterator.next();

        mList.add(mDoc);
      }

      mediaScanner.folderQueue.enqueue(mList);
      // The queue runs on a separate thread, and this thread polls its running flag rather than
      // joining it.
      new Thread(mediaScanner.folderQueue).start();
      while (mediaScanner.folderQueue.running) {
        mediaScanner.notifyProgress();
        Thread.sleep(100);
      }
      // Once the queue stops, this waits until every queued folder is scanned or the scan is
      // cancelled; the counter only feeds the wait message.
      int folderWaits = 0;
      while (true) {
        if (mediaScanner.cancelled.get()) {
          break;
        } else if (mediaScanner.foldersScanned.get() >= mediaScanner.foldersQueued.get()) {
          break;
        } else {
          folderWaits++;

          String waitMessage = "Waiting folder scan... " + folderWaits;
          mediaScanner.notifyProgress();
          Thread.sleep(100);
        }
      }
      // This wait has no cancellation check and lasts until activeTasks reaches zero.
      while (mediaScanner.activeTasks.get() > 0) {
        Thread.sleep(100);
      }
      int mediaWaits = 0;
      while (true) {
        if (mediaScanner.cancelled.get()) {
          break;
        } else if (mediaScanner.mediaProcessed.get() >= mediaScanner.mediaFound.get()) {
          break;
        } else {
          mediaWaits++;

          String waitMessage = "Waiting media scan... " + mediaWaits;
          mediaScanner.notifyProgress();
          Thread.sleep(100);
        }
      }

      // Each list is sorted while holding its own monitor, so other code locking the same list
      // never sees it mid-sort; lists of zero or one item are left alone.
      synchronized (mediaScanner.mediaItems) {
        List items = mediaScanner.mediaItems;
        if (items.size() > 1) {
          KeyComparator keyComparator = new KeyComparator<>(0);
          Collections.sort(items, keyComparator);
        }
      }
      synchronized (mediaScanner.audioPaths) {
        CollectionsKt.sort(mediaScanner.audioPaths);
      }
      synchronized (mediaScanner.imagePaths) {
        CollectionsKt.sort(mediaScanner.imagePaths);
      }
      synchronized (mediaScanner.videoPaths) {
        CollectionsKt.sort(mediaScanner.videoPaths);
      }
      synchronized (mediaScanner.scannedFolders) {
        CollectionsKt.sort(mediaScanner.scannedFolders);
      }

      synchronized (mediaScanner.skippedItems) {
        List skipped = mediaScanner.skippedItems;
        if (skipped.size() > 1) {
          KeyComparator keyComparator = new KeyComparator<>(1);
          Collections.sort(skipped, keyComparator);
        }
      }
      // Progress is reported once more after sorting, so the listener receives the final ordered
      // lists.
      mediaScanner.notifyProgress();

      IoUtilsKt.runOnMainThread(new ClearCallbackTask(1, mediaScanner));

      String elapsedMessage = ((float) (System.currentTimeMillis() - scanStart)) / 1000 + "(s)";
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public MediaScanTask(MainVm mainViewModel) {
    this.viewModel = mainViewModel;
  }

  // Rethrows checked exceptions such as InterruptedException without wrapping them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original object is thrown; the RuntimeException
    // return type only lets callers write throw sneakyThrow(t).
    throw (T) thrown;
  }
}
