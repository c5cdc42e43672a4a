package com.ixvonia.ui.login.resetpassword

import com.ixvonia.ui.common.base.BaseViewModel

/**
 * View model of the retrieve-password host screen; the phone and email fragments do the work.
 */
class RetrievePasswordViewModel : BaseViewModel()
