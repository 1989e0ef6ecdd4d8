/*
 * Drives the switch tasks and the fence-lowering task through their windows and checks the
 * HAFenceCategory items of a fresh host copy. The copy is made before each test and every window
 * is disposed after it. Tasks for an existing item are opened with one ItemId operand, built from
 * the category prefix, a category name and a selector, as from that item's view. Refusals are
 * checked by the dialog text, and by the window staying open with no item written.
 */
package com.dravotec.clmgr.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravotec.clmgr.TestHost;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.FilteredTextField;
import com.dravotec.sysadm.ui.RPasswordField;
import com.dravotec.sysadm.ui.RTextField;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Defining, changing, deleting and updating a switch, and lowering a node's fence, on a copy of the stand-in host. */
public class SwitchTasksTest
{
    /**
     * Package prefix of the category names, shared by the item paths and the operand ItemIds.
     */
    private static final String CATEGORY = "com.dravotec.clmgr.category.";

    private File _host;

    @BeforeEach
    void host() throws Exception { _host = TestHost.copy(); }

    @AfterEach
    void closeWindows() throws Exception { TaskDriver.closeAll(); }

    private File item(String category, String name) { return new File(_host, "categories/" + CATEGORY + category + "/" + name); }

    private String switchItem(String name) throws Exception
    {
        File f = item("HAFenceCategory", name);
        // A missing switch item reads as an empty string, so the contains checks fail with a
        // readable message.
        return f.exists() ? Files.readString(f.toPath()) : "";
    }

    private static TaskDriver launch(String task, String category, String selector) throws Exception
    {
        Vector<ItemId> operands = new Vector<>();
        operands.add(new ItemId(CATEGORY + category, selector));
        return TaskDriver.launch(task, operands);
    }


    /** Presses OK and waits until the task has succeeded and its window closed. */
    private static void okAndClose(TaskDriver d) throws Exception
    {
        d.ok();
        d.waitClosed();
        assertTrue(d.succeeded);
    }

    @Test
    void defineHoldsTheSwitchWithItsMask() throws Exception
    {
        TaskDriver d = TaskDriver.launch("DefineSwitchTask", null);
        TestHost.type(d.find(FilteredTextField.class, 0), "fcswitch2");
        TestHost.type(d.find(FilteredTextField.class, 1), "#0-2,5");
        // Only hostname and mask are typed; the user name admin comes from the form's own value.
        okAndClose(d);
        String sw = switchItem("fcswitch2");
        assertTrue(sw.contains("_SWITCH_HOSTNAME_=fcswitch2") && sw.contains("_SWITCH_USERNAME_=admin"), sw);
        // Checks the mask value the task stores for the typed port list #0-2,5.
        assertTrue(sw.contains("_SWITCH_MASK_=27"), sw);
    }

    @Test
    void defineRefusesEmptyHostnameUserAndPassword() throws Exception
    {
        TaskDriver d = TaskDriver.launch("DefineSwitchTask", null);
        JTextComponent[] fields = { d.find(FilteredTextField.class, 0), d.find(RTextField.class, 0),
                                    d.find(RPasswordField.class, 0) };
        String[] messages = { "Enter the hostname of the new switch.", "Enter the user name of the switch.",
                              "Enter the password of the switch." };
        // The loop presses OK with one empty field at a time: the first OK refuses the hostname,
        // then fcswitch2 is typed there and the user field emptied. The second OK refuses the
        // user; root is typed and the password emptied. The third OK refuses the password, and
        // nothing more is typed.
        TestHost.type(fields[0], "");
        for (int i = 0; i < fields.length; i++) {
            d.ok();
            assertEquals(messages[i], d.dialog());
            d.answer("OK");
            if (i + 1 < fields.length) {
                TestHost.type(fields[i], i == 0 ? "fcswitch2" : "root");
                TestHost.type(fields[i + 1], "");
            }
        }
        // After three refusals the window is still open and no switch item was written.
        assertTrue(d.frame().isShowing());
        assertFalse(item("HAFenceCategory", "fcswitch2").exists());
    }

    @Test
    void defineRefusesAMaskListWithAReversedRange() throws Exception
    {
        TaskDriver d = TaskDriver.launch("DefineSwitchTask", null);
        TestHost.type(d.find(FilteredTextField.class, 0), "fcswitch2");
        // The range 5-3 runs backwards, so the whole list is refused.
        TestHost.type(d.find(FilteredTextField.class, 1), "#1,5-3");
        d.ok();
        assertTrue(d.dialog().startsWith("The port mask #1,5-3 is not valid"), d.dialog());
        assertFalse(item("HAFenceCategory", "fcswitch2").exists());
    }

    @Test
    void modifyChangesTheMaskAndPassword() throws Exception
    {
        TaskDriver d = launch("ModifySwitchTask", "HAFenceCategory", "fcswitch1");
        FilteredTextField mask = d.find(FilteredTextField.class, 0);
        // Typing before the switch's current mask has loaded could be overwritten by the loaded
        // value.
        TestHost.waitFor("the switch's mask", () -> mask.getText().equals("#3"));
        TestHost.type(mask, "#0,1");
        TestHost.type(d.find(RPasswordField.class, 0), "secret2");
        okAndClose(d);
        assertTrue(switchItem("fcswitch1").contains("_SWITCH_MASK_=3"), switchItem("fcswitch1"));
        assertTrue(switchItem("fcswitch1").contains("_SWITCH_PASSWORD_=secret2"), switchItem("fcswitch1"));
    }

    @Test
    void deleteRemovesTheSwitch() throws Exception
    {
        TaskDriver d = launch("DeleteSwitchTask", "HAFenceCategory", "fcswitch1");
        okAndClose(d);
        assertFalse(item("HAFenceCategory", "fcswitch1").exists());
    }

    @Test
    void lowerEnablesThePortOfTheNode() throws Exception
    {
        // Precondition of the copy: port 2 of fcswitch1 is disabled before charlie's fence is
        // lowered.
        assertTrue(switchItem("fcswitch1").contains("_PORT_STATUS_2=disabled"));
        TaskDriver d = launch("LowerSwitchTask", "MachineCategory", "charlie");
        okAndClose(d);
        assertTrue(switchItem("fcswitch1").contains("_PORT_STATUS_2=enabled"), switchItem("fcswitch1"));
    }

    @Test
    void updateSucceeds() throws Exception
    {
        // Opened without operands; the test only requires the task to report success.
        TaskDriver d = TaskDriver.launch("UpdateSwitchTask", null);
        okAndClose(d);
    }
}
