/*
 * STAND-IN, not the app's code: the stand-in server's endpoints for BLE tags and background work (tag positions, power save, location reports, soft SIM).
 * It keeps its state in memory and computes its answers from the requests (see StandInServer).
 */
package com.lanrotor.lansatra.standin

class BleArea(server: StandInServer) : StandInServer.Area(server) {

    override fun route(path: String, p: Map<String, Any?>): StandInServer.Answer? = when {
        else -> null
    }
}
