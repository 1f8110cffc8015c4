package com.obvaria.asphalt.aloha.card

/**
 * Log tag private to this file, so other files cannot reference it.
 */
private const val TAG = "AlohaCard"
