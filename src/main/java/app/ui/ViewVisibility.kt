@file:JvmName("ViewVisibility")

package app.ui

import android.view.View

// Shows the view or makes it GONE; a null value leaves the visibility unchanged.
fun setVisibleOrGone(v: View, b: Boolean?) {
    b ?: return
    // GONE also gives up the view's layout space.
    v.visibility = if (b) View.VISIBLE else View.GONE
}

// Shows the view or makes it INVISIBLE; a null value leaves the visibility unchanged.
fun setVisibleOrInvisible(v: View, b: Boolean?) {
    b ?: return
    // INVISIBLE keeps the view's layout space, so nearby views do not shift.
    v.visibility = if (b) View.VISIBLE else View.INVISIBLE
}
