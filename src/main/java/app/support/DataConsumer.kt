package app.support

/** Receives the events of a task. */
interface DataConsumer {
    fun handle(event: TaskEvent?)
}
