// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.treeView;

import java.awt.Image;

import javax.swing.event.ChangeListener;

/** What a tree window shows: the tree model, its title and icon, and the tasks it offers. */
public interface TreeViewController
{
    BaseTreeModel getTreeModel();

    /** The class names of the tasks of the Tasks menu. */
    String[] getTaskClassNames();

    String getTitle();

    Image getIcon();

    /** Told when the title or the icon changes. */
    void addChangeListener(ChangeListener l);
}
