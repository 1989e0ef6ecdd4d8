// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.util;

/**
 * Debug output on stderr. The level comes from the system property
 * clmgr.log (0, the default, prints only errors).
 */
public class Log
{
    public static final int DEBUG = 1;
    public static final int TRACE = 2;

    private static final int _level = Integer.getInteger("clmgr.log", 0);

    public static boolean isLevelOn(int level) { return level <= _level; }

    public static void debug(String module, String message) { print(DEBUG, module, message); }

    public static void trace(String module, String message) { print(TRACE, module, message); }

    public static void traceIn(String module, String method) { print(TRACE, module, "-> " + method); }

    public static void traceOut(String module, String method) { print(TRACE, module, "<- " + method); }

    public static void warning(String module, String message) { print(0, module, "warning: " + message); }

    public static void error(String module, String message) { print(0, module, "error: " + message); }

    public static void fatal(String message) { print(0, "fatal", message); }

    public static void assertTrue(boolean condition, String message)
    {
        if (!condition) print(0, "assertion failed", message);
    }

    private static void print(int level, String module, String message)
    {
        if (isLevelOn(level)) System.err.println(module + ": " + message);
    }
}
