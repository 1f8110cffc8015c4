/*
 * Holds the result of a payment confirmation request as Success with PostPaymentConfirmData,
 * Failed with a list of Errors, or Empty. Success and Failed act as values: equals and hashCode
 * use only their single field. Their toString prints the case name with that field in parentheses.
 * Empty keeps Object's identity equality.
 */
package com.telvazo.android.data.models.tipping;

import app.support.AppUtils2;
import app.support.LandscapeImageMapper;
import app.support.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.annotation.Keep;

import com.telvazo.android.data.models.network.Errors;

import java.util.List;

@Keep
public abstract class PostPaymentConfirmClientResult {
    private PostPaymentConfirmClientResult() {
    }

    public static final class Success extends PostPaymentConfirmClientResult {
        /**
         * Final and set once in the constructor after checkNotNullParameter; equals, hashCode and
         * toString depend only on it.
         */
        public final PostPaymentConfirmData data;

        public Success(PostPaymentConfirmData data) {
            // Null selects the DefaultConstructorMarker overload, which drops its argument.
            super(null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            // Another Success with equal data is equal, even when the two wrappers are different
            // objects.
            return Intrinsics.areEqual(this.data, success.data);
        }

        @Override
        public final int hashCode() {
            return this.data.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder sb = AppUtils2.startStringBuilder("Success(data=");
            sb.append(this.data);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class Failed extends PostPaymentConfirmClientResult {
        /**
         * The list is stored as given, so equality and hashing follow the List contract of
         * comparing element by element in order.
         */
        public final List<Errors> error;

        public Failed(List<Errors> list) {
            super(null);
            Intrinsics.checkNotNullParameter(list, "error");
            this.error = list;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failed)) {
                return false;
            }
            Failed failed = (Failed) obj;
            return Intrinsics.areEqual(this.error, failed.error);
        }

        @Override
        public final int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder sb = AppUtils2.startStringBuilder("Failed(error=");
            return LandscapeImageMapper.appendList(sb, this.error, ')');
        }
    }

    public static final class Empty extends PostPaymentConfirmClientResult {
        /**
         * Single shared Empty value; the public constructor can still create other Empty objects,
         * and equals treats those as different.
         */
        public static final Empty instance = new Empty();

        public Empty() {
            super(null);
        }
    }

    /**
     * The DefaultConstructorMarker is unused; this constructor just calls the private one.
     */
    public PostPaymentConfirmClientResult(DefaultConstructorMarker marker) {
        this();
    }
}
