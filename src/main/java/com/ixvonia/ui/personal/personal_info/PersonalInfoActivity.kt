/*
 * Shows the signed-in user's profile as a read-only form and lets the user switch it into an
 * editable form from the toolbar. User info from the repository's LiveData fills the fields with
 * only the first character shown, while the unmasked phone, email and user code are kept in the
 * account fields. The Edit action writes those raw values back into the inputs. The Complete
 * action validates the input and passes it to the view model, and a successful result re-masks the
 * form and restores the Edit action. The login type arrives later from the view model and decides
 * which of phone and email can be edited, and whether the account row shows a fixed Google ID text
 * instead of the user code.
 */
package com.ixvonia.ui.personal.personal_info

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.connect.databinding.UiPersonalActivityPersonalInfoBinding
import com.ixvonia.sdk.db.data.personal.PersonalBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.RegexUtils
import com.lanrotor.lansatra.R

class PersonalInfoActivity : CommonActivity() {
    // 0: email login, 1: phone login, 2: Google login
    var loginType: Int? = null
    /**
     * Assigned only in bindViewModel; until then the safe calls in initData and doBusiness do
     * nothing.
     */
    private var viewModel: PersonalInfoViewModel? = null
    private var userRepository = UserRepository()
    /**
     * Unmasked user code; the Edit callbacks copy it back into the account field, which otherwise
     * holds the masked form.
     */
    var accountNum: String = ""
    /**
     * First name and last name joined with no separator, used only to build the masked full-name
     * row, e.g. "Ana" + "Li" gives "AnaLi", shown as "A****".
     */
    var accountName: String = ""
    /**
     * Raw phone, or "" when there is none; the Edit callbacks put it into the input so the user
     * edits the real value, not "x****".
     */
    var accountPhone: String = ""
    var accountEmail: String = ""

    /**
     * Inflated on first access; bindingLayout and every view update share this one instance.
     */
    private val binding by lazy {
        UiPersonalActivityPersonalInfoBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        // ViewModelProviders.of(this) scopes the model to this activity, so it is kept across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(PersonalInfoViewModel::class.java)
        return viewModel as PersonalInfoViewModel
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        TheRouter.inject(this@PersonalInfoActivity)
        setHeadline(R.string.ui_personal_id_info)
        // Starts read-only; doBusiness applies the same state again before data arrives.
        showNotEditPage()
        // Edit action: it replaces itself with the Complete action, then overwrites the masked
        // phone, email and account text with the stored raw values. Google users keep the Google
        // ID text. Nickname and the two name inputs are never masked, so they need no restore.
        addToolBarTextRight(resId = R.string.ui_personal_edit, callBack = {
            removeToolBarTextRight()
            showCompleteText()
            //非编辑页面填写的信息回显在编辑页面
            binding.uiPersonalPhoneNumber.content.setText(accountPhone)
            binding.uiPersonalEmail.content.setText(accountEmail)
            if (loginType != 2) {
                binding.uiPersonalAccountNumber.content.setText(accountNum)
            }
        })

        // Only hints are set here; the values come from the observers in doBusiness.
        binding.uiPersonalNickname.tlContent.hint =
            getString(R.string.ui_personal_nickname)
        binding.uiPersonalAccountNumber.tlContent.hint =
            getString(R.string.ui_personal_account_number)
        binding.uiPersonalFullName.tlContent.hint =
            getString(R.string.ui_personal_full_name)
        binding.uiPersonalSurname.tlContent.hint = getString(R.string.ui_personal_surname)
        binding.uiPersonalFullname.tlContent.hint = getString(R.string.ui_personal_fullname)

        binding.uiPersonalPhoneNumber.tlContent.hint =
            getString(R.string.ui_common_phone_num)

        binding.uiPersonalEmail.tlContent.hint =
            getString(R.string.ui_common_cys_email)
        binding.uiPersonalPermanentArea.tlContent.hint =
            getString(R.string.ui_personal_permanent_area)
    }

