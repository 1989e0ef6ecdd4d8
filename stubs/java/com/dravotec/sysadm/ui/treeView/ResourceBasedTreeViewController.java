// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Image;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The tree named treeName in the resources: &lt;treeName&gt;.treeModel is
 * the class of the tree model (made with the host context and resources),
 * &lt;treeName&gt;.tasks the task classes of the Tasks menu.
 */
public class ResourceBasedTreeViewController implements TreeViewController
{
    private final BaseTreeModel _model;
    private final String[] _tasks;
    private final Vector<ChangeListener> _listeners = new Vector<>();
    private String _title;
    private Image _icon;

    public ResourceBasedTreeViewController(HostContext hc, ResourceStack rs, String treeName)
    {
        try {
            _model = (BaseTreeModel)Class.forName(rs.getString(treeName + ".treeModel"))
                .getConstructor(HostContext.class, ResourceStack.class).newInstance(hc, new ResourceStack(rs));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the tree model of " + treeName, e);
        }
        _tasks = rs.getStringArray(treeName + ".tasks");
    }

    public BaseTreeModel getTreeModel() { return _model; }

    public String[] getTaskClassNames() { return _tasks; }

    public String getTitle() { return _title; }

    public Image getIcon() { return _icon; }

    public void addChangeListener(ChangeListener l) { _listeners.add(l); }

    protected void fireTitleChanged(String title)
    {
        _title = title;
        fireChanged();
    }

    protected void fireIconChanged(Image icon)
    {
        _icon = icon;
        fireChanged();
    }

    private void fireChanged()
    {
        for (ChangeListener l : new Vector<>(_listeners)) l.stateChanged(new ChangeEvent(this));
    }
}
