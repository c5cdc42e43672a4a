package com.ixvonia.sdk.common.socket.bt

/**
 * Stages of the BLE link, from idle through scanning and connecting to connected.
 */
enum class BleConnectState {
    Standby, // idle
    Scanning, // Scanning
    Connecting, // Connecting
    Connected, // Connected
}
