/*
 * Runs the app's main screen: a view pager of tabs linked to a TabLayout, a navigation drawer, and
 * a banner ad at the bottom frame. The tabs start dimmed and disabled. A MainVm permission state
 * observer enables them once the state turns GRANTED, and from then on isScanning toggles Result
 * and Logs. Permission requests come from the view model as events. Results return through
 * onRequestPermissionsResult, which sets that state. A one-shot observer waits for the first
 * GRANTED state before starting the initial scan.
 */
package com.ixvinix.refreshmediastore.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.databinding.MainActivityBinding
import app.databinding.NavHeaderBinding
import app.device.PermissionRequester
import app.ui.BaseMainActivity
import app.ui.LogsFragment
import app.ui.MainPagerAdapter
import app.ui.NavigationListener
import app.ui.ResultFragment
import app.ui.ScanFragment
import app.ui.TabSelectionListener
import app.viewmodel.ScanComplete
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvinix.refreshmediastore.R
import com.ixvinix.refreshmediastore.viewmodel.MainVm
import com.zhuinden.liveevent.LiveEvent

class MainActivity : BaseMainActivity() {

    companion object {
        const val defaultRequestCode = 0
    }

    /**
     * One MainVm scoped to this activity, shared by the main binding, the navigation header
     * binding and every observer below.
     */
    private val vm by viewModels<MainVm>()

    lateinit var binding: MainActivityBinding

    private var adView: AdView? = null

    /**
     * Tab views in tab-position order, one per pager page. Entries may be null, so each use goes
     * through a safe call.
     */
    private val tabs = mutableListOf<TabLayout.TabView?>()

    /**
     * The back button first closes an open drawer, then steps the pager back one page (Logs at 2
     * goes to Result at 1), and only on the first page falls through to the default behaviour.
     */
    override fun onBackPressed() {
        when {
            binding.drawerLayout.isDrawerOpen(binding.navigationView) ->
                binding.drawerLayout.closeDrawer(binding.navigationView)

            binding.viewPager.currentItem > 0 ->
                binding.viewPager.apply { currentItem -= 1 }

            else ->
                super.onBackPressed()
        }
    }

    @SuppressLint("VisibleForTests", "NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        binding.vm = vm
        binding.tabLayout.apply {
            addOnTabSelectedListener(TabSelectionListener(this@MainActivity))
        }
        binding.viewPager.apply {
            adapter = MainPagerAdapter(this@MainActivity)
        }
        // The title for each position comes from TabItem.values()[position], so the pager adapter
        // must not report more pages than there are enum entries.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(TabItem.values()[position].textId)
        }.attach()
        // This must run after attach(), which creates the tabs from the adapter; otherwise
        // tabCount would be zero and the list would stay empty.
        repeat(binding.tabLayout.tabCount) {
            tabs.add(
                binding.tabLayout.getTabAt(it)?.view
            )
        }
        // All tabs start disabled at 0.3 alpha until the permission state observer below enables
        // them.
        tabs.forEach {
            it?.apply {
                isEnabled = false
                alpha = 0.3f
            }
        }

        binding.navigationView.apply {
            NavHeaderBinding.bind(getHeaderView(0)).apply {
                lifecycleOwner = this@MainActivity
                setMainVm(this@MainActivity.vm)
            }
            setNavigationItemSelectedListener(NavigationListener(this@MainActivity))
        }

        // Creates the banner, adds it centered in adViewFrame at wrap-content size, and starts
        // loading an ad; onPause, onResume and onDestroy manage it afterwards.
        if (adView == null) {
            adView = AdView(vm.context).apply {
                setAdSize(AdSize.BANNER)
                adUnitId = getString(R.string.adMobBannerUnitId)
            }.also {
                binding.adViewFrame.addView(
                    it,
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                )
                it.loadAd(
                    AdRequest.Builder().build()
                )
            }
        }

        vm.scanComplete.observe(this, ScanComplete(vm))

        // Ask for the permissions; the fallback opens the app's system settings page
        LiveEvent(vm.permissionRequests, this) {
            vm.permissionChecker.request(this, 1) {
                Intent().apply {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", this@MainActivity.packageName, null)
                }.also { startActivity(it) }
                // Setting ready makes the next onResume, usually on return from the settings page,
                // issue the permission request again.
                vm.ready = true
            }
        }

