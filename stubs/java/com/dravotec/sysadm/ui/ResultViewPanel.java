// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import javax.swing.JPanel;

/** The panel a task shows its result in once it has succeeded. */
public class ResultViewPanel extends JPanel
{
}
