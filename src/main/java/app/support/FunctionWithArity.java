package app.support;

public interface FunctionWithArity<R> extends kotlin.Function<R> {

    /**
     * Returns the number of arguments the function takes.
     */
    int getArity();
}
