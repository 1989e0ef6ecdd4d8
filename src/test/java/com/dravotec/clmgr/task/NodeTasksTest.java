/*
 * Drives the node tasks through their windows with TaskDriver and checks either the node items
 * they write into a fresh host copy or the message dialogs they show. Each test first calls
 * launch, which copies the host, records in _before whether the task is a Define task, and opens
 * it. The helpers then find fields, boxes and buttons by their index among components of exactly
 * that class, so the offsets must match each window's layout. Node files are read back as text,
 * and each expected key=value is matched together with its newline, so a longer value such as
 * _NUM_CTRLNETS=20 cannot pass for _NUM_CTRLNETS=2.
 */
package com.dravotec.clmgr.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravotec.clmgr.TestHost;
import com.dravotec.sysadm.ui.FilteredTextField;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.RCheckBox;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Defining, changing, deleting and converting a node, each in its task window, on a copy of the stand-in host. */
public class NodeTasksTest
{
    /**
     * Root of this test's host copy. It is set by launch, so node() and read() only point at the
     * right files after launch has run.
     */
    private File _host;
    /**
     * Driver of the task opened last; each launch replaces it.
     */
    private TaskDriver _d;
    /** Define's hostname and name fields, and its OS box, come before the list's editor */
    private int _before;

    /**
     * Disposes every window after each test, including refusal dialogs left showing, so the next
     * test's find and dialog lookups cannot reach into them.
     */
    @AfterEach
    void closeWindows() throws Exception { TaskDriver.closeAll(); }

    private File node(String name) { return new File(_host, "categories/com.dravotec.clmgr.category.MachineCategory/" + name); }

    /**
     * A missing file reads as an empty string. A deleted or never-written node then fails the
     * contains checks with the item text in the message, instead of throwing.
     */
    private String read(File f) throws Exception { return f.exists() ? Files.readString(f.toPath()) : ""; }

    /** Opens the task on a fresh copy of the host, for the node given (or none). */
    private void launch(String task, String node) throws Exception
    {
        // Each launch gets a fresh copy, so a test that writes items never sees another test's
        // changes.
        _host = TestHost.copy();
        Vector<Object> operands = new Vector<>();
        if (node != null) operands.add(node);
        // Example: for DefineMachineTask _before is 1, so the list's address field is
        // FilteredTextField 2 (after hostname and name) and the purpose box is JComboBox 1 (after
        // the OS box). For Modify, both are index 0.
        _before = task.startsWith("Define") ? 1 : 0;
        // An empty operand vector opens the task with no node. The window shows later, so find and
        // frame wait for it.
        _d = TaskDriver.launch(task, operands);
    }

    private void type(int field, String text) throws Exception
    {
        FilteredTextField f = _d.find(FilteredTextField.class, field);
        // The text is set on the event thread, where Swing components are meant to be changed.
        TestHost.onEdt(() -> f.setText(text));
    }

    /** Chooses an entry of a combo box: 0 the purpose of a network, 1 the failure action. */
    private void choose(int box, String entry) throws Exception
    {
        // The offset skips Define's OS box, which comes before the purpose and failure-action
        // boxes.
        JComboBox b = _d.find(JComboBox.class, box + _before);
        TestHost.onEdt(() -> b.setSelectedItem(entry));
    }

    /** Presses a button of the control networks list: 0 Add, 1 Remove. */
    private void press(int button) throws Exception
    {
        JButton b = _d.find(JButton.class, button);
        TestHost.onEdt(b::doClick);
    }

    /** Types a control network with its purpose into the list's editor and adds it. */
    private void addNetwork(String address, String purpose) throws Exception
    {
        // Field 2 in Define (after hostname and name), field 0 in the other node tasks.
        type(2 * _before, address);
        choose(0, purpose);
        press(0);
    }

    /**
     * Counts the entries of the first JList in the window, the control networks list.
     */
    private int rows() throws Exception { return _d.find(JList.class, 0).getModel().getSize(); }

    /** Waits until the item finder of the task holds the node given as operand. */
    private void waitForNode() throws Exception
    {
        ItemFinder f = _d.find(ItemFinder.class, 0);
        // The finder resolves the operand later, so tests wait until its state holds an item
        // before reading or changing the node's fields.
        TestHost.waitFor("the node in the finder", () -> f.getItemFinderState().getItem() != null);
    }

    /** Fills Define's main page: hostname, name, one control network, failure action Fence. */
    private void fillDefine(String name) throws Exception
    {
        launch("DefineMachineTask", null);
        type(0, name + ".example.com");
        type(1, name);
        addNetwork("10.0.0.5", "Heartbeat and control");
        choose(1, "Fence");
    }

    private void okAndWait() throws Exception
    {
        // OK closes the window only when the task accepts the input; the tests that expect a
        // refusal call _d.ok() directly and read the dialog instead.
        _d.ok();
        _d.waitClosed();
        assertTrue(_d.succeeded);
    }

