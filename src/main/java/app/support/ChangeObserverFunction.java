/*
 * Adapts a Kotlin one-argument function to a LiveData Observer. Each changed value goes straight
 * to the function, and the function's return value is discarded.
 */
package app.support;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

public final class ChangeObserverFunction implements Observer
{
    public final Function1 function;

    public ChangeObserverFunction(Function1 function)
    {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj)
    {
        function.invoke(obj);
    }
}
