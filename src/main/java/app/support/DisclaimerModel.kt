package app.support

import android.app.Application

/** The first row of the public chat: the chat's disclaimer, shown ahead of every message. */
class DisclaimerModel(val application: Application) : ChatItem()
