/*
 * Gson request body holding a single order number, serialized under the JSON key order_number.
 * Equality compares the order number, and toString gives a readable form.
 */
package app.support;

import com.google.gson.annotations.SerializedName;

public final class PostTokenPaymentConfirmRequest
{
    /**
     * The annotation sets the JSON key, so renaming the Java field does not change the wire
     * format.
     */
    @SerializedName("order_number")
    private String orderNumber;

    public PostTokenPaymentConfirmRequest(String orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    @Override
    public final String toString()
    {
        // Produces PostTokenPaymentConfirmRequest(orderNumber=value), with the closing parenthesis
        // added by the helper.
        return RequiredParams.appendClosing(AppUtils2.startStringBuilder("PostTokenPaymentConfirmRequest(orderNumber="),
                                     orderNumber, ')');
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        if(!(obj instanceof PostTokenPaymentConfirmRequest))
        {
            return false;
        }
        PostTokenPaymentConfirmRequest postTokenPaymentConfirmRequest = (PostTokenPaymentConfirmRequest) obj;
        if(!Intrinsics.areEqual(orderNumber, postTokenPaymentConfirmRequest.orderNumber))
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // Uses the order number's own hash, so equal requests hash alike. A null order number
        // throws NullPointerException here.
        return orderNumber.hashCode();
    }
}
