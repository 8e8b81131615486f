/*
 * Holds a MainActivity reference and nothing else; it defines no callbacks.
 */
package app.ui;

import com.ixvinix.refreshmediastore.ui.MainActivity;

public final class ActivityListener {

    public final MainActivity activity;

    public ActivityListener(MainActivity activity) {
        this.activity = activity;
    }
}
