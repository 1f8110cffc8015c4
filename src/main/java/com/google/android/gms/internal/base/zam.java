/*
 * Subclass of ep2 whose only constructor passes 10 to the ep2 constructor.
 */
package com.google.android.gms.internal.base;

import app.support.ep2;

public final class zam extends ep2 {
    public zam() {
        super(10);
    }
}
