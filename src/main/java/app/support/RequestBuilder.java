/*
 * Collects the settings of one REST call in public fields and turns them into a RestRequest in
 * build(), which first rejects two inconsistent combinations.
 */
package app.support;

import android.net.Uri;

import com.moengage.core.internal.rest.RequestType;
import com.moengage.core.internal.rest.exceptions.InvalidRequestException;
import com.moengage.core.internal.rest.exceptions.UTF8EncodingException;
import com.moengage.core.internal.utils.CoreUtils;

import java.security.InvalidKeyException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * RequestBuilder can be used to create RestRequest objects with the
 * various parameters expected by the RestRequest type.
 */
public final class RequestBuilder {

    public RequestType requestType;

    public Uri uri;

    public boolean encrypted;

    public String encryptionKey;

    public String contentType;

    public HashMap headers;

    public JSONObject body;

    public int maxRetries;

    public boolean followRedirects;

    /**
     * Defaults are: redirects followed, JSON content type, up to 10 retries, empty headers, no
     * body and no encryption. Callers change the fields directly before calling build().
     */
    public RequestBuilder(Uri uri, RequestType requestType) {
        this.followRedirects = true;
        this.uri = uri;
        this.requestType = requestType;
        this.headers = new HashMap();
        this.contentType = "application/json";
        this.maxRetries = 10;
    }

    public final RestRequest build() throws UTF8EncodingException, InvalidRequestException, InvalidKeyException {
        // Only GET is barred from having a body; other types may carry one or leave it null.
        if (this.requestType == RequestType.GET && this.body != null) {
            throw new InvalidRequestException("GET request cannot have a body.");
        }
        // An encrypted request is rejected when CoreUtils.isNullOrBlank flags its key.
        if (this.encrypted && CoreUtils.isNullOrBlank(this.encryptionKey)) {
            throw new InvalidKeyException("Encryption key cannot be null.");
        }
        // Each call makes a new RestRequest from the current field values, so the builder can be
        // adjusted and built again.
        return new RestRequest(
                this.uri,
                this.requestType,
                this.headers,
                this.body,
                this.contentType,
                this.maxRetries,
                this.encryptionKey,
                this.encrypted,
                this.followRedirects
        );
    }

}
