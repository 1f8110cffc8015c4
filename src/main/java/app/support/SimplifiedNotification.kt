/*
 * Holds one notification's fields as Java-visible public fields and defines value equality over
 * them. equals and hashCode cover id, kind, isRead, title, message, thumbnail, actions, link,
 * footer and timestamp. priority and priorityLimit are left out, so two notifications that differ
 * only in those compare equal and hash the same.
 */
package app.support

import com.telvazo.android.data.models.inbox.Action

class SimplifiedNotification {
    @JvmField
    var id: String
    @JvmField
    var kind: Int
    @JvmField
    var title: String
    @JvmField
    var message: String
    @JvmField
    var isRead: Boolean
    /**
     * thumbnail, actions, link and footer may be null. Equality treats null as a value of its own,
     * and hashing counts it as 0.
     */
    @JvmField
    var thumbnail: String?
    @JvmField
    var actions: List<Action>?
    @JvmField
    var link: String?
    @JvmField
    var footer: String?
    @JvmField
    var timestamp: Int
    /**
     * priority and priorityLimit are the only read-only fields. Reassigning any other field
     * changes the hash of an instance already stored in a hash-based collection.
     */
    @JvmField
    val priority: Int
    @JvmField
    val priorityLimit: Int

    /**
     * Argument order differs from field order: isRead comes third, before title.
     */
    constructor(
        id: String,
        kind: Int,
        isRead: Boolean,
        title: String,
        message: String,
        thumbnail: String?,
        actions: List<Action>?,
        link: String?,
        footer: String?,
        timestamp: Int,
        priority: Int,
        priorityLimit: Int
    ) {
        this.id = id
        this.kind = kind
        this.isRead = isRead
        this.title = title
        this.message = message
        this.thumbnail = thumbnail
        this.actions = actions
        this.link = link
        this.footer = footer
        this.timestamp = timestamp
        this.priority = priority
        this.priorityLimit = priorityLimit
    }

    override fun hashCode(): Int {
        // isRead folds to 1231 or 1237, the values Boolean.hashCode uses on the JVM.
        val i4 = ((id.hashCode() * 31 + this.kind) *
                31 + (if (isRead) 1231 else 1237)) * 31

        var i2 = HashCodes.combine(
            message,
            HashCodes.combine(
                title,
                i4,
                31
            ),
            31
        )
        val str = thumbnail
        var i3 = 0
        i2 = (i2 + (if (str != null) str.hashCode() else 0)) * 31
        val list: List<Action>? = actions
        i2 = (i2 + (if (list != null) list.hashCode() else 0)) * 31
        val str2 = link
        i2 = (i2 + (if (str2 != null) str2.hashCode() else 0)) * 31
        val str3 = footer
        if (str3 != null) {
            i3 = str3.hashCode()
        }
        // timestamp is added last without a further multiply.
        return (i2 + i3) * 31 + this.timestamp
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj == null || javaClass != obj.javaClass) {
            return false
        }
        val simplifiedNotification = obj as SimplifiedNotification
        if (id != simplifiedNotification.id) {
            return false
        }
        if (this.kind != simplifiedNotification.kind) {
            return false
        }
        if (isRead != simplifiedNotification.isRead) {
            return false
        }
        if (title != simplifiedNotification.title) {
            return false
        }
        if (message != simplifiedNotification.message) {
            return false
        }
        if (thumbnail != simplifiedNotification.thumbnail) {
            return false
        }
        // actions compare by List equality, element by element in order.
        if (actions != simplifiedNotification.actions) {
            return false
        }
        if (link != simplifiedNotification.link) {
            return false
        }
        if (footer != simplifiedNotification.footer) {
            return false
        }
        return this.timestamp == simplifiedNotification.timestamp
    }
}
