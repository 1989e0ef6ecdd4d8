// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.taskData;

import javax.swing.JLabel;

/** Shows a string attribute of the task data as the text of a label. */
public class StringJLabelBinder extends TaskDataBinder
{
    private final JLabel _label;

    public StringJLabelBinder(JLabel label) { _label = label; }

    public void taskDataChanged(TaskDataEvent event)
    {
        _label.setText(event.getTaskData().getString(event.getName()));
    }
}
