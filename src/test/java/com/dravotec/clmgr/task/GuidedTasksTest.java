/*
 * Drives two guided tasks, setting up a new cluster and converting a cluster, as well as the
 * convert task on its own, on a fresh copy of the test host made before each test. A guided window
 * holds one TaskLaunchComponent row per step. step clicks the first button of a row, finds the
 * opened task window by its title, fills it through a Form, presses OK and waits for it to close.
 * enabled and status read which rows can be pressed and the label of one row, and the tests check
 * them after each step to follow the order the guided task allows. The item files under _host are
 * read back at the end.
 */
package com.dravotec.clmgr.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravotec.clmgr.TestHost;
import com.dravotec.sysadm.ui.FilteredTextField;
import com.dravotec.sysadm.ui.IntegerTextField;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskLaunchComponent;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The guided set-up of a new cluster, and converting a cluster of the other product, alone and guided. */
public class GuidedTasksTest
{
    private File _host;

    /**
     * Fills a step's task window. The tests supply it as a lambda, and an empty lambda accepts the
     * form as it opens.
     */
    interface Form { void fill(TaskFrame frame) throws Exception; }

    @BeforeEach
    void copyHost() throws Exception
    {
        _host = TestHost.copy();
    }

    @AfterEach
    void closeWindows() throws Exception { TaskDriver.closeAll(); }

    private File item(String category, String name)
    {
        return new File(_host, "categories/com.dravotec.clmgr.category." + category + "/" + name);
    }

    private String read(String category, String name) throws Exception { return Files.readString(item(category, name).toPath()); }

    private void edit(String category, String name, String from, String to) throws Exception
    {
        // Replaces text in an item file. If the from text is absent, the file is written back
        // unchanged.
        Files.writeString(item(category, name).toPath(), read(category, name).replace(from, to));
    }

    /** Makes cluster1 and its nodes those of the other product. */
    private void otherProductCluster() throws Exception
    {
        // Replaces the exact three-line block, which drops _CLUSTER_ID and swaps the two product
        // flags. The same swap is then made on each of the three nodes of cluster1.
        edit("ClusterCategory", "cluster1", "_CLUSTER_ID=1\n_CLUSTER_IS_CELLULAR=true\n_CLUSTER_IS_FAILSAFE=false",
             "_CLUSTER_IS_CELLULAR=false\n_CLUSTER_IS_FAILSAFE=true");
        for (String node : new String[] { "alpha", "bravo", "charlie" }) {
            edit("MachineCategory", node, "_NODE_IS_CELLULAR=true\n_NODE_IS_FAILSAFE=false",
                 "_NODE_IS_CELLULAR=false\n_NODE_IS_FAILSAFE=true");
        }
    }

