/*
 * Slider thumb mode, set by how many values setProgress receives.
 */
package com.obvaria.asphalt.aloha.slider

enum class SliderThumbType {
    SINGLE,
    /**
     * Any count other than one, including zero, selects this.
     */
    DOUBLE
}
