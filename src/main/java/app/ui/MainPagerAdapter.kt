/*
 * Supplies one page fragment per MainActivity.TabItem. A page's position is the enum ordinal, so
 * tab order follows declaration order and a new tab needs a branch in createFragment.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixvinix.refreshmediastore.ui.MainActivity

class MainPagerAdapter(activity: MainActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount() = MainActivity.TabItem.values().size

    override fun createFragment(position: Int): Fragment =
        when (MainActivity.TabItem.values()[position]) {
            MainActivity.TabItem.Scan -> ScanFragment()
            MainActivity.TabItem.Result -> ResultFragment()
            MainActivity.TabItem.Logs -> LogsFragment()
        }

}
