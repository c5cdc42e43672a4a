/*
 * Shows one message in detail. Extras from the launching intent supply a token and an optional
 * fallback title and content. The fallback is shown straight away. When a token is present, the
 * view model loads the message, and an observer renders its title, time, type icon and content.
 * The content has a list of tappable links appended, and some of those links get the user's id and
 * access token added as query parameters. A message that is not yet read is marked read and handed
 * back to the view model.
 */
package com.ixvonia.ui.growing.message

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.BannerUtil
import com.ixvonia.ui.common.util.EncodeUtils
import com.ixvonia.ui.common.util.SchemeParse
import com.ixvonia.ui.common.view.ULinkTextView
import com.ixvonia.ui.growing.R
import com.ixvonia.ui.growing.databinding.UiGrowingActivityMessageDetailsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageDetailsActivity : CommonActivity(){

    companion object{
        const val MESSAGE_TYPE_ACT = "5"
        const val MESSAGE_TYPE_H5 = "8"
    }

    private val binding by lazy { UiGrowingActivityMessageDetailsBinding.inflate(layoutInflater) }
    override fun bindingLayout(): View {
        return binding.root
    }

    private val viewModel : MessageDetailsViewModel by viewModels()
    override fun bindViewModel(): MessageDetailsViewModel {
        return viewModel
    }

    /**
     * The key passed to the view model's loadMessage. If it is null, nothing is loaded and only
     * the fallback extras are shown.
     */
    private var messageToken : String? = null
    private var defaultTitle : String? = null
    private var defaultContent : String? = null

    override fun initArgs(intent: Intent): Boolean {
        messageToken = intent.getStringExtra("MESSAGE_TOKEN")
        defaultTitle = intent.getStringExtra("message_title")
        defaultContent = intent.getStringExtra("message_content")
        if (messageToken == null) {
            ULog.e("MessageDetailsActivity init error , messageToken is null")
        }
        // The screen counts as valid when any one of the three extras is present. For example, an
        // intent with only message_title passes, shows that title and loads nothing.
        return (messageToken != null) || (defaultContent != null) || (defaultTitle != null)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_growing_my_message)
        binding.tvContent.setOnLinkTextClickListener(object : ULinkTextView.OnLinkTextClickListener {
            override fun onLinkTextClick(widget: View, url: String, start: Int, end: Int) {
                // The scheme comparison ignores case. A URL with no scheme gives null here, which
                // compares false, so it takes the router branch.
                if (Uri.parse(url).scheme.equals("LansaTraApp", true)) {
                    ULog.d("click open lansatra page:$url")
                    BannerUtil.clickLansaTraApp(url, true, null, null, "notification_content")
                } else {
                    ULog.d("click open page:$url")
                    TheRouter.build(BaseApplication.instance.routeManager.bannerActivity)
                            .withString("url_path", url)
                            .navigation()
                }
            }
        })
        // In fallback mode there is no timestamp, so the time view is hidden and the business icon
        // is used.
        if(defaultContent != null || defaultTitle != null){
            binding.ivMessageType?.setImageResource(R.drawable.ui_growing_business_message)
            binding.tvTitle.text = defaultTitle
            binding.tvContent.text = defaultContent
            binding.tvTime.visibility = View.GONE
        }
    }

    override fun initData() {
        // Without a token the view model is never asked to load, so the observer below has nothing
        // to render.
        messageToken?.let{
            viewModel.loadMessage(it)
        }
    }

    override fun doBusiness() {
        // Each time the message is emitted, the header fields are set at once. The content is
        // filled in later, after the user lookups finish on the IO dispatcher.
        viewModel.message?.observe(this) { message ->
            if(message == null){
                ULog.d("message is null")
                return@observe
            }
            ULog.d("doBusiness", message.toString())
            // The repository reads run off the main thread. withContext then switches back to Main
            // before any view is touched.
            lifecycleScope.launch(Dispatchers.IO) {
                val user = UserRepository().user()
                val userInfo = UserRepository().userInfo()
                val phone = userInfo?.phone
                val stringBuilder = StringBuilder()
                // The phone parameter is added only for users with a bound phone. It is appended
                // only to real_name_auth links.
                if (user?.isBindPhone == true) {
                    stringBuilder.append("&phone=$phone")
                }
                val phoneString = stringBuilder.toString()
                withContext(Dispatchers.Main) {
                    val contentBuilder = StringBuilder(EncodeUtils.htmlDecode2String(message.content))
                    val linkBuilder = StringBuilder()
                    // Links are built only for a non-empty URL that SchemeParse does not treat as
                    // a phone URL. Otherwise the content is shown alone.
                    if (!SchemeParse.isPetPhoneUrl(message.url) && !TextUtils.isEmpty(message.url)) {
                        // For real_name_auth URLs, login id, access token, user name, language,
                        // mvno code and the optional phone are appended. "&" is used if the URL
                        // already has a query, otherwise "?".
                        var url = if (message.url!!.contains("real_name_auth")) {
                            message.url.toString() + (if (message.url!!.contains("?")) "&" else "?") + "loginCustomerId=" + user?.userId + "&access_token=" + user?.accessToken + "&userName=" + user?.userCode + "&lanType=" + RequestUtil.getLangType() + "&mvnoCode=" + user?.mvnoCode + phoneString
                        } else {
                            val flag = if (message.url!!.contains("?")) {
                                "&"
                            } else {
                                "?"
                            }
                            // act_code URLs get only the login id and access token. Any other URL
                            // is used unchanged.
                            if (message.url!!.contains("act_code")) {
                                message.url.toString() + flag + "loginCustomerId=" + user?.userId + "&access_token=" + user?.accessToken
                            } else {
                                message.url?:""
                            }
                        }
                        url = url.trim()
                        // Each newline-separated line becomes its own anchor followed by a break.
                        // For example, "a\nb" yields two links on separate lines.
                        for (s in url.split("\n")) {
                            linkBuilder.append("<a href=\"$s\">$s</a>")
                            linkBuilder.append("<br />")
                        }
                    }
                    binding.tvContent.colorOfLinkText = resources.getColor(R.color.color_blue)
                    val content = contentBuilder.toString().trim()
                    binding.tvContent.text = SpannableStringBuilder().apply {
                        // The HTML check runs on the untrimmed text. Only content it accepts is
                        // parsed as HTML; anything else is shown as plain text.
                        if (EncodeUtils.checkHtml(contentBuilder.toString())) {
                            append(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY))
                        } else {
                            append(content)
                        }
                        // The link block starts on a new line after the content and is parsed as
                        // HTML, so each anchor becomes a link span.
                        if (linkBuilder.isNotEmpty()) {
                            append("\n")
                            append(HtmlCompat.fromHtml(linkBuilder.toString().trim(), HtmlCompat.FROM_HTML_MODE_LEGACY))
                        }
                    }
                }
            }
            // Types 0 and 4 share the business icon. Type 3 and any unlisted type get the generic
            // icon.
            val res = when(message.messageType){
                0->R.drawable.ui_growing_business_message
                1->R.drawable.ui_growing_system_message
                2->R.drawable.ui_growing_action_message
                4-> R.drawable.ui_growing_business_message
                else->R.drawable.ui_growing_other_message
            }
            binding.ivMessageType.setImageResource(res)
            binding.tvTitle.text = message.title
            binding.tvTime.text = TimeUtils.millis2String(message.createTime, TimeUtils.getDateTimeFormat())
            // isRead is set before the update is sent. If the same object is observed again, it
            // does not trigger a second update.
            if(!message.isRead){
                message.isRead = true
                viewModel.updateMessage(message)
            }
        }
    }
}
