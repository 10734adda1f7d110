package com.lanvebex.iPLMDictionaryPublicItf;

import matrix.db.Context;
import matrix.util.MatrixException;

/** Stand-in for the platform interface of this name: the dictionary. */
public interface IPLMDictionaryPublicItf
{
    /** The class of that name, or null. */
    IPLMDictionaryPublicClassItf getClass(Context context, String name) throws MatrixException;
}
