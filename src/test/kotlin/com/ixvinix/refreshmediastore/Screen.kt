/*
 * Helpers the Robolectric tests share. start can install a storage folder through HostSetup and
 * grant READ_EXTERNAL_STORAGE, in both cases before MainActivity is built so startup sees them,
 * then settles the first screen with frames. tap finds a shown view by its text, climbs to a
 * clickable ancestor, clicks it, and waits while the view model reports a scan. vm returns the
 * MainVm kept in the activity's ViewModelStore, the one the screen binds to.
 */
package com.ixvinix.refreshmediastore

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ixvinix.refreshmediastore.ui.MainActivity
import com.ixvinix.refreshmediastore.viewmodel.MainVm
import host.HostSetup
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

// Test helpers: start the app on a storage folder as the README's host does, and act on its screen.
object Screen {
    const val PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE

    fun start(storage: File? = null, granted: Boolean = false): ActivityController<MainActivity> {
        if (storage != null) HostSetup.install(storage)
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION)
        // setup runs the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { frames(it.get()) }
    }

    fun vm(activity: MainActivity) = ViewModelProvider(activity).get(MainVm::class.java)

    // The next started intent that asks for permissions, or null.
    fun prompt(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity?.takeIf { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" }

    // Draws the window for a second, so that bindings, pages and the drawer settle.
    fun frames(activity: Activity) {
        val root = activity.window.decorView
        // Each pass draws the window, then advances the paused main looper 20 ms so posted and
        // delayed work falls due.
        repeat(50) {
            root.draw(Canvas())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Depth-first with the first match winning. A view not shown (itself or an ancestor not
     * VISIBLE) ends the search of that branch.
     */
    fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    // Taps the view showing text (or its clickable parent), then lets a started scan end.
    fun tap(activity: MainActivity, text: String) {
        var view = find(activity.window.decorView, text) ?: error("no view shows $text")
        // Text often sits in a label inside a clickable tab or row, so the click goes to that
        // container.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        frames(activity)
        // The scan's results reach the main looper as posted work, so the loop sleeps and idles
        // until isScanning is no longer true.
        while (vm(activity).isScanning.value == true) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Settles again so the scan's results are drawn.
        frames(activity)
    }

    // A storage folder: two images, an mp3, a text file, a dot file, and a folder with .nomedia.
    fun storage(): File = File.createTempFile("storage", "").apply {
        // createTempFile reserves a unique name; deleting the file frees the name so mkdirs can
        // make a folder there.
        delete()
        File(this, "private").mkdirs()
        File(this, "a.png").writeText("png")
        File(this, "b.jpg").writeText("jpg")
        File(this, "song.mp3").writeText("mp3")
        File(this, "notes.txt").writeText("txt")
        File(this, ".hidden").writeText("x")
        // An empty .nomedia is enough, as the skip reason is that the file exists.
        File(this, "private/.nomedia").writeText("")
        File(this, "private/c.jpg").writeText("jpg")
    }
}
