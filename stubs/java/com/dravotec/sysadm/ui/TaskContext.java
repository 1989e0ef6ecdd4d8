// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.ResultAdapter;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.util.Vector;

/**
 * The context of one task: its host, task data, resources (the task's
 * bundle above its package bundles) and the verifiers run before OK.
 * Its dialogs are those of a UIContext shown over the task's window.
 */
public class TaskContext extends UIContext
{
    /** The name of the verifiers that check all the data on OK. */
    public static final String ALL_DATA = "TaskContext.allDataVerifier";

    private final HostContext _hc;
    private final TaskData _taskData = new TaskData();
    private final Vector<String> _verifierNames = new Vector<>();
    private final Vector<TaskDataVerifier> _verifiers = new Vector<>();
    private Task _task;
    private String _title;

    public TaskContext(HostContext hc)
    {
        _hc = hc;
    }

    public HostContext getHostContext() { return _hc; }

    public String getServerName() { return _hc.getHostName(); }

    public TaskData getTaskData() { return _taskData; }

    public Task getTask() { return _task; }

    void setTask(Task task) { _task = task; }

    /** The title of the task's window, in place of the bundle's Task.title. */
    public void setTitleString(String title) { _title = title; }

    String getTitleString() { return _title; }

    /** A verifier of the named attribute, run after those appended before it. */
    public void appendTaskDataVerifier(String name, TaskDataVerifier verifier)
    {
        _verifierNames.add(name);
        _verifiers.add(verifier);
    }

    /**
     * Runs the verifiers of the named attributes in the order appended,
     * each when the one before has succeeded; the listener is told of
     * the first failure, or of success.
     */
    public void dataOK(String[] names, Object target, ResultListener listener)
    {
        Vector<TaskDataVerifier> todo = new Vector<>();
        for (int i = 0; i < _verifiers.size(); i++) {
            if (java.util.Arrays.asList(names).contains(_verifierNames.get(i))) todo.add(_verifiers.get(i));
        }
        runVerifiers(todo, 0, target, listener);
    }

    /**
     * Checks the data on OK: the verifiers of the pages given, then
     * those of all data where the task appended some, else every verifier.
     */
    void allDataOK(Vector<TaskDataVerifier> pageVerifiers, ResultListener listener)
    {
        String[] names = _verifierNames.contains(ALL_DATA) ? new String[] { ALL_DATA }
            : _verifierNames.toArray(new String[0]);
        runVerifiers(pageVerifiers, 0, _taskData, new ResultAdapter(listener) {
            public void succeeded(ResultEvent event) { dataOK(names, _taskData, listener); }
        });
    }

    private void runVerifiers(Vector<TaskDataVerifier> todo, int next, Object target, ResultListener listener)
    {
        if (next == todo.size()) {
            listener.succeeded(new ResultEvent(this));
            return;
        }
        todo.get(next).dataOK(target, new ResultAdapter(listener) {
            public void succeeded(ResultEvent event) { runVerifiers(todo, next + 1, target, listener); }
        });
    }
}
