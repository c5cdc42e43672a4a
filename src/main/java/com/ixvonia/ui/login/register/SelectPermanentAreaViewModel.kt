package com.ixvonia.ui.login.register

import com.ixvonia.ui.login.BaseLoginAndRegisterViewModel

/**
 * View model of the register-country screen: registers with phone, email or a social account in
 * the picked country, then logs in; all of it comes from [BaseLoginAndRegisterViewModel].
 */
class SelectPermanentAreaViewModel : BaseLoginAndRegisterViewModel()
