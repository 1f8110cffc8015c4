/*
 * Declares queries for the modifiers of a reflected function, such as inline, infix or suspend.
 */
package app.support;

public interface FunctionModifiers<R> extends ReflectiveCallable<R>, kotlin.Function<R> {

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
