package com.ixvonia.ui.login.resetpassword

import com.ixvonia.ui.common.base.BaseViewModel

/**
 * View model of the forgot-password screen, which only picks phone or email recovery.
 */
class ForgotPasswordViewModel : BaseViewModel()
