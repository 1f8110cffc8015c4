/*
 * A chat list item holding one message; toString, equals and hashCode depend only on that message.
 */
package app.support;

import android.text.SpannableString;

public final class LiveChatVGRecapModel extends ChatItem {
    /**
     * Public and reassignable; reassigning it changes equals and hashCode, so don't change it
     * while the item is in a hashed collection.
     */
    public CharSequence message;

    public LiveChatVGRecapModel(SpannableString spannableString) {
        this.message = spannableString;
    }

    @Override
    public final String toString() {
        return AppUtils2.startStringBuilder("LiveChatVGRecapModel(message=").append((Object) this.message).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveChatVGRecapModel)) {
            return false;
        }
        return NullChecks.areEqual(this.message, ((LiveChatVGRecapModel) obj).message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }
}
