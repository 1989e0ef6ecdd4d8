package com.dravotec.clmgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravotec.clmgr.detailView.CXStatusItemCompare;
import com.dravotec.clmgr.detailView.CategoryItemCompare;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.ProcessEvent;
import com.dravotec.sysadm.util.ProcessListener;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The stand-in host's categories, commands and the item comparators. */
public class CoreTest
{
    public static final String CATEGORY = "com.dravotec.clmgr.category.";

    /** Records what a category tells: "+sel", "end", "~sel KEY=value" of a watched key. */
    public static class Recorder extends CategoryAdapter
    {
        public final Vector<Item> items = new Vector<>();
        public final Vector<String> events = new Vector<>();
        private final String _key;

        public Recorder(String key) { _key = key; }

        public void itemAdded(Item item)
        {
            items.add(item);
            events.add("+" + item.getSelector());
        }

        public void itemChanged(Item oldItem, Item newItem)
        {
            events.add("~" + newItem.getSelector() + " " + _key + "=" + newItem.getString(_key));
        }

        public void endExists() { events.add("end"); }
    }

    /** The items of the category, read through a listener of it. */
    public static List<Item> items(HostContext hc, String category) throws Exception
    {
        Recorder r = listen(hc, category, null);
        return r.items;
    }

    private static Recorder listen(HostContext hc, String category, String key) throws Exception
    {
        Recorder r = new Recorder(key);
        hc.getCategory(CATEGORY + category).addCategoryListener(r);
        TestHost.waitFor(category, () -> r.events.contains("end"));
        return r;
    }

    /** Adds the line to the item file of the host copy; a later line wins. */
    public static void append(File host, String category, String selector, String line) throws Exception
    {
        Files.writeString(new File(host, "categories/" + CATEGORY + category + "/" + selector).toPath(),
            line + "\n", StandardOpenOption.APPEND);
    }

    @Test
    void comparatorsOrderByStatusThenSelector() throws Exception
    {
        File host = TestHost.copy();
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
    void commandChangeReachesCategoryListener() throws Exception
    {
        File host = TestHost.copy();
        HostContext hc = new HostContext("localhost");
        String key = "_CLUSTER_NOTIFY_ADDR";
        Recorder r = listen(hc, "ClusterCategory", key);
        assertEquals(List.of("+cluster1", "end"), r.events);

        Vector<String> exits = new Vector<>();
        StringBuilder err = new StringBuilder();
        ProcessListener pl = new ProcessListener() {
            public void processOutputData(ProcessEvent e) { }
            public void processErrorData(ProcessEvent e) { err.append(new String(e.getBytes())); }
            public void processExited(ProcessEvent e) { exits.add("exit " + e.getExitCode()); }
        };
        TestHost.onEdt(() -> {
            hc.getPrivBroker().runPriv("clusterModify", data("cluster1", key, "ops@localhost"), pl);
            hc.getPrivBroker().runPriv("clusterModify", data("nosuch", key, "x@localhost"), pl);
        });
        TestHost.waitFor("both commands", () -> exits.size() == 2 && r.events.size() > 2);
        Thread.sleep(300);

        assertEquals(List.of("exit 0", "exit 1"), exits.stream().sorted().collect(Collectors.toList()));
        assertTrue(err.toString().contains("cluster nosuch not found"), err.toString());
        assertEquals(List.of("+cluster1", "end", "~cluster1 " + key + "=ops@localhost"), r.events);
        assertFalse(new File(host, "categories/" + CATEGORY + "ClusterCategory/nosuch").exists());
    }

    private static TaskData data(String cluster, String key, String value)
    {
        TaskData td = new TaskData();
        td.setString("_CLUSTER", cluster);
        td.setString(key, value);
        return td;
    }
}
