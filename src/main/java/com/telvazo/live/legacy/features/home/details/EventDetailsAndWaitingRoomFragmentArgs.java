/*
 * Holds four string arguments and builds them from a Bundle through the nested factory. fromBundle
 * requires all four keys to be present, but only the event id must also carry a non-null value.
 * equals compares all four fields in order, and hashCode combines them with multiplier 31, with a
 * null in the last three counting as 0.
 */
package com.telvazo.live.legacy.features.home.details;

import app.support.Intrinsics;

import android.os.Bundle;

public final class EventDetailsAndWaitingRoomFragmentArgs {
    /**
     * Non-null whenever the object comes from fromBundle; hashCode dereferences it without a null
     * check.
     */
    public final String KEYEVENTID;
    /**
     * May hold null when the Bundle key is present with a null value.
     */
    public final String KEYVOUCHERCODE;
    public final String KEYBARCODEID;
    public final String DEEPLINK;

    public EventDetailsAndWaitingRoomFragmentArgs(String KEYEVENTID, String KEYVOUCHERCODE, String KEYBARCODEID, String DEEPLINK) {
        this.KEYEVENTID = KEYEVENTID;
        this.KEYVOUCHERCODE = KEYVOUCHERCODE;
        this.KEYBARCODEID = KEYBARCODEID;
        this.DEEPLINK = DEEPLINK;
    }


    public String toString() {
        return "EventDetailsAndWaitingRoomFragmentArgs(KEYEVENTID=" + this.KEYEVENTID + ", KEYVOUCHERCODE=" + this.KEYVOUCHERCODE + ", KEYBARCODEID=" + this.KEYBARCODEID + ", DEEPLINK=" + this.DEEPLINK + ')';
    }

    public int hashCode() {
        // With the other three fields null and an event id hash h, this gives 31h, then 961h, then
        // 29791h, plus 0, with int overflow wrapping.
        int result = this.KEYEVENTID.hashCode() * 31;
        String str = this.KEYVOUCHERCODE;
        // The multiply by 31 comes after adding each field, so the final field is added without a
        // trailing multiply.
        result = 31 * (result + (str != null ? str.hashCode() : 0));
        String str2 = this.KEYBARCODEID;
        result = 31 * (result + (str2 != null ? str2.hashCode() : 0));
        String str3 = this.DEEPLINK;
        return result + (str3 != null ? str3.hashCode() : 0);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventDetailsAndWaitingRoomFragmentArgs)) {
            return false;
        }
        EventDetailsAndWaitingRoomFragmentArgs that = (EventDetailsAndWaitingRoomFragmentArgs) o;
        if (!Intrinsics.areEqual(this.KEYEVENTID, that.KEYEVENTID)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.KEYVOUCHERCODE, that.KEYVOUCHERCODE)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.KEYBARCODEID, that.KEYBARCODEID)) {
            return false;
        }
        return Intrinsics.areEqual(this.DEEPLINK, that.DEEPLINK);
    }

    public static final class EventDetailsAndWaitingRoomFragmentArgsFactory {
        public static EventDetailsAndWaitingRoomFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader before any read so values in the Bundle unmarshal with this
            // app's classes.
            bundle.setClassLoader(EventDetailsAndWaitingRoomFragmentArgs.class.getClassLoader());
            // Presence and value are checked apart: a key mapped to null passes the presence
            // check.
            if (!bundle.containsKey("KEY_EVENT_ID")) {
                throw new IllegalArgumentException("Required argument \"KEY_EVENT_ID\" is missing and does not have an android:defaultValue");
            }
            String eventId = bundle.getString("KEY_EVENT_ID");
            // Only the event id rejects null; the three later values are passed through even when
            // null.
            if (eventId == null) {
                throw new IllegalArgumentException("Argument \"KEY_EVENT_ID\" is marked as non-null but was passed a null value.");
            }
            if (!bundle.containsKey("KEY_VOUCHER_CODE")) {
                throw new IllegalArgumentException("Required argument \"KEY_VOUCHER_CODE\" is missing and does not have an android:defaultValue");
            }
            String voucherCode2 = bundle.getString("KEY_VOUCHER_CODE");
            if (!bundle.containsKey("KEY_BARCODE_ID")) {
                throw new IllegalArgumentException("Required argument \"KEY_BARCODE_ID\" is missing and does not have an android:defaultValue");
            }
            String barcodeID2 = bundle.getString("KEY_BARCODE_ID");
            if (!bundle.containsKey("DEEP_LINK")) {
                throw new IllegalArgumentException("Required argument \"DEEP_LINK\" is missing and does not have an android:defaultValue");
            }
            String deepLink2 = bundle.getString("DEEP_LINK");
            return new EventDetailsAndWaitingRoomFragmentArgs(eventId, voucherCode2, barcodeID2, deepLink2);
        }
    }
}
