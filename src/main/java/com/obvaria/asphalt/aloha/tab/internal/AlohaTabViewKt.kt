/*
 * Defines the log tag used by the tab view's debug logging.
 */
@file:JvmName("AlohaTabViewKt")

package com.obvaria.asphalt.aloha.tab.internal

internal const val TAG = "AlohaTabView"
