/*
 * Holds read-only boolean scan settings backed by preferences, each defaulting to false, and
 * accepts only an Application context.
 */
package app.device

import android.app.Application
import android.content.Context
import app.util.preferenceDelegate

class ScanPreferences(context: Context) {

    val scanWhenAppStarts: Boolean by preferenceDelegate(context, "scan_when_app_starts", false, null)
    val skippedPanelExpanded: Boolean by preferenceDelegate(context, "skipped_panel_expanded", false, null)
    val foldersPanelExpanded: Boolean by preferenceDelegate(context, "folders_panel_expanded", false, null)

    /**
     * Any other Context, such as an Activity, makes construction throw.
     */
    init {
        when (context) {
            !is Application -> throw Exception("Context is not Application")
        }
    }
}
