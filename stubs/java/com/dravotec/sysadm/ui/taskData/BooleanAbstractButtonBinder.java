// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.taskData;

import javax.swing.AbstractButton;

/** Keeps the selection of a button (a check box) and a boolean attribute equal. */
public class BooleanAbstractButtonBinder extends WidgetBinder
{
    private final AbstractButton _button;

    public BooleanAbstractButtonBinder(AbstractButton button)
    {
        _button = button;
        button.addItemListener(e -> store(name -> taskData().setBoolean(name, _button.isSelected())));
    }

    protected void show(TaskData taskData, String name)
    {
        boolean value = taskData.getBoolean(name);
        if (value != _button.isSelected()) _button.setSelected(value);
    }
}
