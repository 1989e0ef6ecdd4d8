// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.category;

import com.dravotec.sysadm.util.Attribute;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/** One item of a category: a selector and its attributes. */
public class Item
{
    private final ItemId _id;
    private final Map<String, Attribute> _attrs = new LinkedHashMap<>();

    public Item(String type, String selector, Map<String, String> values)
    {
        _id = new ItemId(type, selector);
        values.forEach((k, v) -> _attrs.put(k, new Attribute(k, v)));
    }

    public ItemId getItemId() { return _id; }

    public String getType() { return _id.getCategory(); }

    public String getSelector() { return _id.getSelector(); }

    /** The attribute of that key, or null where the item has none. */
    public Attribute getAttr(String key) { return _attrs.get(key); }

    public Enumeration getAttrEnum() { return java.util.Collections.enumeration(_attrs.values()); }

    public String getString(String key) { return getValueString(key); }

    public String getValueString(String key)
    {
        Attribute a = getAttr(key);
        return a == null ? "" : a.stringValue();
    }

    public long getLong(String key)
    {
        Attribute a = getAttr(key);
        return a == null ? 0 : a.longValue();
    }

    public boolean getBoolean(String key)
    {
        Attribute a = getAttr(key);
        return a != null && a.booleanValue();
    }

    /** Whether both items hold the same attributes. */
    boolean sameAs(Item other) { return _attrs.equals(other._attrs); }

    public String toString() { return getSelector(); }
}
