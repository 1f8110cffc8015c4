/*
 * Wraps the inbox list response and turns its messages into SimplifiedNotification objects.
 * getSimplifiedResponse can first keep only messages whose serviceType equals GOPLAY_SERVICE_TYPE.
 * It then picks each result's kind through getCardType and copies the message fields across.
 */
package com.telvazo.android.data.models.inbox

import androidx.annotation.Keep
import app.support.SimplifiedNotification
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.auth.common.GojekError as Error

@Keep
data class NotificationInboxResponse(
    @SerializedName("data")
    private val notificationData: Data?,
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("errors")
    var errors: List<Error>
) {

    companion object {
        const val GOPLAY_SERVICE_TYPE = 48
    }

    /**
     * An image URL takes precedence over the action count, so a payload with an image and two
     * actions gives 2. A null actions list, or one whose size is neither 1 nor 2, gives 0.
     */
    private fun getCardType(message: InboxMessage): Int {

        return if (!message.body.payload.imageUrl.isNullOrEmpty()) {
            2   //image card
        } else if (message.body.payload.actions?.size == 2) {
            3   //card with two ctas
        } else if (message.body.payload.actions?.size == 1) {
            1   //card with single cta
        } else 0 //text card

    }
    fun getSimplifiedResponse(isGoplay: Boolean) : ArrayList<SimplifiedNotification> {
        val simplifiedResponse = ArrayList<SimplifiedNotification>()
        // If notificationData or its messages is null, the !! throws a NullPointerException
        // instead of returning an empty list.
        val messages =  if (isGoplay){
            notificationData?.messages!!.filter { it.serviceType== GOPLAY_SERVICE_TYPE }
        }else{
            notificationData?.messages!!
        }

        // The messages keep their source order, and an empty list gives an empty result.
        messages.forEach { message ->
            val simplifiedNotification: SimplifiedNotification = SimplifiedNotification(
                id = message.id,
                kind = getCardType(message),
                isRead = message.read,
                title = message.body.title,
                message = message.body.message,
                thumbnail = message.body.payload.deeplink,
                actions = message.body.payload.actions,
                link = message.body.payload.imageUrl,
                footer = message.time,
                timestamp = message.serviceType,
                priority = message.body.payload.imageHeight,
                priorityLimit = message.body.payload.imageWidth
            )
            simplifiedResponse.add(simplifiedNotification)
        }
        return simplifiedResponse
    }
}
