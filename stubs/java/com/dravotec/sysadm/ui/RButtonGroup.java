// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import javax.swing.ButtonGroup;

/** A group of buttons of which one is selected; LongRButtonGroupBinder binds the index of that one. */
public class RButtonGroup extends ButtonGroup
{
}
