// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A stack of resource bundles named like classes; a key is looked up
 * from the last bundle pushed down to the first.
 */
public class ResourceStack
{
    private final Vector<ResourceBundle> _bundles = new Vector<>();

    public ResourceStack() { }

    /** A new stack holding the bundles of another, to push more on. */
    public ResourceStack(ResourceStack base) { _bundles.addAll(base._bundles); }

    public void pushBundle(String name) { _bundles.add(ResourceBundle.getBundle(name)); }

    /** Pushes the PackageP bundle of each level of a package, outermost first. */
    public void pushPackageBundles(String packageName)
    {
        String prefix = "";
        for (String part : packageName.split("\\.")) {
            prefix = prefix.isEmpty() ? part : prefix + "." + part;
            try {
                pushBundle(prefix + ".PackageP");
            } catch (MissingResourceException e) {
                // this level has no bundle of its own
            }
        }
    }

    public String getString(String key)
    {
        for (int i = _bundles.size() - 1; i >= 0; i--) {
            if (_bundles.get(i).containsKey(key)) return _bundles.get(i).getString(key);
        }
        throw new MissingResourceException("No resource " + key, "ResourceStack", key);
    }

    /** The string of the key, or the default where no bundle holds it. */
    public String getString(String key, String defaultValue)
    {
        try {
            return getString(key);
        } catch (MissingResourceException e) {
            return defaultValue;
        }
    }

    public int getInt(String key) { return Integer.parseInt(getString(key).trim()); }

    public int getPixels(String key) { return getInt(key); }

    /** A list of values separated by commas. */
    public String[] getStringArray(String key)
    {
        String[] parts = getString(key).split(",");
        for (int i = 0; i < parts.length; i++) parts[i] = parts[i].trim();
        return parts;
    }

    /** The name of a class without its package. */
    public static String getClassName(Class c)
    {
        String name = c.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
