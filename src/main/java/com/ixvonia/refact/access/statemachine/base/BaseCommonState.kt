package com.ixvonia.refact.access.statemachine.base

/**
 * A state of the access service's state machine: enter() runs when the machine moves into it,
 * exit() when it leaves.
 */
abstract class BaseCommonState {
    open fun enter() {}

    open fun exit() {}

    open fun getName(): String = javaClass.simpleName
}
