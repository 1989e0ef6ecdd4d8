// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.taskData;

import java.util.function.Consumer;

/**
 * The common part of the binders of a widget: the task data and the
 * name of the attribute come with the first event (tasks set each
 * attribute before binding it); the widget's changes are stored back,
 * except those that the binder makes itself while showing the value.
 */
abstract class WidgetBinder extends TaskDataBinder
{
    private TaskData _taskData;
    private String _name;
    private boolean _showing;

    public void taskDataChanged(TaskDataEvent event)
    {
        _taskData = event.getTaskData();
        _name = event.getName();
        _showing = true;
        try {
            show(_taskData, _name);
        } finally {
            _showing = false;
        }
    }

    /** Shows the attribute's value in the widget. */
    protected abstract void show(TaskData taskData, String name);

    /** Stores the widget's value through the setter, given the attribute's name. */
    protected void store(Consumer<String> setter)
    {
        if (!_showing && _taskData != null) setter.accept(_name);
    }

    protected TaskData taskData() { return _taskData; }
}
