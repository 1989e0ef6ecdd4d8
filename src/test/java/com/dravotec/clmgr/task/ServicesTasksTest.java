/*
 * Runs the cluster service, cluster parameter, log parameter and filesystem start tasks against a
 * host copy whose default cluster is cluster1. It checks the status and parameter lines the tasks
 * write into the category files, or the text of the refusals they show. Before each test the copy
 * is made and the product attribute _CLUSTER is set. Tests that need another starting state
 * rewrite the copied files with edit() before launching, and every window is disposed after each
 * test.
 */
package com.dravotec.clmgr.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravotec.clmgr.TestHost;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.RTextField;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.ValueLabel;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.util.Attribute;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import java.util.stream.Stream;

import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Starting and stopping the cluster services, and setting the cluster's and the log's parameters. */
public class ServicesTasksTest
{
    private File _host;

    /** A copy of the host whose default cluster is cluster1 */
    @BeforeEach
    void hostWithCluster1() throws Exception
    {
        _host = TestHost.copy();
        // TaskDriver also works on the host named localhost, so tasks launched without operands
        // act on cluster1.
        new HostContext("localhost").setProductAttribute("com.dravotec.clmgr", new Attribute("_CLUSTER", "cluster1"));
    }

    @AfterEach
    void closeWindows() throws Exception { TaskDriver.closeAll(); }

    private File item(String category, String name)
    {
        return new File(_host, "categories/com.dravotec.clmgr.category." + category + "/" + name);
    }

    private String read(String category, String name) throws Exception
    {
        return Files.readString(item(category, name).toPath());
    }

    /**
     * Plain text replacement: a from that does not occur leaves the file as it was without any
     * error, so each setup depends on the copy holding exactly that text.
     */
    private void edit(String category, String name, String from, String to) throws Exception
    {
        Files.writeString(item(category, name).toPath(), read(category, name).replace(from, to));
    }

    private String status(String node) throws Exception
    {
        // The pattern spans the whole file and keeps only the word after the last CAM_STATUS_CX=.
        // Example: a file with the line CAM_STATUS_CX=UP gives "UP". If the key is absent, the
        // whole file comes back unchanged.
        return read("MachineCategory", node).replaceAll("(?s).*CAM_STATUS_CX=(\\w+).*", "$1");
    }


    @Test
    void startOnAllNodesThenStopOnOne() throws Exception
    {
        // Without operands the task acts on every node of the default cluster.
        TaskDriver d = TaskDriver.launch("ActivateCLServicesTask", null);
        d.ok();
        d.waitClosed();
        // In the copy, alpha starts UP and bravo and charlie INACTIVE, as the edits in the other
        // tests rely on.
        assertEquals("UP UP UP", status("alpha") + " " + status("bravo") + " " + status("charlie"));
        assertTrue(read("ClusterCategory", "cluster1").contains("CAM_STATUS_CX=ACTIVE"));

        // as from the item view of node bravo
        Vector<ItemId> bravo = new Vector<>(List.of(new ItemId("com.dravotec.clmgr.category.MachineCategory", "bravo")));
        // A single node operand limits the stop to bravo; the other two stay UP.
        d = TaskDriver.launch("DeactivateCLServicesTask", bravo);
        d.ok();
        d.waitClosed();
        assertEquals("UP INACTIVE UP", status("alpha") + " " + status("bravo") + " " + status("charlie"));
    }

    @Test
    void startIsRefusedWhereEveryNodeIsActive() throws Exception
    {
        // With all three nodes UP there is nothing to start, so the task refuses as soon as it
        // opens.
        edit("MachineCategory", "bravo", "CAM_STATUS_CX=INACTIVE", "CAM_STATUS_CX=UP");
        edit("MachineCategory", "charlie", "CAM_STATUS_CX=INACTIVE", "CAM_STATUS_CX=UP");
        assertEquals("The cluster services are already active on every node of cluster cluster1.",
            TaskDriver.launch("ActivateCLServicesTask", null).dialog());
    }

