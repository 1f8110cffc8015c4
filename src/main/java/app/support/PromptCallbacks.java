/*
 * Shows a prompt for a token item, taking the item's common data and two no-argument callbacks.
 */
package app.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface PromptCallbacks {
    void showPrompt(TokenItemCommonData tokenItemCommonData, Function0<Unit> function0, Function0<Unit> function02);
}
