/*
 * Enumerates four themes, each carrying a fixed two-letter identifier string.
 */
package com.obvaria.asphalt.theming

enum class Theme(val identifier: String) {
    INDONESIA(identifier = "ID"),
    SINGAPORE(identifier = "SG"),
    VIETNAM(identifier = "VN"),
    THAILAND(identifier = "TH")
}