    @Test
    void setTheTieBreaker() throws Exception
    {
        // The copy's cluster1 is ACTIVE, which the parameter task refuses, as the next test shows;
        // so the cluster is marked inactive first.
        edit("ClusterCategory", "cluster1", "CAM_STATUS_CX=ACTIVE", "CAM_STATUS_CX=INACTIVE");
        TaskDriver d = TaskDriver.launch("SetCXParametersTask", null);
        TestHost.pick(d.find(ItemFinder.class, 0), "charlie");
        d.ok();
        d.waitClosed();
        assertTrue(read("ClusterCategory", "cluster1").contains("_CX_TIE_BREAKER=charlie"));

        d = TaskDriver.launch("SetCXParametersTask", null);
        ItemFinder finder = d.find(ItemFinder.class, 0);
        // A name that is not among the cluster's nodes, set as the user would type it.
        TestHost.onEdt(() -> finder.setSelectedItem("zulu"));
        d.ok();
        assertEquals("zulu is not a node of this cluster.", d.dialog());
    }

    @Test
    void clusterParametersAreRefusedWhileServicesRun() throws Exception
    {
        // No edit is made here, so cluster1 is still ACTIVE in the copy.
        assertEquals("Stop the cluster services of cluster cluster1 before you change its parameters.",
            TaskDriver.launch("SetCXParametersTask", null).dialog());
    }

    @Test
    void setTheLevelAndFileOfALogGroup() throws Exception
    {
        TaskDriver d = TaskDriver.launch("SetLogParametersTask", null);
        JComboBox level = d.find(JComboBox.class, 0);
        RTextField file = d.find(RTextField.class, 0);
        TestHost.pick(d.find(ItemFinder.class, 0), "admin");
        // Picking admin loads its current level and file; changing them before that could be
        // undone when the loaded values arrive.
        TestHost.waitFor("the level and file of admin", () -> level.getSelectedItem().equals("Medium")
            && file.isEnabled() && file.getText().equals("/var/log/clmgr/admin"));
        // An empty file name is refused with a message, and answering OK leaves the task window
        // open for the next try.
        TestHost.onEdt(() -> file.setText(""));
        d.ok();
        assertEquals("Enter the name of the log file.", d.dialog());
        d.answer("OK");

        // Both changes are made in one event-thread call, before OK.
        TestHost.onEdt(() -> {
            level.setSelectedItem("High");
            file.setText("/tmp/admin.log");
        });
        d.ok();
        d.waitClosed();
        String admin = read("LogGroupCategory", "admin");
        // The level is checked by the value the task writes for High; the file goes into the first
        // log file entry.
        assertTrue(admin.contains("_LOG_LEVEL=10") && admin.contains("_LOG_FILE_0=/tmp/admin.log"), admin);
    }

    @Test
    void startTheFilesystemOnThisNode() throws Exception
    {
        // The filesystem start needs this host's node to be inactive; in the copy alpha starts UP.
        edit("MachineCategory", "alpha", "CAM_STATUS_CX=UP", "CAM_STATUS_CX=INACTIVE");
        TaskDriver d = TaskDriver.launch("CXFSStartTask", null);
        // The task names alpha as this host's node, the one it starts.
        assertEquals("alpha", d.find(ValueLabel.class, 0).getText());
        d.ok();
        d.waitClosed();
        assertEquals("UP", status("alpha"));
    }

    @Test
    void filesystemStartIsRefusedWhereThisHostIsNoNodeOfTheCluster() throws Exception
    {
        // After these two edits, alpha is not among the two _MACHINE_ entries that _NUM_MACHINES
        // now counts, so localhost has no node in cluster1.
        edit("ClusterCategory", "cluster1", "_NUM_MACHINES=3", "_NUM_MACHINES=2");
        edit("ClusterCategory", "cluster1", "_MACHINE_0=alpha", "_MACHINE_0=charlie");
        assertEquals("Node localhost is not in cluster cluster1.", TaskDriver.launch("CXFSStartTask", null).dialog());
    }

    @Test
    void twoFilesystemStartsOpenedAtOnceBothOpen() throws Exception
    {
        edit("MachineCategory", "alpha", "CAM_STATUS_CX=UP", "CAM_STATUS_CX=INACTIVE");
        // Both frames are launched in one event-thread call, without TaskDriver, so the second
        // opens while the first is still showing.
        HostContext hc = new HostContext("localhost");
        TestHost.onEdt(() -> {
            for (int i = 0; i < 2; i++) {
                TaskFrame.launchTaskFrame(new TaskLaunchRequestEvent(this, new TaskLoader(hc, "com.dravotec.clmgr.task.CXFSStartTask")),
                    new UIContext(), 0, null, null, null);
            }
        });
        // Passes only when two TaskFrame windows show at the same time.
        TestHost.waitFor("both task windows", () -> Stream.of(Window.getWindows())
            .filter(w -> w instanceof TaskFrame && w.isShowing()).count() == 2);
    }
}
