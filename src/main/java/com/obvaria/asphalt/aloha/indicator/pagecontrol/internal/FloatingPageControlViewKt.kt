/*
 * Holds a private tag constant scoped to this file.
 */
package com.obvaria.asphalt.aloha.indicator.pagecontrol.internal

private const val TAG = "FloatingPageControlView"
