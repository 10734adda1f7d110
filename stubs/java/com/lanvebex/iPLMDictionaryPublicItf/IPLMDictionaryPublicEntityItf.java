package com.lanvebex.iPLMDictionaryPublicItf;

import matrix.db.Context;
import matrix.util.MatrixException;

/** Stand-in for the platform interface of this name: a type of the dictionary. */
public interface IPLMDictionaryPublicEntityItf
{
    String getName();

    String getNLSValue(Context context) throws MatrixException;

    boolean isAbstract(Context context) throws MatrixException;

    boolean isSpecialization(Context context) throws MatrixException;

    String getPropertyValue(Context context, String property) throws MatrixException;

    /** null at the top. */
    IPLMDictionaryPublicEntityItf getParent(Context context) throws MatrixException;
}
