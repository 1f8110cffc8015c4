/*
 * These aliases mark Int values that hold pixel or sp sizes.
 */
package com.obvaria.asphalt.aloha.utils

typealias Px = Int

typealias Sp = Int
