/*
 * Contract for an object that supplies a tag string and an Android Context.
 */
package app.support;

import android.content.Context;

public interface ContextProvider {
    String getTag();

    Context getContext();
}
