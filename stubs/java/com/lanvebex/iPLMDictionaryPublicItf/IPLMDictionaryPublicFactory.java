package com.lanvebex.iPLMDictionaryPublicItf;

/** Stand-in for the platform class of this name: the dictionary is the "dictionary" section of the platform data. */
public class IPLMDictionaryPublicFactory
{
    public IPLMDictionaryPublicItf getDictionary()
    {
        return (context, name) -> DictionaryEntry.find(name);
    }
}
