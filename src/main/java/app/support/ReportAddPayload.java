/*
 * Value holder for a report batch and its query parameters, both required non-null at
 * construction. It provides toString, equals and hashCode over the two JSON objects.
 */
package app.support;

import org.json.JSONObject;

public final class ReportAddPayload {
    public final JSONObject batchData;
    public final JSONObject queryParams;

    public ReportAddPayload(JSONObject batchData, JSONObject queryParams) {
        Intrinsics.checkNotNullParameter(batchData, "batchData");
        Intrinsics.checkNotNullParameter(queryParams, "queryParams");
        this.batchData = batchData;
        this.queryParams = queryParams;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReportAddPayload(batchData=").append(this.batchData).append(", queryParams=").append(this.queryParams).append(')');
        return sb.toString();
    }

    /**
     * Equality compares batchData and then queryParams with areEqual; because JSONObject does not
     * override equals, two payloads match only when they share the same JSONObject instances.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportAddPayload)) {
            return false;
        }
        ReportAddPayload reportAddPayload = (ReportAddPayload) other;
        if (!Intrinsics.areEqual(this.batchData, reportAddPayload.batchData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.queryParams, reportAddPayload.queryParams)) {
            return false;
        }
        return true;
    }

    /**
     * Combines both hashes in field order; for example, hashes 2 and 3 give 2 * 31 + 3 = 65.
     */
    public int hashCode() {
        return this.batchData.hashCode() * 31 + this.queryParams.hashCode();
    }
}
