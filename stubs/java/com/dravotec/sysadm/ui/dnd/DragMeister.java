// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.dnd;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.treeView.DraggableTreeModel;
import com.dravotec.sysadm.ui.treeView.RTree;

import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.DropMode;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Runs the dragging of items in a tree whose model is a
 * DraggableTreeModel: the items of the selected nodes are dragged, and
 * the model says where they may be dropped and does the drop. A drop is
 * ON a node, or BEFORE or AFTER it among its siblings; the model's
 * supportedDropPositions is a sum of these.
 */
public class DragMeister extends TransferHandler
{
    public static final int ON = 1;
    public static final int BEFORE = 2;
    public static final int AFTER = 4;

    /** The size of the icon shown under the pointer while dragging. */
    public static Dimension getSuggestedDragIconSize() { return new Dimension(32, 32); }

    /** Lets the items of the tree be dragged, and dropped on it as its model allows. */
    public static void enableDragging(RTree tree)
    {
        tree.setDragEnabled(true);
        tree.setDropMode(DropMode.ON_OR_INSERT);
        tree.setTransferHandler(new DragMeister());
    }

    public int getSourceActions(JComponent c) { return MOVE; }

    protected Transferable createTransferable(JComponent c)
    {
        JTree tree = (JTree)c;
        TreePath[] paths = tree.getSelectionPaths();
        Vector<Item> items = new Vector<>();
        for (int i = 0; paths != null && i < paths.length; i++) {
            Object o = ((DefaultMutableTreeNode)paths[i].getLastPathComponent()).getUserObject();
            if (o instanceof Item) items.add((Item)o);
        }
        if (items.isEmpty()) return null;
        DragContext dctx = new DragContext(items.toArray(new Item[0]));
        Icon icon = ((DraggableTreeModel)tree.getModel()).getDragIcon(dctx.getItems());
        setDragImage(icon == null ? null : imageOf(icon));
        return dctx;
    }

    public boolean canImport(TransferSupport support)
    {
        return drop(support, false);
    }

    public boolean importData(TransferSupport support)
    {
        return drop(support, true);
    }

    /**
     * Whether the model allows the drop where the pointer is; where it
     * does and doIt is true, drops.
     */
    private boolean drop(TransferSupport support, boolean doIt)
    {
        if (!support.isDrop() || !support.isDataFlavorSupported(DragContext.FLAVOR)) return false;
        RTree tree = (RTree)support.getComponent();
        DraggableTreeModel model = (DraggableTreeModel)tree.getModel();
        JTree.DropLocation loc = (JTree.DropLocation)support.getDropLocation();
        if (loc.getPath() == null) return false;
        TreeNode node = (TreeNode)loc.getPath().getLastPathComponent();
        int index = loc.getChildIndex();
        int where = ON;
        int positions = model.supportedDropPositions();
        if (index > 0 && (positions & AFTER) != 0) {
            node = node.getChildAt(index - 1);
            where = AFTER;
        } else if (index >= 0 && index < node.getChildCount() && (positions & BEFORE) != 0) {
            node = node.getChildAt(index);
            where = BEFORE;
        } else if (index >= 0 || (positions & ON) == 0) {
            return false;
        }
        DragContext dctx;
        try {
            dctx = (DragContext)support.getTransferable().getTransferData(DragContext.FLAVOR);
        } catch (Exception e) {
            return false;
        }
        if (!model.allowDrop(dctx, node, where)) return false;
        if (doIt) model.drop(dctx, tree, node, where);
        return true;
    }

    private static BufferedImage imageOf(Icon icon)
    {
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        icon.paintIcon(null, image.getGraphics(), 0, 0);
        return image;
    }
}
