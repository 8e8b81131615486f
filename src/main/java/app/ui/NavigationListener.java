/*
 * Keeps the MainActivity so drawer selections can start activities from it and reach its binding.
 */
package app.ui;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.ixvinix.refreshmediastore.R;
import com.ixvinix.refreshmediastore.ui.AboutActivity;
import com.ixvinix.refreshmediastore.ui.MainActivity;

/**
 * Handles the drawer's items: About opens AboutActivity. The drawer closes after any item.
 */
public final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public NavigationListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Any other item id skips the launch but still reaches the drawer close below.
        if (item.getItemId() == R.id.about) {
            activity.startActivity(new Intent(activity, AboutActivity.class));
        }
        activity.getBinding().drawerLayout.closeDrawer(activity.getBinding().navigationView);
        // Returning true reports the selection as handled, which lets NavigationView show the item
        // as selected.
        return true;
    }
}
