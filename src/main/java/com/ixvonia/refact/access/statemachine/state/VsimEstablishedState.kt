package com.ixvonia.refact.access.statemachine.state

import com.ixvonia.refact.access.statemachine.base.BaseState

/** The cloud SIM (vsim) is established and carries data: start-up has reached 100 %. */
class VsimEstablishedState : BaseState("100") {
    override fun enterMethod() {}
}
