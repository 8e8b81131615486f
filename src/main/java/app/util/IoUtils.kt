/*
 * Small helpers for the UI layer: LiveData observation with a Kotlin lambda, posting work to the
 * main thread, a Boolean preference delegate, row binding inflation, and number and file name
 * conversions.
 */
package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.BodyRunnable
import app.device.BooleanGetter
import app.device.BooleanPutter
import app.device.LambdaObserver
import app.device.PreferenceDelegate
import java.io.File

// Observes through LambdaObserver, which skips null values.
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner, LambdaObserver(observer as (Any?) -> Unit))

// Posts the block to the main thread, to run after what is already queued there.
fun runLater(block: () -> Unit) {
    // Creates a new Handler on the main Looper on each call; posting never runs the block before
    // this function returns.
    Handler(Looper.getMainLooper()).post(BodyRunnable(block))
}

// Runs the block at once on the main thread, or posts it there from any other thread.
fun runOnMainThread(block: () -> Unit) {
    // On the main thread the block runs before this returns; from any other thread it runs later,
    // so callers must not rely on its effects right away.
    if (Looper.myLooper() == Looper.getMainLooper()) block() else runLater(block)
}

// A Boolean preference of the app's default preferences file.
internal fun preferenceDelegate(context: Context, key: String, defaultValue: Boolean, updates: MutableLiveData<Boolean>?) =
    PreferenceDelegate(context, key, defaultValue, updates, BooleanGetter, BooleanPutter)

// Inflates a row's binding into parent, not attached, observing LiveData for owner.
fun <T : ViewDataBinding> inflateBinding(layoutId: Int, parent: ViewGroup, owner: LifecycleOwner): T =
    DataBindingUtil.inflate<T>(LayoutInflater.from(parent.context), layoutId, parent, false).apply {
        // Data binding observes LiveData only when the binding has a lifecycle owner, so without
        // this the rows would not update.
        lifecycleOwner = owner
    }

// Drops the fraction: 59.9 gives 59.
fun Double.truncateToInt() = toInt()

// The text after the last dot of the name, or "" when there is none.
val File.fileExtension: String get() = extension
