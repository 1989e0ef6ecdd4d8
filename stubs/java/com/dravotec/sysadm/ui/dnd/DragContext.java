// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.dnd;

import com.dravotec.sysadm.category.Item;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/** What is being dragged: the items; handed from the drag to the drop within the program. */
public class DragContext implements Transferable
{
    /** The flavor of a drag of items: an object passed within the program. */
    static final DataFlavor FLAVOR = localFlavor();

    private final Item[] _items;

    public DragContext(Item[] items) { _items = items; }

    public Item[] getItems() { return _items; }

    public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] { FLAVOR }; }

    public boolean isDataFlavorSupported(DataFlavor flavor) { return FLAVOR.equals(flavor); }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
    {
        if (!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
        return this;
    }

    private static DataFlavor localFlavor()
    {
        try {
            return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + DragContext.class.getName(),
                                  "items", DragContext.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
