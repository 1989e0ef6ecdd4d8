// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemView;
import com.dravotec.sysadm.ui.RFrame;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.EventQueue;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * The main window: the tree of a TreeViewController, with its title and
 * icon, and a Tasks menu of its tasks (those in the build), each shown
 * as TreeItemViewFrame.task.&lt;class name without package&gt;. A task
 * opens in a TaskFrame; an item of the tree in its ItemView.
 */
public class TreeItemViewFrame extends RFrame
{
    private final ResourceStack _rs;
    private HostContext _hc;
    private final TaskLaunchRequestListener _taskListener = e -> TaskFrame.launchTaskFrame(
        e, getUIContext(), 0, new ResultListener()
        {
            public void succeeded(ResultEvent event) { }
            public void failed(ResultEvent event) { }
        }, getTaskLaunchRequestListener(), getItemViewLaunchRequestListener());
    private final ItemViewLaunchRequestListener _itemListener = id -> ItemView.launchItemView(
        _hc, id, getTaskLaunchRequestListener(), getItemViewLaunchRequestListener());

    public TreeItemViewFrame(String packageName, ResourceStack rs)
    {
        _rs = rs;
    }

    public TaskLaunchRequestListener getTaskLaunchRequestListener() { return _taskListener; }

    public ItemViewLaunchRequestListener getItemViewLaunchRequestListener() { return _itemListener; }

    /** Shows the controller's tree, title, icon and tasks. */
    public void init(HostContext hc, TreeViewController controller)
    {
        _hc = hc;
        RTree tree = new RTree(controller.getTreeModel(), _rs, getUIContext(), _itemListener);
        controller.getTreeModel().addTreeModelListener(new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) { }
            public void treeNodesInserted(TreeModelEvent e) { expand(); }
            public void treeNodesRemoved(TreeModelEvent e) { }
            public void treeStructureChanged(TreeModelEvent e) { expand(); }

            private void expand()
            {
                EventQueue.invokeLater(() -> {
                    for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
                });
            }
        });
        getContentPane().add(new JScrollPane(tree));

        JMenu tasks = new JMenu(_rs.getString("TreeItemViewFrame.tasksMenu"));
        for (String className : controller.getTaskClassNames()) {
            JMenuItem item = new JMenuItem(
                _rs.getString("TreeItemViewFrame.task." + className.substring(className.lastIndexOf('.') + 1)));
            item.addActionListener(e -> _taskListener.taskLaunchRequested(
                new TaskLaunchRequestEvent(this, new TaskLoader(hc, className))));
            tasks.add(item);
        }
        JMenuBar bar = new JMenuBar();
        bar.add(tasks);
        setJMenuBar(bar);

        controller.addChangeListener(e -> showTitleAndIcon(controller));
        showTitleAndIcon(controller);
        setSize(_rs.getPixels("TreeItemViewFrame.width"), _rs.getPixels("TreeItemViewFrame.height"));
    }

    private void showTitleAndIcon(TreeViewController controller)
    {
        if (controller.getTitle() != null) setTitle(controller.getTitle());
        if (controller.getIcon() != null) setIconImage(controller.getIcon());
    }
}
