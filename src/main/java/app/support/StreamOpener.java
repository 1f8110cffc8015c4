/*
 * Declares how to obtain an input stream for a resource identified by a ClassName.
 */
package app.support;

import java.io.InputStream;

public interface StreamOpener {
	InputStream open(ClassName name);
}
