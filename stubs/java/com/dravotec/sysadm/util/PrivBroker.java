// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.util;

import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.taskData.TaskData;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Runs the host's privileged commands: the sh scripts privbin/&lt;command&gt;
 * of the stand-in host, in the host folder. When a watched command
 * exits, the host's categories read it again.
 */
public class PrivBroker
{
    private final HostContext _hc;

    public PrivBroker(HostContext hc) { _hc = hc; }

    /** Runs the command with the argument string split as sh would split it. */
    public Process runPriv(String command, String args)
    {
        return start(new String[] { "sh", "-c", "exec sh privbin/" + command + " " + args });
    }

    /** Runs the command with each attribute of the task data as a KEY=value argument. */
    public Process runPriv(String command, TaskData taskData)
    {
        Vector<String> cmd = new Vector<>();
        cmd.add("sh");
        cmd.add("privbin/" + command);
        for (Enumeration e = taskData.getAttrEnum(); e.hasMoreElements();) cmd.add(e.nextElement().toString());
        return start(cmd.toArray(new String[0]));
    }

    /** Runs the command with the task data and tells the listener of its output and exit. */
    public void runPriv(String command, TaskData taskData, ProcessListener listener)
    {
        watch(runPriv(command, taskData), listener);
    }

    /** Tells the listener of the command's output; when it exits, the host is read again, then the listener told. */
    public void watch(Process process, ProcessListener listener)
    {
        ProcessWatcher watcher = new ProcessWatcher(process);
        watcher.addProcessListener(new ProcessListener() {
            public void processOutputData(ProcessEvent event) { }
            public void processErrorData(ProcessEvent event) { }
            public void processExited(ProcessEvent event) { _hc.refresh(); }
        });
        watcher.addProcessListener(listener);
        watcher.startWatching();
    }

    private Process start(String[] cmd)
    {
        Log.debug("PrivBroker", String.join(" ", cmd));
        Process p;
        try {
            p = new ProcessBuilder(cmd).directory(_hc.getHostDir()).start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot run " + cmd[1], e);
        }
        return p;
    }
}
