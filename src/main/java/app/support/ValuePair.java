/*
 * Two-field holder whose equals, hashCode and toString depend on a type code. The no-argument
 * constructor sets type 0. The billing constructor sets type 1 and stores the item list in first
 * and the BillingResult in second. Only type 0 compares by value; type 1 uses Object's equals,
 * hashCode and toString.
 */
package app.support;

import java.util.ArrayList;

public final class ValuePair {
    public final int type;
    public Object first;
    public Object second;

    public ValuePair() {
        this.type = 0;
    }

    @Override
    public boolean equals(Object obj) {
        switch (this.type) {
            case 0: {
                if (!(obj instanceof ItemPair)) {
                    return false;
                }
                ItemPair pair = (ItemPair) obj;
                Object otherFirst = pair.first;
                Object otherSecond = pair.second;
                // Each field matches by reference or by equals, so a null matches only null.
                return (otherFirst == this.first || (otherFirst != null && otherFirst.equals(this.first)))
                        && (otherSecond == this.second || (otherSecond != null && otherSecond.equals(this.second)));
            }
            default:
                return super.equals(obj);
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 0: {
                // For example, first "a" and second null print Pair{a null}.
                String firstText = String.valueOf(this.first);
                String secondText = String.valueOf(this.second);
                StringBuilder sb = new StringBuilder();
                sb.append("Pair{");
                sb.append(firstText);
                sb.append(" ");
                sb.append(secondText);
                sb.append("}");
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    public ValuePair(com.android.billingclient.api.BillingResult result, ArrayList items) {
        this.type = 1;
        this.first = items;
        this.second = result;
    }

    @Override
    public int hashCode() {
        switch (this.type) {
            case 0: {
                Object obj = this.first;
                int i = 0;
                int hashCode = obj == null ? 0 : obj.hashCode();
                Object obj2 = this.second;
                if (obj2 != null) {
                    i = obj2.hashCode();
                }
                // The two hashes are combined with XOR, with null counting as 0. Equal fields
                // cancel, so ("x","x") hashes to 0.
                return hashCode ^ i;
            }
            default:
                return super.hashCode();
        }
    }
}