    /**
     * Results come back through updateCountryName and loginType, which doBusiness observes.
     */
    override fun initData() {
        viewModel?.queryCountryName()
        viewModel?.queryLoginType()
    }

    override fun doBusiness() {
        showNotEditPage()
        // Null emissions are ignored; each non-null one rewrites every field, including any
        // unsaved edits.
        UserRepository().userInfoLiveData().observe(this) { userInfo: PersonalBean? ->
            userInfo?.let {
                accountNum = it.userCode
                if (!userInfo.nickname.isNullOrEmpty()) {
                    binding.uiPersonalNickname.content.setText(userInfo.nickname)
                } else {
                    binding.uiPersonalNickname.content.setText(R.string.ui_personal_default_nickname)
                }
                // loginType may still be null when user info arrives first. The account row is
                // then masked, and setGoogleAccount corrects it once loginType is delivered.
                if (loginType == 2) {
                    //Google用户账号显示google id ； 其他账户显示用户ID
                    binding.uiPersonalAccountNumber.content.setText(getString(R.string.ui_personal_google_id))
                } else {
                    // The guard keeps accountNum[0] from throwing on an empty string; for example
                    // "U12345" shows as "U****".
                    if (accountNum.isEmpty())
                        binding.uiPersonalAccountNumber.content.setText(accountNum)
                    else
                        binding.uiPersonalAccountNumber.content.setText(
                            accountNum[0] + "****"
                        )
                }

                //姓名
                if (userInfo.lastname.isNullOrEmpty() && userInfo.firstname.isNullOrEmpty()) {
                    binding.uiPersonalFullName.content.setText("")
                    accountName = ""
                } else {
                    // The else branch runs only when at least one part is non-empty, so
                    // accountName[0] cannot throw.
                    accountName = (userInfo.firstname ?: "") + (userInfo.lastname ?: "")
                    binding.uiPersonalFullName.content.setText(
                        accountName[0] + "****"
                    )
                }

                // Surname input receives firstname and the Fullname input receives lastname;
                // updateInfo sends them back in that same order.
                binding.uiPersonalSurname.content.setText(userInfo.firstname)
                binding.uiPersonalFullname.content.setText(userInfo.lastname)

                // 手机号码
                accountPhone = userInfo.phone ?: ""
                // The phone row is hidden when there is no phone; showEditPage makes it visible
                // again so one can be added.
                if (!userInfo.phone.isNullOrEmpty()) {
                    binding.uiPersonalPhoneNumber.root.visibility = View.VISIBLE
                    binding.uiPersonalPhoneNumber.content.setText(
                        accountPhone[0] + "****"
                    )
                } else {
                    binding.uiPersonalPhoneNumber.root.visibility = View.GONE
                }
                //邮箱
                accountEmail = userInfo.email ?: ""
                if (!userInfo.email.isNullOrEmpty()) {
                    binding.uiPersonalEmail.root.visibility = View.VISIBLE
                    binding.uiPersonalEmail.content.setText(
                        accountEmail[0] + "****"
                    )
                } else {
                    binding.uiPersonalEmail.root.visibility = View.GONE
                }
            }
        }

        // 编辑后保存结果
        viewModel?.updateResultBoolean?.observe(this) {
            // On failure the form stays in edit mode with the Complete action, so the user can
            // correct the input and retry.
            if (it) {//更新用户信息成功
                updateSaveState()
                showLongToast(getString(R.string.ui_persional_center_model_update_success))
            } else {//更新用户信息失败
                showLongToast(getString(R.string.ui_persional_center_model_update_fail))
            }
        }
        viewModel?.updateCountryName?.observe(this) {
            binding.uiPersonalPermanentArea.content.setText(it)
        }

        // Needed because the Google ID text depends on loginType, which may arrive after the user
        // info has already been shown.
        viewModel?.loginType?.observe(this) {
            loginType = it
            setGoogleAccount()
        }
    }

