package app.support

/**
 * What the viewer did with each live event in this run of the app, counted by kind and by stream
 * or event id; chats and shouts are counted by [ChatCounter].
 */
object StreamEventDispatcher {
    @JvmField
    val instance: StreamEventDispatcher = this

    val interactions = HashMap<String, HashMap<String, Int>>()

    private fun record(kind: String, id: String?) {
        val counts = interactions.getOrPut(kind) { HashMap() }
        counts[id.toString()] = (counts[id.toString()] ?: 0) + 1
    }

    fun dispatch(id: String?) = record("view", id)

    fun trackActions(barcodeId: String?) = record("actions", barcodeId)

    fun trackSchedule(scheduleId: String?) = record("schedule", scheduleId)

    fun recordEventSelected(scheduleId: String?) = record("schedule", scheduleId)

    fun onReminderClick(eventId: String?) = record("reminder", eventId)

    fun dispatchChat(barcodeId: String?) = ChatCounter.onChatSent(barcodeId.toString())

    fun dispatchShout(barcodeId: String?) = ChatCounter.onShoutSent(barcodeId.toString())
}
