/*
 * Maps a metadata modality to the descriptor Modality of the same name; null or any unlisted value
 * yields FINAL.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Modality;

public final class ModalityConverter {
    public static Modality toDescriptorModality(ProtoBuf$Modality protoBuf$Modality) {
        // Null is handled before the switch, because switching on a null enum would throw.
        if (protoBuf$Modality == null) {
            return Modality.FINAL;
        }
        switch (protoBuf$Modality) {
            case FINAL:
                return Modality.FINAL;
            case OPEN:
                return Modality.OPEN;
            case ABSTRACT:
                return Modality.ABSTRACT;
            case SEALED:
                return Modality.SEALED;
            default:
                return Modality.FINAL;
        }
    }
}
