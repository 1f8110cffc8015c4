/*
 * Abstract JobNode subtype that adds no members.
 */
package app.support;

public abstract class ResourceHolder2 extends JobNode {
}
