/*
 * Each test gets its own host copy and HostContext and opens item views through
 * ItemView.launchItemView. Its two listeners record task launch requests in _tasks and item view
 * requests in _views, so the tests check what a view asks to open instead of opening it. The views
 * checked are a cluster, a node and a switch. Other tests change the host files and refresh to see
 * a view follow, or build a table for a category pair that has no description. Helpers find a
 * field through the JLabel whose labelFor points at it, read its text, unwrap tables from their
 * scroll panes and count a task as offered when its button is visible.
 */
package com.dravotec.clmgr.category;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.clmgr.TestHost;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemTable;
import com.dravotec.sysadm.ui.ItemTableException;
import com.dravotec.sysadm.ui.ItemView;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The item views of a cluster, a node and a switch, and the tasks that they offer. */
public class ItemViewTest
{
    private static final String CATEGORY = "com.dravotec.clmgr.category.";

    private File _host;
    private HostContext _hc;
    /**
     * Filled by the listeners passed to every launchItemView call; never cleared, as JUnit makes a
     * new instance for each test.
     */
    private final Vector<TaskLaunchRequestEvent> _tasks = new Vector<>();
    private final Vector<ItemId> _views = new Vector<>();

    @BeforeEach
    void host() throws Exception
    {
        _host = TestHost.copy();
        _hc = new HostContext("localhost");
    }

