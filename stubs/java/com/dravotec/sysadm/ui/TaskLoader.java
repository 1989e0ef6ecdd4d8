// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.util.ResourceStack;

/**
 * Names a task class of a host; loads it in a new TaskContext whose
 * resources are the task's bundle &lt;class name&gt;P above the
 * package bundles of its package.
 */
public class TaskLoader
{
    private final HostContext _hc;
    private final String _className;

    public TaskLoader(HostContext hc, String className)
    {
        _hc = hc;
        _className = className;
    }

    public HostContext getHostContext() { return _hc; }

    public String getClassName() { return _className; }

    /** A new instance of the task, in a context of its own. */
    public Task loadTask() throws ReflectiveOperationException
    {
        TaskContext tc = new TaskContext(_hc);
        ResourceStack rs = tc.getResourceStack();
        rs.pushPackageBundles(_className.substring(0, _className.lastIndexOf('.')));
        rs.pushBundle(_className + "P");
        Task task = (Task)Class.forName(_className).getConstructor(TaskContext.class).newInstance(tc);
        tc.setTask(task);
        return task;
    }
}
