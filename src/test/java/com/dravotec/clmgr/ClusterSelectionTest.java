/*
 * Two tests, each on a fresh host copy. The first adds a second cluster before starting the
 * program, so the program shows the choice dialog. Pressing OK with no choice shows an error and
 * stores no _CLUSTER product attribute; picking cluster2 then retitles the tree window and stores
 * it. The second test deletes the only cluster, launches a task through TaskDriver, and checks
 * that cancelling the offer of a new cluster ends the task unsuccessfully.
 */
package com.dravotec.clmgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravotec.clmgr.task.TaskDriver;

import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.treeView.TreeItemViewFrame;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The default cluster chosen at the start when the host holds two, and the offer of a new one when it holds none. */
public class ClusterSelectionTest
{
    @AfterEach
    void closeWindows() throws Exception
    {
        // Disposing every window keeps later title lookups from finding a dialog or frame left
        // over from an earlier test.
        TestHost.onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    @Test
    void theChoiceDialogSetsTheChosenCluster() throws Exception
    {
        File host = TestHost.copy();
        File clusters = new File(host, "categories/com.dravotec.clmgr.category.ClusterCategory");
        // Written before the start so the cluster category holds two clusters when it is first
        // read.
        Files.writeString(new File(clusters, "cluster2").toPath(),
            "_CLUSTER=cluster2\n_NUM_MACHINES=1\n_MACHINE_0=delta\nCAM_STATUS_CX=INACTIVE\n");
        TreeItemViewFrame frame = StartTest.start();
        TestHost.waitFor("the choice dialog", () -> StartTest.window("Choose a Cluster") != null);
        Window dialog = StartTest.window("Choose a Cluster");
        ItemFinder finder = TestHost.all(dialog, ItemFinder.class).get(0);
        TestHost.waitFor("both clusters listed", () -> finder.getItemCount() == 2);

        TestHost.press(dialog, "OK");
        TestHost.waitFor("the error", () -> StartTest.window("Error") != null);
        assertEquals("Choose a cluster first.",
            TestHost.all(StartTest.window("Error"), JLabel.class).get(0).getText().replaceAll("<[^>]*>", ""));
        TestHost.press(StartTest.window("Error"), "OK");
        HostContext hc = new HostContext("localhost");
        // A new HostContext reads the attribute from the host copy; null shows the refused OK
        // stored nothing.
        assertNull(hc.getProductAttribute("com.dravotec.clmgr", "_CLUSTER"));

        TestHost.onEdt(() -> finder.setSelectedItem("cluster2"));
        TestHost.press(dialog, "OK");
        TestHost.waitFor("the title of cluster2", () -> frame.getTitle().contains("cluster cluster2"));
        assertEquals("cluster2", hc.getProductAttribute("com.dravotec.clmgr", "_CLUSTER").stringValue());
    }

    @Test
    void cancellingTheOfferOfANewClusterEndsTheTask() throws Exception
    {
        File host = TestHost.copy();
        assertTrue(new File(host, "categories/com.dravotec.clmgr.category.ClusterCategory/cluster1").delete());
        TaskDriver d = TaskDriver.launch("AddRemoveMachinesInClusterTask", null);
        assertTrue(d.dialog().startsWith("No cluster is defined on localhost."), d.dialog());
        d.answer("Cancel");
        // succeeded stays null until the task ends, then holds its outcome.
        TestHost.waitFor("the end of the task", () -> d.succeeded != null);
        assertFalse(d.succeeded);
    }
}