    //Google账号显示google id；
    private fun setGoogleAccount() {
        if (loginType == 2) {
            //Google用户账号显示google id ； 其他账户显示用户ID
            binding.uiPersonalAccountNumber.content.setText(getString(R.string.ui_personal_google_id))
        }
    }

    /**
     * null means the field is left unchanged. Phone login (1) never sends the phone, and email or
     * Google login (0, 2) never sends the email. These match the inputs that showEditPage
     * disables. With a null loginType, both are sent as typed.
     */
    private fun updateInfo() {
        //不修改手机号码/手机号码=null；修改=手机号码
        var modifyPhoneNum: String? = null
        modifyPhoneNum = if (loginType == 1) {
            null
        } else {
            binding.uiPersonalPhoneNumber.content.text.toString()
        }
        //不修改邮箱/邮箱=null；修改=邮箱
        var modifyEmail: String? = null
        modifyEmail = if (loginType == 0 || loginType == 2) {
            null
        } else {
            binding.uiPersonalEmail.content.text.toString()
        }
        // 判断邮箱
        if (!modifyEmail.isNullOrEmpty()&&!RegexUtils.isEmail(modifyEmail)) {
            showLongToast(getString(R.string.ui_personal_please_input_correct_email))
            return
        }
        viewModel?.updateInfo(binding.uiPersonalSurname.content.text.toString(),
            binding.uiPersonalFullname.content.text.toString(),
            modifyPhoneNum,
            modifyEmail,
            binding.uiPersonalNickname.content.text.toString()
        )
    }

    /**
     * The single masked full-name row is swapped for the two separate name inputs, and phone and
     * email rows are shown even when empty.
     */
    private fun showEditPage() {
        binding.uiPersonalFullName.root.visibility = View.GONE
        binding.uiPersonalSurname.root.visibility = View.VISIBLE
        binding.uiPersonalFullname.root.visibility = View.VISIBLE
        binding.uiPersonalPhoneNumber.root.visibility = View.VISIBLE
        binding.uiPersonalEmail.root.visibility = View.VISIBLE

        binding.uiPersonalNickname.content.isEnabled = true
        binding.uiPersonalSurname.content.isEnabled = true
        binding.uiPersonalFullname.content.isEnabled = true
        // If loginType is still null, neither branch runs and phone and email stay disabled from
        // showNotEditPage.
        if (loginType == 0 || loginType == 2) {
            binding.uiPersonalPhoneNumber.content.isEnabled = true
            binding.uiPersonalEmail.content.isEnabled = false
        } else if (loginType == 1) {
            binding.uiPersonalPhoneNumber.content.isEnabled = false
            binding.uiPersonalEmail.content.isEnabled = true
        }

        // Text colour follows the enabled state: black_1 for editable, black_3 for locked.
        val phoneColor =
            if (binding.uiPersonalPhoneNumber.content.isEnabled) R.color.color_text_black_1 else R.color.color_text_black_3
        val emailColor =
            if (binding.uiPersonalEmail.content.isEnabled) R.color.color_text_black_1 else R.color.color_text_black_3

        binding.uiPersonalPhoneNumber.content.setTextColor(ContextCompat.getColor(this, phoneColor))
        binding.uiPersonalEmail.content.setTextColor(ContextCompat.getColor(this, emailColor))
    }

    /**
     * Phone and email visibility is not changed here; the data-filling code hides them when empty.
     */
    private fun showNotEditPage() {
        binding.uiPersonalFullName.root.visibility = View.VISIBLE
        binding.uiPersonalSurname.root.visibility = View.GONE
        binding.uiPersonalFullname.root.visibility = View.GONE

        binding.uiPersonalNickname.content.isEnabled = false
        binding.uiPersonalAccountNumber.content.isEnabled = false
        binding.uiPersonalSurname.content.isEnabled = false
        binding.uiPersonalFullName.content.isEnabled = false
        binding.uiPersonalPermanentArea.content.isEnabled = false
        binding.uiPersonalPhoneNumber.content.isEnabled = false
        binding.uiPersonalEmail.content.isEnabled = false
    }

