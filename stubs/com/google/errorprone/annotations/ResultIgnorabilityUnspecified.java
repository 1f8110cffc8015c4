// Stand-in for the errorprone annotation (not in the served errorprone version): a marker.
package com.google.errorprone.annotations;

public @interface ResultIgnorabilityUnspecified {
}
