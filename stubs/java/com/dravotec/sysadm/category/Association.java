// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.category;

import com.dravotec.sysadm.ui.HostContext;

import java.util.Map;

/**
 * The items of one category that belong to an item of another: the
 * nodes of a cluster (the cluster's _MACHINE_&lt;i&gt; attributes), or the
 * cluster of a node.
 */
public class Association extends Category
{
    private final String _fromCategory;
    private final String _selector;

    public Association(HostContext hc, String fromCategory, String selector, String toCategory)
    {
        super(hc, toCategory);
        _fromCategory = fromCategory;
        _selector = selector;
    }

    protected Map<String, Item> readItems()
    {
        Map<String, Item> items = super.readItems();
        if (_name.equals(MACHINES)) {
            Item cluster = new Category(_hc, _fromCategory).readItems().get(_selector);
            items.keySet().removeIf(machine -> cluster == null || !holds(cluster, machine));
        } else {
            items.values().removeIf(cluster -> !holds(cluster, _selector));
        }
        return items;
    }

    private static boolean holds(Item cluster, String machine)
    {
        for (long i = 0; i < cluster.getLong("_NUM_MACHINES"); i++) {
            if (cluster.getString("_MACHINE_" + i).equals(machine)) return true;
        }
        return false;
    }

    private static final String MACHINES = "com.dravotec.clmgr.category.MachineCategory";
}
