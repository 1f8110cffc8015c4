/*
 * GestureDetector whose listener is a TapGestureListener built from the four functions, in order:
 * width supplier, single-tap, right and left actions.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.view.GestureDetector;

public final class TapGestureDetector extends GestureDetector {
    public TapGestureDetector(Context context, Function0<Integer> function0, Function0<UnitValue> function02, Function0<UnitValue> function03, Function0<UnitValue> function04) {
        super(context, new TapGestureListener(function0, function02, function03, function04));
    }
}
