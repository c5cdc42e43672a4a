package com.lanrotor.lansatra.host

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * On a phone each start of the app is a new process; here the apps of all tests run in one JVM.
 * The app's CrashHandler keeps the handler it found as the one it passes crashes on to, so a second
 * app would pass a crash on to itself without end: each test starts with the JVM's own handler.
 * Surefire runs it as a JUnit listener (app/pom.xml).
 */
class FreshProcess : RunListener() {
    override fun testStarted(description: Description) {
        Thread.setDefaultUncaughtExceptionHandler(null)
    }
}
