// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.model;

public enum AttributeType {
    GENERAL
}
