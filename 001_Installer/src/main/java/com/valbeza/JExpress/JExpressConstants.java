package com.valbeza.JExpress;

/**
 * File names shared by the installer's parts.
 */
public interface JExpressConstants
{
    /** The control file's default location. */
    String DefaultControlUrl = "file:///jex.control";
    /** The installer's own directory inside the application directory. */
    String JExpressDirName = "JExpress";
}