        // Tabs become usable once the permission state turns granted
        vm.permissionChecker.state.observe(this) { state ->
            if (state == PermissionRequester.PermissionState.GRANTED) {
                tabs.forEach {
                    it?.apply {
                        isEnabled = true
                        alpha = 1.0f
                    }
                }
            }
        }
        // A view-model event lets other parts of the UI open the drawer without holding the
        // binding.
        LiveEvent(vm.openDrawerEvent, this) {
            binding.drawerLayout.openDrawer(binding.navigationView)
        }
        vm.isScanning.observe(this) { scanning ->
            if (vm.permissionChecker.state.value == PermissionRequester.PermissionState.GRANTED) {
                // The tabs list is indexed by TabItem ordinal, so tab positions must follow enum
                // order. Result and Logs are enabled only while no scan runs, and
                // only once the state is GRANTED.
                listOf(tabs[TabItem.Result.ordinal], tabs[TabItem.Logs.ordinal]).forEach {
                    it?.apply {
                        isEnabled = !scanning
                        alpha = if (isEnabled) 1.0f else 0.3f
                    }
                }
            }
        }

        // Finish initialization
        runWhenReady {
            vm.run {
                if (settingsRepository.scanWhenAppStarts) {
                    if (!scanActive) {
                        startScan()
                    }
                } else {
                    scanActive = true
                }
            }
        }
    }

    // Runs the block once, when the permission state first becomes GRANTED.
    private fun runWhenReady(block: () -> Unit) {
        // LiveData hands an observer the current value when it becomes active, so an
        // already-GRANTED state runs the block right away. The observer removes itself before
        // calling block, so later GRANTED values don't repeat it.
        vm.permissionChecker.state.observe(this, object : Observer<PermissionRequester.PermissionState> {
            override fun onChanged(value: PermissionRequester.PermissionState) {
                if (value == PermissionRequester.PermissionState.GRANTED) {
                    vm.permissionChecker.state.removeObserver(this)
                    block()
                }
            }
        })
    }

    /**
     * Detaches the banner from its frame, drops its listener and destroys it, then clears the
     * field.
     */
    override fun onDestroy() {
        super.onDestroy()
        adView?.apply {
                (parent as FrameLayout?)?.removeView(this)
                adListener = null
                destroy()
            }.also {
                adView = null
            }
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
        // The ready flag is consumed here, so the follow-up request fires once per trip to
        // settings. The empty lambda means no settings fallback on this request.
        vm.run {
            if (ready) {
                ready = false
                permissionChecker.request(
                    this@MainActivity, 1
                ) {}
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty permissions array leaves the permission state unchanged.
        if (permissions.isEmpty()) {
            return
        }
        vm.run {
            if (requestCode == permissionChecker.requestCode) {
                permissionChecker.apply {
                    // Reset on each result, then set to true when any denied permission is below
                    // API 23 or shows no rationale. Example: with two permissions, where the first
                    // is granted and the second is denied with no rationale, the flag ends true.
                    permanentlyDenied = false
                    permissions.forEachIndexed { index: Int, s: String ->
                        if (grantResults.size > index) {
                            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                                // Permission granted
                            } else {
                                // Permission denied
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                                    !shouldShowRequestPermissionRationale(s)
                                ) {
                                    permanentlyDenied = true
                                }
                            }
                        }
                    }
                    // The final state comes from re-checking which permissions are still denied,
                    // not from grantResults. A GRANTED value here triggers the tab-enable and
                    // runWhenReady observers.
                    if (getDeniedPermissions(this@MainActivity).isEmpty()) {
                        state.value = PermissionRequester.PermissionState.GRANTED
                    } else {
                        state.value = PermissionRequester.PermissionState.NOT_GRANTED
                    }
                }
            }
        }
    }

    /**
     * Each entry supplies the tab title resource that the mediator reads by position, plus an icon
     * resource and a fragment factory.
     */
    enum class TabItem(
        val textId: Int,
        @DrawableRes val iconId: Int,
        val create: () -> Fragment
    ) {
        /**
         * Entry order sets tab position and the ordinal used to index the tabs list, so reordering
         * moves which tabs the isScanning observer toggles.
         */
        Scan(R.string.scan, R.drawable.ic_search, { ScanFragment() }),
        Result(R.string.result, R.drawable.ic_image, { ResultFragment() }),
        Logs(R.string.logs, R.drawable.ic_receipt_long, { LogsFragment() }),
    }
}
