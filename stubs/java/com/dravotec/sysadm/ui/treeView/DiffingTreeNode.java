// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.util.BinaryPredicate;
import com.dravotec.sysadm.util.Sort;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A tree node whose children the model changes freely; performDeletes,
 * performAdds and performDiff then tell the model's listeners what
 * differs from what they were told last: the children removed, the
 * children added (after sorting them where childrenNeedSort was called),
 * and the children whose user object changed.
 */
public class DiffingTreeNode extends DefaultMutableTreeNode
{
    private final BaseTreeModel _model;
    private final Vector<TreeNode> _shown = new Vector<>();
    private Object _shownObject;
    private boolean _needSort;

    public DiffingTreeNode(BaseTreeModel model, Object userObject)
    {
        super(userObject);
        _model = model;
        _shownObject = userObject;
    }

    /** The order of the children, or null to keep the order they were put in. */
    protected BinaryPredicate getBinaryPredicate() { return null; }

    /** Sorts the children given; false where it did not. */
    protected boolean sort(Object[] a)
    {
        if (getBinaryPredicate() == null) return false;
        Sort.stable_sort(a, 0, a.length, getBinaryPredicate());
        return true;
    }

    public void childrenNeedSort() { _needSort = true; }

    public void performDeletes()
    {
        for (int i = _shown.size() - 1; i >= 0; i--) {
            TreeNode child = _shown.get(i);
            if (child.getParent() == this) continue;
            _shown.remove(i);
            _model.nodesWereRemoved(this, new int[] { i }, new Object[] { child });
        }
    }

    public void performAdds()
    {
        if (_needSort && children != null) {
            Object[] a = children.toArray();
            if (sort(a)) {
                children.clear();
                for (Object o : a) children.add((TreeNode)o);
            }
        }
        _needSort = false;
        Vector<TreeNode> now = children == null ? new Vector<>() : new Vector<>(children);
        Vector<TreeNode> kept = new Vector<>(now);
        kept.retainAll(_shown);
        if (!kept.equals(_shown)) {
            _shown.clear();
            _shown.addAll(now);
            _model.nodeStructureChanged(this);
            return;
        }
        for (int i = 0; i < now.size(); i++) {
            if (i < _shown.size() && _shown.get(i) == now.get(i)) continue;
            _shown.add(i, now.get(i));
            _model.nodesWereInserted(this, new int[] { i });
        }
    }

    public void performDiff()
    {
        for (int i = 0; i < _shown.size(); i++) {
            if (!(_shown.get(i) instanceof DiffingTreeNode)) continue;
            DiffingTreeNode child = (DiffingTreeNode)_shown.get(i);
            if (child._shownObject == child.getUserObject()) continue;
            child._shownObject = child.getUserObject();
            _model.nodesChanged(this, new int[] { i });
        }
    }
}
