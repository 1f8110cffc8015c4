package app.support

/** A news ticker line of the chat, in the user's language with its keyword in bold. */
class LocalizedTitleItem(val title: CharSequence) : ChatItem()
