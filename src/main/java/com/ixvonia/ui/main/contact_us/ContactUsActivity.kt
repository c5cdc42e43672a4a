package com.ixvonia.ui.main.contact_us

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.connect.databinding.MainActivityContactUsBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialogBuilder
import com.ixvonia.ui.common.dialog.tip.WithrawCancelThemeBtnBean
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ClipboardUtils
import com.ixvonia.ui.common.util.ImeiUtil
import com.ixvonia.ui.common.util.LanguageUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Implements View.OnClickListener itself, so every tappable view on the screen shares one onClick
 * and is told apart by view id.
 */
class ContactUsActivity : CommonActivity(), View.OnClickListener {
	private val viewModel by viewModels<ContactUsViewModel>()

	/**
	 * Inflated on first access; bindingLayout hands its root to the base class, and every later
	 * use in this class reads that same instance.
	 */
	private val bindingContactUs by lazy { MainActivityContactUsBinding.inflate(layoutInflater) }

	/**
	 * Links taken from dictionary values; each stays null until its key arrives, and a later entry
	 * with the same key overwrites it.
	 */
	private var wxNumber: String? = null
	private var weiboNumber: String? = null
	private var facebookNumber: String? = null
	private var twitterNumber: String? = null
	private var instagramNumber: String? = null
	private var douYinNumber: String? = null
	private var tiktokNumber: String? = null
	private var youZanNumber: String? = null
	private var xiaoHongShuNumber: String? = null

	override fun bindViewModel(): ContactUsViewModel {
		return viewModel
	}

	override fun bindingLayout(): View {
		return bindingContactUs.root
	}

