// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Association;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.util.AttrEvent;
import com.dravotec.sysadm.util.AttrListener;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.PrivBroker;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * The connection to one administration host: here the stand-in host
 * folder named by the system property clmgr.host (default stubs/host).
 * Its product attributes are the lines &lt;product&gt;.&lt;key&gt; of
 * product.properties.
 */
public class HostContext
{
    private final File _dir;
    private final String _hostName;
    private final Map<String, Category> _categories = new LinkedHashMap<>();
    private final Vector<Category> _associations = new Vector<>();
    private final Map<AttrListener, String> _monitors = new LinkedHashMap<>();
    private final PrivBroker _broker;

    public HostContext(String hostName)
    {
        this(new File(System.getProperty("clmgr.host", "stubs/host")), hostName);
    }

    public HostContext(File dir, String hostName)
    {
        _dir = dir;
        _hostName = hostName;
        _broker = new PrivBroker(this);
    }

    public File getHostDir() { return _dir; }

    public String getHostName() { return _hostName; }

    public PrivBroker getPrivBroker() { return _broker; }

    public Category getCategory(String name)
    {
        return _categories.computeIfAbsent(name, n -> new Category(this, n));
    }

    /** The items of toCategory that belong to the item selector of fromCategory. */
    public Association getAssociation(String fromCategory, String selector, String toCategory)
    {
        Association c = new Association(this, fromCategory, selector, toCategory);
        _associations.add(c);
        return c;
    }

    /** The names of the items of the category. */
    public NameRenderer getNameRenderer(String category) { return new NameRenderer(); }

    /** Reads the host again: each category tells its listeners what changed. */
    public void refresh()
    {
        for (Category c : new Vector<>(_categories.values())) c.refresh();
        for (Category c : new Vector<>(_associations)) c.refresh();
    }

    public Attribute getProductAttribute(String product, String key)
    {
        String value = readProducts().getProperty(product + "." + key);
        return value == null ? null : new Attribute(key, value);
    }

    public void setProductAttribute(String product, Attribute attr)
    {
        Properties p = readProducts();
        Object old = p.setProperty(product + "." + attr.getKey(), attr.stringValue());
        writeProducts(p);
        tell(product, attr, old == null ? 0 : 1);
    }

    public void unsetProductAttribute(String product, String key)
    {
        Properties p = readProducts();
        Object old = p.remove(product + "." + key);
        writeProducts(p);
        if (old != null) tell(product, new Attribute(key, old.toString()), 2);
    }

    /** Tells the listener of each attribute of the product, then of each change. */
    public void monitorProductAttributes(String product, AttrListener l)
    {
        _monitors.put(l, product);
        EventQueue.invokeLater(() -> readProducts().forEach((k, v) -> {
            String key = k.toString();
            if (key.startsWith(product + ".") && key.indexOf('.', product.length() + 1) < 0) {
                l.attrAdded(new AttrEvent(this, new Attribute(key.substring(product.length() + 1), v.toString())));
            }
        }));
    }

    private void tell(String product, Attribute attr, int what)
    {
        AttrEvent ev = new AttrEvent(this, attr);
        EventQueue.invokeLater(() -> new LinkedHashMap<>(_monitors).forEach((l, p) -> {
            if (!p.equals(product)) return;
            if (what == 0) l.attrAdded(ev);
            else if (what == 1) l.attrChanged(ev);
            else l.attrRemoved(ev);
        }));
    }

    private Properties readProducts()
    {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(new File(_dir, "product.properties"))) {
            p.load(in);
        } catch (IOException e) {
            // a host without products
        }
        return p;
    }

    private void writeProducts(Properties p)
    {
        try (FileOutputStream out = new FileOutputStream(new File(_dir, "product.properties"))) {
            p.store(out, "stand-in administration host: product attributes");
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the host's product attributes", e);
        }
    }
}
