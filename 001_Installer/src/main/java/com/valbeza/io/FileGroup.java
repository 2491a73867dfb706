package com.valbeza.io;

/**
 * A named group of files installed together, e.g. one servlet.
 */
public class FileGroup
{
    private final String name;

    public FileGroup(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public String toString()
    {
        return name;
    }
}
