/*
 * Moves the activity's ViewPager to the tapped tab's position; unselect and reselect events are
 * ignored.
 */
package app.ui

import com.google.android.material.tabs.TabLayout
import com.ixvinix.refreshmediastore.ui.MainActivity

class TabSelectionListener(private val activity: MainActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.binding.viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

}
