// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskResult;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One step of a guided task: a description, a button that opens a task
 * in a window of its own, and the status of that step. The resources
 * are &lt;name&gt;.description.text and &lt;name&gt;.button.label. The
 * in bindings copy attributes of the task data into the opened task's;
 * when that task succeeds the out bindings copy its attributes back.
 * The listeners are told each time the opened task ends.
 */
public class TaskLaunchComponent extends JPanel
{
    private static final String[] STATUS_KEYS = { "notLaunched", "cancelled", "failed", "succeeded" };

    private final TaskContext _tc;
    private final TaskLoader _loader;
    private final TaskData _taskData;
    private final ResourceStack _rs;
    private final TaskLaunchRequestListener _taskListener;
    private final ItemViewLaunchRequestListener _itemViewListener;
    private final Vector<String[]> _in = new Vector<>();
    private final Vector<String[]> _out = new Vector<>();
    private final Vector<TaskLaunchComponentListener> _listeners = new Vector<>();
    private final RichTextComponent _description;
    private final JButton _button;
    private final JLabel _status = new JLabel();
    private boolean _autoStatus = true;
    private Task _task;

    public TaskLaunchComponent(TaskContext tc, TaskLoader loader, TaskData taskData, String name, ResourceStack rs,
                               TaskLaunchRequestListener taskListener, ItemViewLaunchRequestListener itemViewListener)
    {
        super(new BorderLayout());
        _tc = tc;
        _loader = loader;
        _taskData = taskData;
        _rs = rs;
        _taskListener = taskListener;
        _itemViewListener = itemViewListener;
        setName(name);
        _description = new RichTextComponent(rs.getString(name + ".description.text"), itemViewListener);
        _button = new JButton(rs.getString(name + ".button.label"));
        _button.addActionListener(e -> launch());
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(_button);
        row.add(_status);
        add(_description, BorderLayout.CENTER);
        add(row, BorderLayout.SOUTH);
        showState(TaskResult.NOT_LAUNCHED);
    }

    public void setDescription(String text) { _description.setText(text); }

    public void setStatus(String text) { _status.setText(text); }

    /** Whether the status follows the end of the task; else only setStatus sets it. */
    public void enableAutoStatus(boolean enable) { _autoStatus = enable; }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        _button.setEnabled(enabled);
    }

    /** Opens the task with the attribute ours of this task data as its attribute theirs. */
    public void addInTaskDataBinding(String ours, String theirs) { _in.add(new String[] { ours, theirs }); }

    /** When the task succeeds, its attribute theirs becomes the attribute ours of this task data. */
    public void addOutTaskDataBinding(String theirs, String ours) { _out.add(new String[] { theirs, ours }); }

    public void addTaskLaunchComponentListener(TaskLaunchComponentListener l) { _listeners.add(l); }

    /** Opens the task in its own window; its end is told to the listeners. */
    private void launch()
    {
        TaskData td = new TaskData();
        for (String[] b : _in) copy(_taskData, b[0], td, b[1]);
        TaskLoader loader = new TaskLoader(_loader.getHostContext(), _loader.getClassName()) {
            public Task loadTask() throws ReflectiveOperationException { return _task = super.loadTask(); }
        };
        TaskFrame.launchTaskFrame(new TaskLaunchRequestEvent(this, loader, null, td), _tc, 0, new ResultListener() {
            public void succeeded(ResultEvent ev)
            {
                for (String[] b : _out) copy(_task._taskContext.getTaskData(), b[0], _taskData, b[1]);
                ended(TaskResult.SUCCEEDED);
            }

            public void failed(ResultEvent ev)
            {
                boolean reason = ev.getReason() != null && !ev.getReason().isEmpty();
                ended(ev instanceof TaskResult ? ((TaskResult)ev).getTaskState()
                      : reason ? TaskResult.FAILED : TaskResult.CANCELLED);
            }
        }, _taskListener, _itemViewListener);
    }

    private static void copy(TaskData from, String fromName, TaskData to, String toName)
    {
        Attribute a = from.getAttr(fromName);
        if (a != null) to.setAttr(new Attribute(toName, a.getValue()));
    }

    private void ended(int state)
    {
        showState(state);
        TaskLaunchComponentEvent event = new TaskLaunchComponentEvent(this, new TaskResult(_task, state));
        for (TaskLaunchComponentListener l : new Vector<>(_listeners)) l.taskLaunchComponentStateChanged(event);
    }

    private void showState(int state)
    {
        if (_autoStatus) setStatus(_rs.getString("TaskLaunchComponent." + STATUS_KEYS[state]));
    }
}
