/*
 * Turns a DelayedRequest into a RequestResult through one method.
 */
package app.support;

public interface Transformer3
{
    RequestResult transform(DelayedRequest request);
}
