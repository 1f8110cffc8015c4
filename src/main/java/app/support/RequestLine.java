/*
 * Formats a request as a request line: method, target and version separated by single spaces.
 */
package app.support;

import java.util.Locale;

public final class RequestLine {
    public final CacheKey2 request;

    @Override
    public final String toString() {
        CacheKey2 request = this.request;
        // When a raw request is present, the whole uri is printed as it is instead of just its
        // path and query.
        if (request.rawRequest != null) {
            Locale locale = Locale.ENGLISH;
            String str = request.method;
            Object str2 = request.uri;
            String str3 = request.version;
            Object[] objArr = {str, str2, str3};
            return String.format(locale, "%s %s %s", objArr);
        }
        String encodedPath = request.uri.getEncodedPath();
        // An empty or missing path becomes "/", so a bare host still gives a valid target.
        if (encodedPath == null || encodedPath.length() == 0) {
            encodedPath = "/";
        }
        String encodedQuery = this.request.uri.getEncodedQuery();
        // A non-empty query is joined to the path with "?"; for example, path /a and query b=1
        // give "/a?b=1".
        if (!(encodedQuery == null || encodedQuery.length() == 0)) {
            encodedPath = TitleExtractor.concatThree(encodedPath, "?", encodedQuery);
        }
        Locale locale2 = Locale.ENGLISH;
        Object[] objArr2 = {this.request.method, encodedPath, this.request.version};
        return String.format(locale2, "%s %s %s", objArr2);
    }

    public RequestLine(CacheKey2 request2) {
        this.request = request2;
    }
}
