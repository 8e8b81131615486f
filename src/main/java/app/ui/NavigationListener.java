package app.ui;

import com.google.android.material.navigation.NavigationView;
import com.ixvinix.refreshmediastore.ui.MainActivity;

/**
 * Holds the activity for navigation callbacks, and overrides no methods here.
 */
public final class NavigationListener implements NavigationView.a {

    public final MainActivity activity;

    public NavigationListener(MainActivity activity) {

        this.activity = activity;
    }
}
