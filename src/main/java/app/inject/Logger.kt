/*
 * Writes messages to the Android error log under a "mylog" tag, naming the source by string or by
 * class simple name.
 */
package app.inject

import android.util.Log

object Logger {
  fun log(tag: Any, message: String, vararg args: Any) {
    val logTag = if (tag is String) if (tag.isEmpty()) "mylog" else "mylog[$tag]" else "mylog[" + tag.javaClass.simpleName + "]"
    // Without args the message is used verbatim, so a "%" in it is not parsed as a format.
    val text = if (args.isEmpty()) message else String.format(message, *args)
    Log.e(logTag, text)
  }
}
