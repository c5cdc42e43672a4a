/*
 * Shows a centred picture-verification dialog: an image code is fetched through
 * RiskControlRepository, the user types what it shows, and confirm sends the code for checking.
 * refreshPic stores the randomId of the last image it loaded, and verifyCode sends that same id,
 * so an image must have loaded before confirm can verify anything. Tapping the image fetches a new
 * one while a spinning loading view is shown, and setImage hides that view again. Callers attach
 * listeners through the chained setters and setOnVerifyListener, and verification results reach
 * them through onSuccess and onFail.
 */
package com.ixvonia.ui.common.dialog

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.convertPic
import com.ixvonia.ui.common.databinding.CommonRiskControlDialogBinding
import com.ixvonia.ui.common.repository.RiskControlRepository
import com.ixvonia.ui.common.util.ClickUtils

class RiskControlDialog constructor(context: Context) : Dialog(context, R.style.dialog_default) {

    /**
     * Created on first use, so the repository is only built once a picture is requested or a code
     * is verified.
     */
    private val riskRepository by lazy { RiskControlRepository() }

    private val binding = CommonRiskControlDialogBinding.inflate(layoutInflater)
    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private var onRefresh: (() -> Unit)? = null
    /**
     * Id of the last image that loaded and converted; it stays null until refreshPic succeeds, and
     * verifyCode does nothing while it is null or empty.
     */
    private var randomId: String? = null

    private var onSuccess: ((String, String) -> Unit)? = null
    private var onFail: ((ResponseThrowable) -> Unit)? = null
    private lateinit var loadingAnimator: ObjectAnimator

    init {
        setContentView(binding.root)
        window?.attributes?.apply {
            // The dialog is 85% of the screen width; a 1080-pixel-wide screen gives a width of
            // 918.
            width = (ScreenUtils.getScreenWidth() * 0.85f).toInt()
        }
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)

        // Built once here because showLoading and dismissLoading call start and end on this same
        // animator.
        loadingAnimator = createAnimator(binding.ivLoading)
        // The debounced handler works out which of the three views was tapped by comparing view
        // ids.
        ClickUtils.applySingleDebouncing(arrayOf(binding.tvConfirm, binding.tvCancel, binding.ivPicCode)) {
            when (it.id) {
                binding.tvConfirm.id -> {
                    val randomCode = binding.etPicVerCode.text.toString().trim()
                    // Sends the trimmed input with the stored randomId; the result arrives later
                    // through onSuccess or onFail.
                    verifyCode(randomId, randomCode)
                    onConfirm?.invoke()
                }
                binding.tvCancel.id -> {
                    onCancel?.invoke()
                    dismiss()
                }
                binding.ivPicCode.id -> {
                    // On failure the spinner is hidden and the error is shown as a toast; on
                    // success setImage hides the spinner.
                    refreshPic(error = {
                        dismissLoading()
                        commonProcessErrorWithToast(it)
                    })
                    onRefresh?.invoke()
                    showLoading()
                }
            }
        }

        // Typing hides any error text that showError put up.
        binding.etPicVerCode?.afterTextChanged {
            binding.tvTips?.run {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
        }

        setOnShowListener {
            binding.apply {
                etPicVerCode.requestFocus()
            }
        }
    }

    /**
     * Converts the fetched data to a bitmap; only when that works are the image and randomId
     * replaced, so a failed refresh leaves the old id in place. When the caller passes no error
     * handler, failures are shown as a toast.
     */
    fun refreshPic(success: (() -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        riskRepository.getPicRandomCode(success = {
            val bitmap = convertPic(it)
            if (null == bitmap) {
                ULog.e("RiskControlDialog refreshPic , but bitmap is null")
                val throwable =
                    ResponseThrowable(RuntimeException(), 1000, "Bitmap Convert Error")
                if (error != null) {
                    error(throwable)
                } else commonProcessErrorWithToast(throwable)
            } else {
                setImage(bitmap)
                randomId = it?.randomId
                success?.invoke()
            }
        },
            error = {
                if (error != null) {
                    error(it)
                } else commonProcessErrorWithToast(it)
            })

    }

    /**
     * Always hides the loading view first, even when the bitmap is null and the image is left as
     * it was.
     */
    fun setImage(bitmap: Bitmap?): RiskControlDialog {
        dismissLoading()
        if (bitmap != null) {
            ULog.d("RiskControlDialog setImage,bitmap = ${bitmap}")
            binding.ivPicCode?.setImageBitmap(bitmap)
        } else {
            ULog.d("RiskControlDialog setImage ,but bitmap is null")
        }
        return this
    }


    private fun showLoading() {
        binding.llLoading.visibility = View.VISIBLE
        binding.ivLoading.visibility = View.VISIBLE
        loadingAnimator.start()
    }

    private fun dismissLoading() {
        binding.llLoading.visibility = View.GONE
        binding.ivLoading.visibility = View.GONE
        loadingAnimator.end()
    }

    fun showError(msg: String?) {
        binding.tvTips?.run {
            visibility = View.VISIBLE
        }
        binding.tvTips.text = msg
    }

    private fun createAnimator(view: ImageView): ObjectAnimator {
        // Turns the view through 0 to 360 degrees every 1000 ms and restarts without end until
        // dismissLoading ends it.
        val animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }
        return animator

    }

    fun setOnConfirmListener(_onConfirm: (() -> Unit)?): RiskControlDialog {
        this.onConfirm = _onConfirm
        return this
    }

    fun setOnCancelListener(_onCancel: (() -> Unit)?): RiskControlDialog {
        this.onCancel = _onCancel
        return this
    }

    fun setOnVerifyListener(
        success: ((String, String) -> Unit)? = null,
        fail: ((ResponseThrowable) -> Unit)? = null
    ) {
        this.onSuccess = success
        this.onFail = fail
    }

    /**
     * For code 1006 the toast shows the cause's resultDesc; any other code, or a null throwable,
     * uses the throwable's msg.
     */
    fun commonProcessErrorWithToast(throwable: ResponseThrowable?) {
        when (throwable?.code) {
            1006 -> {
                (throwable?.cause as ServiceException).resultDesc?.showToast()
            }
            else -> {
                throwable?.msg?.showToast()
            }
        }
    }

    /**
     * A valid code calls onSuccess with the id and code, then dismisses the dialog. Every failure
     * reaches onFail, and the dialog stays open.
     */
    private fun verifyCode(randomId: String?, randomCode: String) {
        if (!randomId.isNullOrEmpty()) {
            riskRepository.verifyPicRandomCode(randomId = randomId,
                randomCode = randomCode,
                success = {
                    onSuccess?.invoke(randomId, randomCode)
                    dismiss()
                },
                error = {
                    when (it?.code) {
                        1006 -> {
                            (it?.cause as? ServiceException)?.let {
                                // Only this resultCode loads a new image and shows the server's
                                // description in tvTips; any other 1006 result goes straight to
                                // onFail.
                                when (it.resultCode) {
                                    "01131040" -> {// 刷新重试
                                        refreshPic()
                                        showError(it.resultDesc)
                                    }

                                }
                            }
                        }
                    }
                    onFail?.invoke(it)
                })
        } else {
            ULog.e("handleRiskControl error , randomId is null or empty")
        }
    }


}
