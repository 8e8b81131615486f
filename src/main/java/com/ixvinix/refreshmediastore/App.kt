/*
 * Starts the Mobile Ads SDK after the base application's setup, and AppInitializer.INSTANCE is
 * told when it completes.
 */
package com.ixvinix.refreshmediastore

import app.inject.AppInitializer
import app.inject.BaseApplication
import com.google.android.gms.ads.MobileAds

class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this, AppInitializer.INSTANCE)
    }
}
