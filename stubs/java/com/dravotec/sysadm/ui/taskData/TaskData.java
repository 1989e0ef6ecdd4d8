// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.taskData;

import com.dravotec.sysadm.util.Attribute;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Named string, long and boolean attributes of a task; the binders of
 * an attribute are told of each change of its value.
 */
public class TaskData
{
    private final Map<String, Attribute> _attrs = new LinkedHashMap<>();
    private final Map<String, Vector<TaskDataBinder>> _binders = new LinkedHashMap<>();

    public void setAttr(Attribute attr)
    {
        if (attr == null) return;
        Attribute old = _attrs.put(attr.getKey(), attr);
        if (old == null || !old.stringValue().equals(attr.stringValue())) fire(attr.getKey());
    }

    /** The attribute of that name, or null where it was never set. */
    public Attribute getAttr(String name) { return _attrs.get(name); }

    public Enumeration getAttrEnum() { return java.util.Collections.enumeration(new Vector<>(_attrs.values())); }

    public void setString(String name, String value) { setAttr(new Attribute(name, value)); }

    public void setLong(String name, long value) { setAttr(new Attribute(name, value)); }

    public void setBoolean(String name, boolean value) { setAttr(new Attribute(name, value)); }

    public String getString(String name)
    {
        Attribute a = getAttr(name);
        return a == null ? "" : a.stringValue();
    }

    public long getLong(String name)
    {
        Attribute a = getAttr(name);
        return a == null ? 0 : a.longValue();
    }

    public boolean getBoolean(String name)
    {
        Attribute a = getAttr(name);
        return a != null && a.booleanValue();
    }

    public void addTaskDataBinder(String name, TaskDataBinder binder)
    {
        _binders.computeIfAbsent(name, k -> new Vector<>()).add(binder);
        if (_attrs.containsKey(name)) binder.taskDataChanged(new TaskDataEvent(this, name));
    }

    public void removeTaskDataBinder(String name, TaskDataBinder binder)
    {
        Vector<TaskDataBinder> v = _binders.get(name);
        if (v != null) v.remove(binder);
    }

    private void fire(String name)
    {
        Vector<TaskDataBinder> v = _binders.get(name);
        if (v == null) return;
        TaskDataEvent ev = new TaskDataEvent(this, name);
        for (TaskDataBinder b : new Vector<>(v)) b.taskDataChanged(ev);
    }

    public String toString() { return _attrs.values().toString(); }
}
