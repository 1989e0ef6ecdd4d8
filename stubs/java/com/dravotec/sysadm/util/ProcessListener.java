// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.util;

public interface ProcessListener
{
    void processOutputData(ProcessEvent event);
    void processErrorData(ProcessEvent event);
    void processExited(ProcessEvent event);
}
