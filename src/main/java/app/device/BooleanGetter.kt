/*
 * Adapts SharedPreferences.getBoolean to the getter function type that PreferenceDelegate takes,
 * so a missing key yields defaultValue.
 */
package app.device

import android.content.SharedPreferences

internal object BooleanGetter : (SharedPreferences, String, Boolean) -> Boolean {
  override fun invoke(preferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean {
    return preferences.getBoolean(key, defaultValue)
  }
}
