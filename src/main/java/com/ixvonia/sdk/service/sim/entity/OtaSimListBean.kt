package com.ixvonia.sdk.service.sim.entity

/** The OTA SIM list the server returns (one class under both package names). */
typealias OtaSimListBean = com.ixvonia.sdk.client.sim.entity.OtaSimListBean
