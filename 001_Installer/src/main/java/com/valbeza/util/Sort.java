package com.valbeza.util;

/**
 * Sorts names the way a person reads a file list: ignoring case, ties broken by case.
 */
public class Sort
{
    public void sort(String[] names)
    {
        java.util.Arrays.sort(names, new java.util.Comparator() {
            public int compare(Object a, Object b)
            {
                int c = ((String)a).compareToIgnoreCase((String)b);
                return (c != 0) ? c : ((String)a).compareTo((String)b);
            }
        });
    }
}
