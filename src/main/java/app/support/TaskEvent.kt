package app.support

/** An event that a task hands to its [DataConsumer]. */
interface TaskEvent
