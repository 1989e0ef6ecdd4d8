package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

/**
 * Verify a password was entered. If the switch password in the task data
 * was a blank string, report a failure.
 */
class PasswordVerifier implements TaskDataVerifier {

    private final FormPage page;

    PasswordVerifier(FormPage page) {
        this.page = page;
    }

    /**
     * Reports a failure if the password is blank.
     */
    public void dataOK(Object target, ResultListener listener) {
        ResultEvent event = new ResultEvent( page.task._taskContext.getTask() );

        String password = page.task._taskData.getString( "_SWITCH_PASSWORD_" ).trim();

        if (password.length() <= 0) {
            event.setReason( page.rs.getString("Error.noPasswd") );
            listener.failed(event);
        } else {
            listener.succeeded( event );
        }
    }

}
