// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskResult;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.ProcessEvent;
import com.dravotec.sysadm.util.ProcessListener;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultAdapter;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.io.OutputStream;
import java.util.Vector;

/**
 * A task: its pages, shown by a TaskFrame; the checks run before it
 * opens (verifyPrereqs); ok, run when the user presses OK and the task
 * data is verified. The task tells its end by taskSucceeded or
 * taskFailed, which runPriv calls when its command ends.
 */
public abstract class Task
{
    protected TaskContext _taskContext;
    protected TaskData _taskData;
    protected ResourceStack _rs;
    protected HostContext _hc;

    private final Vector<TaskPage> _pages = new Vector<>();
    private Runnable _pagesChanged;
    private ResultListener _resultListener;
    private TaskLaunchRequestListener _taskLaunchListener;
    private ItemViewLaunchRequestListener _itemViewLaunchListener;

    public Task(TaskContext tc)
    {
        _taskContext = tc;
        _taskData = tc.getTaskData();
        _rs = tc.getResourceStack();
        _hc = tc.getHostContext();
    }

    /** Appends the task's pages with appendPage. */
    public abstract void registerPages();

    /** Does the task's work; it ends with taskSucceeded or taskFailed. */
    public abstract void ok();

    public abstract ResultViewPanel createResultViewPanel();

    public void appendPage(TaskPage page)
    {
        _pages.add(page);
        if (_pagesChanged != null) _pagesChanged.run();
    }

    public void removePage(TaskPage page)
    {
        _pages.remove(page);
        if (_pagesChanged != null) _pagesChanged.run();
    }

    Vector<TaskPage> getPages() { return _pages; }

    /** Told when a page is appended or removed once the task shows. */
    void setPagesChangedListener(Runnable r) { _pagesChanged = r; }

    /** The task's short name, for titles. */
    public String getShortTaskName() { return _rs.getString("Task.shortName"); }

    /** Takes the selectors of the items that the task is opened for. */
    public void setOperands(Vector operands) throws TaskInitFailedException { }

    /** Takes the items (ItemIds) the task is opened for: passes their selectors to setOperands(Vector). */
    public void setOperands(Vector operands, Vector extraOperands) throws TaskInitFailedException
    {
        Vector<Object> selectors = new Vector<>();
        if (operands != null) {
            for (Object o : operands) selectors.add(o instanceof ItemId ? ((ItemId)o).selector : o);
        }
        setOperands(selectors);
    }

    /** Checked before the task opens: before, then the privileges, then after. */
    public void verifyPrereqs(ResultListener listener)
    {
        verifyPrereqsBeforeCheckPrivs(new Step(listener, () -> checkPrivs(
            new Step(listener, () -> verifyPrereqsAfterCheckPrivs(listener)))));
    }

    protected void verifyPrereqsBeforeCheckPrivs(ResultListener listener)
    {
        listener.succeeded(new ResultEvent(this));
    }

    protected void verifyPrereqsAfterCheckPrivs(ResultListener listener)
    {
        listener.succeeded(new ResultEvent(this));
    }

    /** The privileges to run the task's commands: the stand-in host grants them. */
    public void checkPrivs(ResultListener listener)
    {
        checkPrivs(new TaskLoader[0], listener);
    }

    /** The privileges to run the commands of the tasks: the stand-in host grants them. */
    protected void checkPrivs(TaskLoader[] tasks, ResultListener listener)
    {
        _taskContext.getPrivs(new String[0], listener);
    }

    /**
     * Runs the privileged command with the task data as its arguments;
     * its exit decides the task's success, its error output is the
     * reason of a failure.
     */
    public OutputStream runPriv(String command, TaskData taskData)
    {
        return runPriv(command, taskData, null, null, 0);
    }

    public OutputStream runPriv(String command, String args)
    {
        return runPriv(command, args, null, null, 0);
    }

    /**
     * As runPriv(command, taskData); when it exits, the task succeeds
     * only where the category holds an item that passes the tester. The
     * kind of change awaited (1 added, 2 changed) is not looked at.
     */
    public OutputStream runPriv(String command, TaskData taskData, Category category, ItemTester tester, int change)
    {
        return watch(_hc.getPrivBroker().runPriv(command, taskData), category, tester);
    }

    public OutputStream runPriv(String command, String args, Category category, ItemTester tester, int change)
    {
        return watch(_hc.getPrivBroker().runPriv(command, args), category, tester);
    }

    private OutputStream watch(Process process, Category category, ItemTester tester)
    {
        StringBuilder errors = new StringBuilder();
        _hc.getPrivBroker().watch(process, new ProcessListener() {
            public void processOutputData(ProcessEvent event) { }

            public void processErrorData(ProcessEvent event) { errors.append(new String(event.getBytes())); }

            public void processExited(ProcessEvent event)
            {
                ResultEvent result = new ResultEvent(Task.this);
                if (event.getExitCode() != 0) {
                    result.setReason(errors.toString().trim());
                    taskFailed(result);
                } else if (category == null) {
                    taskSucceeded(result);
                } else {
                    awaitItem(category, tester, result);
                }
            }
        });
        return process.getOutputStream();
    }

    private void awaitItem(Category category, ItemTester tester, ResultEvent result)
    {
        category.addCategoryListener(new CategoryAdapter() {
            public void itemAdded(Item item)
            {
                if (result.getResult() == null && tester.testItem(item).passed()) result.setResult(item);
            }

            public void endExists()
            {
                category.removeCategoryListener(this);
                if (result.getResult() != null) {
                    taskSucceeded(result);
                } else {
                    result.setReason(_rs.getString("Task.itemNotChanged"));
                    taskFailed(result);
                }
            }
        });
    }

    /** Tells the task's window that the task is done. */
    protected void taskSucceeded(ResultEvent event)
    {
        if (_resultListener != null) _resultListener.succeeded(event == null ? new ResultEvent(this) : event);
    }

    /** Tells the task's window that the task failed, with the event's reason. */
    protected void taskFailed(ResultEvent event)
    {
        if (_resultListener != null) _resultListener.failed(event);
    }

    /** Ends the task with the result: its window closes; only SUCCEEDED counts as success. */
    protected void taskDone(TaskResult result)
    {
        if (result.getTaskState() == TaskResult.SUCCEEDED) taskSucceeded(result);
        else if (_resultListener != null) _resultListener.failed(result);
    }

    void setResultListener(ResultListener listener) { _resultListener = listener; }

    void setLaunchListeners(TaskLaunchRequestListener tl, ItemViewLaunchRequestListener il)
    {
        _taskLaunchListener = tl;
        _itemViewLaunchListener = il;
    }

    public TaskLaunchRequestListener getTaskLaunchRequestListener() { return _taskLaunchListener; }

    public ItemViewLaunchRequestListener getItemViewLaunchRequestListener() { return _itemViewLaunchListener; }

    /** Runs the next step when a check succeeds; passes a failure on. */
    private static class Step extends ResultAdapter
    {
        private final Runnable _next;

        Step(ResultListener listener, Runnable next)
        {
            super(listener);
            _next = next;
        }

        public void succeeded(ResultEvent event) { _next.run(); }
    }
}
