/*
 * Gives read and replace access to a single Header value held by the implementation.
 */
package app.support;

import com.telvazo.beacon.model.Header;

public interface HeaderAccessor {
    Header get();

    void setHeader(Header header);
}
