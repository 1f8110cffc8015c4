/*
 * Models the outcome of posting an order gift as one of three nested cases: Success holding
 * PostOrderGiftData, Failed holding a list of Errors, and Empty holding nothing. Each case reaches
 * the base class through the public DefaultConstructorMarker constructor with a null argument.
 * That constructor then runs the private no-argument one. Success and Failed compare and hash by
 * their single field, so two results built from equal payloads are equal.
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
public abstract class PostOrderGiftClientResult {
    private PostOrderGiftClientResult() {
    }

    public static final class Success extends PostOrderGiftClientResult {
        /**
         * Assigned once, after the constructor's null check, and read by equals, hashCode and
         * toString.
         */
        public final PostOrderGiftData data;

        public Success(PostOrderGiftData data) {
            // Passing null selects the DefaultConstructorMarker constructor, which ignores its argument and
            // delegates to the private one.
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
            return Intrinsics.areEqual(this.data, success.data);
        }

        @Override
        public final int hashCode() {
            // Uses only data, as equals does, so Success objects that are equal also hash alike.
            return this.data.hashCode();
        }

        @Override
        public final String toString() {
            // For a data value that prints as D, the result is Success(data=D).
            StringBuilder sb = AppUtils2.startStringBuilder("Success(data=");
            sb.append(this.data);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class Failed extends PostOrderGiftClientResult {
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
            // appendList adds the error list and then the closing parenthesis, and returns the
            // finished string.
            return LandscapeImageMapper.appendList(sb, this.error, ')');
        }
    }

    public static final class Empty extends PostOrderGiftClientResult {
        /**
         * Empty defines no equals, so two Empty objects are equal only when they are the same
         * object; this shared instance gives callers one value to compare against.
         */
        public static final Empty instance = new Empty();

        public Empty() {
            super(null);
        }
    }

    public PostOrderGiftClientResult(DefaultConstructorMarker marker) {
        this();
    }
}
