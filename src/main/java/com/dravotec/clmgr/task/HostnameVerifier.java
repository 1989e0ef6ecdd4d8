package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.text.MessageFormat;

class HostnameVerifier implements TaskDataVerifier {

    final FormPage page;

    HostnameVerifier(FormPage page) {
        this.page  = page;
    }

    public void dataOK(Object obj, ResultListener listener) {

        String hostname = page.task._taskData.getString( "_SWITCH_HOSTNAME_" ).trim();
        if (hostname.length() <= 0) {
            // Complain that nothing was entered.
            ResultEvent re = new ResultEvent( page.task._taskContext.getTask() );
            re.setReason( MessageFormat.format(
                page.rs.getString("Error.missingNewName"),
                page.rs.getString("Error.switchType", "switch")
            ) );
            listener.failed( re );
            return;
        }

        // Add a listener to the switch category, and upon completing the
        // item scan, report whether there is a switch of the same name.
        // The result is reported asynchronously.

        page.task._switchCategory.addCategoryListener(
            new DuplicateNameListener( this, hostname, listener )
        );
    }
}
