// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

/** An item table that its bundle does not describe. */
public class ItemTableException extends Exception
{
    public ItemTableException(String message) { super(message); }
}
