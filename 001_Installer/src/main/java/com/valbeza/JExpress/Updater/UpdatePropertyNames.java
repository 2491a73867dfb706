package com.valbeza.JExpress.Updater;

/**
 * Marks the classes that read or write the updater's settings file JExpress/update.control
 * (keys licenseeName, userName, password).
 */
public interface UpdatePropertyNames
{
}
