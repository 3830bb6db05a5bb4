/*
 * Runs StartRun through JUnit from a plain main and prints the stack trace of each failure. It
 * then ends the process with status 0 when every test passed and 1 otherwise.
 */
package com.velmelia.eSchool;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs StartRun (the launch under Robolectric, the app's host here) from a plain
 * main. Robolectric leaves a non-daemon thread behind, so the main exits by hand.
 */
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
