package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.util.Log;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Defines a new switch.
 */
public class DefineSwitchTask extends AbstractSwitchTask {
    static String CLASS_NAME = "DefineSwitchTask";

    public DefineSwitchTask(TaskContext context) {
        super(context);

        // Set defaults for switch fields
        _taskData.setString("_SWITCH_USERNAME_", "admin");
        _taskData.setString("_SWITCH_PASSWORD_", "password");
        _taskData.setString("_SWITCH_MASK_",     "0");
        _taskData.setString("_SWITCH_VENDOR_",   "");
    }

    public void registerPages() {
        appendPage( new FormPage( this, _rs, "Form" ) );
    }

    /**
     * Extract fields from task data, build the hafence command, and run it.
     */
    public void ok() {
        if (Log.isLevelOn(2))
            Log.debug(CLASS_NAME, "ok: " + _taskData.toString());
        StringBuffer buffer = new StringBuffer("-a");

        buffer.append(" ").append("-s");
        buffer.append(quoteArg(_taskData.getString("_SWITCH_HOSTNAME_")));
        buffer.append(" ").append("-u");
        buffer.append(" ").append(quoteArg(_taskData.getString("_SWITCH_USERNAME_")));
        buffer.append(" ").append("-p");
        String password = quoteArg(_taskData.getString("_SWITCH_PASSWORD_"));
        buffer.append(" ").append(password);
        buffer.append(" ").append("-m");
        buffer.append(" ");
        String mask = _taskData.getString("_SWITCH_MASK_");
        if (mask.startsWith("#") && (mask.length() > 1))
            mask = "#" + expandMaskList(mask.substring(1));
        buffer.append(quoteArg(mask));

        String vendor = _taskData.getString("_SWITCH_VENDOR_").trim();
        if(vendor.equals(""))
            ; // don't add the vendor flag
        else {
            buffer.append(" ").append("-L");
            buffer.append(" ").append(quoteArg(vendor));
        }

        // If log level is debug or higher, then show the command without the password
        if (Log.isLevelOn(2))
            Log.debug(CLASS_NAME, "ok:" + buffer.toString().replace(" -p " + password + " ", " -p **** "));
        // Run the command and forget about it.
        OutputStream os = runPriv("hafence", buffer.toString(), _switchCategory, this, 1);
        try {
            os.close();
        } catch (IOException e) {
            Log.debug(CLASS_NAME, "ok: Error when closing runPriv output stream.");
        }
    }

    // Wrap a value in single quotes so the command sees it as one argument
    private static String quoteArg(String arg) {
        return "'" + arg.replace("'", "'\\''") + "'";
    }

    // There is no result view for this completed task
    public ResultViewPanel createResultViewPanel() {
        return null;
    }

}
