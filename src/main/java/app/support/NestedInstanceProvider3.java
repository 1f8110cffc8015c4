/*
 * Provider that creates a new inner Instance of the given video player subcomponent on each get,
 * with nothing kept between calls.
 */
package app.support;

import javax.inject.Provider;

public final class NestedInstanceProvider3 implements Provider<Object> {
    public final AppComponent.GoVideoPlayerSubcomponent owner;

    public NestedInstanceProvider3(AppComponent.GoVideoPlayerSubcomponent owner) {
        this.owner = owner;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return this.owner.new Instance();
    }
}
