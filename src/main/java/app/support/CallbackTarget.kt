package app.support

/** Marks an object that callbacks may be delivered to. */
interface CallbackTarget
