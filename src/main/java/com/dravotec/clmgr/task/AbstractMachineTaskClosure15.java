/*
 * Edit verifier for the control network list. Entries are kept in the owner's task data as
 * _IPADDR_0 onward, counted by _NUM_CTRLNETS, while the entry being typed sits in _IPADDR_ and
 * PURPOSE. Adds are refused for a blank name, a name already listed or a full list. An accepted
 * add turns PURPOSE into the _HEARTBEAT_ and _CONTROL_ strings. Each accepted add, modify or
 * delete sets AskAboutHB to true.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.EditableList;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Toolkit;
import java.text.MessageFormat;

/*
 * Control network editable list editing rules and initial component values.
 * Three control network rules:
 *   - Disallow duplicate control network machine names
 *   - Impose a max number of control networks
 *   - The control network entered should be non-empty
 */
class AbstractMachineTaskClosure15 extends EditableList.DefaultEditVerifier {

    private final ResourceStack rs;
    private final AbstractMachineTask owner;

    AbstractMachineTaskClosure15(AbstractMachineTask owner,
                                 ResourceStack rs) {
        super();
        this.owner = owner;
        this.rs = rs;
    }

    /**
     * Modifies are never refused; they only set AskAboutHB.
     */
    public boolean okToModify(EditableList list, int i) {
        owner._taskData.setBoolean("AskAboutHB", true);
        return true;
    }

    public boolean okToDelete(EditableList list, int i) {
        owner._taskData.setBoolean("AskAboutHB", true);
        return true;
    }

    public boolean okToAdd(EditableList list) {
        // The base verifier's verdict comes first, and its refusal ends the add before any task
        // data is read.
        if (!super.okToAdd(list)) {
            return false;
        }

        String newMach = owner._taskData.getString("_IPADDR_").trim();

        // A blank or whitespace-only name is refused with just a beep and no error message.
        if (newMach.equals("") ) {
            Toolkit.getDefaultToolkit().beep();
            return false;
        }

        long num = owner._taskData.getLong("_NUM_CTRLNETS");
        // Compares the trimmed name against each stored entry from _IPADDR_0 to _IPADDR_{count-1};
        // on a match the typed name is cleared and an error is posted.
        for (long i=0; i<num; i++) {
            if (newMach.equals
                (owner._taskData.getString("_IPADDR_"+i).trim())) {
                owner._taskContext.postError
                    (MessageFormat.format(rs.getString("Error.dupeMach"),
                                          newMach));
                owner._taskData.setString("_IPADDR_", "");
                return false;
            }
        }

        // Runs after the duplicate check, so a duplicate typed into a full list reports the
        // duplicate error; with a limit of 8 and 8 entries, a ninth is refused.
        if (owner._taskData.getLong("_NUM_CTRLNETS") >= AbstractMachineTask.MAX_INTERFACES_IN_CN) {
            owner._taskContext.postError
                (MessageFormat.format(rs.getString("Error.tooManyCtrlNets"),
                                      String.valueOf(AbstractMachineTask.MAX_INTERFACES_IN_CN)));
            return false;
        }

        String purpose = owner._taskData.getString("PURPOSE");
        if (purpose.equals(AbstractMachineTask.hbAndCtrl)) {
            owner._taskData.setString("_HEARTBEAT_", "true");
            owner._taskData.setString("_CONTROL_", "true");
        } else if (purpose.equals(AbstractMachineTask.hbOnly)) {
            owner._taskData.setString("_HEARTBEAT_", "true");
            owner._taskData.setString("_CONTROL_", "false");
        } else if (purpose.equals(AbstractMachineTask.ctrlOnly)) {
            owner._taskData.setString("_HEARTBEAT_", "false");
            owner._taskData.setString("_CONTROL_", "true");
        } else {
            owner._taskData.setString("_HEARTBEAT_", "false");
            owner._taskData.setString("_CONTROL_", "false");
        }

        owner._taskData.setBoolean("AskAboutHB", true);
        return true;
    }

    /**
     * Clears the typed name and defaults PURPOSE to hbAndCtrl for the next entry.
     */
    public void resetComponents(EditableList list) {
        owner._taskData.setString("_IPADDR_", "");
        owner._taskData.setString("PURPOSE", AbstractMachineTask.hbAndCtrl);
    }
}
