// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.dnd.DragContext;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

/** A tree model that items can be dragged from and dropped on. */
public interface DraggableTreeModel
{
    /** The icon shown while the items are dragged, or null for the usual one. */
    Icon getDragIcon(Item[] items);

    int supportedDropPositions();

    boolean allowDrop(DragContext dctx, TreeNode targetNode, int where);

    void drop(DragContext dctx, RTree tree, TreeNode targetNode, int where);
}
