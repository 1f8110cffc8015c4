/*
 * A javax.inject Provider that returns a new Implementation inner instance of the held
 * PromoCodeSubcomponent on each get() call.
 */
package app.support;

import javax.inject.Provider;

public final class InjectedProvider implements Provider<Object> {
    public final ComponentGraph.PromoCodeSubcomponent factory;

    public InjectedProvider(ComponentGraph.PromoCodeSubcomponent promoCodeSubcomponent) {
        this.factory = promoCodeSubcomponent;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return this.factory.new Implementation();
    }
}
