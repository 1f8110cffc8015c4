/*
 * Requery converter that stores a Currency as its currency code string and rebuilds it with
 * Currency.getInstance; null passes through unchanged in both directions.
 */
package app.support;

import io.requery.Converter;
import java.util.Currency;

public final class CurrencyConverter implements Converter {
    public CurrencyConverter() {
    }

    @Override
    public Object convertToPersisted(Object object) {
        Currency currency = (Currency) object;
        return currency == null ? null : currency.getCurrencyCode();
    }

    @Override
    public Object convertToMapped(Class type, Object obj) {
        String code = (String) obj;
        // Currency.getInstance throws IllegalArgumentException for a code it does not recognise.
        return code == null ? null : Currency.getInstance(code);
    }

    @Override
    public Class<Currency> getMappedType() {
        return Currency.class;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        // Three characters, the length of codes such as "USD".
        return 3;
    }

}
