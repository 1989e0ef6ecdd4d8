// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.taskData;

import com.dravotec.sysadm.util.ResultListener;

/** Checks a value of the task data before OK; tells the listener of the result. */
public interface TaskDataVerifier
{
    void dataOK(Object target, ResultListener listener);
}