    @Test
    void defineSendsTheNewNodeToThePool() throws Exception
    {
        fillDefine("echo");
        // A second network whose purpose is heartbeat without control becomes index 1 of the item.
        addNetwork("10.0.1.5", "Heartbeat only");
        okAndWait();
        String item = read(node("echo"));
        // The task is expected to store Shutdown as a second failure action although only Fence
        // was chosen, so two actions are counted.
        for (String line : new String[] {"_HOSTNAME=echo.example.com", "_NODE_IS_CELLULAR=true", "_NUM_CTRLNETS=2",
                "_IPADDR_0=10.0.0.5", "_CONTROL_0=true", "_IPADDR_1=10.0.1.5", "_HEARTBEAT_1=true", "_CONTROL_1=false",
                "_FAIL_ACTION_0=Fence", "_FAIL_ACTION_1=Shutdown", "_NUM_FAIL_ACTIONS_=2"}) {
            assertTrue(item.contains(line + "\n"), line + " in " + item);
        }
        // The new node must not be added to the default cluster's machine list.
        String cluster = read(new File(_host, "categories/com.dravotec.clmgr.category.ClusterCategory/cluster1"));
        assertFalse(cluster.contains("echo"), cluster);
    }

    @Test
    void defineRefusesATakenName() throws Exception
    {
        // bravo already exists in the host copy, so its name is taken.
        fillDefine("bravo");
        _d.ok();
        assertEquals("A node named bravo exists already.", _d.dialog());
        // After the refusal the task window stays open for the user to correct the name.
        assertTrue(_d.frame().isShowing());
    }

    @Test
    void theListRefusesADuplicateNetwork() throws Exception
    {
        fillDefine("echo");
        // Same address as the first network but another purpose: the list still refuses it and
        // keeps one row.
        addNetwork("10.0.0.5", "Control only");
        assertEquals("The control network 10.0.0.5 is in the list already.", _d.dialog());
        assertEquals(1, rows());
    }

    @Test
    void modifyChangesFailureActionAndNetwork() throws Exception
    {
        launch("ModifyMachineTask", "bravo");
        waitForNode();
        JList list = _d.find(JList.class, 0);
        // bravo holds two control networks in the copy; waiting for both rows keeps the selection
        // below from running on an empty list.
        TestHost.waitFor("the node's networks", () -> list.getModel().getSize() == 2);
        TestHost.onEdt(() -> list.setSelectedIndex(1));
        // Removes the second network; the new one added next takes index 1, while index 0 keeps
        // bravo's first address.
        press(1);
        addNetwork("192.168.12.2", "Heartbeat only");
        // With a single failure action chosen, the count drops to 1, and the check below makes
        // sure the old second entry was not left in the item.
        choose(1, "Shutdown only");
        okAndWait();
        String item = read(node("bravo"));
        for (String line : new String[] {"_NUM_CTRLNETS=2", "_IPADDR_0=192.168.10.2", "_IPADDR_1=192.168.12.2",
                "_CONTROL_1=false", "_NUM_FAIL_ACTIONS_=1", "_FAIL_ACTION_0=Shutdown"}) {
            assertTrue(item.contains(line + "\n"), line + " in " + item);
        }
        assertFalse(item.contains("_FAIL_ACTION_1"), item);
    }

    @Test
    void deleteRemovesAPoolNode() throws Exception
    {
        // delta is in no cluster in the copy, so it is deleted without a question.
        launch("DeleteMachineTask", "delta");
        waitForNode();
        okAndWait();
        assertFalse(node("delta").exists());
    }

    @Test
    void deleteOfAClusterNodeAsksFirst() throws Exception
    {
        // bravo is a member of cluster1, which triggers the question about leaving the cluster
        // first.
        launch("DeleteMachineTask", "bravo");
        waitForNode();
        _d.ok();
        assertEquals("The node is in a cluster. Remove it from the cluster first?", _d.dialog());
        // Cancelling leads to a second message, and the node file stays in place.
        _d.answer("Cancel");
        assertEquals("The node was not deleted: it is still in cluster cluster1.", _d.dialog());
        assertTrue(node("bravo").exists());
    }

    @Test
    void convertMakesAnFsNodeACxNode() throws Exception
    {
        launch("ConvertMachineTask", "delta");
        waitForNode();
        // The box is selected when the window opens; clearing it makes the converted node lose its
        // failsafe flag.
        RCheckBox keepFs = _d.find(RCheckBox.class, 0);
        assertTrue(keepFs.isSelected());
        TestHost.onEdt(() -> keepFs.setSelected(false));
        okAndWait();
        String item = read(node("delta"));
        for (String line : new String[] {"_NODE_IS_CELLULAR=true", "_NODE_IS_FAILSAFE=false", "_CELL_WEIGHT=1"}) {
            assertTrue(item.contains(line + "\n"), line + " in " + item);
        }
    }

    @Test
    void convertRefusesANodeOfOursTypedByHand() throws Exception
    {
        launch("ConvertMachineTask", null);
        // The name is typed into the finder's editor, as a user would, instead of given as
        // operand. bravo is already a node of this product, so OK is refused.
        JTextComponent field = (JTextComponent)_d.find(ItemFinder.class, 0).getEditor().getEditorComponent();
        TestHost.type(field, "bravo");
        _d.ok();
        assertEquals("Node bravo is not a node of the other product.", _d.dialog());
    }
}
