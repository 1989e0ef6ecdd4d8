// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.category;

import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The items of one category of the host: the files of the folder
 * categories/&lt;name&gt; of the stand-in host, one item a file. Listeners
 * are told on the event thread of each item, then endExists, and later
 * of each change that a command made.
 */
public class Category
{
    protected final HostContext _hc;
    protected final String _name;
    private Map<String, Item> _items;
    private final Map<CategoryListener, SingleSelectorNotificationFilter> _listeners = new LinkedHashMap<>();

    public Category(HostContext hc, String name)
    {
        _hc = hc;
        _name = name;
    }

    public String getName() { return _name; }

    public void addCategoryListener(CategoryListener l) { addCategoryListener(l, null); }

    public void addCategoryListener(CategoryListener l, SingleSelectorNotificationFilter filter)
    {
        _listeners.put(l, filter);
        EventQueue.invokeLater(() -> {
            for (Item item : items().values()) {
                if (!_listeners.containsKey(l)) return;
                if (filter == null || filter.accepts(item)) l.itemAdded(item);
            }
            if (_listeners.containsKey(l)) l.endExists();
        });
    }

    public void removeCategoryListener(CategoryListener l) { _listeners.remove(l); }

    /** Hands the item of the selector on to the listener, or fails. */
    public void getItem(String selector, ResultListener l)
    {
        EventQueue.invokeLater(() -> {
            ResultEvent ev = new ResultEvent(this);
            Item item = items().get(selector);
            if (item == null) {
                ev.setReason(selector + " does not exist in " + _name);
                l.failed(ev);
            } else {
                ev.setResult(item);
                l.succeeded(ev);
            }
        });
    }

    /**
     * Succeeds with the first item that holds the attribute, skipping
     * the item of the selector given last; fails where there is none.
     */
    public void containsItem(ResultListener l, Attribute attr, String except)
    {
        EventQueue.invokeLater(() -> {
            ResultEvent ev = new ResultEvent(this);
            for (Item item : items().values()) {
                if (item.getSelector().equals(except)) continue;
                Attribute a = item.getAttr(attr.getKey());
                if (a != null && a.stringValue().equals(attr.stringValue())) {
                    ev.setResult(item);
                    l.succeeded(ev);
                    return;
                }
            }
            l.failed(ev);
        });
    }

    private Map<String, Item> items()
    {
        if (_items == null) _items = readItems();
        return _items;
    }

    /** The items of the category as the host's files hold them now. */
    protected Map<String, Item> readItems()
    {
        Map<String, Item> items = new TreeMap<>();
        File[] files = new File(_hc.getHostDir(), "categories/" + _name).listFiles();
        if (files == null) return items;
        for (File f : files) {
            Map<String, String> values = new LinkedHashMap<>();
            try {
                for (String line : Files.readAllLines(f.toPath())) {
                    int eq = line.indexOf('=');
                    if (line.startsWith("#") || eq < 0) continue;
                    values.put(line.substring(0, eq), line.substring(eq + 1));
                }
            } catch (IOException e) {
                continue;
            }
            items.put(f.getName(), new Item(_name, f.getName(), values));
        }
        return items;
    }

    /** Reads the host again and tells the listeners what changed. */
    public void refresh()
    {
        if (_items == null) return;
        if (_listeners.isEmpty()) {
            // nobody to tell: read the host when next asked
            _items = null;
            return;
        }
        Map<String, Item> old = _items;
        _items = readItems();
        Vector<Runnable> changes = new Vector<>();
        for (Item item : old.values()) {
            Item now = _items.get(item.getSelector());
            if (now == null) changes.add(() -> tell(item, l -> l.itemRemoved(item)));
            else if (!now.sameAs(item)) changes.add(() -> tell(now, l -> l.itemChanged(item, now)));
        }
        for (Item item : _items.values()) {
            if (!old.containsKey(item.getSelector())) changes.add(() -> tell(item, l -> l.itemAdded(item)));
        }
        if (changes.isEmpty()) return;
        tell(null, CategoryListener::beginBlockChanges);
        changes.forEach(Runnable::run);
        tell(null, CategoryListener::endBlockChanges);
    }

    private void tell(Item item, java.util.function.Consumer<CategoryListener> call)
    {
        new LinkedHashMap<>(_listeners).forEach((l, filter) -> {
            if (_listeners.containsKey(l) && (item == null || filter == null || filter.accepts(item))) call.accept(l);
        });
    }
}
