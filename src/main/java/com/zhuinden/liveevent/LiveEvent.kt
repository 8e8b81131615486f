/*
 * Keeps a listener subscribed to a Subscribable only while a lifecycle owner is at least STARTED.
 * It registers itself as a lifecycle observer at construction. It subscribes on entering STARTED
 * and unsubscribes on dropping below it. On DESTROYED it unsubscribes and removes itself from the
 * lifecycle.
 */
package com.zhuinden.liveevent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import command.callback.Subscribable

@PublishedApi
internal class LiveEvent<T>(
    private val eventSource: Subscribable<T>,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: Subscribable.Listener<T>
) : LifecycleEventObserver {
    private var subscription: Subscribable.Subscription? = null
    private var started: Boolean = false

    init {
        // Only a DESTROYED owner fails this check, so it is never observed.
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            lifecycleOwner.lifecycle.addObserver(this)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            clearSubscription()
            lifecycleOwner.lifecycle.removeObserver(this)
            return
        }

        val startJustNow = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        val wasStarted = started
        // Events that leave the started side unchanged, such as CREATE or RESUME, do nothing.
        if (startJustNow == wasStarted) {
            return
        }
        started = startJustNow

        if (!wasStarted && startJustNow) {
            // Clears any earlier subscription first, so at most one is held at a time.
            clearSubscription()
            subscription = eventSource.subscribe(observer)
        }

        if (wasStarted && !startJustNow) {
            clearSubscription()
        }
    }

    private fun clearSubscription() {
        subscription?.unsubscribe()
        subscription = null
    }
}
