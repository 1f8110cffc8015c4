/*
 * Callback that receives a single integer index.
 */
package app.support;

public interface IndexCallback
{
    void onIndex(final int index);
}
