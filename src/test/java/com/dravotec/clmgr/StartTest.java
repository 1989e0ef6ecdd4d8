package com.dravotec.clmgr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dravotec.clmgr.detailView.ClusterTreeItemView;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.treeView.TreeItemViewFrame;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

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
        JTree tree = TestHost.all(frame.getContentPane(), JTree.class).get(0);
        TestHost.waitFor("the sample tree",
            () -> rows(tree).equals("{Free Nodes=[delta], cluster1=[alpha, bravo, charlie]}"));
        TestHost.waitFor("the title", () -> frame.getTitle().equals("Cluster Manager: cluster cluster1 on localhost"));
        assertEquals("cluster1", new HostContext("localhost").getProductAttribute("com.dravotec.clmgr", "_CLUSTER")
            .stringValue());
    }
}
