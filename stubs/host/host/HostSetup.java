// The host's part of a run under Robolectric: a storage volume at a given folder, as the device's
// storage, and the MediaStore stand-in (the media-scanner stand-in is named in
// robolectric.properties); and the system's answer to a permission prompt.
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

    // Answers the prompt that activity started as the permission controller does: the permissions
    // become granted or denied, with the rationale still allowed or not, and the result comes back.
    public static void answer(Activity activity, Intent prompt, boolean granted, boolean rationale) {
        String[] names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // Every requested permission gets the same answer here, whereas the real permission
            // controller lets the user grant or deny each one separately.
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(names[i], rationale);
        }
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, data);
    }
}
