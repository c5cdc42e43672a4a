package com.lanrotor.lansatra.host

import org.robolectric.annotation.internal.DoNotInstrument
import java.security.Permission

/**
 * Keeps the app's System.exit (the splash screen's "disagree" exits the process) from ending the
 * JVM that runs it: while installed, an exit throws [Exit] on the calling thread and is recorded,
 * and the start runner reports that the app has exited. Works on Java 17 (the SecurityManager
 * is deprecated there, and refused from Java 18 on unless -Djava.security.manager=allow; then
 * nothing is installed and an exit ends the run as it would on a phone).
 */
@DoNotInstrument
@Suppress("DEPRECATION", "removal")
internal class ExitTrap private constructor(private val previous: SecurityManager?) : SecurityManager() {

    class Exit(status: Int) : SecurityException("System.exit($status)")

    override fun checkPermission(perm: Permission?) {}

    override fun checkPermission(perm: Permission?, context: Any?) {}

    override fun checkExit(status: Int) {
        // The test JVM's own exit when the run is over (Surefire's booter) goes through.
        if (Thread.currentThread().stackTrace.any { it.className.startsWith("org.apache.maven.surefire.booter.") }) return
        val exit = Exit(status)
        exitMessage = exit.message
        throw exit
    }

    fun remove() {
        try {
            if (System.getSecurityManager() === this) System.setSecurityManager(previous)
        } catch (e: Throwable) {
        }
    }

    companion object {
        @Volatile
        private var exitMessage: String? = null

        fun install(): ExitTrap {
            exitMessage = null
            val trap = ExitTrap(System.getSecurityManager())
            try {
                System.setSecurityManager(trap)
            } catch (e: Throwable) {
                println("(System.exit is not trapped on this JVM: $e)")
            }
            return trap
        }

        /** The exit the app called, on any thread, since [install]. */
        fun exitedOnOtherThread(): String? = exitMessage
    }
}
