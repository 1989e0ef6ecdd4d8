/*
 * Builds the define-switch form: a length-limited hostname field bound to "_SWITCH_HOSTNAME_",
 * plus the switch fields and vendor menu that the task adds. It also attaches verifiers for
 * hostname, username and password. Those verifiers reach the task's data and the resource stack
 * through this page's package-visible fields.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.FilteredTextField;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.StringJTextComponentBinder;
import com.dravotec.sysadm.util.ResourceStack;

class FormPage extends TaskPage {

    final ResourceStack rs;

    final DefineSwitchTask task;

    FormPage(DefineSwitchTask task, ResourceStack rs, String key) {

        super(rs, key);

        this.task = task;

        // rs is taken from the task, not from the constructor argument. The argument is only
        // passed to the superclass.
        this.rs = task._rs;
    }

    public void createUI() {

        super.createUI();

        FilteredTextField hostName = new FilteredTextField(
            rs.getInt(DefineSwitchTask.CLASS_NAME + ".hostname.length")
        );

        addTaskComponent( hostName, DefineSwitchTask.CLASS_NAME + ".hostname" );

        task._taskData.addTaskDataBinder(
            "_SWITCH_HOSTNAME_",
            new StringJTextComponentBinder(hostName)
        );

        task._taskContext.appendTaskDataVerifier(
            "_SWITCH_HOSTNAME_",
            new HostnameVerifier( this )
        );

        task.addSwitchFields(this);

        task.addVendorMenu(this);

        task._taskContext.appendTaskDataVerifier(
            "_SWITCH_USERNAME_",
            new UsernameVerifier( this )
        );

        task._taskContext.appendTaskDataVerifier(
            "_SWITCH_PASSWORD_",
            new PasswordVerifier( this )
        );
    }

}
