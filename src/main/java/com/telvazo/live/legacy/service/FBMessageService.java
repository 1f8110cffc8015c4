/*
 * Subclasses Firebase's messaging service without overriding anything, so only inherited behaviour
 * runs.
 */
package com.telvazo.live.legacy.service;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class FBMessageService extends FirebaseMessagingService {
}
