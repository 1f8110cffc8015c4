/*
 * A value object that records whether a report add succeeded. Equality and hash depend only on
 * isSuccess, with hash 1 for true and 0 for false, and toString starts from
 * "ReportAddResponse(isSuccess=".
 */
package app.support;

public final class ReportAddResponse {
    public final boolean isSuccess;

    @Override
    public String toString() {
        StringBuilder stringBuilder = AppUtils2.startStringBuilder("ReportAddResponse(isSuccess=");
        return NetworkUtils2.appendAndClose(stringBuilder, isSuccess, ')');
    }

    public ReportAddResponse(boolean isSuccess) {
        super();
        this.isSuccess = isSuccess;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof ReportAddResponse)) {
            result = false;
        } else {
            ReportAddResponse otherResponse = (ReportAddResponse) other;
            // Any other ReportAddResponse is equal exactly when the two flags match.
            if (this.isSuccess != otherResponse.isSuccess) {
                result = false;
            } else {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        return this.isSuccess ? 1 : 0;
    }
}
