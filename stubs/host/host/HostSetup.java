// The host's part of a run under Robolectric: a storage volume at a given folder, as the device's
// storage, and the MediaStore stand-in. The media-scanner stand-in is named in robolectric.properties.
package host;

import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import static org.robolectric.Shadows.shadowOf;

public final class HostSetup {

    public static void install(File storage) {
        Context app = RuntimeEnvironment.getApplication();
        StorageManager storageManager = app.getSystemService(StorageManager.class);
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("primary",
                storage.getAbsoluteFile(), "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }
}
