// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.dnd.DragMeister;
import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * A tree of items: each item is shown by its selector with the ftr icon
 * that the resource RTree.icon.&lt;category&gt; names, drawn for that item.
 * A double click or Enter on an item asks the listener for its item view.
 * The items of a DraggableTreeModel can be dragged (DragMeister).
 */
public class RTree extends JTree
{
    private final UIContext _uic;
    private final ResourceStack _rs;
    private final Map<String, FtrIcon> _icons = new HashMap<>();

    public RTree(BaseTreeModel model, ResourceStack rs, UIContext uic, ItemViewLaunchRequestListener listener)
    {
        super(model);
        _rs = rs;
        _uic = uic;
        setRootVisible(false);
        setShowsRootHandles(true);
        setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                          boolean expanded, boolean leaf, int row, boolean focus)
            {
                super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);
                Item item = itemOf(value);
                if (item != null) setIcon(iconOf(item));
                return this;
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                TreePath path = getPathForLocation(e.getX(), e.getY());
                if (e.getClickCount() == 2 && path != null) launch(path, listener);
            }
        });
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "launchItemView");
        getActionMap().put("launchItemView", new AbstractAction() {
            public void actionPerformed(ActionEvent e) { launch(getSelectionPath(), listener); }
        });
        if (model instanceof DraggableTreeModel) DragMeister.enableDragging(this);
    }

    public UIContext getUIContext() { return _uic; }

    private static Item itemOf(Object node)
    {
        Object o = node instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)node).getUserObject() : null;
        return o instanceof Item ? (Item)o : null;
    }

    private static void launch(TreePath path, ItemViewLaunchRequestListener listener)
    {
        Item item = path == null ? null : itemOf(path.getLastPathComponent());
        if (item != null) listener.itemViewLaunchRequested(item.getItemId());
    }

    private FtrIcon iconOf(Item item)
    {
        FtrIcon icon = _icons.computeIfAbsent(item.getType(), category -> {
            try {
                FtrIcon i = (FtrIcon)Class.forName(_rs.getString("RTree.icon." + category))
                    .getDeclaredConstructor().newInstance();
                i.setSize(_rs.getPixels("RTree.iconSize"), _rs.getPixels("RTree.iconSize"));
                return i;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make the icon of " + category, e);
            }
        });
        icon.setItem(item);
        return icon;
    }
}
