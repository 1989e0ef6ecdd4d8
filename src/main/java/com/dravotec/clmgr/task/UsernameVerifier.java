package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

/**
 * Verify thet a username was entered. If the switch username in the task data
 * was a blank string, report a failure.
 */
class UsernameVerifier implements TaskDataVerifier {

    private final FormPage page;

    UsernameVerifier(FormPage page) {
        this.page = page;
    }

    /**
     * Reports a failure if the username is blank.
     */
    public void dataOK(Object target, ResultListener listener) {
        ResultEvent event = new ResultEvent( page.task._taskContext.getTask() );

        String username = page.task._taskData.getString( "_SWITCH_USERNAME_" ).trim();

        if (username.length() <= 0) {
            event.setReason( page.rs.getString("Error.noUsername") );
            listener.failed(event);
        } else {
            listener.succeeded(event);
        }
    }

}
