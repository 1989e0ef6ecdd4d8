package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.IntegerTextField;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Binds the IntegerTextField of an id to a long of the task data.  An
 * empty field stands for -1, the value of an id not given yet.
 */
class NodeIDBinder
    extends TaskDataBinder
{
    private final IntegerTextField _field;
    private TaskData _taskData;
    private String _name;
    private boolean _showing;

    NodeIDBinder(final IntegerTextField field)
    {
        _field = field;
        field.getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e) { store(); }
            public void removeUpdate(DocumentEvent e) { store(); }
            public void changedUpdate(DocumentEvent e) { }
        });
    }

    public void taskDataChanged(final TaskDataEvent event)
    {
        _taskData = event.getTaskData();
        _name = event.getName();
        final long value = _taskData.getLong(_name);
        final String text = (value < 0) ? "" : String.valueOf(value);

        if (!text.equals(_field.getText()))
        {
            _showing = true;
            _field.setText(text);
            _showing = false;
        }
    }

    // Stores the id typed, -1 where the field is empty or too long.
    private void store()
    {
        if (_showing || _taskData == null)
        {
            return;
        }
        long value = -1;
        try
        {
            value = Long.parseLong(_field.getText());
        }
        catch (NumberFormatException e)
        {
            // empty, or more digits than a long holds
        }
        _taskData.setLong(_name, value);
    }
}
