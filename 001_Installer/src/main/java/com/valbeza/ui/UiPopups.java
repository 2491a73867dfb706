package com.valbeza.ui;

public class UiPopups
{
    /**
     * A yes/no question; true for yes.
     */
    public static boolean ask(String question)
    {
        return UiUtilities.ask(new Object[] {question}, "", "Yes", "No");
    }
}
