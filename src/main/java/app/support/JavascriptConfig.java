/*
 * Has no state; toString always gives the same fixed text, whatever the instance.
 */
package app.support;

public final class JavascriptConfig {
    @Override
    public final String toString() {
        return "JavascriptConfig(isJavascriptEnabled=true)";
    }
}
