// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table model over one item: row r of column c shows the item's
 * attribute _cliKeys[c] + r. The bundle names the column headers
 * (&lt;table&gt;.columns), the attributes (&lt;table&gt;.cliKeys) and,
 * unless setTotalRows gives it, the attribute that counts the rows
 * (&lt;table&gt;.rowCountKey). With a color map a row takes the color
 * that the map holds for the value of its key column, and the map's name
 * of that color as its tool tip.
 */
public class ItemBasedTable extends AbstractTableModel
{
    protected Item _item;
    protected String[] _cliKeys;
    private final String _tableName;
    private final ResourceStack _rs;
    private final String[] _headers;
    private int _totalRows = -1;
    private int _keyCol;
    private HashMap _colorMap;

    public ItemBasedTable(String tableName, ResourceStack rs)
    {
        _tableName = tableName;
        _rs = rs;
        _headers = rs.getStringArray(tableName + ".columns");
        _cliKeys = rs.getStringArray(tableName + ".cliKeys");
    }

    /** The item shown, or null for an empty table. */
    public void setItem(Item item)
    {
        _item = item;
        fireTableDataChanged();
    }

    public void setTotalRows(int rows) { _totalRows = rows; }

    public void setKeyCol(int col) { _keyCol = col; }

    public void setColorMap(HashMap colorMap)
    {
        _colorMap = colorMap;
        fireTableDataChanged();
    }

    public int getRowCount()
    {
        if (_item == null) return 0;
        return _totalRows >= 0 ? _totalRows : (int)_item.getLong(_rs.getString(_tableName + ".rowCountKey"));
    }

    public int getColumnCount() { return _headers.length; }

    public String getColumnName(int col) { return _headers[col]; }

    public Object getValueAt(int row, int col) { return _item.getValueString(_cliKeys[col] + row); }

    /** A table that shows this model, in a scroll pane where scrolled. */
    public JComponent createTable(boolean scrolled)
    {
        JTable table = new JTable(this);
        table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer()
        {
            public Component getTableCellRendererComponent(JTable t, Object value, boolean selected,
                                                           boolean focus, int row, int col)
            {
                super.getTableCellRendererComponent(t, value, selected, focus, row, col);
                Object color = _colorMap == null ? null : _colorMap.get(String.valueOf(getValueAt(row, _keyCol)));
                setBackground(selected || !(color instanceof Color) ? null : (Color)color);
                setToolTipText(_colorMap == null ? null : String.valueOf(_colorMap.get(color)));
                return this;
            }
        });
        return ItemTable.inScrollPane(table, 5, scrolled);
    }
}
