// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.taskData;

import java.awt.event.ItemEvent;

import javax.swing.JComboBox;

/**
 * Binds one entry of a combo box to one value of a string attribute:
 * the entry is selected when the attribute holds the value, and
 * selecting it sets the value. A combo box has one binder per entry.
 */
public class StringJComboBoxBinder extends WidgetBinder
{
    private final JComboBox _box;
    private final Object _entry;
    private final String _value;

    public StringJComboBoxBinder(JComboBox box, Object entry, String value)
    {
        _box = box;
        _entry = entry;
        _value = value;
        box.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED && _entry.equals(e.getItem())) {
                store(name -> taskData().setString(name, _value));
            }
        });
    }

    protected void show(TaskData taskData, String name)
    {
        if (_value.equals(taskData.getString(name)) && !_entry.equals(_box.getSelectedItem())) {
            _box.setSelectedItem(_entry);
        }
    }
}
