/*
 * Provider base that also exposes the ProvidedItem it supplies.
 */
package app.support;

public interface ProviderHolder extends ProviderBase {
   ProvidedItem getProvider();
}
