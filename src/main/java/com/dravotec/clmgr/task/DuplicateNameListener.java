/*
 * Checks the switch category for an existing switch whose hostname equals a proposed new name.
 * itemAdded only sets a flag. endExists detaches the listener, then fails verification with the
 * "Error.switchExists" message if a match was seen, or reports success otherwise. The verdict is
 * given only once the category signals the end of its existing items.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.text.MessageFormat;

class DuplicateNameListener extends CategoryAdapter {

    private boolean found;

    private final String newName;

    private final HostnameVerifier verifier;

    private final ResultListener listener;

    DuplicateNameListener(HostnameVerifier verifier, String newName, ResultListener listener) {
        this.verifier = verifier;
        this.newName  = newName;
        this.listener = listener;
        this.found    = false;
    }

    public void itemAdded(Item item) {
        // The comparison is exact and case-sensitive: newName was trimmed by HostnameVerifier, but
        // the stored hostname is compared as is.
        if ( item.getString("_SWITCH_HOSTNAME_").equals(newName) ) {
            found = true;
        }
    }

    public void endExists() {

        verifier.page.task._switchCategory.removeCategoryListener(this);

        ResultEvent re = new ResultEvent(verifier.page.task._taskContext.getTask());

        if (found) {
            // Complain that the name is taken
            re.setReason(
                MessageFormat.format(
                    verifier.page.rs.getString("Error.switchExists"),
                    verifier.page.task._taskData.getString("_SWITCH_HOSTNAME_")
                )
            );
            listener.failed( re );
        } else {
            listener.succeeded( re );
        }
    }

}
