/*
 * Drives the connectivity test task on a host copy with cluster1 as default cluster. One test
 * builds the node list, runs a test to its end, and stops another part way, checking the button
 * states and the output area each time. The other checks that the task refuses to open while the
 * cluster services are active. The open helper prepares the copy and the _CLUSTER attribute before
 * launching, since the task checks the services state when it opens.
 */
package com.dravotec.clmgr.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravotec.clmgr.TestHost;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.util.Attribute;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Testing the connectivity of nodes in the task's window, on a copy of the stand-in host. */
public class TestConnectivityTaskTest
{
    private TaskDriver _d;

    @AfterEach
    void closeWindows() throws Exception { TaskDriver.closeAll(); }

    /** Opens the task on a copy of the host whose default cluster is cluster1, its services stopped or not. */
    private void open(boolean servicesActive) throws Exception
    {
        Path cluster = TestHost.copy().toPath().resolve("categories/com.dravotec.clmgr.category.ClusterCategory/cluster1");
        // Only the cluster's services state is changed; "CX=ACTIVE" matches the CAM_STATUS_CX line
        // of cluster1.
        if (!servicesActive) Files.writeString(cluster, Files.readString(cluster).replace("CX=ACTIVE", "CX=INACTIVE"));
        new HostContext("localhost").setProductAttribute("com.dravotec.clmgr", new Attribute("_CLUSTER", "cluster1"));
        _d = TaskDriver.launch("TestConnectivityTask", null);
    }

    private void press(String text) throws Exception { TestHost.press(_d.frame(), text); }

    @Test
    void startShowsEachNodeAsItGoesAndStopEndsTheTest() throws Exception
    {
        open(false);
        JTextArea out = _d.find(JTextArea.class, 0);
        AbstractButton start = TestHost.button(_d.frame(), "Start");
        AbstractButton stop = TestHost.button(_d.frame(), "Stop");
        press("Start");
        // Starting with no rows writes a refusal into the output and enables Start again.
        TestHost.waitFor("the refusal", () -> out.getText().contains("no node given") && start.isEnabled());

        ItemFinder finder = _d.find(ItemFinder.class, 0);
        // The finder must list all four nodes of the copy before one is selected and added.
        TestHost.waitFor("the nodes", () -> finder.getItemCount() == 4);
        for (String node : new String[] { "alpha", "bravo" }) {
            TestHost.onEdt(() -> finder.setSelectedItem(node));
            press("Add");
        }
        JList rows = _d.find(JList.class, 0);
        TestHost.waitFor("two rows", () -> rows.getModel().getSize() == 2);
        // Each row shows the node name and its hostname.
        assertEquals("bravo (bravo.example.com)", rows.getModel().getElementAt(1));

        press("Clear");
        // The output is expected to begin with the heading, so Clear must have emptied the earlier
        // refusal text.
        press("Start");
        // While a test runs, only Stop is enabled; when it ends, the states swap back.
        TestHost.waitFor("the test to run", () -> stop.isEnabled() && !start.isEnabled());
        TestHost.waitFor("both lines and the end", () -> out.getText().contains("bravo: bravo.example.com")
            && start.isEnabled() && !stop.isEnabled());
        assertTrue(out.getText().startsWith("Testing network connectivity"), out.getText());
        // alpha's hostname in the copy is localhost.
        assertTrue(out.getText().contains("\nalpha: localhost resolves to 127.0.0.1\n"), out.getText());

        press("Clear");
        press("Start");
        TestHost.waitFor("the first line", () -> out.getText().contains("alpha:"));
        press("Stop");
        TestHost.waitFor("the test to end", () -> start.isEnabled() && !stop.isEnabled());
        // Gives a run that had not really stopped time to write bravo's line before the check.
        Thread.sleep(1500);
        assertFalse(out.getText().contains("bravo:"), out.getText());
    }

    @Test
    void refusedWhileTheClusterServicesRun() throws Exception
    {
        open(true);
        assertEquals("Stop the cluster services of cluster cluster1 before testing its connectivity.", _d.dialog());
        // A refused open reports failure to the launcher's ResultListener.
        assertEquals(Boolean.FALSE, _d.succeeded);
    }
}
