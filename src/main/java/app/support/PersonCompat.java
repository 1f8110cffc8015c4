/*
 * Holds a person's name, icon, uri, key, bot flag and importance flag, and converts them to and
 * from the platform android.app.Person. Conversion to the platform builds a Person field by field.
 * Conversion back fills a Builder, turning the platform Icon into an IconCompat according to its
 * reported type, then passes the builder to the constructor, which copies every field.
 */
package app.support;

import android.app.Person;
import android.graphics.drawable.Icon;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;

public final class PersonCompat {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean isBot;
    public boolean isImportant;

    public static final class PlatformConverter {

        public static Person toPerson(PersonCompat persistablePerson) {
            // A null icon is passed on as null. Any other icon is converted through its i method
            // with a null argument before being set.
            return new Person.Builder()
                    .setName(persistablePerson.name)
                    .setIcon(persistablePerson.icon != null ? persistablePerson.icon.i(null) : null)
                    .setUri(persistablePerson.uri)
                    .setKey(persistablePerson.key)
                    .setBot(persistablePerson.isBot)
                    .setImportant(persistablePerson.isImportant)
                    .build();
        }

        public static PersonCompat fromPerson(Person person) {
            final Builder builder = new Builder();
            builder.name = person.getName();
            IconCompat iconCompat = null;
            if (person.getIcon() != null) {
                Icon platformIcon = person.getIcon();
                // The platform icon's type, read through a_2.c, selects the conversion. Type 2 is
                // rebuilt from the two values that a_2.b and a_2.a return.
                int type = IconCompat.a_2.c(platformIcon);
                if (type == 2) {
                    iconCompat = IconCompat.c(null, IconCompat.a_2.b(platformIcon), IconCompat.a_2.a(platformIcon));
                } else if (type == 4) {
                    Uri iconUri = IconCompat.a_2.d(platformIcon);
                    String uriText = iconUri.toString();
                    iconCompat = new IconCompat(4);
                    iconCompat.b_4 = uriText;
                } else if (type == 6) {
                    Uri iconUri = IconCompat.a_2.d(platformIcon);
                    String uriText = iconUri.toString();
                    iconCompat = new IconCompat(6);
                    iconCompat.b_4 = uriText;
                } else {
                    // Any other type keeps the platform Icon object itself in b_4, under type -1.
                    iconCompat = new IconCompat(-1);
                    iconCompat.b_4 = platformIcon;
                }
            }
            builder.icon = iconCompat;
            builder.uri = person.getUri();
            builder.key = person.getKey();
            builder.isBot = person.isBot();
            builder.isImportant = person.isImportant();
            return new PersonCompat(builder);
        }
    }

    /**
     * Mutable holder filled before construction. The constructor copies its fields, so later
     * changes to a Builder do not reach an instance already built.
     */
    public static final class Builder {
        public CharSequence name;
        public IconCompat icon;
        public String uri;
        public String key;
        public boolean isBot;
        public boolean isImportant;
    }

    public PersonCompat(Builder builder) {
        this.name = builder.name;
        this.icon = builder.icon;
        this.uri = builder.uri;
        this.key = builder.key;
        this.isBot = builder.isBot;
        this.isImportant = builder.isImportant;
    }
}
