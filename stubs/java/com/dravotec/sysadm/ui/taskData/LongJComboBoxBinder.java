// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.taskData;

import javax.swing.JComboBox;

/**
 * Binds one entry of a combo box to one value of a long attribute: the
 * entry is selected when the attribute holds the value, and selecting
 * it sets the value. A combo box has one binder per entry.
 */
public class LongJComboBoxBinder extends StringJComboBoxBinder
{
    public LongJComboBoxBinder(JComboBox box, Object entry, long value)
    {
        super(box, entry, Long.toString(value));
    }
}
