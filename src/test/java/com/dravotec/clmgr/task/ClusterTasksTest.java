/*
 * Runs the define, modify, delete and edit cluster tasks through TaskDriver on copies of the test
 * host, then checks the ClusterCategory item files they leave. The define tests delete cluster1
 * first so that no cluster exists. hostWithCluster1 instead records cluster1 as the product's
 * default cluster before a task opens. Refusals are checked through the dialog text and through
 * whether the window or the file is still there.
 */
package com.dravotec.clmgr.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravotec.clmgr.TestHost;
import com.dravotec.sysadm.ui.FilteredTextField;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.IntegerTextField;
import com.dravotec.sysadm.ui.RTextField;
import com.dravotec.sysadm.ui.richText.RichTextArea;
import com.dravotec.sysadm.util.Attribute;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Defining, changing, deleting and editing a cluster, each in its task window, on a copy of the stand-in host. */
public class ClusterTasksTest
{
    private File _host;

    @AfterEach
    void closeWindows() throws Exception { TaskDriver.closeAll(); }

    /**
     * The file of a cluster item in the current copy. It may not exist, for example after a
     * delete.
     */
    private File cluster(String name) { return new File(_host, "categories/com.dravotec.clmgr.category.ClusterCategory/" + name); }

    /** A copy of the host with no cluster; its nodes are in the free pool. */
    private TaskDriver defineOnEmptyHost() throws Exception
    {
        _host = TestHost.copy();
        assertTrue(cluster("cluster1").delete());
        return TaskDriver.launch("DefineClusterTask", null);
    }

    /** A copy of the host whose default cluster is cluster1, as the main window chose it. */
    private void hostWithCluster1() throws Exception
    {
        _host = TestHost.copy();
        new HostContext("localhost").setProductAttribute("com.dravotec.clmgr", new Attribute("_CLUSTER", "cluster1"));
    }


    /**
     * Returns an empty string for a missing file, so the contains checks fail as assertions
     * instead of throwing.
     */
    private String read(File f) throws Exception { return f.exists() ? Files.readString(f.toPath()) : ""; }

    @Test
    void defineCreatesTheClusterItem() throws Exception
    {
        TaskDriver d = defineOnEmptyHost();
        // Field 0 of each type is the name field and the integer field. The 7 typed here is
        // expected back as _CLUSTER_ID=7.
        TestHost.type(d.find(FilteredTextField.class, 0), "newcluster");
        TestHost.type(d.find(IntegerTextField.class, 0), "7");
        d.ok();
        d.waitClosed();
        assertTrue(d.succeeded);
        String item = read(cluster("newcluster"));
        assertTrue(item.contains("_CLUSTER=newcluster") && item.contains("_CLUSTER_ID=7"), item);
    }

    @Test
    void defineRefusesAnEmptyName() throws Exception
    {
        TaskDriver d = defineOnEmptyHost();
        TestHost.type(d.find(IntegerTextField.class, 0), "7");
        d.ok();
        assertEquals("Enter a name for the cluster.", d.dialog());
        // After the refusal the task window is still showing, so the name can be entered and OK
        // pressed again.
        assertTrue(d.frame().isShowing());
    }

    @Test
    void defineAsksWhereThisHostIsNoNode() throws Exception
    {
        _host = TestHost.copy();
        assertTrue(cluster("cluster1").delete());
        File alpha = new File(_host, "categories/com.dravotec.clmgr.category.MachineCategory/alpha");
        // Setting _LOCALHOST to false on alpha leaves it not marked as this host. The task then
        // asks as soon as it opens, before any OK is pressed.
        Files.writeString(alpha.toPath(), read(alpha).replace("_LOCALHOST=true", "_LOCALHOST=false"));
        TaskDriver d = TaskDriver.launch("DefineClusterTask", null);
        assertTrue(d.dialog().startsWith("This host, localhost, is not defined as a node"), d.dialog());
    }

    @Test
    void modifyChangesTheNotificationAddress() throws Exception
    {
        hostWithCluster1();
        TaskDriver d = TaskDriver.launch("ModifyClusterTask", null);
        // Index 1 is the second RTextField of the window. The wait makes sure it holds cluster1's
        // current value before the new text is typed over it.
        RTextField address = d.find(RTextField.class, 1);
        TestHost.waitFor("the address of cluster1", () -> address.getText().equals("root@localhost"));
        TestHost.type(address, "ops@example.com");
        d.ok();
        d.waitClosed();
        assertTrue(read(cluster("cluster1")).contains("_CLUSTER_NOTIFY_ADDR=ops@example.com"));
    }

    @Test
    void deleteOfAClusterWithNodesAsksFirst() throws Exception
    {
        hostWithCluster1();
        TaskDriver d = TaskDriver.launch("DeleteClusterTask", null);
        d.ok();
        assertEquals("The cluster still has nodes. Remove them from the cluster first?", d.dialog());
        // Cancelling the offer to remove the nodes leads to a second dialog, and the item file is
        // kept.
        d.answer("Cancel");
        assertEquals("Cluster cluster1 was not deleted: it still has nodes.", d.dialog());
        assertTrue(cluster("cluster1").exists());
    }

    @Test
    void deleteRemovesAnEmptyCluster() throws Exception
    {
        hostWithCluster1();
        // Rewrites cluster1 with zero machines, so the delete goes ahead without asking.
        Files.writeString(cluster("cluster1").toPath(), "_CLUSTER=cluster1\n_NUM_MACHINES=0\n");
        TaskDriver d = TaskDriver.launch("DeleteClusterTask", null);
        d.ok();
        d.waitClosed();
        assertFalse(cluster("cluster1").exists());
    }

    @Test
    void editShowsItsPage() throws Exception
    {
        _host = TestHost.copy();
        TaskDriver d = TaskDriver.launch("EditClusterTask", null);
        assertEquals("Edit a Cluster", d.frame().getTitle());
        // The edit task only shows a page of text, and OK still counts as success.
        assertTrue(d.find(RichTextArea.class, 0).getText().contains("Editing a cluster is not available yet."));
        d.ok();
        d.waitClosed();
        assertTrue(d.succeeded);
    }
}
