/*
 * Shows the About screen through data binding, bound to an AboutVm with the activity as lifecycle
 * owner, and finishes when the view model's events emitter fires.
 */
package com.ixvinix.refreshmediastore.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.databinding.AboutBinding
import app.ui.BaseAboutActivity
import com.ixvinix.refreshmediastore.R
import com.ixvinix.refreshmediastore.viewmodel.AboutVm
import com.zhuinden.liveevent.LiveEvent

class AboutActivity : BaseAboutActivity() {

    private val vm by viewModels<AboutVm>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView both inflates activity_about and installs it as the activity's content.
        DataBindingUtil.setContentView<AboutBinding>(this, R.layout.activity_about).apply {
            lifecycleOwner = this@AboutActivity
            setVm(this@AboutActivity.vm)
        }
        // The Close button
        LiveEvent(vm.events, this) { finish() }
    }
}
