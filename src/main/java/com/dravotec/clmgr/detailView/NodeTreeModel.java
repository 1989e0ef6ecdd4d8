/*
 * Builds a two-branch Swing tree from two category feeds: the one cluster item with its member
 * machines beneath it, and a pool holding every other machine. Drag and drop moves machines
 * between the two branches. Category listener callbacks record changes in three ItemId tables
 * (_newNodes, _pool, _clusterNodes) and, unless a block of changes is open, call
 * doEndBlockChanges. That method rebuilds cluster membership from the cluster item's _MACHINE_i
 * attributes, then plays deletes, adds and diffs out to the tree views. Nothing is applied until
 * at least one category has reported endExists, and callers of waitForUpdate are released only
 * once both have. allowDrop must run before drop, since it stores the target kind that drop reads
 * to pick its privileged command.
 */
package com.dravotec.clmgr.detailView;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.clmgr.ftr.Machines;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemComparator;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.NameRenderer;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.dnd.DragContext;
import com.dravotec.sysadm.ui.dnd.DragMeister;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.treeView.BaseTreeModel;
import com.dravotec.sysadm.ui.treeView.DiffingTreeNode;
import com.dravotec.sysadm.ui.treeView.DraggableTreeModel;
import com.dravotec.sysadm.ui.treeView.RTree;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.BinaryPredicate;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.PrivBroker;
import com.dravotec.sysadm.util.ProcessEvent;
import com.dravotec.sysadm.util.ProcessListener;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
    Presents a category list of Nodes and Clusters in the system.
 */