    @AfterEach
    void close() throws Exception
    {
        // Disposing all windows matters because window(null) takes the last showing frame.
        TestHost.onEdt(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    @Test
    void clusterViewShowsNotificationAndNodes() throws Exception
    {
        Frame view = open("ClusterCategory", "cluster1", "Notification:", "/usr/bin/mail root@localhost");
        assertEquals("CX", text(field(view, "Type:")));
        JTable nodes = table(view, "Nodes:");
        // The rows arrive after the view opens; open() waited only for the notification field.
        TestHost.waitFor("the nodes", () -> nodes.getRowCount() == 3);
        assertEquals("bravo", nodes.getValueAt(1, 0));
        assertEquals("bravo.example.com", nodes.getValueAt(1, 1));

        // a double click on a node opens its view
        TestHost.onEdt(() -> {
            Rectangle r = nodes.getCellRect(1, 0, true);
            // A synthetic click with click count 2, two pixels inside row 1, column 0; the view's
            // request for bravo's view lands in _views.
            nodes.dispatchEvent(new MouseEvent(nodes, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 2, false));
        });
        assertEquals(List.of(new ItemId(CATEGORY + "MachineCategory", "bravo")), _views);
        assertTrue(offered(view, "Modify"));
        assertFalse(offered(view, "Convert"), "a cluster of this product is not converted");
    }

    @Test
    void nodeViewShowsControlNetworksFailureActionAndClusterLink() throws Exception
    {
        Frame view = open("MachineCategory", "bravo", "Failure action:", "Fence, Shutdown");
        assertEquals("Server", text(field(view, "Function:")));
        JTable nets = table(view, "Control networks:");
        assertEquals(2, nets.getRowCount());
        assertEquals("192.168.11.2", nets.getValueAt(1, 1));
        assertEquals("Heartbeat and control", nets.getValueAt(0, 2));
        assertEquals("Heartbeat only", nets.getValueAt(1, 2));
        assertEquals("None", text(field(view, "System controller:")));

        // the cluster is a link that opens the cluster's view
        JEditorPane cluster = (JEditorPane)field(view, "Cluster:");
        // The link text is filled in after the view opens, so it is awaited before its anchor is
        // read.
        TestHost.waitFor("the cluster link", () -> text(cluster).equals("cluster1"));
        TestHost.onEdt(() -> {
            HTMLDocument doc = (HTMLDocument)cluster.getDocument();
            // Takes the href of the first anchor in the pane and fires ACTIVATED with it, as a
            // click on the link would.
            String href = (String)doc.getIterator(HTML.Tag.A).getAttributes().getAttribute(HTML.Attribute.HREF);
            cluster.fireHyperlinkUpdate(new HyperlinkEvent(cluster, HyperlinkEvent.EventType.ACTIVATED, null, href));
        });
        assertEquals(List.of(new ItemId(CATEGORY + "ClusterCategory", "cluster1")), _views);
    }

    @Test
    void switchViewShowsMaskAndPorts() throws Exception
    {
        Frame view = open("HAFenceCategory", "fcswitch1", "Masked ports:", "#3");
        JTable ports = table(view, "Port status:");
        assertEquals(4, ports.getRowCount());
        assertEquals("charlie", ports.getValueAt(2, 2));
        TestHost.onEdt(() -> {
            // prepareRenderer gives the background that column 1 would be painted with: red for
            // row 2, light grey for row 3.
            assertEquals(Color.red, ports.prepareRenderer(ports.getCellRenderer(2, 1), 2, 1).getBackground());
            assertEquals(Color.lightGray, ports.prepareRenderer(ports.getCellRenderer(3, 1), 3, 1).getBackground());
        });
    }

    @Test
    void testersDecideTheTasksOffered() throws Exception
    {
        Frame alpha = open("MachineCategory", "alpha", "Name:", "alpha");
        Frame delta = open("MachineCategory", "delta", "Name:", "delta");
        assertTrue(offered(alpha, "Modify"));
        assertTrue(offered(alpha, "Start services"));
        assertFalse(offered(alpha, "Convert"));
        assertFalse(offered(delta, "Modify"), "a node of the other product");
        assertTrue(offered(delta, "Convert"));

        // the task opens on the item of the view
        TestHost.press(alpha, "Modify");
        // Pressing Modify only records a request: its loader names ModifyMachineTask and its
        // operands hold alpha's item id.
        assertEquals("com.dravotec.clmgr.task.ModifyMachineTask", _tasks.get(0).getTaskLoader().getClassName());
        assertEquals(List.of(new ItemId(CATEGORY + "MachineCategory", "alpha")), _tasks.get(0).getOperands());

        // when delta becomes a node of this product, its view follows
        File file = new File(_host, "categories/" + CATEGORY + "MachineCategory/delta");
        // Flips delta's _NODE_IS_CELLULAR flag in its file; after refresh the test waits for the
        // already open view to show Modify and hide Convert.
        Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("_NODE_IS_CELLULAR=false", "_NODE_IS_CELLULAR=true"));
        TestHost.onEdt(_hc::refresh);
        TestHost.waitFor("Modify offered for delta", () -> offered(delta, "Modify"));
        assertFalse(offered(delta, "Convert"));

        // on a host whose user interface is not cellular, services are not offered
        int gui = CommonVerifier._guiID;
        CommonVerifier._guiID = CommonVerifier.FAILSAFE_GUI;
        try {
            TestHost.onEdt(() -> ItemView.launchItemView(_hc, new ItemId(CATEGORY + "MachineCategory", "bravo"),
                                                         _tasks::add, _views::add));
            // Found by its exact title among the showing frames; the last match wins.
            Frame bravo = window("Node bravo");
            TestHost.waitFor("bravo's view", () -> offered(bravo, "Modify"));
            assertFalse(offered(bravo, "Start services"));
        } finally {
            CommonVerifier._guiID = gui;
        }
    }

    @Test
    void removedNodeLeavesBlankView() throws Exception
    {
        Frame view = open("MachineCategory", "bravo", "Name:", "bravo");
        // Deleting the item file and refreshing leaves the open view empty rather than closing it:
        // no name, no network rows, no Modify.
        assertTrue(new File(_host, "categories/" + CATEGORY + "MachineCategory/bravo").delete());
        TestHost.onEdt(_hc::refresh);
        TestHost.waitFor("a blank view", () -> text(field(view, "Name:")).isEmpty());
        assertEquals(0, table(view, "Control networks:").getRowCount());
        assertFalse(offered(view, "Modify"));
    }

    @Test
    void tableThatTheBundleDoesNotDescribe()
    {
        // The resource bundle has no table description for this pair of categories, so
        // createItemTable throws ItemTableException.
        assertThrows(ItemTableException.class, () -> ItemTable.createItemTable(
            _hc, CATEGORY + "MachineCategory", CATEGORY + "HAFenceCategoryP", 4, null, null));
    }

    /** Opens the item's view and waits until the field shows the value. */
    private Frame open(String category, String selector, String label, String value) throws Exception
    {
        TestHost.onEdt(() -> ItemView.launchItemView(_hc, new ItemId(CATEGORY + category, selector),
                                                     _tasks::add, _views::add));
        // Takes whatever showing frame comes last in Frame.getFrames(), expected to be the view
        // just launched.
        Frame view = window(null);
        TestHost.waitFor(label + " " + value, () -> text(field(view, label)).equals(value));
        return view;
    }

    /** The shown window of that title, or the last one opened. */
    private static Frame window(String title)
    {
        Frame found = null;
        for (Frame f : Frame.getFrames()) {
            // A later match overwrites an earlier one, so with duplicates the last frame in
            // getFrames() order is returned.
            if (f.isShowing() && (title == null || title.equals(f.getTitle()))) found = f;
        }
        return found;
    }

    /** The component of the view that the label names. */
    private static Component field(Container view, String label)
    {
        for (JLabel c : TestHost.all(view, JLabel.class)) {
            // Labels not tied to a component are skipped; the first tied label with that text
            // wins.
            if (label.equals(c.getText()) && c.getLabelFor() != null) return c.getLabelFor();
        }
        throw new AssertionError("no field " + label);
    }

    private static String text(Component c)
    {
        // Labels give their text as is; any other component is cast to JTextComponent and fails
        // with ClassCastException if it is not one.
        if (c instanceof JLabel) return ((JLabel)c).getText();
        JTextComponent t = (JTextComponent)c;
        try {
            // Reads the whole document, trimmed, rather than getText(), so an HTML pane yields its
            // plain content and not its markup.
            return t.getDocument().getText(0, t.getDocument().getLength()).trim();
        } catch (javax.swing.text.BadLocationException e) {
            throw new AssertionError(e);
        }
    }

    private static JTable table(Container view, String label)
    {
        // The labelled component is the scroll pane; the table is its viewport's view.
        return (JTable)((JScrollPane)field(view, label)).getViewport().getView();
    }

    /**
     * Offered means visible; button() throws if the view has no button with that text at all.
     */
    private static boolean offered(Container view, String task) { return TestHost.button(view, task).isVisible(); }
}
