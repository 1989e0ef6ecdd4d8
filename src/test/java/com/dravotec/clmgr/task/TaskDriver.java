package com.dravotec.clmgr.task;

import com.dravotec.clmgr.TestHost;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.Component;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Test helper: opens a task as the program does (its TaskLoader and
 * TaskFrame, on the host named by clmgr.host), drives its window like
 * a user and reads the dialogs it shows.
 */
public final class TaskDriver
{
    public final HostContext hc = new HostContext("localhost");
    /** What the task told its launcher at its end: true, false, or null while it runs. */
    public volatile Boolean succeeded;

    private TaskDriver() { }

    /** Opens the task for the items given (may be null). */
    public static TaskDriver launch(String taskClass, Vector operands) throws Exception
    {
        TaskDriver d = new TaskDriver();
        TaskLoader loader = new TaskLoader(d.hc, "com.dravotec.clmgr.task." + taskClass);
        TestHost.onEdt(() -> TaskFrame.launchTaskFrame(new TaskLaunchRequestEvent(d, loader, operands, null),
            new UIContext(), 0, new ResultListener() {
                public void succeeded(ResultEvent e) { d.succeeded = true; }
                public void failed(ResultEvent e) { d.succeeded = false; }
            }, null, null));
        return d;
    }

    /** The task's window, once it shows. */
    public TaskFrame frame() throws Exception
    {
        TestHost.waitFor("the task window", () -> showing(TaskFrame.class) != null);
        return showing(TaskFrame.class);
    }

    /** The index-th component of exactly that class in the task's window. */
    public <T extends Component> T find(Class<T> type, int index) throws Exception
    {
        Vector<T> found = TestHost.all(frame(), type);
        found.removeIf(x -> x.getClass() != type);
        return found.get(index);
    }

    /** Presses OK in the task's window. */
    public void ok() throws Exception { TestHost.press(frame(), "OK"); }

    /** The text of the message dialog that shows, once it does. */
    public String dialog() throws Exception
    {
        TestHost.waitFor("a message", () -> messageDialog() != null);
        JLabel text = TestHost.all(messageDialog(), JLabel.class).get(0);
        return text.getText().replaceAll("<[^>]*>", "");
    }

    /** Presses the button of the message dialog that shows. */
    public void answer(String button) throws Exception { TestHost.press(messageDialog(), button); }

    /** Waits until the task's window has closed. */
    public void waitClosed() throws Exception
    {
        TestHost.waitFor("the task window to close", () -> showing(TaskFrame.class) == null);
    }

    /** Closes every window left open. */
    public static void closeAll() throws Exception
    {
        TestHost.onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    private static JDialog messageDialog()
    {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && !TestHost.all((JDialog)w, JOptionPane.class).isEmpty()) {
                return (JDialog)w;
            }
        }
        return null;
    }

    private static <T extends Window> T showing(Class<T> type)
    {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) return type.cast(w);
        }
        return null;
    }
}
