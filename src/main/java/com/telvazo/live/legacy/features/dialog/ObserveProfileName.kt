/*
 * Loads an event by the name typed into nameInput and watches the result with ProfileNameObserver
 * for the view's lifetime; nothing happens when eventRepository is null.
 */
package com.telvazo.live.legacy.features.dialog

import app.support.AuthSession

internal fun AuthenticationVerifyAccountFragment.updateProfileName() {
    val newName = binding!!.nameInput.text.toString()
    AuthSession.eventRepository?.loadEventByName(newName)?.observe(
        viewLifecycleOwner,
        ProfileNameObserver<Any?>(this)
    )
}
