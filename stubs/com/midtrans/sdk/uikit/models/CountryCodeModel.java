// Stand-in for the Midtrans payment SDK (not served): a country and its dialling code.
package com.midtrans.sdk.uikit.models;

public class CountryCodeModel {
    private String name;
    private String countryCode;
    private String alias;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
