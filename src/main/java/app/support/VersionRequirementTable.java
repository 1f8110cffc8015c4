package app.support;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$VersionRequirement;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$VersionRequirementTable;

public final class VersionRequirementTable {
    /**
     * Shared instance for tables with no requirements.
     */
    public static final VersionRequirementTable EMPTY = new VersionRequirementTable(EmptyList.INSTANCE);
    public final List<ProtoBuf$VersionRequirement> requirements;

    public VersionRequirementTable(List<ProtoBuf$VersionRequirement> list) {
        this.requirements = list;
    }

    public static final class Factory {

        /**
         * Returns the shared EMPTY when the table has zero requirements. Otherwise it wraps the
         * table's requirement list in a new instance.
         */
        public static VersionRequirementTable fromTable(ProtoBuf$VersionRequirementTable table) {
            if (table.getRequirementCount() == 0) {
                return VersionRequirementTable.EMPTY;
            }
            List<ProtoBuf$VersionRequirement> requirementList = table.getRequirementList();
            // Fails fast if the protobuf table yields a null list.
            Intrinsics.checkNotNullExpressionValue(requirementList, "table.requirementList");
            return new VersionRequirementTable(requirementList);
        }
    }
}
