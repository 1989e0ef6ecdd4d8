/*
 * A JPanel built with the given layout manager whose focus requests are forwarded to the supplied
 * FilteredTextField, so focusing the panel puts the cursor straight into that field.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.FilteredTextField;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/*
 * Panel that passes focus requests on to the control network
 * machine name textfield.
 */
class AbstractMachineTaskClosure14 extends JPanel {

    private final AbstractMachineTask owner;
    private final FilteredTextField controlNetField;

    AbstractMachineTaskClosure14(AbstractMachineTask owner,
                                 LayoutManager lm,
                                 FilteredTextField controlNetField) {
        super(lm);
        this.owner = owner;
        this.controlNetField = controlNetField;
    }

    /**
     * Hands the request to the field instead of taking focus on the panel itself.
     */
    public void requestFocus() {
        controlNetField.requestFocus();
    }
}
