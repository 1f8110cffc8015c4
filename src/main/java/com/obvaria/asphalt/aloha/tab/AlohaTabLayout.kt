package com.obvaria.asphalt.aloha.tab

/**
 * File-private log tag, so it does not clash with other files' TAG.
 */
private const val TAG = "AlohaTabLayout"
