package com.dravotec.clmgr;

import com.dravotec.sysadm.ui.ItemFinder;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.text.JTextComponent;

/** Test helper: a fresh copy of the stand-in host, waiting on the event thread, and finding and using widgets. */
public final class TestHost
{
    private TestHost() { }

    /**
     * Copies stubs/host to a new folder and points clmgr.host at it; the
     * program's static caches forget the categories of earlier hosts.
     */
    public static File copy() throws Exception
    {
        for (String cache : new String[] { "_clusterCategory", "_machineCategory", "_clusterNodesToSearch", "_poolNodesToSearch" }) {
            Field f = CommonVerifier.class.getDeclaredField(cache);
            f.setAccessible(true);
            f.set(null, null);
        }
        Field f = ClusterSelection.class.getDeclaredField("_clusterCategory");
        f.setAccessible(true);
        f.set(null, null);
        ClusterSelection._clusters.clear();
        ClusterSelection._itemCount = 0;
        ClusterSelection._endExistsCalled = false;
        Path from = Path.of(System.getProperty("clmgr.sample", "stubs/host"));
        Path to = Files.createTempDirectory("clmgr-host");
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>)paths::iterator) {
                Files.copy(p, to.resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        System.setProperty("clmgr.host", to.toString());
        return to.toFile();
    }

    /** Runs the code on the event thread and waits for it. */
    public static void onEdt(Runnable r) throws Exception
    {
        EventQueue.invokeAndWait(r);
    }

    /** Waits up to 20 s until the condition, checked on the event thread, holds. */
    public static void waitFor(String what, BooleanSupplier condition) throws Exception
    {
        long end = System.currentTimeMillis() + 20000;
        AtomicBoolean ok = new AtomicBoolean();
        while (System.currentTimeMillis() < end) {
            EventQueue.invokeAndWait(() -> ok.set(condition.getAsBoolean()));
            if (ok.get()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The components of the type in the container, in the order of its tree. */
    public static <T> Vector<T> all(Container c, Class<T> type)
    {
        Vector<T> found = new Vector<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container)child, type));
        }
        return found;
    }

    /** The button with that text in the container. */
    public static AbstractButton button(Container c, String text)
    {
        for (AbstractButton b : all(c, AbstractButton.class)) {
            if (text.equals(b.getText())) return b;
        }
        throw new AssertionError("no button " + text);
    }

    /** Presses the button with that text in the container. */
    public static void press(Container c, String text) throws Exception
    {
        AbstractButton b = button(c, text);
        onEdt(b::doClick);
    }

    /** Types the text into the field, as a user replacing its text. */
    public static void type(JTextComponent field, String text) throws Exception
    {
        onEdt(() -> field.setText(text));
    }

    /** Picks the entry in the item finder once it lists it. */
    public static void pick(ItemFinder finder, String entry) throws Exception
    {
        waitFor(entry + " in the list", () -> ((DefaultComboBoxModel)finder.getModel()).getIndexOf(entry) >= 0);
        onEdt(() -> finder.setSelectedItem(entry));
    }
}
