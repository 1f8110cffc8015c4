/*
 * Mutable holder pairing a root ErrorInfo2 with an untyped list of children.
 */
package app.support;

import java.util.List;

public final class RequestHolder {

    public ErrorInfo2 root;
    public List children;
}
