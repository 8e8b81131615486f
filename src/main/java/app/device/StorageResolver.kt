/*
 * Builds a list of the device's storage volumes once at construction and splits file paths into a
 * volume plus a path inside it. The init block reads uuid, label and mount path in one of three
 * ways chosen by API level. It skips volumes lacking a label or path and uses "primary" when uuid
 * is null. Any exception is logged, leaving the list with whatever was added before it, possibly
 * empty. split() takes the first volume whose path is a prefix, or else returns unknownStorage
 * with the path untouched.
 */
package app.device

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import app.inject.Logger

class StorageResolver(context: Context) {

  val storages = mutableListOf<Storage>()

  val unknownStorage = Storage("", "Unknown storage", "")

  init {
    try {
      val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
      // From API 30 the mount directory comes from the public StorageVolume.directory.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // API 30 r(11)
        storageManager.storageVolumes.map {
          val uuid = it.uuid ?: "primary"

          val label = it.getDescription(context)
          if (label != null) {
            val path = it.directory?.absolutePath
            if (path != null) {
              storages += Storage(uuid = uuid, label = label, storagePath = path)
            }
          }
        }
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // API 24 (7)
        val getPath = StorageVolume::class.java.getDeclaredMethod("getPath")
        // On API 24 to 29 the path getter is called reflectively on each volume.
        storageManager.storageVolumes.map {
          val uuid = it.uuid ?: "primary"

          val label = it.getDescription(context)
          if (label != null) {
            val path = getPath.invoke(it) as String?
            if (path != null) {
              storages += Storage(uuid = uuid, label = label, storagePath = path)
            }
          }
        }
      } else {
        // hidden
        val getVolumeList = storageManager.javaClass.getDeclaredMethod("getVolumeList")

        (getVolumeList.invoke(storageManager) as Array<*>)
            .filterNotNull()
            .forEach {
              // Below API 24 the volume list and every getter are reached by reflection, looked up
              // per volume object.
              val getUuid = it.javaClass.getMethod("getUuid")
              val getDescription = it.javaClass.getDeclaredMethod("getDescription", Context::class.java)
              val getPath = it.javaClass.getDeclaredMethod("getPath")

              val uuid = getUuid.invoke(it) as String? ?: "primary"
              // return@forEach skips only this volume; a null uuid still falls back to "primary".
              val path = getPath.invoke(it) as String? ?: return@forEach
              val label = getDescription.invoke(it, context) as String? ?: return@forEach

              storages += Storage(uuid = uuid, label = label, storagePath = path)
            }
      }
    } catch (t: Throwable) {
      // Catching Throwable also covers reflection failures such as a missing method.
      Logger.log(this, t.toString(), t)
    }
  }

  data class Storage(val uuid: String, val label: String, val storagePath: String)

  fun split(path: String): SplitResult {
    /**
     * Plain string prefix match; when prefixes overlap, list order decides.
     */
    val storage = storages.firstOrNull { path.startsWith(it.storagePath) }

    if (storage != null) {
      // With storagePath "/storage/emulated/0", "/storage/emulated/0/DCIM/a.jpg" gives
      // "/DCIM/a.jpg", returned as "DCIM/a.jpg"; the exact storage path gives "" and returns "/".
      val pathInStorage = path.substring(storage.storagePath.length)
      return SplitResult(
          storage = storage,
          pathWithoutStoragePath = when {
            pathInStorage.isBlank() -> "/"
            pathInStorage.startsWith("/") -> pathInStorage.substring(1)
            else -> pathInStorage
          }
      )
    }

    return SplitResult(
        storage = unknownStorage, // uuid = "", label = "Unknown storage", path = ""
        pathWithoutStoragePath = path,
    )
  }

  // result
  data class SplitResult(
      val storage: Storage,
      val pathWithoutStoragePath: String,
  )

}
