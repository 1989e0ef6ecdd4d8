/*
 * Tests on a fresh host copy: items() collects a category's items through a listener, and append()
 * changes an item by adding a line to its file. The tests check the orders two item comparators
 * give after such changes. They also check the order of the nodes under the first cluster of a
 * NodeTreeModel built for one status key.
 */
package com.dravotec.clmgr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dravotec.clmgr.detailView.CXStatusItemCompare;
import com.dravotec.clmgr.detailView.CategoryItemCompare;
import com.dravotec.clmgr.detailView.NodeTreeModel;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.UIContext;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.Test;

/** The item comparators, alone and in the tree of nodes, on the stand-in host's categories. */
public class CoreTest
{
    public static final String CATEGORY = "com.dravotec.clmgr.category.";

    /** The items of the category, read through a listener of it. */
    public static List<Item> items(HostContext hc, String category) throws Exception
    {
        Vector<Item> items = new Vector<>();
        // An array lets the anonymous listener set the flag from inside.
        boolean[] end = new boolean[1];
        hc.getCategory(CATEGORY + category).addCategoryListener(new CategoryAdapter() {
            public void itemAdded(Item item) { items.add(item); }

            public void endExists() { end[0] = true; }
        });
        // Returns only after endExists, so the list holds every item that existed when the
        // listener was added.
        TestHost.waitFor(category, () -> end[0]);
        return items;
    }

    /** Adds the line to the item file of the host copy; a later line wins. */
    public static void append(File host, String category, String selector, String line) throws Exception
    {
        // APPEND without CREATE fails when the item file is missing, so the selector must name an
        // existing item.
        Files.writeString(new File(host, "categories/" + CATEGORY + category + "/" + selector).toPath(),
            line + "\n", StandardOpenOption.APPEND);
    }

    @Test
    void comparatorsOrderByStatusThenSelector() throws Exception
    {
        File host = TestHost.copy();
        // delta gets a status under CAM_STATUS_CX, alpha and charlie under CAM_STATUS; bravo keeps
        // its file unchanged.
        append(host, "MachineCategory", "delta", "CAM_STATUS_CX=ERROR");
        append(host, "MachineCategory", "alpha", "CAM_STATUS=ONLINE");
        append(host, "MachineCategory", "charlie", "CAM_STATUS=ERROR");
        List<Item> nodes = items(new HostContext("localhost"), "MachineCategory");

        nodes.sort(new CXStatusItemCompare()::compareItems);
        assertEquals("[delta, bravo, charlie, alpha]", nodes.toString());
        nodes.sort(new CategoryItemCompare()::compareItems);
        assertEquals("[bravo, delta, charlie, alpha]", nodes.toString());
    }

    @Test
    void theTreeOrdersTheNodesByTheStatusItIsGiven() throws Exception
    {
        TestHost.copy();
        NodeTreeModel[] model = new NodeTreeModel[1];
        // Built on the event thread and given CAM_STATUS_HA as the status to order by.
        TestHost.onEdt(() -> model[0] = new NodeTreeModel(new HostContext("localhost"),
            new UIContext().getResourceStack(), "CAM_STATUS_HA"));
        // The root is null until the model has loaded, so it is checked before its first cluster's
        // three nodes are counted.
        TestHost.waitFor("the nodes of cluster1", () -> model[0].getRoot() != null
            && ((TreeNode)model[0].getRoot()).getChildAt(0).getChildCount() == 3);
        TreeNode cluster = ((TreeNode)model[0].getRoot()).getChildAt(0);
        assertEquals("[alpha, bravo, charlie]", List.of(cluster.getChildAt(0), cluster.getChildAt(1), cluster.getChildAt(2)).toString());
    }
}
