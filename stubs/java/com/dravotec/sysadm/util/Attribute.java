// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.util;

/**
 * A named value: a string, a long or a boolean, read back in any of
 * these forms.
 */
public class Attribute
{
    private final String _key;
    private final Object _value;

    public Attribute(String key, Object value)
    {
        _key = key;
        _value = value;
    }

    public Attribute(String key, String value) { this(key, (Object)value); }

    public Attribute(String key, long value) { this(key, Long.valueOf(value)); }

    public Attribute(String key, boolean value) { this(key, Boolean.valueOf(value)); }

    public String getKey() { return _key; }

    public Object getValue() { return _value; }

    public String stringValue() { return _value == null ? "" : _value.toString(); }

    public String getValueString() { return stringValue(); }

    public long longValue()
    {
        if (_value instanceof Number) return ((Number)_value).longValue();
        String s = stringValue().trim();
        if (s.isEmpty()) return 0;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return s.equalsIgnoreCase("true") ? 1 : 0;
        }
    }

    public boolean booleanValue()
    {
        if (_value instanceof Boolean) return ((Boolean)_value).booleanValue();
        String s = stringValue().trim();
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof Attribute)) return false;
        Attribute a = (Attribute)o;
        return _key.equals(a._key) && stringValue().equals(a.stringValue());
    }

    public int hashCode() { return _key.hashCode() ^ stringValue().hashCode(); }

    public String toString() { return _key + "=" + stringValue(); }
}
