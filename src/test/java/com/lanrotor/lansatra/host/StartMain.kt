package com.lanrotor.lansatra.host

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The start runner as a plain program (for an IDE or `java -cp <test class path>`): the arguments
 * are the view ids to click, in order. The README's Maven command runs [StartApp] directly.
 */
object StartMain {
    @JvmStatic
    fun main(args: Array<String>) {
        if (args.isNotEmpty()) System.setProperty("click", args.joinToString(","))
        val result = JUnitCore.runClasses(StartApp::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
