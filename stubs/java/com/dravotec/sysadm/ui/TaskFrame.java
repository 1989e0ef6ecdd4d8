// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskResult;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The window of one task: its pages one below the other, and OK and
 * Cancel. OK runs the task context's verifiers, then the task's ok;
 * the window closes when the task succeeds and shows the reason when a
 * check or the task fails.
 */
public class TaskFrame extends JFrame
{
    private final Task _task;
    private final TaskContext _tc;
    private final ResultListener _listener;
    private final JButton _ok;
    private final JButton _cancel;
    private final Box _pages = Box.createVerticalBox();
    private final Set<TaskPage> _created = new HashSet<>();
    /** The size of the pages that the window was last fitted to */
    private Dimension _fitted;

    /**
     * Loads the task of the event, gives it the event's operands and
     * task data, checks its prerequisites and shows it. The listener is
     * told when the task succeeded, or failed, could not start or was
     * cancelled. Dialogs before the window opens show over uic's.
     */
    public static void launchTaskFrame(TaskLaunchRequestEvent event, UIContext uic, int options,
                                       ResultListener listener, TaskLaunchRequestListener taskListener,
                                       ItemViewLaunchRequestListener itemViewListener)
    {
        Task task;
        try {
            task = event.getTaskLoader().loadTask();
            TaskContext tc = task._taskContext;
            tc.setDialogParent(uic.getDialogParent());
            if (event.getTaskData() != null) {
                for (Enumeration e = event.getTaskData().getAttrEnum(); e.hasMoreElements();) {
                    tc.getTaskData().setAttr((Attribute)e.nextElement());
                }
            }
            task.setLaunchListeners(taskListener, itemViewListener);
            task.setOperands(event.getOperands(), null);
        } catch (TaskInitFailedException e) {
            fail(uic, e.getMessage(), listener);
            return;
        } catch (ReflectiveOperationException e) {
            fail(uic, String.valueOf(e.getCause() != null ? e.getCause() : e), listener);
            return;
        }
        task.verifyPrereqs(new ResultListener() {
            public void succeeded(ResultEvent ev) { new TaskFrame(task, listener).setVisible(true); }

            public void failed(ResultEvent ev) { fail(task._taskContext, ev.getReason(), listener); }
        });
    }

    private static void fail(UIContext uic, String reason, ResultListener listener)
    {
        if (reason != null && !reason.isEmpty()) uic.postError(reason);
        ResultEvent ev = new ResultEvent(uic);
        ev.setReason(reason);
        listener.failed(ev);
    }

    private TaskFrame(Task task, ResultListener listener)
    {
        _task = task;
        _tc = task._taskContext;
        _listener = listener;
        _tc.setDialogParent(this);
        task.registerPages();
        setTitle(_tc.getTitleString() != null ? _tc.getTitleString() : _tc.getResourceStack().getString("Task.title"));
        showPages();
        task.setPagesChangedListener(this::showPages);
        _ok = new JButton(_tc.getResourceStack().getString("TaskFrame.ok"));
        _cancel = new JButton(_tc.getResourceStack().getString("TaskFrame.cancel"));
        _ok.addActionListener(e -> ok());
        _cancel.addActionListener(e -> close(false, new ResultEvent(_task)));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(_ok);
        buttons.add(_cancel);
        JPanel top = new JPanel(new BorderLayout());
        top.add(_pages, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(top), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);

        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { close(false, new ResultEvent(_task)); }
        });
        task.setResultListener(new ResultListener() {
            public void succeeded(ResultEvent ev) { close(true, ev); }

            public void failed(ResultEvent ev) { if (ev instanceof TaskResult) close(false, ev); else showFailure(ev); }
        });
        pack();
        setLocationRelativeTo(null);
        _fitted = _pages.getPreferredSize();
        _pages.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) { fitPages(); }
        });
    }

    /** Fits the window again when its pages want more room than they had. */
    private void fitPages()
    {
        Dimension want = _pages.getPreferredSize();
        if (want.width > _fitted.width || want.height > _fitted.height) {
            _fitted = want;
            pack();
        }
    }

    /** Shows the task's pages, each made once. */
    private void showPages()
    {
        _pages.removeAll();
        for (TaskPage page : _task.getPages()) {
            if (_created.add(page)) page.createUI();
            _pages.add(page);
        }
        _pages.revalidate();
        _pages.repaint();
    }

    /** Verifies the data, then runs the task's ok. */
    private void ok()
    {
        setButtonsEnabled(false);
        Vector<TaskDataVerifier> pageVerifiers = new Vector<>();
        for (TaskPage page : _task.getPages()) {
            if (page.getVerifier() != null) pageVerifiers.add(page.getVerifier());
        }
        _tc.allDataOK(pageVerifiers, new ResultListener() {
            public void succeeded(ResultEvent ev) { _task.ok(); }

            public void failed(ResultEvent ev) { showFailure(ev); }
        });
    }

    private void showFailure(ResultEvent ev)
    {
        if (ev != null && ev.getReason() != null && !ev.getReason().isEmpty()) _tc.postError(ev.getReason());
        setButtonsEnabled(true);
    }

    private void setButtonsEnabled(boolean enabled)
    {
        _ok.setEnabled(enabled);
        _cancel.setEnabled(enabled);
    }

    private void close(boolean succeeded, ResultEvent ev)
    {
        if (_task instanceof ExtraCleanup) ((ExtraCleanup)_task).extraCleanup();
        dispose();
        if (succeeded) _listener.succeeded(ev); else _listener.failed(ev);
    }
}
