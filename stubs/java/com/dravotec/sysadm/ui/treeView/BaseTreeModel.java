// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.util.ResourceStack;

import javax.swing.tree.DefaultTreeModel;

/**
 * A tree model whose nodes are DiffingTreeNodes: the model changes its
 * nodes, then plays the changes back to the tree's listeners.
 */
public class BaseTreeModel extends DefaultTreeModel
{
    /** True while the changes are played back to the listeners. */
    protected boolean _playingBack;

    public BaseTreeModel(ResourceStack rs) { super(null); }
}
