/*
 * Names List<String> as its own interface; it adds no members.
 */
package app.support;

import java.util.List;

public interface StringList extends List<String> {
}
