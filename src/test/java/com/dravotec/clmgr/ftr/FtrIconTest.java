/*
 * Paints each tree status icon into a 40 by 40 ARGB image and checks the pixels it gets. The first
 * test pairs every icon with an item read from a copy of the test host and requires visible ink.
 * The second test marks one node down and checks that the Machine icon draws three different
 * pictures for three nodes. The shared paint helper sets the icon's item and size, paints at the
 * origin and returns the pixels.
 */
package com.dravotec.clmgr.ftr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravotec.clmgr.CoreTest;
import com.dravotec.clmgr.TestHost;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.sysadm.ui.HostContext;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The status icons of the tree, drawn for items of the stand-in host. */
class FtrIconTest
{
    @Test
    void eachIconPaintsItsItem() throws Exception
    {
        TestHost.copy();
        HostContext hc = new HostContext("localhost");
        Item cluster = CoreTest.items(hc, "ClusterCategory").get(0);
        Item node = CoreTest.items(hc, "MachineCategory").get(0);
        Item fence = CoreTest.items(hc, "HAFenceCategory").get(0);
        FtrIcon[] icons = { new Cluster(), new HACluster(), new HAFence(), new HAMachine(), new Machine(), new Machines() };
        // The items are paired with the icons by index: both cluster icons get the first cluster
        // and both machine icons get the first node. Machines gets null, so it has to paint
        // without an item.
        Item[] items = { cluster, cluster, fence, node, node, null };
        for (int i = 0; i < icons.length; i++) {
            // Counts the pixels whose ARGB value is not zero, which is anything drawn over the
            // transparent image. More than 100 of the 1600 pixels must be painted.
            long ink = Arrays.stream(paint(icons[i], items[i])).filter(p -> p != 0).count();
            assertTrue(ink > 100, icons[i].getClass().getSimpleName() + " painted " + ink + " pixels");
        }
    }

    @Test
    void nodeIconShowsStatus() throws Exception
    {
        File host = TestHost.copy();
        CoreTest.append(host, "MachineCategory", "bravo", "CAM_STATUS_CX=DOWN");
        List<Item> nodes = CoreTest.items(new HostContext("localhost"), "MachineCategory");
        // alpha UP, bravo DOWN, delta INACTIVE: three Linux64 nodes, three looks
        Set<List<Integer>> looks = nodes.stream()
            .filter(n -> !n.getSelector().equals("charlie"))
            .map(n -> Arrays.stream(paint(new Machine(), n)).boxed().collect(Collectors.toList()))
            .collect(Collectors.toSet());
        // Pictures that are pixel for pixel equal collapse in the set, so a size of three means
        // the three nodes each got a different picture.
        assertEquals(3, looks.size());
    }

    private static int[] paint(FtrIcon icon, Item item)
    {
        icon.setItem(item);
        icon.setSize(40, 40);
        BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        // Returns the 1600 ARGB values row by row, using a scan width of 40.
        return img.getRGB(0, 0, 40, 40, null, 0, 40);
    }
}
