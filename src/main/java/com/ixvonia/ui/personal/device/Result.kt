package com.ixvonia.ui.personal.device

/** The outcome of a bind: whether it succeeded, and the scene the bound device supports (null: none). */
class Result(var bindResult: Boolean, var supportScene: String? = null)
