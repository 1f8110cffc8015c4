package app.support

/**
 * Marks a per-screen holder (BookshelfUtils); it declares no members.
 */
interface Marker
