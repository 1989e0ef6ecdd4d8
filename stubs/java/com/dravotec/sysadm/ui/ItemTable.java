// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.MissingResourceException;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * A table of the items of a category, an item a row, whose columns are
 * the attributes that the bundle names (ItemTable.columns, headed by
 * ItemTable.column.&lt;attribute&gt;). A double click on a row opens the
 * item's view.
 */
public class ItemTable extends AbstractTableModel
{
    private final String _categoryName;
    private final String[] _columns;
    private final String[] _headers;
    private final Vector<Item> _items = new Vector<>();
    private final JComponent _panel;
    private Category _category;
    private final CategoryAdapter _listener = new CategoryAdapter()
    {
        public void itemAdded(Item item) { setRow(-1, item); }
        public void itemChanged(Item oldItem, Item newItem) { setRow(indexOf(oldItem), newItem); }
        public void itemRemoved(Item item) { setRow(indexOf(item), null); }
    };

    /** A table of the items of the category, described by the bundle. */
    public static ItemTable createItemTable(HostContext hc, String categoryName, String bundleName, int rows,
                                            TaskLaunchRequestListener tl, ItemViewLaunchRequestListener il)
        throws ItemTableException
    {
        try {
            ResourceStack rs = new ResourceStack();
            rs.pushBundle(bundleName);
            return new ItemTable(categoryName, rs, rows, il);
        } catch (MissingResourceException e) {
            throw new ItemTableException(bundleName + " describes no item table: " + e.getMessage());
        }
    }

    private ItemTable(String categoryName, ResourceStack rs, int rows, ItemViewLaunchRequestListener il)
    {
        _categoryName = categoryName;
        _columns = rs.getStringArray("ItemTable.columns");
        _headers = new String[_columns.length];
        for (int i = 0; i < _columns.length; i++) {
            _headers[i] = rs.getString("ItemTable.column." + _columns[i]);
        }
        JTable table = new JTable(this);
        table.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                int row = table.rowAtPoint(e.getPoint());
                if (e.getClickCount() == 2 && row >= 0) {
                    il.itemViewLaunchRequested(new ItemId(_categoryName, _items.get(row).getSelector()));
                }
            }
        });
        _panel = inScrollPane(table, rows, true);
    }

    /** The component that shows the table. */
    public JComponent getItemTablePanel() { return _panel; }

    /** Shows the items of the category, or (null) none. */
    public void setCategory(Category category)
    {
        if (_category != null) _category.removeCategoryListener(_listener);
        _items.clear();
        fireTableDataChanged();
        _category = category;
        if (category != null) category.addCategoryListener(_listener);
    }

    public int getRowCount() { return _items.size(); }

    public int getColumnCount() { return _columns.length; }

    public String getColumnName(int col) { return _headers[col]; }

    public Object getValueAt(int row, int col) { return _items.get(row).getValueString(_columns[col]); }

    /** Puts the item in the row (-1: a new row), or takes the row away where the item is null. */
    private void setRow(int row, Item item)
    {
        if (row < 0 && item != null) _items.add(item);
        else if (row >= 0 && item != null) _items.set(row, item);
        else if (row >= 0) _items.remove(row);
        fireTableDataChanged();
    }

    private int indexOf(Item item)
    {
        for (int i = 0; i < _items.size(); i++) {
            if (_items.get(i).getSelector().equals(item.getSelector())) return i;
        }
        return -1;
    }

    /** The table, in a scroll pane where scrolled, that many rows high. */
    static JComponent inScrollPane(JTable table, int rows, boolean scrolled)
    {
        Dimension size = table.getPreferredScrollableViewportSize();
        table.setPreferredScrollableViewportSize(new Dimension(size.width, table.getRowHeight() * rows));
        return scrolled ? new JScrollPane(table) : table;
    }
}
