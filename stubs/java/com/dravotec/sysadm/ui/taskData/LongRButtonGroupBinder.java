// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.taskData;

import com.dravotec.sysadm.ui.RButtonGroup;

import java.awt.event.ItemEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;

/** Keeps a long attribute equal to the index of the selected button of a group (in the order added). */
public class LongRButtonGroupBinder extends WidgetBinder
{
    private final List<AbstractButton> _buttons;

    public LongRButtonGroupBinder(RButtonGroup group)
    {
        _buttons = Collections.list(group.getElements());
        for (AbstractButton b : _buttons) {
            b.addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    store(name -> taskData().setLong(name, _buttons.indexOf(b)));
                }
            });
        }
    }

    protected void show(TaskData taskData, String name)
    {
        long index = taskData.getLong(name);
        if (index >= 0 && index < _buttons.size()) _buttons.get((int)index).setSelected(true);
    }
}
