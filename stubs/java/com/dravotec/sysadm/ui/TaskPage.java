// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

/**
 * A page of a task: an intro text on top, then rows of a label (the
 * resource &lt;key&gt;.label) and a component, or of a component alone.
 * A label is shown and hidden with its component. The frame calls
 * createUI once before it shows the page.
 */
public class TaskPage extends JPanel
{
    private final ResourceStack _rs;
    private final String _name;
    private int _rows = 1;
    private TaskDataVerifier _verifier;

    public TaskPage(ResourceStack rs, String name)
    {
        super(new GridBagLayout());
        _rs = rs;
        _name = name;
        setName(name);
    }

    /** Puts the page's components on it. */
    public void createUI() { }

    public String getPageName() { return _name; }

    public void setIntroText(Component text) { add(text, constraints(0, 0, 2)); }

    public void addTaskComponent(Component c) { add(c, constraints(0, _rows++, 2)); }

    /** Adds a row of the label of the key and the component; returns the label. */
    public RichTextComponent addTaskComponent(Component c, String key)
    {
        RichTextComponent label = new RichTextComponent(_rs.getString(key + ".label"), null);
        label.setVisible(c.isVisible());
        c.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) { label.setVisible(true); }
            public void componentHidden(ComponentEvent e) { label.setVisible(false); }
        });
        add(label, constraints(0, _rows, 1));
        GridBagConstraints g = constraints(1, _rows++, 1);
        g.weightx = 1;
        add(c, g);
        return label;
    }

    /** As addTaskComponent(c, key); the third key (null where given) names no further text. */
    public RichTextComponent addTaskComponent(Component c, String key, String otherKey) { return addTaskComponent(c, key); }

    /** As addTaskComponent(c, key), for a component the user may leave empty. */
    public Component addOptionalTaskComponent(Component c, String key) { return addTaskComponent(c, key); }

    /** The check of the page's data, run on OK before the task context's verifiers. */
    public void setVerifier(TaskDataVerifier verifier) { _verifier = verifier; }

    TaskDataVerifier getVerifier() { return _verifier; }

    /** Whether the user may go on to the next page while this one has errors: the frame shows all pages at once. */
    public void setAllowTurnPageOnError(boolean allow) { }

    private static GridBagConstraints constraints(int x, int y, int width)
    {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = x;
        g.gridy = y;
        g.gridwidth = width;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.fill = GridBagConstraints.HORIZONTAL;
        g.insets = new Insets(2, 4, 2, 4);
        return g;
    }
}
