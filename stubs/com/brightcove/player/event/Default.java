// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a listener method as the default handler. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Default {
}
