// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Rows of a label and a component. */
public class LabelComponentPanel extends JPanel
{
    private final ResourceStack _rs;
    private int _rows;

    public LabelComponentPanel(ResourceStack rs)
    {
        super(new GridBagLayout());
        _rs = rs;
    }

    /** Adds a row: the string of the key as the label, then the component. */
    public void addComponent(Component c, String labelKey)
    {
        GridBagConstraints g = new GridBagConstraints();
        g.gridy = _rows++;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(2, 4, 2, 4);
        JLabel label = new JLabel(_rs.getString(labelKey));
        label.setLabelFor(c);
        add(label, g);
        g.weightx = 1;
        g.fill = GridBagConstraints.HORIZONTAL;
        add(c, g);
    }
}
