/*
 * Provider that builds a new NestedComponent as an inner instance of the stored
 * InAppPurchaseSubcomponent on each get call. Callers never share a NestedComponent, though every
 * one hangs off the same subcomponent.
 */
package app.support;

import javax.inject.Provider;

public final class ComponentSProvider implements Provider<Object> {

    public final DependencyModule.InAppPurchaseSubcomponent component;

    public ComponentSProvider(DependencyModule.InAppPurchaseSubcomponent switchMapFunction) {

        this.component = switchMapFunction;
    }

    @Override
    public final Object get() {
        DependencyModule.InAppPurchaseSubcomponent inAppPurchaseSubcomponent = this.component;

        DependencyModule.InAppPurchaseSubcomponent.NestedComponent nestedComponent = inAppPurchaseSubcomponent.new NestedComponent();

        return nestedComponent;

    }

}
