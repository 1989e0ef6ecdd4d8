// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.util;

import java.awt.EventQueue;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Reads a process's output and error streams and tells its listeners,
 * on the event thread, of each piece of data and of the exit.
 */
public class ProcessWatcher
{
    private final Process _process;
    private final Vector<ProcessListener> _listeners = new Vector<>();

    public ProcessWatcher(Process process) { _process = process; }

    public void addProcessListener(ProcessListener l) { _listeners.add(l); }

    public void startWatching()
    {
        Thread out = reader(_process.getInputStream(), true);
        Thread err = reader(_process.getErrorStream(), false);
        Thread t = new Thread(() -> {
            int code;
            try {
                out.join();
                err.join();
                code = _process.waitFor();
            } catch (InterruptedException e) {
                code = -1;
            }
            ProcessEvent ev = new ProcessEvent(this, new byte[0], code);
            EventQueue.invokeLater(() -> {
                for (ProcessListener l : new Vector<>(_listeners)) l.processExited(ev);
            });
        }, "ProcessWatcher");
        t.setDaemon(true);
        t.start();
    }

    private Thread reader(InputStream in, boolean output)
    {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[4096];
            try {
                int n;
                while ((n = in.read(buf)) > 0) {
                    ProcessEvent ev = new ProcessEvent(this, java.util.Arrays.copyOf(buf, n), 0);
                    EventQueue.invokeLater(() -> {
                        for (ProcessListener l : new Vector<>(_listeners)) {
                            if (output) l.processOutputData(ev); else l.processErrorData(ev);
                        }
                    });
                }
            } catch (IOException e) {
                // the stream closed with the process
            }
        }, "ProcessWatcher-reader");
        t.setDaemon(true);
        t.start();
        return t;
    }
}
