/*
 * Holds a single ScreenContext in a final field, and derives its equality, hash code and text form
 * from that field alone. A null context is allowed.
 */
package app.support;

public final class DisplayControl {
    public final ScreenContext rules;

    public DisplayControl(ScreenContext screenContext) {
        rules = screenContext;
    }

    /**
     * Equal only to an instance of exactly the same class whose context is equal; two null
     * contexts count as equal, and a null context never equals a non-null one.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (getClass() == obj.getClass()) {
                ScreenContext screenContext = rules;
                ScreenContext screenContext2 = ((DisplayControl) obj).rules;
                if (screenContext != null) {
                    return screenContext.equals(screenContext2);
                }
                if (screenContext2 != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null context hashes to 0, which matches equals treating two nulls as equal.
        return rules == null ? 0 : rules.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = TextBuilder.newBuilder("DisplayControl{rules=");
        builder.append(rules);
        builder.append('}');
        return builder.toString();
    }
}
