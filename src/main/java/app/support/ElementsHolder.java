/*
 * Declares a NamedItem2 subtype that exposes its elements as a raw ArrayList.
 */
package app.support;

import java.util.ArrayList;

public interface ElementsHolder extends NamedItem2 {
    ArrayList getElements();
}
