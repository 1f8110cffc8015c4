package app.support

/** How many chat lines and shouts the viewer has sent in this run of the app, by stream category. */
object ChatCounter {
    val chats = HashMap<String, Int>()
    val shouts = HashMap<String, Int>()

    fun onChatSent(category: String) {
        chats[category] = (chats[category] ?: 0) + 1
    }

    fun onShoutSent(category: String) {
        shouts[category] = (shouts[category] ?: 0) + 1
    }
}
