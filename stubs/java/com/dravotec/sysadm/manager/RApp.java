// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.manager;

import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.RFrame;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.EventQueue;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * An application: logs in to the host, makes its window and launches
 * itself in it. The stand-in log-in takes the host name from the first
 * argument (default localhost) and asks no password.
 */
public abstract class RApp
{
    private final UIContext _uic = new UIContext();

    protected RApp(String name, String packageName, String[] args)
    {
        _uic.getResourceStack().pushPackageBundles(packageName);
    }

    public UIContext getUIContext() { return _uic; }

    public abstract RFrame createFrame();

    protected abstract void launchApp(HostContext hc, RAppLaunchListener listener);

    /** Takes the arguments after the host name. */
    public abstract void setArgs(Vector args, ResultListener listener);

    /** Logs in and, on the event thread, makes the window and launches the application. */
    public void loginAndRun(String[] args)
    {
        String hostName = args.length > 0 ? args[0] : "localhost";
        Vector rest = new Vector(Arrays.asList(args).subList(Math.min(1, args.length), args.length));
        EventQueue.invokeLater(() -> {
            HostContext hc = new HostContext(hostName);
            createFrame();
            setArgs(rest, new ResultListener() {
                public void succeeded(ResultEvent event)
                {
                    launchApp(hc, e -> e.getFrame().setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE));
                }
                public void failed(ResultEvent event) { _uic.postError(event.getReason()); }
            });
        });
    }
}
