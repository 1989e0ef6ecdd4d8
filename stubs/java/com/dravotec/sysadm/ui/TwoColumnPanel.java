// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** A panel of rows: a label on the left and its component on the right, or one component across both. */
public class TwoColumnPanel extends JPanel
{
    private int _row;

    public TwoColumnPanel(ResourceStack rs, String name)
    {
        super(new GridBagLayout());
        setName(name);
    }

    public void addSpanningComponent(Component c) { add(c, 0, 2); }

    public void addComponent(Component c, String label)
    {
        add(new JLabel(label), 0, 1);
        _row--;
        add(c, 1, 1);
    }

    private void add(Component c, int column, int width)
    {
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = column;
        gc.gridy = _row++;
        gc.gridwidth = width;
        gc.weightx = column == 0 && width == 1 ? 0 : 1;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(2, 2, 2, 2);
        add(c, gc);
    }
}
