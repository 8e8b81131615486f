/*
 * Adapts SharedPreferences.Editor.putBoolean to the setter function type PreferenceDelegate takes,
 * returning the same editor so the caller can apply it.
 */
package app.device

import android.content.SharedPreferences

internal object BooleanPutter : (SharedPreferences.Editor, String, Boolean) -> SharedPreferences.Editor {
  override fun invoke(preferences: SharedPreferences.Editor, key: String, value: Boolean): SharedPreferences.Editor {
    return preferences.putBoolean(key, value)
  }
}
