package com.ixvonia.ui.login.register

import com.ixvonia.ui.login.BaseLoginAndRegisterViewModel

/**
 * View model of the retired confirm-register step; the screen only binds it.
 */
class ConfirmRegisterViewModel : BaseLoginAndRegisterViewModel()