public class NodeTreeModel extends BaseTreeModel
    implements ClusterConstants, DraggableTreeModel
{
    /**
     * The two categories are kept with their listeners so that dispose can detach the same
     * listener objects it registered.
     */
    private Category _machineCategory;

    private Category _clusterCategory;

    private CategoryAdapter _machineListener;

    private CategoryAdapter _clusterListener;

    /**
     * The single cluster item, or null when no cluster exists; itemAdded logs a fatal error if a
     * second one arrives, and allowDrop refuses every drop while this is null.
     */
    Item _cluster;

    /**
     * Machine tree nodes keyed by ItemId: _pool holds those shown under the pool node,
     * _clusterNodes those under the cluster node, and _newNodes those added since the last update
     * whose place is not decided yet. updateClusterNodes empties _newNodes and moves entries
     * between the other two tables.
     */
    Hashtable _pool = new Hashtable();

    Hashtable _clusterNodes = new Hashtable();

    Hashtable _newNodes = new Hashtable();

    /**
     * Tree node holding the cluster item; it is a child of _root but not an entry of _nodeTypes,
     * so doEndBlockChanges plays it back separately.
     */
    NodeTypeTreeNode _clusterNode;

    /**
     * Top node of the tree; it is also _nodeTypes[CLUSTER_TYPE], so the cluster node and the pool
     * node are both its children, with the cluster node inserted at index 0 ahead of the pool
     * node.
     */
    NodeTypeTreeNode _root;

    private ResourceStack _rs;

    private NameRenderer _nameRenderer;

    private PrivBroker _broker;

    /**
     * These indexes double as child positions under _root when a cluster exists: the cluster node
     * sits at 0 and the pool node at 1, which allowDrop relies on when it maps a target to a type
     * by getIndex.
     */
    private static final int CLUSTER_TYPE = 0;

    private static final int POOL_TYPE = 1;

    private static final int NUM_TYPES = 2;

    /**
     * The two branch parents that doEndBlockChanges plays back: slot 0 is _root, slot 1 the pool
     * node.
     */
    DiffingTreeNode [] _nodeTypes = new DiffingTreeNode[NUM_TYPES];
    /**
     * Per-category progress flags: EndExistsCalled stays true once that category has reported its
     * initial contents, InEndExists is true only while its endExists runs, and InBlockUpdate is
     * true between beginBlockChanges and endBlockChanges. doUpdate, doEndBlockChanges and
     * waitForUpdate read them together.
     */
    boolean _clusterEndExistsCalled;
    boolean _clusterInEndExists;
    boolean _clusterInBlockUpdate;
    boolean _nodeEndExistsCalled;
    boolean _nodeInEndExists;
    boolean _nodeInBlockUpdate;

    /**
     * Drop state written by allowDrop and read by drop; _targetType is CLUSTER_TYPE, POOL_TYPE or
     * -1 when no valid target has been found.
     */
    private boolean _nodeInCluster = false;
    private int _targetType = -1;
    /**
     * ResultListeners queued by waitForUpdate until the model has settled; updateListeners drains
     * it.
     */
    private Vector _updateListenerList = new Vector();

    /**
     * These labels are static, so each constructed model reloads them from its ResourceStack, and
     * the last constructor's values are seen by all instances.
     */
    private static String _newList;
    private static String _newLine;
    private static String _endNewList;
    private static String _busyString;
    private static String _errorString;
    private static String _continueLabel;
    private static String _cancelLabel;
    private static String _waitingForNode;
    /**
     * Created by the first constructor that runs and shared by every instance afterwards; it is
     * sized to the drag icon size DragMeister suggests.
     */
    private static FtrIcon _multipleNodeDragIcon;

    private static final String CLASS_NAME = "NodeTreeModel";
    /**
     * Status attribute used when sorting machines; the three-argument constructor replaces it
     * after the sorting comparator already exists.
     */
    private String _nodeCompareStatusKey = "CAM_STATUS_CX";

    private class NodeCompare extends CategoryItemCompare
    {
        public NodeCompare()
        {
            // Copies whatever key is current at construction, which for the comparator inside
            // _binaryPredicate is this field's initial value.
            _statusKey = _nodeCompareStatusKey;
        }

        public int compareItems(Item item1, Item item2)
        {
            // the key may be set by the constructor after this comparator was made
            _statusKey = _nodeCompareStatusKey;
            return super.compareItems(item1, item2);
        }
    }

    /**
        Orders two tree nodes. If both hold items they are compared by
        NodeCompare; if both hold strings they are compared
        alphabetically; otherwise the result is false.
     */
    private BinaryPredicate _binaryPredicate = new BinaryPredicate()
    {
        // One comparator serves every sort in this model. A String paired with an Item yields
        // false in both directions, so a waiting placeholder compares as equal to real machines,
        // and a stable sort leaves it where it was inserted.
        ItemComparator _comparator = new NodeCompare();

        public boolean apply(Object a, Object b)
        {
            DefaultMutableTreeNode nodeA = (DefaultMutableTreeNode)a;
            DefaultMutableTreeNode nodeB = (DefaultMutableTreeNode)b;

            Object objA = nodeA.getUserObject();
            Object objB = nodeB.getUserObject();

            if (objA instanceof String) {
                if (objB instanceof String) {
                    return ((String)objA).compareTo((String)objB) < 0;
                } else {
                    return false;
                }
            } else if (objB instanceof String) {
                return false;
            } else {
                return _comparator.compareItems((Item)objA, (Item)objB) < 0;
            }
        }
    };

    /**
     * Tree node used for every entry in this model; it sorts its children with the model's shared
     * predicate.
     */
    static class NodeTypeTreeNode extends DiffingTreeNode
    {
        private final NodeTreeModel model;

        public NodeTypeTreeNode(NodeTreeModel m, Object obj)
        {
            super(m, obj);
            model = m;
        }

        protected BinaryPredicate getBinaryPredicate()
        {
            return model._binaryPredicate;
        }

        protected boolean sort(Object [] a)
        {
            // For the root, the end of the sorted range is one less than the child count (a.length
            // - 2 + 1). With children [cluster, pool] only the cluster entry is in range, so the
            // pool node stays last. Other nodes sort all their children.
            int last = (this == model._root) ? (a.length - NUM_TYPES + 1) : a.length;
            com.dravotec.sysadm.util.Sort.stable_sort(
                a, 0, last, getBinaryPredicate());

            return true;
        }

    }

    /**
     * Builds the fixed part of the tree and subscribes to both categories; the root is only
     * published through setRoot once a category reports endExists.
     */
    public NodeTreeModel(HostContext hc, ResourceStack rs)
    {
        super(rs);

        _rs = rs;
        // The bundle must be pushed before the getString calls below, which read their keys from
        // it.
        _rs.pushBundle("com.dravotec.clmgr.detailView.NodeTreeModelP");

        String poolRootName      = rs.getString("NodeTreeModel.poolRoot");
        _newList      = rs.getString("NodeTreeModel.newList");
        _newLine      = rs.getString("NodeTreeModel.newLine");
        _endNewList   = rs.getString("NodeTreeModel.endNewList");
        _busyString   = rs.getString("NodeTreeModel.busyString");
        _continueLabel   = rs.getString("NodeTreeModel.continueLabel");
        _cancelLabel     = rs.getString("NodeTreeModel.cancelLabel");
        _waitingForNode  = rs.getString("NodeTreeModel.waitingForNode");

        if (_multipleNodeDragIcon == null) {
            _multipleNodeDragIcon = new Machines();
            Dimension dsize = DragMeister.getSuggestedDragIconSize();
            _multipleNodeDragIcon.setSize(dsize.width, dsize.height);
        }

        // Get needed resources
        _broker = hc.getPrivBroker();
        _nameRenderer = hc.getNameRenderer("com.dravotec.clmgr.category.MachineCategory");

        // Create the node collection root
        _root = new NodeTypeTreeNode(this, "REAL-ROOT");
        // The root starts with the pool node as its only child; a cluster node arrives later
        // through the cluster listener.
        _nodeTypes[CLUSTER_TYPE] = _root;

        // Create the type nodes
        _root.add
            (_nodeTypes[POOL_TYPE] = new NodeTypeTreeNode
             (this, poolRootName));

        // Keep track of changes to clusters
        _clusterCategory = hc.getCategory("com.dravotec.clmgr.category.ClusterCategory");
        // Cluster events keep _cluster and _clusterNode in step; membership itself is read from
        // the cluster item's attributes in updateClusterNodes, not here.
        _clusterCategory.addCategoryListener(
            _clusterListener = new CategoryAdapter()
            {
                public void
                    itemAdded(Item item)
                {
                    if (_cluster != null) {
                        Log.fatal("NodeTreeModel more than one cluster defined!");
                    }
                    _clusterNode = new NodeTypeTreeNode(NodeTreeModel.this, item);
                    // Inserting at index 0 keeps the pool node at the end of the root, where
                    // NodeTypeTreeNode.sort leaves it unsorted.
                    _nodeTypes[CLUSTER_TYPE].insert(_clusterNode, 0);
                    _cluster = item;
                    doUpdate();
                }
                public void
                    itemChanged(Item oldItem, Item newItem)
                {
                    // Only the user object is replaced, so the machine children under the node
                    // survive until the next updateClusterNodes rebuilds them from the new item's
                    // membership.
                    _clusterNode.setUserObject(newItem);
                    _cluster = newItem;
                    doUpdate();
                }

                public void
                    itemRemoved(Item item)
                {
                    if (_cluster == null) {
                        Log.fatal("NodeTreeModel less than one cluster defined!");
                    }
                    // Machines under the removed cluster node are still listed in _clusterNodes;
                    // with _cluster null, the next updateClusterNodes moves them all back to the
                    // pool.
                    _nodeTypes[CLUSTER_TYPE].remove(_clusterNode);
                    _cluster = null;
                    _clusterNode = null;
                    doUpdate();
                }

                public void
                    beginBlockChanges()
                {
                    _clusterInBlockUpdate = true;
                }

                public void
                    endBlockChanges()
                {
                    _clusterInBlockUpdate = false;
                    doEndBlockChanges();
                }

                public void
                    endExists()
                {
                    // _clusterInEndExists keeps doEndBlockChanges from releasing waiters, because
                    // setRoot must happen first. The waiters are released below only if the
                    // machine category has already finished its own endExists.
                    _clusterEndExistsCalled = true;
                    _clusterInEndExists = true;
                    endBlockChanges();
                    _clusterInEndExists = false;
                    // Set the root in case it wasn't already set
                    setRoot(_root);
                    if (_nodeEndExistsCalled) {
                        updateListeners();
                    }
                }

            } // CategoryAdapter()
        ); // _clusterCategory.addCategoryListener()

        // Keep track of changes to nodes
        _machineCategory = hc.getCategory("com.dravotec.clmgr.category.MachineCategory");
        // Machine events only update the three ItemId tables and mark sorts; whether a machine
        // belongs to the cluster or the pool is decided later by updateClusterNodes.
        _machineCategory.addCategoryListener(
            _machineListener = new CategoryAdapter()
                {
                public void
                    itemAdded(Item item)
                {
                    ItemId id = item.getItemId();
                    NodeTypeTreeNode node = new NodeTypeTreeNode(NodeTreeModel.this, item);
                    // New machines wait in _newNodes even if the cluster already lists them;
                    // updateClusterNodes then places them under the cluster or in the pool.
                    _newNodes.put(id, node);
                    doUpdate();
                }

                public void
                    itemChanged(Item oldItem, Item newItem)
                {
                    // We can use oldItem here because the id won't change.
                    ItemId id = oldItem.getItemId();
                    // Figure out which table this item is in
                    boolean inCluster = true;
                    // The lookup tries _clusterNodes, then _pool, then _newNodes. A machine still
                    // in _newNodes counts as pool, so the pool is marked for resorting although
                    // the node has no parent yet.
                    NodeTypeTreeNode node = (NodeTypeTreeNode)_clusterNodes.get(id);
                    if (node == null) {
                        inCluster = false;
                        node = (NodeTypeTreeNode)_pool.get(id);
                        if (node == null) { // added in this block update
                            node = (NodeTypeTreeNode)_newNodes.get(id);
                        }
                    }
                    node.setUserObject(newItem);
                    // Re-sort the list
                    if (inCluster) {
                        // Replacing the user object changes the sort key, so the parent must be
                        // told to sort again before the next playback.
                        _clusterNode.childrenNeedSort();
                    } else {
                        _nodeTypes[POOL_TYPE].childrenNeedSort();
                    }
                    doUpdate();
                }

                public void
                    itemRemoved(Item item)
                {
                    ItemId id = item.getItemId();

                    // Figure out which table this item is in
                    NodeTypeTreeNode node = (NodeTypeTreeNode)_pool.remove(id);
                    // A pool machine is detached from the tree right away. A cluster machine is
                    // only dropped from _clusterNodes; its tree node stays until
                    // updateClusterNodes clears the cluster's children. If the cluster still names
                    // that machine, a waiting placeholder takes its place.
                    if (node != null) {
                        _nodeTypes[POOL_TYPE].remove(node);
                    } else {
                        node = (NodeTypeTreeNode)_clusterNodes.remove(id);
                    }
                    // Covers a machine added and removed within one block, which would otherwise
                    // be moved to the pool on the next update.
                    _newNodes.remove(id);
                    doUpdate();
                }

                public void
                    beginBlockChanges()
                {
                    _nodeInBlockUpdate = true;
                }

                public void
                    endBlockChanges()
                {
                    _nodeInBlockUpdate = false;
                    doEndBlockChanges();
                }

                public void
                    endExists()
                {
                    _nodeEndExistsCalled = true;
                    _nodeInEndExists = true;
                    endBlockChanges();
                    _nodeInEndExists = false;
                    // Set the root in case it wasn't already set
                    setRoot(_root);
                    if (_clusterEndExistsCalled) {
                        updateListeners();
                    }
                }

            } // CategoryAdapter()
        ); // _machineCategory.addCategoryListener()
    }

    /**
     * Same as the two-argument constructor, but machines are sorted by the given status attribute
     * instead of CAM_STATUS_CX.
     */
    public NodeTreeModel(HostContext context, ResourceStack rs, String statusKey)
    {
        this(context, rs);
        _nodeCompareStatusKey = statusKey;
    }

    /**
     * Recomputes which machines sit under the cluster node and which in the pool. It rebuilds the
     * cluster's children from _cluster's _NUM_MACHINES and _MACHINE_i attributes, pulling each
     * named node out of _pool, _newNodes or the old _clusterNodes, then moves whatever is left in
     * the old _clusterNodes and in _newNodes to the pool. Example: with _MACHINE_0 = "a" in the
     * pool and _MACHINE_1 = "b" unknown, pass i = 1 inserts a waiting placeholder and pass i = 0
     * moves "a" out of the pool, giving children [a, placeholder].
     */
    private
    void
        updateClusterNodes()
    {
        Hashtable newClusterNodes = null;
        if (_cluster != null) { // There can be clusterless machines
            newClusterNodes = new Hashtable();
            _clusterNode.removeAllChildren();
            // A count of zero leaves the cluster node empty and sends all earlier members back to
            // the pool.
            int count = (int)_cluster.getLong("_NUM_MACHINES");
            buildChildKeys(count);
            // Walking from the highest index down while inserting at position 0 leaves the
            // children in _MACHINE_0, _MACHINE_1, ... order before the sort.
            for (int i = count-1; i >= 0; i--) {
                String name = _cluster.getString((String)_childKeys.elementAt(i));
                ItemId id = new ItemId("com.dravotec.clmgr.category.MachineCategory", name);
                MutableTreeNode child = (MutableTreeNode)_pool.remove(id);
                if (child != null) {
                    _nodeTypes[POOL_TYPE].remove(child);
                    newClusterNodes.put(id, child);
                } else {
                    // It wasn't in the pool, it's either been added this transaction
                    // or it was in some other cluster last time.
                    child = (MutableTreeNode)_newNodes.remove(id);
                    if (child == null) {
                        child = (MutableTreeNode)_clusterNodes.remove(id);
                    }
                    // If both of these are null, we're waiting for this node
                    if (child == null) {
                        // The placeholder carries the waiting label as its user object and is
                        // entered in no table, so the next rebuild discards it. When the machine
                        // item arrives, it goes through _newNodes and is found here by id.
                        child = new NodeTypeTreeNode(NodeTreeModel.this,
                                                     _waitingForNode);
                    } else {
                        newClusterNodes.put(id, child);
                    }
                }
                _clusterNode.insert(child, 0);
            }
            // Make sure id sort order is correct
            _clusterNode.childrenNeedSort();
        }
        // If there are any nodes still in the cluster list, they've
        // disappeared from the cluster since the last update.
        // Move them back to the pool.
        Enumeration keys = _clusterNodes.keys();
        // Anything still here was a member last time but is not named by the cluster now, or there
        // is no cluster at all.
        while (keys.hasMoreElements()) {
            ItemId id = (ItemId)keys.nextElement();
            MutableTreeNode child = (MutableTreeNode)_clusterNodes.remove(id);
            if (child != null) {
                _pool.put(id, child);
                _nodeTypes[POOL_TYPE].insert(child, 0);
                _nodeTypes[POOL_TYPE].childrenNeedSort();
            }
        }
        // Move any new nodes to the pool
        keys = _newNodes.keys();
        // New machines the cluster does not name belong to the pool.
        while (keys.hasMoreElements()) {
            ItemId id = (ItemId)keys.nextElement();
            MutableTreeNode child = (MutableTreeNode)_newNodes.remove(id);
            if (child != null) {
                _pool.put(id, child);
                _nodeTypes[POOL_TYPE].insert(child, 0);
                _nodeTypes[POOL_TYPE].childrenNeedSort();
            }
        }

        // _clusterNodes will be empty by this point
        if (newClusterNodes != null) {
            // When there is no cluster, _clusterNodes keeps its now empty table.
            _clusterNodes = newClusterNodes;
        }
    }

    /**
     * Applies a single change at once unless either category is inside a block; changes made
     * inside a block are applied by endBlockChanges instead.
     */
    final
    void
        doUpdate()
    {
        if (!_nodeInBlockUpdate && !_clusterInBlockUpdate) {
            doEndBlockChanges();
        }
    }

    /**
     * Plays recorded changes to the views in three passes, all deletes, then all adds, then all
     * diffs, each across the cluster node, the root and the pool node.
     */
    final
    void
        doEndBlockChanges()
    {
        // Before the first endExists nothing is applied; changes so far stay in the tables, and
        // the first endExists applies them all.
        if (_clusterEndExistsCalled || _nodeEndExistsCalled) {
            updateClusterNodes();
            // _playingBack is held true only for the three playback passes.
            _playingBack = true;
            // This push the deletions to the users
            if (_clusterNode != null) {
                // _clusterNode is not in _nodeTypes, so it is played back separately in each pass,
                // before the type nodes.
                _clusterNode.performDeletes();
            }
            for (int i = 0; i < NUM_TYPES; i++) {
                _nodeTypes[i].performDeletes();
            }
            // This push the additions to the users
            if (_clusterNode != null) {
                _clusterNode.performAdds();
            }
            for (int i = 0; i < NUM_TYPES; i++) {
                _nodeTypes[i].performAdds();
            }
            // This push the changes to the users
            if (_clusterNode != null) {
                _clusterNode.performDiff();
            }
            for (int i = 0; i < NUM_TYPES; i++) {
                _nodeTypes[i].performDiff();
            }
            _playingBack = false;
            // Waiters are released here only for updates after both initial loads; during an
            // endExists call, that method releases them itself after setRoot.
            if (_clusterEndExistsCalled && _nodeEndExistsCalled
                && !_nodeInEndExists && !_clusterInEndExists) {
                updateListeners();
            }
        }
    }

    /**
        Stop listening for category events.
    */
    public void dispose()
    {
        // Notify any pending update listeners first.
        updateListeners();
        // Queued waiters are told succeeded even if the model never settled, so none is left
        // waiting once listening stops.
        _machineCategory.removeCategoryListener(_machineListener);
        _clusterCategory.removeCategoryListener(_clusterListener);
    }

    /**
     * Counts the entries of _pool plus a fixed two; machines under the cluster node and those
     * still in _newNodes are not counted.
     */
    public int getNumNodes()
    {
        return _pool.size() + 2;
    }

    /**
     * A new array is built on each call, so callers may change it.
     */
    public String[] getPossibleCategories()
    {
        String [] families = {
            "com.dravotec.clmgr.category.ClusterCategory",
            "com.dravotec.clmgr.category.MachineCategory",
        };

        return families;
    }

    /**
     * Cache of the attribute names "_MACHINE_0", "_MACHINE_1", ... indexed by position; it only
     * grows and is shared by updateClusterNodes and getChildList.
     */
    private Vector _childKeys = new Vector(10);

    /**
     * Example: with 2 cached names and count 4, the vector grows to 4, and entries 2 and 3 become
     * "_MACHINE_2" and "_MACHINE_3"; a count at or below the cached size changes nothing.
     */
    private void buildChildKeys(int count)
    {
        if (count > _childKeys.size()) {
            int oldsize = _childKeys.size();
            _childKeys.setSize(count);
            for (int i = oldsize; i < count; i++) {
                _childKeys.setElementAt("_MACHINE_" + i, i);
            }
        }
    }

    // We need to get the list of children of a cluster.
    private ArrayList getChildList(Item item)
    {
        // A machine item has no children. For a cluster the names come back from the highest index
        // down; allowDrop only tests membership with indexOf, so the order does not matter there.
        if (item.getType().equals("com.dravotec.clmgr.category.MachineCategory")) {
            return new ArrayList(0);
        }
        int count = (int)item.getLong("_NUM_MACHINES");
        buildChildKeys(count);
        ArrayList al = new ArrayList(count);
        for (int i = count-1; i >= 0; i--) {
            String s = item.getString((String)_childKeys.elementAt(i));
            al.add(s);
        }
        return al;
    }

    /**
     * Null arrays match only each other, and arrays of different length differ. Otherwise elements
     * are compared from the last index down, reporting a difference where exactly one side is null
     * or the strings are unequal.
     */
    private boolean childrenDiffer(String[] a, String[] b)
    {
        if (a == null) {
            if (b == null) {
                return false;
            } else {
                return true;
            }
        }
        if (b == null) {
            return true;
        }
        if (a.length != b.length) {
            return true;
        }
        for (int i = a.length-1; i >= 0; i--) {
            if (a[i] == null) {
                if (b[i] == null) {
                    return false;
                } else {
                    return true;
                }
            }
            if (b[i] == null) {
                return true;
            }
            if (!a[i].equals(b[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * If the DnD item should look different when multiple Nodes are being
     * dragged this is the place to do it.
     * For multiple nodes being dragged we return our specific drag icon.
     */

    public Icon
        getDragIcon(Item[] items)
    {
        // A single item or an empty array gives null; more than one item gives the shared
        // multiple-machine icon.
        if (items.length > 1) {
            return _multipleNodeDragIcon;
        } else {
            return null;
        }
    }

    /**
     * Calls the listener at once, on the caller's thread, when both categories have finished their
     * initial load and neither is in a block; otherwise it is queued until updateListeners runs.
     */
    public void waitForUpdate(ResultListener l)
    {
        if (_clusterEndExistsCalled && _nodeEndExistsCalled
            && !_clusterInBlockUpdate && !_nodeInBlockUpdate) {
            l.succeeded(new ResultEvent(this));
        } else {
            _updateListenerList.addElement(l);
        }
    }

    final
    void
        updateListeners()
    {
        // Each listener is removed before it is called, so every queued listener gets exactly one
        // succeeded event, oldest first.
        while (_updateListenerList.size() > 0) {
            ResultListener l = (ResultListener)_updateListenerList.firstElement();
            _updateListenerList.removeElementAt(0);
            l.succeeded(new ResultEvent(this));
        }
    }

    /**
     * Return the drop positions supported by this model.
     */

    public int
        supportedDropPositions()
    {
        return 5;
    }

    /**
     * Allow dropping on to cluster node, or instances of
     * nodes in the pool or cluster.
     */
    public boolean
        allowDrop(DragContext dctx, TreeNode targetNode,
                  int where)
    {
        // drop reads _nodeInCluster and _targetType, so a drop must follow an allowDrop call for
        // the same target.
        Item [] items = dctx.getItems();
        int nitems = items.length;
        _nodeInCluster= false; // True if the selected items are already a part of our cluster
        _targetType = -1; // not yet determined.
        // Without a cluster, no drop can move a machine into or out of one.
        if (_cluster == null) { // then the pool is the first child, and no drop moves a node
            return false;
        }

        if (!(targetNode instanceof NodeTypeTreeNode)) {
            return false;
        } else {
            // getIndex on the root gives 0 for the cluster node, 1 for the pool node, and -1 for
            // nodes that are not direct children of the root, such as machine rows.
            _targetType = _root.getIndex(targetNode);
            if (_targetType != CLUSTER_TYPE && _targetType != POOL_TYPE) {
                // A machine row is accepted as a target only when where is not 1. Its parent then
                // decides the type: a machine under the cluster node counts as CLUSTER_TYPE, one
                // under the pool as POOL_TYPE.
                if (where == 1) {
                    return false;
                } else {
                    _targetType = _root.getIndex(targetNode.getParent());
                    if (_targetType != CLUSTER_TYPE && _targetType != POOL_TYPE) {
                        return false;
                    }
                }
            }
        }

        if (items == null || items.length == 0) {
            Log.debug(CLASS_NAME,"not allowing drop because it doesn't contain any items");
            return false;
        } else { // See if all the items are from a different pane.
            ArrayList ci = null;
            if (_cluster != null) { // cluster could be null in this treemodel
                ci = getChildList(_cluster);
            }
            for (int i = nitems - 1; i >= 0; i--) {
                Item item = items[i];
                if (item == null) {
                    Log.debug(CLASS_NAME,"not allowing drop because atleast one of the selected items is null");
                    return false;
                }
                Attribute a = item.getAttr("_MACHINE");
                if (a == null) {
                    Log.debug(CLASS_NAME,"not allowing drop because atleast one of the selected items is not a valid node");
                    return false;
                } else { 
                    // Membership is tested by matching the item's _MACHINE string against the
                    // names the cluster item lists.
                    String ne = a.stringValue();
                    int index = -1;
                    if (ci != null) {
                        index = ci.indexOf(ne);
                    }
                    if (index == -1) {
                        _nodeInCluster = false;
                    } else {
                        _nodeInCluster = true;
                    }
                    
                }
            }
            // check if your trying to drop the node on the cluster in which it already belongs 
            // OR trying to drop node in the pool which is NOT already a part of some cluster
            if ((_nodeInCluster && _targetType == CLUSTER_TYPE) || 
                   (!_nodeInCluster && _targetType == POOL_TYPE)) {
                // A drop is accepted only when it would change membership: cluster members onto
                // the pool, or pool machines onto the cluster.
                Log.debug(CLASS_NAME,"not allowing drop because selected items already belong to the drop target");
                Log.debug(CLASS_NAME, "_nodeInCluster = " + _nodeInCluster + " _targetType=" + _targetType);
                return false;
            }
        }
        Log.debug(CLASS_NAME, "_nodeInCluster = " + _nodeInCluster + " _targetType=" + _targetType);
        return true;
    }

    /**
     * Adds the dragged nodes to the cluster or removes them from it,
     * depending on the drop target.
     */
     public void drop(DragContext dctx, RTree r, TreeNode targetNode, int where)
     {
         // Builds one privileged request for all dragged items and runs it asynchronously; the
         // tree itself is not changed here.
         String [] privcmds = new String[1];
         // _targetType comes from the latest allowDrop: dropping onto the cluster adds the
         // machines, and dropping onto the pool removes them.
         if (_targetType == CLUSTER_TYPE) { // targetNode is Cluster sub tree
             privcmds[0] = "clusterAddMachine";
         } else if (_targetType == POOL_TYPE) { // targetNode is Pool sub tree
             privcmds[0] = "clusterRemoveMachine";
         } else {
             return;
         }
         final UIContext uic = r.getUIContext();
         final Item[] items = dctx.getItems();
         int nitems = items.length;
         boolean atleastOneNodeInPool = false;
         TaskData tq = new TaskData();
         // The request names the cluster by its _CLUSTER attribute and carries _NUM_MACHINES plus
         // one _MACHINE_i entry per item, using the item's array index.
         tq.setString("_CLUSTER", _cluster.getAttr("_CLUSTER").stringValue());
         tq.setLong("_NUM_MACHINES", nitems);
         String statusKey;
         // The status attribute here depends on CommonVerifier.isCXFS(), not on the key used for
         // sorting.
         if (CommonVerifier.isCXFS()) {
             statusKey = "CAM_STATUS_CX";
         } else {
             statusKey = "CAM_STATUS_HA";
         }

         for (int i = nitems - 1; i >= 0; i--) {
             // check if any one of the nodes are active, 
             // in which case inform the user, OR
             // check if any of the items are null
             Item item = items[i];
             if (item == null) {
                 uic.postError(RichTextComponent.quoteString("One of the selected items is null",
                                                             true));
                 return;
             } else {
                 String ne = item.getString("_MACHINE");
                 // Only removals check status: one machine whose status is not "INACTIVE" stops
                 // the loop, and the whole drop is refused with the machinesActive message.
                 if (_targetType == POOL_TYPE && !(item.getString(statusKey)).equals(
                         "INACTIVE")) {
                     atleastOneNodeInPool = true;
                     break;
                 } else {
                     tq.setString("_MACHINE_" + i, ne);
                 }
             }
         }
         
         // if any of the nodes are active inform the user....
         if (atleastOneNodeInPool)	{
             uic.postError(RichTextComponent.quoteString(
                     _rs.getString("NodeTreeModel.machinesActive"), true));
         } else { // all nodes are inactive... go ahead and process the drop...
             // Permission for the command is asked first; the process runs only from succeeded.
             uic.getPrivs(privcmds,
                          new ResultListener()
                          {
                              // Make sure we have permission to do the move
                              public void
                                  succeeded(ResultEvent event)
                              {
                                  uic.busy(_busyString);
                                  uic.setProgressValue(0);
                                  // Standard output is accumulated and shown as progress text,
                                  // while standard error is only accumulated; both are shown
                                  // together in an error only when the exit code is nonzero.
                                  _broker.runPriv(privcmds[0], tq,	
                                                  new ProcessListener()
                                                      {
                                                          private StringBuffer outputText 
                                                              = new StringBuffer();
                                                          private StringBuffer errorText 
                                                              = new StringBuffer();
                                                          public void
                                                              processOutputData(ProcessEvent event)
                                                          {
                                                              outputText.append(new String(event.getBytes()));
                                                              uic.setProgressString(outputText);
                                                          }
                                                          public void
                                                              processErrorData(ProcessEvent event)
                                                          {
                                                              errorText.append(new String(event.getBytes()));
                                                          }
                                                          public void
                                                              processExited(ProcessEvent event)
                                                          {
                                                              // Either way, the busy state set before runPriv ends
                                                              // here.
                                                              if (event.getExitCode() != 0) {
                                                                  uic.notBusy();
                                                                  uic.postError(RichTextComponent.quoteString(
                                                                                   (outputText.toString()).trim() +
                                                                                   (errorText.toString()).trim(), true));
                                                              } else {
                                                                  /* Success - don't need to do anything */
                                                                  uic.notBusy();
                                                              }
                                                          }
                                                      }); // runPriv(4)
                                                      } // succeeded(1)
                                                       
                                                      public void // handle
                                                          failed(ResultEvent event)
                                                      {
                                                          /* user deliberately cancelled the operation or
                                                          no manadatory privileges */
                                                          String reason = event.getReason();
                                                          // A failed privilege request with no reason text
                                                          // posts nothing.
                                                          if (reason != null && reason.length() > 0 ) {
                                                              uic.postError(reason);
                                                          }
                                                      } // failed(1)
                          }); // getPrivs(2)
         } // else
     } // drop
}
