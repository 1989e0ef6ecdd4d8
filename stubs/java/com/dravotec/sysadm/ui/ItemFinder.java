// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.event.ItemFinderEvent;
import com.dravotec.sysadm.ui.event.ItemFinderListener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * A combo box to type or pick an item of a category by its name (its
 * selector): the list holds the headers given, then the items that pass
 * the tester. Its listeners are told of each change of text or item.
 */
public class ItemFinder extends JComboBox<String>
{
    private final ItemTester _tester;
    private final Map<String, Item> _items = new LinkedHashMap<>();
    private final Vector<ItemFinderListener> _listeners = new Vector<>();

    public ItemFinder(HostContext hc) { this(hc, null); }

    public ItemFinder(HostContext hc, ItemTester tester)
    {
        _tester = tester;
        setEditable(true);
        addActionListener(e -> fireChanged());
        ((JTextComponent)getEditor().getEditorComponent()).getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { fireChanged(); }
            public void removeUpdate(DocumentEvent e) { fireChanged(); }
            public void changedUpdate(DocumentEvent e) { }
        });
    }

    /** Entries above the items that name no item, such as "none". */
    public void setHeaders(String[] headers)
    {
        for (String h : headers) addItem(h);
    }

    /** Lists the items of the category, and follows its changes. */
    public void setCategory(Category category)
    {
        category.addCategoryListener(new CategoryAdapter() {
            public void itemAdded(Item item) { put(item); }
            public void itemChanged(Item oldItem, Item newItem) { put(newItem); }
            public void itemRemoved(Item item) { remove(item.getSelector()); }
        });
    }

    private void put(Item item)
    {
        if (_tester != null && !_tester.testItem(item).passed()) {
            remove(item.getSelector());
            return;
        }
        if (_items.put(item.getSelector(), item) == null) insertItemAt(item.getSelector(), getItemCount());
        fireChanged();
    }

    private void remove(String selector)
    {
        if (_items.remove(selector) == null) return;
        Object selected = getModel().getSelectedItem();
        removeItem(selector);
        getModel().setSelectedItem(selected);
        fireChanged();
    }

    /** Shows the name as the text, picking its item where there is one. */
    public void setTextByName(String name)
    {
        if (!name.equals(getText())) setSelectedItem(name);
    }

    private String getText()
    {
        if (isEditable()) return ((JTextComponent)getEditor().getEditorComponent()).getText();
        return getSelectedItem() == null ? "" : getSelectedItem().toString();
    }

    public ItemFinderState getItemFinderState()
    {
        String text = getText();
        return new ItemFinderState(text, _items.get(text.trim()));
    }

    public void addItemFinderListener(ItemFinderListener l) { _listeners.add(l); }

    private void fireChanged()
    {
        ItemFinderEvent ev = new ItemFinderEvent(this, getItemFinderState());
        for (ItemFinderListener l : new Vector<>(_listeners)) l.itemFinderStateChanged(ev);
    }
}
