// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The user interface of one window: its resources, and the dialogs,
 * busy state and progress that it shows. The dialogs are not modal; a
 * listener given with one is told when the user presses its button.
 */
public class UIContext
{
    private static final Vector<String> _defaultBundles = new Vector<>();

    private final ResourceStack _rs = new ResourceStack();
    private Component _dialogParent;
    private JDialog _busyDialog;
    private JProgressBar _progress;

    public UIContext()
    {
        _rs.pushBundle("com.dravotec.sysadm.ui.SysadmUIP");
        for (String name : _defaultBundles) _rs.pushBundle(name);
    }

    /** A bundle pushed on the resources of each UIContext made from now on. */
    public static void pushDefaultBundle(String bundleName) { _defaultBundles.add(bundleName); }

    public ResourceStack getResourceStack() { return _rs; }

    /** The component that the dialogs are shown over. */
    public void setDialogParent(Component parent) { _dialogParent = parent; }

    public void setDialogParent(Component parent, ResultListener listener)
    {
        setDialogParent(parent);
        listener.succeeded(new ResultEvent(this));
    }

    public Component getDialogParent() { return _dialogParent; }

    public void postInfo(String message)
    {
        post(message, JOptionPane.INFORMATION_MESSAGE, "UIContext.infoTitle", null, null, null, null);
    }

    public void postWarning(String message, ActionListener okListener)
    {
        post(message, JOptionPane.WARNING_MESSAGE, "UIContext.warningTitle", okListener, null, null, null);
    }

    public void postError(String message) { postError(message, null); }

    public void postError(String message, ActionListener okListener)
    {
        post(message, JOptionPane.ERROR_MESSAGE, "UIContext.errorTitle", okListener, null, null, null);
    }

    /** Asks a question with OK and Cancel buttons. */
    public void postQuestion(String message, ActionListener okListener, ActionListener cancelListener)
    {
        postQuestion(message, okListener, cancelListener, null, _rs.getString("UIContext.cancel"));
    }

    /** Asks a question with two buttons; each listener (may be null) is told of its button. */
    public void postQuestion(String message, ActionListener okListener, ActionListener cancelListener,
                             String okLabel, String cancelLabel)
    {
        post(message, JOptionPane.QUESTION_MESSAGE, "UIContext.questionTitle",
             okListener, cancelListener, okLabel, cancelLabel);
    }

    /**
     * Shows a dialog of the given message type (rich text) with an OK
     * button, or two buttons where a cancel label is given.
     */
    protected void post(String message, int type, String titleKey, ActionListener okListener,
                        ActionListener cancelListener, String okLabel, String cancelLabel)
    {
        String ok = okLabel != null ? okLabel : _rs.getString("UIContext.ok");
        Object[] options = cancelLabel == null ? new Object[] { ok } : new Object[] { ok, cancelLabel };
        JLabel text = new JLabel("<html><body style='width: 320px'>" + message.replace("\n", "<br>"));
        JOptionPane pane = new JOptionPane(text, type, JOptionPane.DEFAULT_OPTION, null, options, ok);
        JDialog dialog = pane.createDialog(_dialogParent, _rs.getString(titleKey));
        dialog.setModal(false);
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, ev -> {
            dialog.dispose();
            ActionListener l = ok.equals(ev.getNewValue()) ? okListener : cancelListener;
            if (l != null) l.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, String.valueOf(ev.getNewValue())));
        });
        dialog.setVisible(true);
    }

    /** Shows the panel in a dialog of its own and hands the dialog to the listener. */
    public void postDialog(JPanel panel, String title, ResultListener listener)
    {
        listener.succeeded(new ResultEvent(this, show(panel, title), null));
    }

    /** Shows a small window with the message and a progress bar until notBusy. */
    public void busy(String message)
    {
        notBusy();
        _progress = new JProgressBar(0, 100);
        _progress.setStringPainted(true);
        _progress.setString("");
        JPanel panel = new JPanel();
        panel.add(new JLabel(message));
        panel.add(_progress);
        _busyDialog = show(panel, _rs.getString("UIContext.busyTitle"));
    }

    /** Shows the panel in a dialog of its own over the dialog parent. */
    private JDialog show(JPanel panel, String title)
    {
        JDialog dialog = new JDialog(windowOf(_dialogParent), title);
        dialog.getContentPane().add(panel);
        dialog.pack();
        dialog.setLocationRelativeTo(_dialogParent);
        dialog.setVisible(true);
        return dialog;
    }

    /** Busy with no message: the wait cursor over the window until notBusy. */
    public void busy()
    {
        if (_dialogParent != null) _dialogParent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void notBusy()
    {
        if (_dialogParent != null) _dialogParent.setCursor(null);
        if (_busyDialog != null) _busyDialog.dispose();
        _busyDialog = null;
        _progress = null;
    }

    public void setProgressValue(int percent)
    {
        if (_progress != null) _progress.setValue(percent);
    }

    /** Shows the last line of the text in the progress bar. */
    public void setProgressString(CharSequence text)
    {
        if (_progress == null) return;
        String s = text.toString().trim();
        _progress.setString(s.substring(s.lastIndexOf('\n') + 1));
    }

    /** Asks for the privileges to run the commands: the stand-in host grants them at once. */
    public void getPrivs(String[] commands, ResultListener listener)
    {
        listener.succeeded(new ResultEvent(this));
    }

    private static Window windowOf(Component c)
    {
        return c == null ? null : (c instanceof Window ? (Window)c : SwingUtilities.getWindowAncestor(c));
    }
}
