package com.lanvebex.iPLMDictionaryPublicItf;

import java.util.List;

import matrix.db.Context;
import matrix.util.MatrixException;

/** Stand-in for the platform interface of this name: a dictionary class and what lies below it. */
public interface IPLMDictionaryPublicClassItf extends IPLMDictionaryPublicEntityItf
{
    /** Every entry below this one, directly or through others. */
    List<IPLMDictionaryPublicEntityItf> getChildren(Context context) throws MatrixException;
}
