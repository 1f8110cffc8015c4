/*
 * Adds one Person to a platform Notification.Builder, passing it through unchanged.
 */
package app.support;

import android.app.Notification;
import android.app.Person;

public final class NotificationPersonHelper {
    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }
}
