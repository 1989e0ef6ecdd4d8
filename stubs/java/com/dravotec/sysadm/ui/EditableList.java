// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.text.MessageFormat;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A list of rows held in the task data, an editor to fill a new row, and
 * buttons to add it or remove the chosen row; its verifier decides each
 * change. The bundle keys of the list's name tell &lt;name&gt;.countAttr,
 * the attribute counting the rows; &lt;name&gt;.attrs, the editor's
 * attributes (row i holds attr + i); &lt;name&gt;.rowFormat, how a row
 * shows them; the buttons &lt;name&gt;.add, &lt;name&gt;.remove and, where
 * the list offers it, &lt;name&gt;.addAll.
 */
public class EditableList extends JPanel
{
    private final TaskData _taskData;
    private final String _countAttr;
    private final String[] _attrs;
    private final String _rowFormat;
    private final DefaultListModel<String> _model = new DefaultListModel<>();
    private final JList<String> _rows = new JList<>(_model);
    private final JPanel _top = new JPanel(new BorderLayout());
    private DefaultEditVerifier _verifier = new DefaultEditVerifier();

    public EditableList(String name, ResourceStack rs, TaskData taskData)
    {
        super(new BorderLayout());
        _taskData = taskData;
        _countAttr = rs.getString(name + ".countAttr");
        _attrs = rs.getStringArray(name + ".attrs");
        _rowFormat = rs.getString(name + ".rowFormat");
        JPanel buttons = new JPanel(getEditorLayout());
        buttons.add(button(rs.getString(name + ".add"), this::add));
        String addAll = rs.getString(name + ".addAll", null);
        if (addAll != null) {
            buttons.add(button(addAll, () -> _verifier.addAllToList(this, new Done(this::updateList))));
        }
        buttons.add(button(rs.getString(name + ".remove"), this::remove));
        _top.add(buttons, BorderLayout.EAST);
        add(_top, BorderLayout.NORTH);
        _rows.setVisibleRowCount(4);
        add(new JScrollPane(_rows), BorderLayout.CENTER);
        updateList();
    }

    /** The layout for an editor panel of this list. */
    public LayoutManager getEditorLayout() { return new FlowLayout(FlowLayout.LEFT, 4, 0); }

    /** Puts the editor above the rows; the verifier decides each change and resets the editor. */
    public void setEditor(JComponent editor, DefaultEditVerifier verifier)
    {
        _top.add(editor, BorderLayout.CENTER);
        _verifier = verifier;
        verifier.resetComponents(this);
        revalidate();
    }

    /** Shows the rows that the task data holds now. */
    public void updateList()
    {
        _model.clear();
        long count = _taskData.getLong(_countAttr);
        for (long row = 0; row < count; row++) {
            Object[] values = new Object[_attrs.length];
            for (int i = 0; i < _attrs.length; i++) values[i] = _taskData.getString(_attrs[i] + row);
            _model.addElement(MessageFormat.format(_rowFormat, values));
        }
    }

    private void add()
    {
        _verifier.okToAdd(this, new Done(() -> {
            long count = _taskData.getLong(_countAttr);
            for (String attr : _attrs) _taskData.setString(attr + count, _taskData.getString(attr));
            _taskData.setLong(_countAttr, count + 1);
            updateList();
            _verifier.resetComponents(this);
        }));
    }

    private void remove()
    {
        int index = _rows.getSelectedIndex();
        if (index < 0) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        _verifier.okToDelete(this, index, new Done(() -> {
            long count = _taskData.getLong(_countAttr);
            for (long row = index; row < count - 1; row++) {
                for (String attr : _attrs) _taskData.setString(attr + row, _taskData.getString(attr + (row + 1)));
            }
            _taskData.setLong(_countAttr, count - 1);
            updateList();
        }));
    }

    private static JButton button(String text, Runnable action)
    {
        JButton b = new JButton(text);
        b.addActionListener(e -> action.run());
        return b;
    }

    /** Runs the change once the verifier allows it. */
    private static class Done implements ResultListener
    {
        private final Runnable _change;

        Done(Runnable change) { _change = change; }

        public void succeeded(ResultEvent event) { _change.run(); }

        public void failed(ResultEvent event) { }
    }

    /**
     * Allows every change. A verifier that answers later overrides the
     * forms taking a ResultListener; the others answer at once.
     */
    public static class DefaultEditVerifier
    {
        public boolean okToAdd(EditableList list) { return true; }

        public void okToAdd(EditableList list, ResultListener listener) { tell(okToAdd(list), list, listener); }

        public boolean okToDelete(EditableList list, int index) { return true; }

        public void okToDelete(EditableList list, int index, ResultListener listener)
        {
            tell(okToDelete(list, index), list, listener);
        }

        /** Adds every row that can be added; none by default. */
        public void addAllToList(EditableList list, ResultListener listener) { listener.failed(new ResultEvent(list)); }

        /** Sets the editor's attributes back to their first values. */
        public void resetComponents(EditableList list) { }

        private static void tell(boolean ok, EditableList list, ResultListener listener)
        {
            if (ok) listener.succeeded(new ResultEvent(list));
            else listener.failed(new ResultEvent(list));
        }
    }
}
