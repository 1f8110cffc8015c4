/*
 * Each get call builds a new inner Injector that belongs to the one GoClubSubcomponent held here.
 */
package app.support;

import javax.inject.Provider;

public final class NestedInstanceProvider2 implements Provider<Object> {
    public final AppComponent.GoClubSubcomponent owner;

    public NestedInstanceProvider2(AppComponent.GoClubSubcomponent goClubSubcomponent) {
        this.owner = goClubSubcomponent;
    }

    @Override
    public final Object get() {
        return this.owner.new Injector();
    }
}
