package app.support

/** An event row of the live chat (a news ticker line is one chat row). */
typealias ChatEvent = ChatItem
