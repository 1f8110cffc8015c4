/*
 * Empty concrete class with no members; subclasses inherit nothing from it.
 */
package app.support;

public class SequenceBase {
}
