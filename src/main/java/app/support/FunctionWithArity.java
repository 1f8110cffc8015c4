package app.support;

public interface FunctionWithArity<R> extends Invocable<R> {

    /**
     * Returns the number of arguments the function takes.
     */
    int getArity();
}
