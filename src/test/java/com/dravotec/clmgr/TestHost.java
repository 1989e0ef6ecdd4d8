package com.dravotec.clmgr;

import java.awt.EventQueue;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** Test helper: a fresh copy of the stand-in host, and waiting on the event thread. */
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
}
