// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.Attribute;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import javax.swing.Icon;

/**
 * An icon drawn by draw() as flat shapes in a box whose coordinates
 * run from 0 to 100, y up, scaled to the icon's size. A color is an
 * index: a negative one -n is the gray of level n (of 255), 0 to 15
 * are the basic colors (0 black, 7 white, 8 dark gray).
 */
public abstract class FtrIcon implements Icon
{
    private static final int[] BASIC = {
        0x000000, 0xff0000, 0x00ff00, 0xffff00, 0x0000ff, 0xff00ff, 0x00ffff, 0xffffff,
        0x555555, 0xc67171, 0x71c671, 0x8e8e38, 0x7171c6, 0x8e388e, 0x388e8e, 0xaaaaaa };

    /** The color index of the icon's own faces. */
    protected int iconcolor = -170;

    private int _width = 32;
    private int _height = 32;
    private Item _item;
    private Graphics2D _g;
    private Color _color = Color.BLACK;
    private Path2D.Double _path;

    /** Draws the icon with color, the bgn/end calls and vertex. */
    protected abstract void draw();

    /** The item whose attributes the drawing reads. */
    public void setItem(Item item) { _item = item; }

    public void setSize(int w, int h)
    {
        _width = w;
        _height = h;
    }

    public int getIconWidth() { return _width; }

    public int getIconHeight() { return _height; }

    /** The attribute of the item drawn, or null. */
    protected Attribute get(String key) { return _item == null ? null : _item.getAttr(key); }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        _g = (Graphics2D)g.create();
        _g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        _g.translate(x, y + _height);
        _g.scale(_width / 100.0, -_height / 100.0);
        _g.setStroke(new BasicStroke(0));
        try {
            draw();
        } finally {
            _g.dispose();
            _g = null;
        }
    }

    protected void color(int index) { _color = toColor(index); }

    protected void vertex(double x, double y)
    {
        if (_path.getCurrentPoint() == null) _path.moveTo(x, y);
        else _path.lineTo(x, y);
    }

    protected void bgnpolygon() { _path = new Path2D.Double(); }

    protected void endpolygon()
    {
        _path.closePath();
        _g.setColor(_color);
        _g.fill(_path);
    }

    protected void bgnoutlinepolygon() { bgnpolygon(); }

    /** Fills the polygon in the current color and edges it in the one given. */
    protected void endoutlinepolygon(int outlineColor)
    {
        endpolygon();
        _g.setColor(toColor(outlineColor));
        _g.draw(_path);
    }

    protected void bgnline() { bgnpolygon(); }

    protected void endline()
    {
        _g.setColor(_color);
        _g.draw(_path);
    }

    protected void bgnclosedline() { bgnpolygon(); }

    protected void endclosedline()
    {
        _path.closePath();
        endline();
    }

    private static Color toColor(int index)
    {
        return index < 0 ? new Color(-index, -index, -index) : new Color(BASIC[index]);
    }
}
