/*
 * Holds a return type and one entry per parameter, each as a LookupTable. The no-argument
 * constructor means no return type (null) and an empty parameter list.
 */
package app.support;

import java.util.List;

import kotlin.collections.EmptyList;

public final class FunctionSignature {

    public final List<LookupTable> parametersInfo;

    public final LookupTable returnType;

    public FunctionSignature(LookupTable lookupTable, List<LookupTable> parametersInfo) {
        this.returnType = lookupTable;
        this.parametersInfo = parametersInfo;
    }

    public FunctionSignature() {
        this(null, EmptyList.INSTANCE);
    }
}