    /**
     * Order matters: the inputs are enabled first, then the account and area rows are greyed, then
     * the Complete action is added.
     */
    private fun showCompleteText() {
        showEditPage()
        changeTvStyle(true)
        addToolBarTextRight(resId = R.string.ui_personal_complete, callBack = {
            updateInfo()
        })
    }

    /**
     * 修改完成后 设置编辑/完成 后界面的展示状态
     */
    private fun updateSaveState() {
        // Runs only after the view model reports success. It rebuilds the read-only view from the
        // input text rather than reloading the user info.
        if (binding.uiPersonalNickname.content.text.toString().trim().isEmpty()) {
            binding.uiPersonalNickname.content.setText(R.string.ui_personal_default_nickname)
        }
        showNotEditPage()
        changeTvStyle(false)
        val uiPersonalFullname = binding.uiPersonalFullname.content.text.toString()
        val uiPersonalSurname = binding.uiPersonalSurname.content.text.toString()
        val uiPersonalPhoneNumber = binding.uiPersonalPhoneNumber.content.text.toString()
        val uiPersonalEmail = binding.uiPersonalEmail.content.text.toString()
        // fullname
        if (uiPersonalFullname.isEmpty() && uiPersonalSurname.isEmpty()) {
            binding.uiPersonalFullName.content.setText("")
            accountName = ""
        } else {
            // Same surname + fullname order as in doBusiness, e.g. "Ana" and "Li" give "A****".
            accountName = uiPersonalSurname + uiPersonalFullname
            binding.uiPersonalFullName.content.setText(accountName[0] + "****")
        }
        // Mirrors the doBusiness rules: an empty value hides the row, and any other value is
        // stored raw and shown as its first character plus "****".
        if (uiPersonalPhoneNumber.isEmpty()) {
            accountPhone = ""
            binding.uiPersonalPhoneNumber.root.visibility = View.GONE
        } else {
            accountPhone = uiPersonalPhoneNumber
            binding.uiPersonalPhoneNumber.content.setText(accountPhone[0] + "****")
            binding.uiPersonalPhoneNumber.root.visibility = View.VISIBLE
        }
        if (uiPersonalEmail.isEmpty()) {
            accountEmail = ""
            binding.uiPersonalEmail.root.visibility = View.GONE
        } else {
            accountEmail = uiPersonalEmail
            binding.uiPersonalEmail.content.setText(accountEmail[0] + "****")
            binding.uiPersonalEmail.root.visibility = View.VISIBLE
        }
        //Google 账号的话显示Google Id
        if (loginType != 2) {
            if (accountNum.isEmpty())
                binding.uiPersonalAccountNumber.content.setText(accountNum)
            else
                binding.uiPersonalAccountNumber.content.setText(
                    accountNum[0] + "****"
                )
        }
        // The Complete action is removed and an Edit action with the same restore behaviour as the
        // one in initView is added.
        removeToolBarTextRight()
        addToolBarTextRight(resId = R.string.ui_personal_edit, callBack = {
            removeToolBarTextRight()
            showCompleteText()
            //编辑界面显示非编辑页面编辑的最新值
            binding.uiPersonalPhoneNumber.content.setText(accountPhone)
            binding.uiPersonalEmail.content.setText(accountEmail)
            //Google用户账号显示google id ； 其他账户显示用户ID
            if (loginType != 2) {
                binding.uiPersonalAccountNumber.content.setText(accountNum)
            }
        })
    }

    /**
     * true greys the account and permanent-area rows, which stay disabled during editing; false
     * returns them to normal black.
     */
    private fun changeTvStyle(isGrey: Boolean) {
        if (isGrey) {
            binding.uiPersonalAccountNumber.content.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_text_black_3
                )
            )
            binding.uiPersonalPermanentArea.content.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_text_black_3
                )
            )
        } else {
            binding.uiPersonalAccountNumber.content.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_text_black_1
                )
            )
            binding.uiPersonalPermanentArea.content.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_text_black_1
                )
            )
        }
    }
}
