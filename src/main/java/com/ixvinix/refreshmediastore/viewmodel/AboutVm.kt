/*
 * Supplies the About screen's fixed texts, each read once at construction: the version from the
 * package manager, a build date from a bundled properties file, and the licence text from
 * resources.
 */
package com.ixvinix.refreshmediastore.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.ixvinix.refreshmediastore.R
import command.callback.EventEmitter
import java.util.Properties

/**
 * The texts of the About screen; events receives the About button's clicks.
 */
class AboutVm(context: Context) : ViewModel() {

    @JvmField val appVersion: String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    // Written by the build into build.properties.
    @JvmField val buildDate: String = Properties().apply {
        AboutVm::class.java.getResourceAsStream("/build.properties")?.use { load(it) }
    }.getProperty("build.date", "")

    @JvmField val ossLicenses: String = context.getString(R.string.oss_licenses)

    @JvmField val events = EventEmitter<Unit>()
}
