/*
 * Drives the task window that adds and removes nodes, and the node tree's drag and drop, on copies
 * of the test host, then checks the cluster1 item file on disk. open writes a second cluster,
 * cluster2, that holds node echo, makes cluster1 the product's default cluster and launches the
 * task. add and remove make a selection in the finder or the list and then press a button. drop
 * builds the tree model the main window uses, collects the errors posted through its UIContext and
 * drops one node on a top row. The fields are set by open or drop and read by later helpers, so
 * one of those must run first.
 */
package com.dravotec.clmgr.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravotec.clmgr.TestHost;
import com.dravotec.clmgr.detailView.NodeTreeModel;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.dnd.DragContext;
import com.dravotec.sysadm.ui.dnd.DragMeister;
import com.dravotec.sysadm.ui.treeView.RTree;
import com.dravotec.sysadm.util.Attribute;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Moving nodes between the pool and the cluster: in the task's window, and by a drop in the tree. */
public class AddRemoveTest
{
    /**
     * The host copy of the current test. cluster1 reads from it, so open, drop or the test itself
     * must set it first.
     */
    private File _host;
    private TaskDriver _d;
    /**
     * The root of the tree built by drop, kept so a test can wait on its children after the drop
     * has returned.
     */
    private DefaultMutableTreeNode _root;

    @AfterEach
    void closeWindows() throws Exception { TaskDriver.closeAll(); }

    private String cluster1() throws Exception
    {
        // Reads the whole cluster1 item file, so the tests can look for exact key=value lines and
        // their order.
        return Files.readString(new File(_host, "categories/com.dravotec.clmgr.category.ClusterCategory/cluster1").toPath());
    }

    /** Opens the task on a copy of the host whose default cluster is cluster1; node echo is in cluster2. */
    private JList open() throws Exception
    {
        _host = TestHost.copy();
        String categories = _host + "/categories/com.dravotec.clmgr.category.";
        // cluster2 with its one node echo exists so that adding echo to cluster1 can be refused
        // because echo belongs to another cluster.
        Files.writeString(new File(categories + "ClusterCategory/cluster2").toPath(),
                          "_CLUSTER=cluster2\n_NUM_MACHINES=1\n_MACHINE_0=echo\n");
        Files.writeString(new File(categories + "MachineCategory/echo").toPath(), "_MACHINE=echo\n");
        new HostContext("localhost").setProductAttribute("com.dravotec.clmgr", new Attribute("_CLUSTER", "cluster1"));
        _d = TaskDriver.launch("AddRemoveMachinesInClusterTask", null);
        JList rows = _d.find(JList.class, 0);
        // Waits for the three starting nodes of cluster1 in the list. The tests index rows from
        // this state.
        TestHost.waitFor("the nodes of the cluster", () -> rows.getModel().getSize() == 3);
        return rows;
    }

    private void press(String text) throws Exception { TestHost.press(_d.frame(), text); }

    /** Types the name of the node to add and presses Add. */
    private void add(String node) throws Exception
    {
        ItemFinder finder = _d.find(ItemFinder.class, 0);
        // Waits until the finder lists all five nodes: the four of the copied host plus echo,
        // which open writes.
        TestHost.waitFor("the nodes of the host", () -> finder.getItemCount() == 5);
        // The selection is changed on the event dispatch thread, as Swing components require.
        TestHost.onEdt(() -> finder.setSelectedItem(node));
        press("Add");
    }

    private void remove(JList rows, int row) throws Exception
    {
        TestHost.onEdt(() -> rows.setSelectedIndex(row));
        press("Remove");
    }

    private static String shown(JList<?> rows)
    {
        Vector<Object> shown = new Vector<>();
        for (int i = 0; i < rows.getModel().getSize(); i++) shown.add(rows.getModel().getElementAt(i));
        // Vector.toString gives the form "[alpha, charlie, delta]", which the first test waits
        // for.
        return shown.toString();
    }

    @Test
    void addingThePoolNodeAndRemovingANodeMovesBoth() throws Exception
    {
        JList rows = open();
        add("delta");
        TestHost.waitFor("delta in the list", () -> rows.getModel().getSize() == 4);
        // Row 1 is bravo, which sits between alpha and charlie in the starting list.
        remove(rows, 1);
        TestHost.waitFor("bravo off the list", () -> shown(rows).equals("[alpha, charlie, delta]"));
        _d.ok();
        _d.waitClosed();
        assertTrue(_d.succeeded);
        String item = cluster1();
        // After OK the item lists three machines numbered from 0 in list order, so bravo's place
        // is taken by charlie and delta.
        assertTrue(item.contains("_NUM_MACHINES=3\n_MACHINE_0=alpha\n_MACHINE_1=charlie\n_MACHINE_2=delta\n"), item);
    }

