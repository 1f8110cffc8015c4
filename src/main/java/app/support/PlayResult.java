/*
 * Result of a play request in three forms: Success carries GetPlayData, Failure carries a list of
 * Errors, and Empty is a shared singleton. Success and Failure base equals and hashCode on their
 * single field, so two results with equal payloads compare equal and hash alike.
 */
package app.support;

import com.telvazo.android.data.models.network.Errors;
import com.telvazo.android.data.models.play.GetPlayData;

import java.util.List;

public abstract class PlayResult {

    public static final class Success extends PlayResult {
        public final GetPlayData data;

        public Success(GetPlayData getPlayData) {
            this.data = getPlayData;
        }

        public String toString() {
            StringBuilder builder = AppUtils2.startStringBuilder("Success(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            // Equality compares only the data payloads, through NullChecks.areEqual.
            return NullChecks.areEqual(this.data, success.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }
    }

    public static final class Failure extends PlayResult {
        public final List<Errors> server;

        public Failure(List<Errors> list) {
            super();
            // Failure passes its list to NullChecks.checkParameter, while Success stores its data
            // without any check.
            NullChecks.checkParameter(list, "error");
            this.server = list;
        }

        public String toString() {
            // The text starts with "Failed(error=", which differs from the class name Failure.
            StringBuilder builder = AppUtils2.startStringBuilder("Failed(error=");
            return LandscapeImageMapper.appendList(builder, this.server, ')');
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) obj;
            return NullChecks.areEqual(this.server, failure.server);
        }

        public int hashCode() {
            return this.server.hashCode();
        }
    }

    public static final class Empty extends PlayResult {
        /**
         * Empty does not override equals, so a value is recognised as empty by reference
         * comparison with this instance.
         */
        public static final Empty instance = new Empty();
    }
}
