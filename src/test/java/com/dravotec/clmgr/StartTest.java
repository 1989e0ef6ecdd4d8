package com.dravotec.clmgr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dravotec.clmgr.detailView.ClusterTreeItemView;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.treeView.TreeItemViewFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The program's start: the tree window on a copy of the stand-in host. */
public class StartTest
{
    @AfterEach
    void closeWindows() throws Exception
    {
        TestHost.onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    /** Starts the program as its main does and waits for the tree window. */
    static TreeItemViewFrame start() throws Exception
    {
        ClusterTreeItemView.main(new String[] { "localhost" });
        TestHost.waitFor("the tree window", () -> window("Cluster Manager") != null);
        return (TreeItemViewFrame)window("Cluster Manager");
    }

    /** The showing window whose title starts so, or null. */
    static Window window(String title)
    {
        for (Window w : Window.getWindows()) {
            String t = w instanceof Frame ? ((Frame)w).getTitle() : w instanceof Dialog ? ((Dialog)w).getTitle() : "";
            if (w.isShowing() && t.startsWith(title)) return w;
        }
        return null;
    }

    /** The first component of the type in the container, or null. */
    static <T> T find(Container c, Class<T> type)
    {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            T found = child instanceof Container ? find((Container)child, type) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Presses the button with that text in the window. */
    static void press(Window w, String text) throws Exception
    {
        Vector<AbstractButton> buttons = new Vector<>();
        collect(w, buttons);
        TestHost.onEdt(() -> buttons.stream().filter(b -> b.getText().equals(text)).findFirst().get().doClick());
    }

    private static void collect(Container c, Vector<AbstractButton> buttons)
    {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton) buttons.add((AbstractButton)child);
            if (child instanceof Container) collect((Container)child, buttons);
        }
    }

    /** The rows that the tree shows: each top row with its rows below, sorted. */
    static String rows(JTree tree)
    {
        Map<String, TreeSet<String>> rows = new TreeMap<>();
        String top = null;
        for (int i = 0; i < tree.getRowCount(); i++) {
            TreePath p = tree.getPathForRow(i);
            if (p.getPathCount() == 2) rows.put(top = p.getLastPathComponent().toString(), new TreeSet<>());
            else rows.get(top).add(p.getLastPathComponent().toString());
        }
        return rows.toString();
    }

    @Test
    void showsTheClusterWithItsNodesAndThePool() throws Exception
    {
        TestHost.copy();
        TreeItemViewFrame frame = start();
        JTree tree = find(frame.getContentPane(), JTree.class);
        TestHost.waitFor("the sample tree",
            () -> rows(tree).equals("{Free Nodes=[delta], cluster1=[alpha, bravo, charlie]}"));
        TestHost.waitFor("the title", () -> frame.getTitle().equals("Cluster Manager: cluster cluster1 on localhost"));
        assertEquals("cluster1", new HostContext("localhost").getProductAttribute("com.dravotec.clmgr", "_CLUSTER")
            .stringValue());
    }
}
