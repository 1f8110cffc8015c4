package app.support;

public interface MembersInjector<T> {
    /**
     * Receives an already built instance whose members are to be filled in.
     */
    void injectMembers(T instance);
}
