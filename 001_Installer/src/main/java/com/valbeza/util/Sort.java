package com.valbeza.util;

/**
 * Sorts names the way a person reads a file list: ignoring case, ties broken by case.
 */
public class Sort
{
    public void sort(String[] names)
    {
        java.util.Arrays.sort(names, (a, b) -> {
            int c = a.compareToIgnoreCase(b);
            return (c != 0) ? c : a.compareTo(b);
        });
    }
}
