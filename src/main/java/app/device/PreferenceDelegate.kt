/*
 * Backs a Kotlin delegated property with one key in the app's private shared preferences file.
 * Each read and write reopens the file by name. Reads go through the getter function and writes
 * through the setter, so type-specific calls live in adapters such as BooleanGetter and
 * BooleanPutter. After every write, true is posted to the optional updates LiveData.
 */
package app.device

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class PreferenceDelegate<T>(
    private val context: Context,
    private val key: String,
    private val defaultValue: T,
    private val updates: MutableLiveData<Boolean>?,
    private val getter: (SharedPreferences, String, T) -> T,
    private val setter: (SharedPreferences.Editor, String, T) -> SharedPreferences.Editor,
) : ReadWriteProperty<Any, T> {

  protected fun getPreferences(): SharedPreferences
      = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

  public override fun getValue(
      thisRef: Any,
      property: KProperty<*>
  ): T {
    return getter(getPreferences(), key, defaultValue)
  }

  public override fun setValue(
      thisRef: Any,
      property: KProperty<*>,
      value: T
  ) {
    val editor = getPreferences().edit()
    // apply() updates memory at once and writes to disk in the background, so a following getValue
    // already sees the new value.
    setter(editor, key, value).apply()

    // Posts on every write, even when the value is unchanged; LiveData.setValue must run on the
    // main thread.
    updates?.setValue(true)
  }
}