    @Test
    void refusesADuplicateAnEmptyOrUnknownNameANodeOfAnotherClusterAndAnActiveNode() throws Exception
    {
        JList rows = open();
        add("alpha");
        assertEquals("That node is in the list already.", _d.dialog());
        _d.answer("OK");
        // The empty name is followed straight by the next add, with no dialog answered in between.
        add("");
        add("nosuch");
        assertEquals("There is no such node. Choose a defined node.", _d.dialog());
        _d.answer("OK");
        add("echo");
        assertEquals("The node is in cluster cluster2. Remove it from that cluster first.", _d.dialog());
        _d.answer("OK");
        // alpha is row 0 and is not inactive in the copy, so removing it is refused. The size
        // check after it shows that no refused step changed the list.
        remove(rows, 0);
        assertEquals("Node alpha is not inactive. Stop the cluster services on it before removing it.", _d.dialog());
        _d.answer("OK");
        assertEquals(3, rows.getModel().getSize());
    }

    /** A tree of the nodes as the main window shows it, on a copy of the host; drops the node on a top row (0 cluster, 1 pool). */
    private Vector<String> drop(String node, int top) throws Exception
    {
        _host = TestHost.copy();
        Vector<String> errors = new Vector<>();
        // A one-element array lets the lambda run on the event dispatch thread hand the tree back,
        // because locals captured by a lambda must be effectively final.
        RTree[] tree = new RTree[1];
        TestHost.onEdt(() -> {
            // Collects the messages posted through postError, so the drop tests can assert on
            // refusals instead of having a dialog shown.
            UIContext uic = new UIContext() {
                public void postError(String message) { errors.add(message); }
            };
            uic.getResourceStack().pushBundle("com.dravotec.clmgr.detailView.ClusterTreeItemViewP"); // the tree's icons
            tree[0] = new RTree(new NodeTreeModel(new HostContext("localhost"), uic.getResourceStack()),
                                uic.getResourceStack(), uic, id -> { });
        });
        NodeTreeModel model = (NodeTreeModel)tree[0].getModel();
        // Waits for the two top rows, cluster and pool, and for the pool to hold its one node
        // before any row is indexed.
        TestHost.waitFor("the tree", () -> model.getRoot() != null && model.getChildCount(model.getRoot()) == 2
                         && model.getChildCount(model.getChild(model.getRoot(), 1)) == 1);
        DefaultMutableTreeNode root = _root = (DefaultMutableTreeNode)model.getRoot();
        TestHost.onEdt(() -> {
            DefaultMutableTreeNode target = (DefaultMutableTreeNode)root.getChildAt(top);
            Item item = null;
            // Walks every leaf and keeps the node whose label equals the name. If no label
            // matches, item stays null.
            for (DefaultMutableTreeNode n = root.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                if (n.toString().equals(node)) item = (Item)n.getUserObject();
            }
            DragContext dctx = new DragContext(new Item[] { item });
            // allowDrop has to accept the drop before drop is called. Refusing an active node
            // therefore happens in drop and is reported through postError.
            assertTrue(model.allowDrop(dctx, target, DragMeister.ON));
            model.drop(dctx, tree[0], target, DragMeister.ON);
        });
        return errors;
    }

    @Test
    void droppingThePoolNodeOnTheClusterMovesItIn() throws Exception
    {
        drop("delta", 0);
        // cluster1's three nodes plus delta make four, and the pool is left empty.
        TestHost.waitFor("delta under cluster1 in the tree", () -> _root.getChildAt(0).getChildCount() == 4
                         && _root.getChildAt(1).getChildCount() == 0);
        assertTrue(cluster1().contains("_NUM_MACHINES=4"));
        assertTrue(cluster1().contains("_MACHINE_3=delta"));
    }

    @Test
    void droppingAnActiveNodeOnThePoolIsRefused() throws Exception
    {
        Vector<String> errors = drop("alpha", 1);
        TestHost.waitFor("the refusal", () -> !errors.isEmpty());
        assertTrue(errors.get(0).contains("Only inactive nodes can be removed from the cluster."), errors.get(0));
        assertTrue(cluster1().contains("_MACHINE_0=alpha"));
    }

    @Test
    void withNoClusterADropOnThePoolIsRefused() throws Exception
    {
        _host = TestHost.copy();
        // Deleting cluster1 leaves all four nodes in the pool, which is the only top row the wait
        // below expects.
        assertTrue(new File(_host, "categories/com.dravotec.clmgr.category.ClusterCategory/cluster1").delete());
        NodeTreeModel[] model = new NodeTreeModel[1];
        TestHost.onEdt(() -> model[0] = new NodeTreeModel(new HostContext("localhost"), new UIContext().getResourceStack()));
        TestHost.waitFor("the pool alone", () -> model[0].getRoot() != null && model[0].getChildCount(model[0].getRoot()) == 1
                         && model[0].getChildCount(model[0].getChild(model[0].getRoot(), 0)) == 4);
        TestHost.onEdt(() -> {
            DefaultMutableTreeNode pool = (DefaultMutableTreeNode)model[0].getChild(model[0].getRoot(), 0);
            Item node = (Item)((DefaultMutableTreeNode)pool.getChildAt(0)).getUserObject();
            // With no cluster defined, allowDrop rejects a drop even on the pool that the node
            // already sits in.
            assertFalse(model[0].allowDrop(new DragContext(new Item[] { node }), pool, DragMeister.ON));
        });
    }
}
