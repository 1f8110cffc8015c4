package com.obvaria.asphalt.aloha.assets.illustration

/**
 * Supported regions, each with its identifier.
 */
enum class Region(val identifier: String) {

    /**
     * DEFAULT uses its own name as identifier, not a two-letter code.
     */
    DEFAULT("DEFAULT"),

    INDONESIA("ID"),

    SINGAPORE("SG"),

    VIETNAM("VN");
}
