/*
 * Lookup table from each WriteMode ordinal to a small case number: LIST gives 1, MAP gives 2 and
 * POLY_OBJ gives 3. It is sized from values(), so every other mode has an entry that stays 0.
 */
package app.support;

import kotlinx.serialization.json.internal.WriteMode;

public final
class WriteModeSwitchMap {
    public static final int[] $SwitchMap$kotlinx$serialization$json$internal$WriteMode = new int[WriteMode.values().length];

    static {
        $SwitchMap$kotlinx$serialization$json$internal$WriteMode[WriteMode.LIST.ordinal()] = 1;
        $SwitchMap$kotlinx$serialization$json$internal$WriteMode[WriteMode.MAP.ordinal()] = 2;
        $SwitchMap$kotlinx$serialization$json$internal$WriteMode[WriteMode.POLY_OBJ.ordinal()] = 3;
    }
}