    /** The showing task window of that title, once it shows. */
    private static TaskFrame window(String title) throws Exception
    {
        TaskFrame[] found = new TaskFrame[1];
        TestHost.waitFor("the window " + title, () -> {
            for (Window w : Window.getWindows()) {
                // If several showing windows have this title, the last one in Window.getWindows
                // order is kept.
                if (w instanceof TaskFrame && w.isShowing() && title.equals(((TaskFrame)w).getTitle())) found[0] = (TaskFrame)w;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void type(TaskFrame f, Class<? extends JTextComponent> type, String text) throws Exception
    {
        TestHost.type(TestHost.all(f, type).get(0), text);
    }

    /** Picks the entry in the task's item finder once it lists it. */
    private static void pick(TaskFrame f, String entry) throws Exception
    {
        TestHost.pick(TestHost.all(f, ItemFinder.class).get(0), entry);
    }

    private static String status(TaskFrame guided, int step)
    {
        // The text of the first JLabel in the row of that step.
        return TestHost.all(TestHost.all(guided, TaskLaunchComponent.class).get(step), JLabel.class).get(0).getText();
    }

    /** Which steps of the guided task may be run now. */
    private static String enabled(TaskFrame guided)
    {
        Vector<Boolean> on = new Vector<>();
        for (TaskLaunchComponent c : TestHost.all(guided, TaskLaunchComponent.class)) on.add(c.isEnabled());
        // Gives the flags in row order, for example "[false, true, true, false, false, false]", so
        // a whole state can be compared as one string.
        return on.toString();
    }

    /** Runs the step: opens its task, fills the form, presses OK and waits until its window has closed. */
    private static void step(TaskFrame guided, int step, String title, Form form) throws Exception
    {
        // The first button in the step's row is the one that launches its task.
        AbstractButton launch = TestHost.all(TestHost.all(guided, TaskLaunchComponent.class).get(step), AbstractButton.class).get(0);
        TestHost.onEdt(launch::doClick);
        TaskFrame task = window(title);
        form.fill(task);
        TestHost.press(task, "OK");
        // Waiting until the window no longer shows means the checks that follow see the guided
        // window after the task has ended.
        TestHost.waitFor(title + " to close", () -> !task.isShowing());
    }

    @Test
    void settingUpOnAHostWithNoClusterRunsEachStepInTurn() throws Exception
    {
        // Without a cluster the guided set-up can begin. With cluster1 present it is refused, as
        // settingUpRefusesAClusterSetUpAlready shows.
        assertTrue(item("ClusterCategory", "cluster1").delete());
        TaskDriver d = TaskDriver.launch("CreateClusterMetaTask", null);
        TaskFrame guided = window("Set Up a New Cluster");
        assertEquals("This host is node alpha.", status(guided, 0));
        // At the start only rows 1 and 2 can be run. Row 0 only reports which node this host is.
        assertEquals("[false, true, true, false, false, false]", enabled(guided));

        step(guided, 2, "Define a Cluster", f -> {
            type(f, FilteredTextField.class, "newcluster");
            type(f, IntegerTextField.class, "7");
        });
        assertEquals("Cluster newcluster is defined.", status(guided, 2));
        // After the cluster is defined, only the step that adds nodes, row 3, can be run.
        assertEquals("[false, false, false, true, false, false]", enabled(guided));

        step(guided, 3, "Add or Remove Nodes in the Cluster", f -> {
            for (String node : new String[] { "alpha", "bravo" }) {
                pick(f, node);
                TestHost.press(f, "Add");
            }
        });
        // This is a wait rather than an assertion, because rows 4 and 5 are expected to turn on at
        // some point after the node step closes.
        TestHost.waitFor("the last steps", () -> enabled(guided).equals("[false, false, false, false, true, true]"));

        // Row 5 is run while row 4 is skipped. The file then has to show CAM_STATUS_CX=ACTIVE
        // together with the two added nodes.
        step(guided, 5, "Start Cluster Services", f -> { });
        assertEquals("The cluster services are started.", status(guided, 5));
        d.ok();
        d.waitClosed();
        assertTrue(d.succeeded);
        String cluster = read("ClusterCategory", "newcluster");
        assertTrue(cluster.contains("_NUM_MACHINES=2\n") && cluster.contains("_MACHINE_0=alpha\n_MACHINE_1=bravo\n")
                   && cluster.contains("CAM_STATUS_CX=ACTIVE"), cluster);
    }

    @Test
    void settingUpRefusesAClusterSetUpAlready() throws Exception
    {
        TaskDriver d = TaskDriver.launch("CreateClusterMetaTask", null);
        assertEquals("Cluster cluster1 is set up already.", d.dialog());
    }

    @Test
    void convertingAClusterMakesItOneOfThisProduct() throws Exception
    {
        otherProductCluster();
        // The cluster name reaches the task in its argument vector. The 5 typed is expected as
        // _CLUSTER_ID=5, with _CLUSTER_IS_CELLULAR turned true and failsafe left true.
        TaskDriver d = TaskDriver.launch("ConvertClusterTask", new Vector<>(List.of("cluster1")));
        type(d.frame(), IntegerTextField.class, "5");
        d.ok();
        d.waitClosed();
        assertTrue(d.succeeded);
        String cluster = read("ClusterCategory", "cluster1");
        assertTrue(cluster.contains("_CLUSTER_IS_CELLULAR=true\n_CLUSTER_IS_FAILSAFE=true\n")
                   && cluster.contains("_CLUSTER_ID=5\n"), cluster);
    }

    @Test
    void convertingRefusesAClusterOfThisProduct() throws Exception
    {
        // In the unmodified copy, cluster1 already has this product's flags, so the task refuses
        // it as soon as it opens.
        TaskDriver d = TaskDriver.launch("ConvertClusterTask", new Vector<>(List.of("cluster1")));
        assertEquals("Cluster cluster1 is not a cluster of the other product.", d.dialog());
    }

    @Test
    void theGuidedConvertRunsItsSteps() throws Exception
    {
        otherProductCluster();
        TaskDriver d = TaskDriver.launch("ConvertClusterMetaTask", null);
        TaskFrame guided = window("Convert a Cluster (guided)");
        // Only the cluster step is open at first. Each finished step enables the next, as the
        // checks below follow.
        assertEquals("[true, false, false, false]", enabled(guided));

        step(guided, 0, "Convert a Cluster", f -> type(f, IntegerTextField.class, "5"));
        assertEquals("[false, true, false, false]", enabled(guided));

        // The first node step is run with its form as it opens and converts alpha, as row 1's
        // status then reports.
        step(guided, 1, "Convert a Node", f -> { });
        TestHost.waitFor("the other nodes and the services", () -> enabled(guided).equals("[false, false, true, true]"));
        assertEquals("Node alpha is converted.", status(guided, 1));

        // The second node step picks bravo. charlie is never converted, so its flag is still false
        // at the end.
        step(guided, 2, "Convert a Node", f -> pick(f, "bravo"));
        step(guided, 3, "Start Cluster Services", f -> { });
        d.ok();
        d.waitClosed();
        assertTrue(d.succeeded);
        assertTrue(read("ClusterCategory", "cluster1").contains("_CLUSTER_IS_CELLULAR=true"));
        for (String node : new String[] { "alpha", "bravo" }) {
            assertTrue(read("MachineCategory", node).contains("_NODE_IS_CELLULAR=true\n"), node);
        }
        assertTrue(read("MachineCategory", "charlie").contains("_NODE_IS_CELLULAR=false\n"));
    }
}
