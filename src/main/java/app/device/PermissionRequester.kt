/*
 * Checks a fixed list of runtime permissions and asks the system for the ones not yet granted.
 * request() publishes GRANTED through the state LiveData when nothing is missing. It runs the
 * caller's callback when permanentlyDenied is set, and otherwise starts the system request with
 * the given code. This class itself only ever sets GRANTED.
 */
package app.device

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.VisibleForTesting
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

class PermissionRequester(val permissions: List<String>) {

  enum class PermissionState { UNKNOWN, GRANTED, NOT_GRANTED }

  @JvmField var state = MutableLiveData(PermissionState.UNKNOWN)

  var permanentlyDenied = false

  @VisibleForTesting
  var requestCode = -1

  @VisibleForTesting
  internal fun getDeniedPermissions(context: Context) = permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }.toTypedArray()

  fun request(
      activity: Activity,
      requestCode: Int,
      callbackIfPermDenied: () -> Unit
  ) {
    // Stored before branching, so it is recorded even when no dialog is shown.
    this.requestCode = requestCode

    val toRequest = getDeniedPermissions(activity)

    // An empty permissions list also lands here and reports GRANTED.
    if (toRequest.isEmpty()) {
      state.setValue(PermissionState.GRANTED)
    } else if (permanentlyDenied) {
      callbackIfPermDenied.invoke()
    } else {
      ActivityCompat.requestPermissions(activity, toRequest, requestCode)
    }
  }
}
