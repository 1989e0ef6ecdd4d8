// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

/** A text field that takes digits only. */
public class IntegerTextField extends FilteredTextField
{
    public IntegerTextField(int columns) { super(columns); }

    protected boolean refuses(char c) { return !Character.isDigit(c); }
}
