/*
 * Holds HTTP header names mapped to lists of value factories and flattens them into a
 * name-to-value map the first time headers are asked for, then caches the result. getHeaders
 * builds that map once under the instance lock. It joins each header's non-empty factory values
 * with commas and drops any header whose joined value is empty. Equality and hashing use only the
 * factory map, never the cache. The nested builder starts from defaults holding a User-Agent taken
 * from the http.agent system property.
 */
package app.support;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyHeaders implements HeadersSource {
    public final Map<String, List<HeaderValueFactory>> headers;
    /**
     * Volatile so that the unlocked read in getHeaders sees a fully built map published by another
     * thread.
     */
    public volatile Map<String, String> headersCache;

    public LazyHeaders(final Map<String, List<HeaderValueFactory>> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    public final HashMap buildHeaders() {
        final HashMap hashMap = new HashMap();
        for (final Map.Entry<String, List<HeaderValueFactory>> entry : this.headers.entrySet()) {
            final String buildHeaderWithValues = buildHeaderWithValues(entry.getValue());
            // A header whose factories yield only empty strings joins to "" and is left out
            // entirely. For example, "Accept" with values "" and "" does not appear.
            if (!TextUtils.isEmpty(buildHeaderWithValues)) {
                hashMap.put(entry.getKey(), buildHeaderWithValues);
            }
        }
        return hashMap;
    }

    private String buildHeaderWithValues(final List<HeaderValueFactory> list) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0, size = list.size(); i < size; ++i) {
            final String value = list.get(i).getValue();
            if (!TextUtils.isEmpty(value)) {
                // The comma is written only between kept values, so the values "a", "", "b" join
                // to "a,b" with no doubled or leading comma.
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(value);
            }
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof LazyHeaders && this.headers.equals(((LazyHeaders)o).headers);
    }

    @Override
    public final Map<String, String> getHeaders() {
        // The outer check avoids taking the lock once the cache exists. The inner check stops a
        // second thread that waited on the lock from building the map again.
        if (this.headersCache == null) {
            synchronized (this) {
                if (this.headersCache == null) {
                    this.headersCache = Collections.unmodifiableMap(this.buildHeaders());
                }
            }
        }
        return this.headersCache;
    }

    @Override
    public final int hashCode() {
        return this.headers.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder startStringBuilder = AppUtils2.startStringBuilder("LazyHeaders{headers=");
        startStringBuilder.append(this.headers);
        startStringBuilder.append('}');
        return startStringBuilder.toString();
    }

    /**
     * Header value factory that returns the same fixed string on every call.
     */
    public static final class StringHeaderFactory implements HeaderValueFactory
    {
        public final String value;

        public StringHeaderFactory(final String value) {
        this.value = value;
    }

        @Override
        public final boolean equals(final Object o) {
        return o instanceof StringHeaderFactory && this.value.equals(((StringHeaderFactory)o).value);
    }

        @Override
        public final String getValue() {
        return this.value;
    }

        @Override
        public final int hashCode() {
        return this.value.hashCode();
    }

        @Override
        public final String toString() {
        final StringBuilder startStringBuilder = AppUtils2.startStringBuilder("StringHeaderFactory{value='");
        startStringBuilder.append(this.value);
        startStringBuilder.append('\'');
        startStringBuilder.append('}');
        return startStringBuilder.toString();
    }
    }

    public static final class Builder
    {
        public static final Map<String, List<HeaderValueFactory>> DEFAULT_HEADERS;
        /**
         * Each builder starts out sharing the unmodifiable default map.
         */
        public Map<String, List<HeaderValueFactory>> headers = DEFAULT_HEADERS;

    static {
        // The platform's default user agent string, which may be absent or empty.
        String defaultUserAgent = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(defaultUserAgent)) {
            final int length = defaultUserAgent.length();
            final StringBuilder sb = new StringBuilder(defaultUserAgent.length());
            // Control characters (except tab) and non-ASCII characters are replaced with '?'
            for (int j = 0; j < length; ++j) {
                final char char1 = defaultUserAgent.charAt(j);
                // Keeps tab (9) and the printable ASCII range 32 to 126. For example, a newline
                // (10) or 'é' (233) becomes '?'.
                if ((char1 > 31 || char1 == 9) && char1 < 127) {
                    sb.append(char1);
                }
                else {
                    sb.append('?');
                }
            }
            defaultUserAgent = sb.toString();
        }
        final HashMap<String, List<HeaderValueFactory>> m = new HashMap<String, List<HeaderValueFactory>>(2);
        // If http.agent is missing or empty, no User-Agent entry is added and the default map
        // stays empty.
        if (!TextUtils.isEmpty(defaultUserAgent)) {
            m.put("User-Agent", Collections.singletonList(new StringHeaderFactory(defaultUserAgent)));
        }
        DEFAULT_HEADERS = Collections.unmodifiableMap(m);
    }
    }
}