	/**
	 * Only static content is set here: titles, toolbar colours and row labels. The values shown
	 * under each label come later from the dictionary.
	 */
	override fun initView(savedInstanceState: Bundle?, contentView: View?) {
		setHeadline(R.string.ui_main_contact_us)
		val bgColor = SkinManager.getInstance().getColor(R.color.color_bg_default)
		setStatusBarColor(bgColor)
		setTopColor(bgColor)
		// The right toolbar icon opens the online service screen.
		addToolBarImgRight(R.drawable.comm_icon_customer_service){
			toOnlineService()
		}
		setTvMaxWidth()
		bindingContactUs.mainlandChinaPhone.message.text = resources.getString(R.string.ui_main_contact_us_mainland)
		bindingContactUs.contactUsGlobalPhone.message.text = resources.getString(R.string.ui_main_contact_us_global)
		bindingContactUs.contactUsCompanyWebsite.message.text = resources.getString(R.string.ui_main_contact_us_website)
		bindingContactUs.contactUsMailbox.message.text = resources.getString(R.string.ui_main_contact_us_mailbox)
		// These views get plain listeners, while the five icons below go through the debouncing
		// helper. Both routes end in onClick.
		bindingContactUs.imgWechat.setOnClickListener(this)
		bindingContactUs.imgWeibo.setOnClickListener(this)
		bindingContactUs.imgFacebook.setOnClickListener(this)
		bindingContactUs.imgTwitter.setOnClickListener(this)
		bindingContactUs.mainlandChinaPhone.root.setOnClickListener(this)
		bindingContactUs.contactUsGlobalPhone.root.setOnClickListener(this)
		bindingContactUs.contactUsCompanyWebsite.root.setOnClickListener(this)
		bindingContactUs.contactUsMailbox.root.setOnClickListener(this)
		bindingContactUs.copyImei.setOnClickListener(this)
		ClickUtils.applySingleDebouncing(
			arrayOf(
				bindingContactUs.imgDouyin, bindingContactUs.imgTiktok, bindingContactUs.imgYouzan,
				bindingContactUs.imgInstagram, bindingContactUs.imgXiaohongshu
			), this
		)
	}
	@SuppressLint("SetTextI18n")
	override fun initData() {
		// Starts the dictionary fetch; the result is handled by the observer registered in
		// doBusiness.
		viewModel.queryNetDictionaryData()
		if (LanguageUtil.getUserLocale().country == "CN") {
			bindingContactUs.clCopyright.visibility = View.VISIBLE
			// Tapping the filing text opens the common web screen with url_type 20, then reports
			// the click to analytics.
			ClickUtils.applySingleDebouncing(bindingContactUs.tvFiling) { view ->
				TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity())
					.withInt("url_type", 20)
					.navigation()
				SensorsDataAutoTrackHelper.trackViewOnClick(view)
			}
		} else {
			bindingContactUs.clCopyright.visibility = View.GONE
		}
	}

	override fun doBusiness() {
		// The IMEI is read before the coroutine starts. A null result leaves the IMEI text view
		// unchanged, which makes the copy action below a no-op unless that view already holds
		// text.
		val imei = ImeiUtil.getImei()
		GlobalScope.launch(Dispatchers.Main) {
			imei?.let {
				bindingContactUs.tvImeiNum.text = it
			}
		}
		// A null or empty list is ignored. Keys are matched one by one in list order, and keys not
		// named below fall through to the empty else branch.
		viewModel.dictionaryLive.observe(this) {
			if (it != null && it.isNotEmpty()) {
				it.forEach { entity ->
					when {
						"weChatPublicNumber" == entity.key -> {
							entity.value?.let {
								wxNumber = it
								val wxIcon = viewModel.mWeChatIconUrl
								if (wxNumber?.isNotEmpty() == true && !wxIcon.isNullOrEmpty()) {
									loadImaIcon(bindingContactUs.imgWechat, wxIcon, R.drawable.main_icon_wechat)
								}
							}
						}
						"weChatIcon" == entity.key -> {
							entity.value?.let {
								viewModel.mWeChatIconUrl = it
								if (it.isNotEmpty() && wxNumber?.isNotEmpty() == true) {
									loadImaIcon(bindingContactUs.imgWechat, it, R.drawable.main_icon_wechat)
								}
							}
						}
						"internationalPhone" == entity.key -> {
							// The row is made visible even if the value is null. In that case the
							// hint text is empty, so its click does nothing.
							bindingContactUs.contactUsGlobalPhone.root.visibility = View.VISIBLE
							bindingContactUs.contactUsGlobalPhone.hint.text = entity.value
						}
						"chinaPhone" == entity.key -> {
							bindingContactUs.mainlandChinaPhone.root.visibility = View.VISIBLE
							bindingContactUs.mainlandChinaPhone.hint.text = entity.value
						}
						"facebook" == entity.key -> {
							// A null value is skipped entirely, leaving any earlier link in place.
							// An empty string is stored but never loads the icon.
							entity.value?.let {
								facebookNumber = it
								val faceBookIcon = viewModel.mFaceBookIconUrl
								if (facebookNumber?.isNotEmpty() == true && !faceBookIcon.isNullOrEmpty()) {
									loadImaIcon(bindingContactUs.imgFacebook, faceBookIcon, R.drawable.main_icon_facebook)
								}
							}
						}
						"facebookIcon" == entity.key -> {
							// The icon URL is kept in the view model rather than in a field here,
							// and is then checked against the link stored in this activity.
							entity.value?.let {
								viewModel.mFaceBookIconUrl = it
								if (it.isNotEmpty() && !facebookNumber.isNullOrEmpty()) {
									loadImaIcon(bindingContactUs.imgFacebook, it, R.drawable.main_icon_facebook)
								}
							}
						}
						"twitter" == entity.key -> {
							entity.value?.let {
								twitterNumber = it
								val twitterIcon = viewModel.mTwitterIconUrl
								if (twitterNumber?.isNotEmpty() == true && !twitterIcon.isNullOrEmpty()) {
									loadImaIcon(bindingContactUs.imgTwitter, twitterIcon, R.drawable.main_icon_twitter)
								}
							}
						}
						"twitterIcon" == entity.key -> {
							entity.value?.let {
								viewModel.mTwitterIconUrl = it
								if (it.isNotEmpty() && !twitterNumber.isNullOrEmpty()) {
									loadImaIcon(bindingContactUs.imgTwitter, it, R.drawable.main_icon_twitter)
								}
							}
						}
						"officialWebsite" == entity.key -> {
							bindingContactUs.contactUsCompanyWebsite.root.visibility = View.VISIBLE
							bindingContactUs.contactUsCompanyWebsite.hint.text = entity.value
						}
						"email" == entity.key -> {
							bindingContactUs.contactUsMailbox.root.visibility = View.VISIBLE
							bindingContactUs.contactUsMailbox.hint.text = entity.value
						}
						"instagram" == entity.key -> {
							entity.value?.let {
								instagramNumber = it
								val ins = viewModel.mInstagramIconUrl
								if (instagramNumber?.isNotEmpty() == true && !ins.isNullOrEmpty()) {
									// Instagram, Douyin, TikTok, Youzan and Xiaohongshu entries
									// all share one default drawable as both placeholder and error
									// image.
									loadImaIcon(bindingContactUs.imgInstagram, ins, R.drawable.main_icon_region_default)
								}
							}
						}
						"instagramIcon" == entity.key -> {
							entity.value?.let {
								viewModel.mInstagramIconUrl = it
								if (it.isNotEmpty() && !instagramNumber.isNullOrEmpty()) {
									loadImaIcon(bindingContactUs.imgInstagram, it, R.drawable.main_icon_region_default)
								}
							}
						}
						"douyin" == entity.key -> {
							entity.value?.let {
								douYinNumber = it
								val douYin = viewModel.mDouYinIconUrl
								if (douYinNumber?.isNotEmpty() == true && !douYin.isNullOrEmpty()) {
									loadImaIcon(bindingContactUs.imgDouyin, douYin, R.drawable.main_icon_region_default)
								}
							}
						}
						"douyinIcon" == entity.key -> {
							entity.value?.let {
								viewModel.mDouYinIconUrl = it
								if (it.isNotEmpty() && !douYinNumber.isNullOrEmpty()) {
									loadImaIcon(bindingContactUs.imgDouyin, it, R.drawable.main_icon_region_default)
								}
							}
						}

						"tiktok" == entity.key -> {
							entity.value?.let {
								tiktokNumber = it
								val tiktok = viewModel.mTiktokIconUrl
								if (tiktokNumber?.isNotEmpty() == true && !tiktok.isNullOrEmpty()) {
									loadImaIcon(bindingContactUs.imgTiktok, tiktok, R.drawable.main_icon_region_default)
								}
							}
						}
						"tiktokIcon" == entity.key -> {
							entity.value?.let {
								viewModel.mTiktokIconUrl = it
								if (it.isNotEmpty() && !tiktokNumber.isNullOrEmpty()) {
									loadImaIcon(bindingContactUs.imgTiktok, it, R.drawable.main_icon_region_default)
								}
							}
						}
						"youzan" == entity.key -> {
							entity.value?.let {
								youZanNumber = it
								val youZan = viewModel.mYouZanIconUrl
								if (youZanNumber?.isNotEmpty() == true && !youZan.isNullOrEmpty()) {
									loadImaIcon(bindingContactUs.imgYouzan, youZan, R.drawable.main_icon_region_default)
								}
							}
						}
						"youzanIcon" == entity.key -> {
							entity.value?.let {
								viewModel.mYouZanIconUrl = it
								if (it.isNotEmpty() && !youZanNumber.isNullOrEmpty()) {
									loadImaIcon(bindingContactUs.imgYouzan, it, R.drawable.main_icon_region_default)
								}
							}
						}
						"xiaohongshu" == entity.key -> {
							entity.value?.let {
								xiaoHongShuNumber = it
								val xiaoHongShu = viewModel.mXiaoHoneShuIconUrl
								if (xiaoHongShuNumber?.isNotEmpty() == true && !xiaoHongShu.isNullOrEmpty()) {
									loadImaIcon(bindingContactUs.imgXiaohongshu, xiaoHongShu, R.drawable.main_icon_region_default)
								}
							}
						}
						"xiaohongshuIcon" == entity.key -> {
							entity.value?.let {
								viewModel.mXiaoHoneShuIconUrl = it
								if (it.isNotEmpty() && !xiaoHongShuNumber.isNullOrEmpty()) {
									loadImaIcon(bindingContactUs.imgXiaohongshu, it, R.drawable.main_icon_region_default)
								}
							}
						}
						else -> {

						}
					}
				}
			}
		}
	}

	@SuppressLint("ShowToast")
	override fun onClick(view: View?) {
		// Logs the id of every tapped view before dispatching on it.
		ULog.i("-->view?.id: ${view?.id}")
		when (view?.id) {
			R.id.img_wechat -> {
				// The link is copied to the clipboard first. The dialog then offers cancel or
				// go-to-add, so the copy happens whichever button is chosen.
				if (wxNumber?.isNotEmpty() == true) {
					ClipboardUtils.copyText(wxNumber)
					TipDialogBuilder(this).title(getString(R.string.ui_main_copy_wx_succed))
						.content(getString(R.string.ui_main_open_wechat_step)).cancelable(true).canceledOnTouchOutside(false)
						.selects(WithrawCancelThemeBtnBean(R.string.ui_common_cancel),
							BtnBean(R.string.ui_main_goto_add, R.color.colorAccent)).click { dialog, which ->
							if (which as Int == R.string.ui_main_goto_add) {
								// The click callback passes the chosen button's string resource
								// id. It is cast to Int, and only the go-to-add id opens the app
								// through the view model.
								viewModel.gotoWeChat()
							}
							// The dialog is dismissed after either button.
							dialog.dismiss()
						}.build().show()
				}
			}
			R.id.img_weibo -> {
				if (weiboNumber?.isNotEmpty() == true) {
					// The stored link is used as is, as the URI of a view intent that the view
					// model starts.
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse(weiboNumber))
					viewModel.gotoActivity(intent)
				}
			}
			R.id.img_facebook -> {
				if (facebookNumber?.isNotEmpty() == true) {
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse(facebookNumber))
					viewModel.gotoActivity(intent)
				}
			}
			R.id.img_twitter -> {
				if (twitterNumber?.isNotEmpty() == true) {
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse(twitterNumber))
					viewModel.gotoActivity(intent)
				}
			}
			R.id.mainland_china_phone -> {
				// The number is read back from the row's hint text rather than from a field, so it
				// is whatever the dictionary last put there.
				val number = bindingContactUs.mainlandChinaPhone.hint.text.toString()
				if (number.isNotEmpty()) {
					// Builds a tel URI from the hint text. For example, a hint of "12345" gives
					// "tel:12345", which opens the dialer without placing the call.
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse("tel:$number"))
					viewModel.gotoActivity(intent)
				}
			}
			R.id.contact_us_global_phone -> {
				val number = bindingContactUs.contactUsGlobalPhone.hint.text.toString()
				if (number.isNotEmpty()) {
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse("tel:$number"))
					viewModel.gotoActivity(intent)
				}
			}
			R.id.contact_us_company_website -> {
				// The website row passes its hint text straight to a view intent, with no scheme
				// added.
				val url = bindingContactUs.contactUsCompanyWebsite.hint.text.toString()
				if (url.isNotEmpty()) {
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
					viewModel.gotoActivity(intent)
				}
			}
			R.id.contact_us_mailbox -> {
				val email = bindingContactUs.contactUsMailbox.hint.text.toString()
				if (email.isNotEmpty()) {
					// Mail handling is left to the view model, which receives the address text.
					viewModel.openEmail(email)
				}
			}
			R.id.copy_imei -> {
				// Copies whatever text the IMEI view shows and confirms with a long toast. If the
				// view is empty, nothing is copied and no toast is shown.
				val imeiStr = bindingContactUs.tvImeiNum.text.toString()
				if (imeiStr.isNotEmpty()) {
					viewModel.clipboard(imeiStr)
					showLongToast(resources.getString(R.string.ui_main_copy_success))
				}
			}
			// This icon and the four after it reach onClick through the debouncing helper
			// registered in initView.
			R.id.img_douyin -> {
				if (douYinNumber?.isNotEmpty() == true) {
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse(douYinNumber))
					viewModel.gotoActivity(intent)
				}
			}
			R.id.img_tiktok -> {
				if (tiktokNumber?.isNotEmpty() == true) {
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse(tiktokNumber))
					viewModel.gotoActivity(intent)
				}
			}
			R.id.img_youzan -> {
				if (youZanNumber?.isNotEmpty() == true) {
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse(youZanNumber))
					viewModel.gotoActivity(intent)
				}
			}
			R.id.img_xiaohongshu -> {
				if (xiaoHongShuNumber?.isNotEmpty() == true) {
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse(xiaoHongShuNumber))
					viewModel.gotoActivity(intent)
				}
			}
			R.id.img_instagram -> {
				if (instagramNumber?.isNotEmpty() == true) {
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse(instagramNumber))
					viewModel.gotoActivity(intent)
				}
			}
		}
	}

	/**
	 * Runs setWidthByScreen on the root of each of the four contact rows.
	 */
	fun setTvMaxWidth(){
		setWidthByScreen(bindingContactUs.mainlandChinaPhone.root)
		setWidthByScreen(bindingContactUs.contactUsGlobalPhone.root)
		setWidthByScreen(bindingContactUs.contactUsCompanyWebsite.root)
		setWidthByScreen(bindingContactUs.contactUsMailbox.root)
	}

	// The screen width is read but not applied to the view
	fun setWidthByScreen(v : View){
		ScreenUtils.getScreenWidth()
	}

	/**
	 * Makes the icon visible before loading. Glide shows the given default drawable while the URL
	 * loads and again if the load fails, and the request is tied to this activity's lifecycle.
	 */
	private fun loadImaIcon(imageView : ImageView,iconUrl : String,defaultImg : Int){
		imageView.visibility = View.VISIBLE
		Glide.with(this@ContactUsActivity)
			.load(iconUrl)
			.placeholder(defaultImg)
			.error(defaultImg)
			.into(imageView)

	}
}
