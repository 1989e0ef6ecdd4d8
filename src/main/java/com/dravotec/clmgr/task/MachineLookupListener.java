/*
 * Finishes MachineEditVerifier.okToAdd once the category lookup of the entered machine returns. On
 * success it stores the machine's hostname under Editor_HostName and lets the add go ahead. On
 * failure it logs, posts an error naming the machine and refuses the add.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.text.MessageFormat;

class MachineLookupListener implements ResultListener
{
    private final ResultListener listener;
    private final ResultEvent event;
    private final String machName;
    private final MachineEditVerifier verifier;

    MachineLookupListener (final MachineEditVerifier verifier,
                           final ResultListener outsideListener,
                           final ResultEvent event,
                           final String machine)
    {
        this.verifier = verifier;
        listener = outsideListener;
        this.event = event;
        machName = machine;
    }

    public void succeeded(ResultEvent event) {
        String hostnameStr = ((Item) event.getResult()).getString ("_HOSTNAME");
        verifier.task._taskData.setString (AbstractDiagnosticsTask.TD_EDITOR_HOSTNAME,
                                   hostnameStr);
        // Reports the verifier's own event rather than the lookup's, so the list gets the same
        // event as from okToAdd's other outcomes.
        listener.succeeded (this.event);
    }
    
    public void failed(ResultEvent event) {
        Log.error (AbstractDiagnosticsTask._class, "no hostname for machine!");
        verifier.task._taskContext.postError (MessageFormat.format (
            verifier.task._rs.getString ("Error.noHostNameForNode"), machName));
        listener.failed (this.event);
    }
}
