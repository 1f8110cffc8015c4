/*
 * Resource ids of the checked and unchecked icons for setImageToggleIcons.
 */
package com.obvaria.asphalt.selectionControls.imagetoggle

data class ImageToggleData(val checkedIcon: Int, val uncheckedIcon: Int)
