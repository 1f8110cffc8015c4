/*
 * Value holder for one form input field. It has four final descriptors fixed at construction and a
 * mutable answer that starts empty. equals, hashCode and toString all cover all five fields, so
 * two fields with the same descriptors but different answers are unequal.
 */
package app.support;

import app.support.Intrinsics;

public final class PrivyInputField {
    public PrivyInputField(String fieldType, String fieldLabelEn, String fieldLabelId, String fieldInputType) {
        this.fieldType = fieldType;
        this.fieldLabelEn = fieldLabelEn;
        this.fieldLabelId = fieldLabelId;
        this.fieldInputType = fieldInputType;
        // The answer starts as an empty string rather than null, so hashCode can call
        // fieldAnswer.hashCode() on a fresh instance.
        this.fieldAnswer = "";
    }
    @Override
    public int hashCode() {
        // Calls fieldType.hashCode() directly, so a null fieldType throws NullPointerException
        // here. The other labels are folded in with multiplier 31 through HashCodes.combine.
        int outerHashCode = this.fieldType.hashCode() * 31;
        int strHashCode2 = HashCodes.combine(this.fieldLabelEn, outerHashCode, 31);
        int strHashCode3 = HashCodes.combine(this.fieldLabelId, strHashCode2, 31);
        int strHashCode4 = HashCodes.combine(this.fieldInputType, strHashCode3, 31);
        // The answer is added last with no multiplier. Changing fieldAnswer therefore changes the
        // hash, so an instance used as a HashMap key or HashSet element must not have its answer
        // changed while stored.
        return this.fieldAnswer.hashCode() + strHashCode4;
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PrivyInputField(fieldType=");
        sb.append(this.fieldType);
        sb.append(", fieldLabelEn=");
        sb.append(this.fieldLabelEn);
        sb.append(", fieldLabelId=");
        sb.append(this.fieldLabelId);
        sb.append(", fieldInputType=");
        sb.append(this.fieldInputType);
        sb.append(", fieldAnswer=");
        return RequiredParams.appendAndBuild(sb, this.fieldAnswer, ')');
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null argument fails instanceof, so equals(null) returns false.
        if (!(o instanceof PrivyInputField)) {
            return false;
        }
        PrivyInputField privyInputField = (PrivyInputField) o;
        // Fields are compared in declaration order and the first mismatch returns false.
        // Intrinsics.areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.fieldType, privyInputField.fieldType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fieldLabelEn, privyInputField.fieldLabelEn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fieldLabelId, privyInputField.fieldLabelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fieldInputType, privyInputField.fieldInputType)) {
            return false;
        }
        return Intrinsics.areEqual(this.fieldAnswer, privyInputField.fieldAnswer);
    }

    public String fieldAnswer;

    public final String fieldInputType;

    public final String fieldLabelEn;

    public final String fieldLabelId;

    public final String fieldType;

}
