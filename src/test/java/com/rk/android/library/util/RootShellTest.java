/*
 * Each test runs a shell command that writes 50000 lines to stdout or stderr and fails by its 30 s
 * timeout if the command does not finish. Each "y" line counts as one character, so the captured
 * output keeps the lines but not their breaks.
 */
package com.rk.android.library.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Commands whose output fills the pipe between the shell and the app. */
public class RootShellTest {

    @Test(timeout = 30000)
    public void largeOutputIsReadAndTheCommandFinishes() {
        RootShell.CommandResult result = RootShell.runCommand("yes | head -n 50000", false, true);
        assertEquals(0, result.exitCode);
        assertEquals(50000, result.output.length());
    }

    @Test(timeout = 30000)
    public void largeErrorOutputIsReadAndTheCommandFinishes() {
        RootShell.CommandResult result = RootShell.runCommand("yes | head -n 50000 >&2; echo done", false, true);
        assertEquals(0, result.exitCode);
        assertEquals("done", result.output);
        assertEquals(50000, result.errorOutput.length());
    }
}
