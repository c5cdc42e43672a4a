package com.ixvonia.sdk.service.sim.entity

/** An OTA SIM as the device reports it (one class under both package names). */
typealias OtaSimBean = com.ixvonia.sdk.client.sim.entity.OtaSimBean
