package app.device

import app.inject.Logger

// Logs a scanner message, tagged with the class of tag.
fun logDebug(tag: Any, message: String) = Logger.log(tag, message)
