/*
 * Lets the user write a feedback description, pick one problem category and attach pictures, then
 * hands all of it to FeedbackViewModel.uploadFile. Picked pictures are kept as Intents inside the
 * grid's PictureAdapter, and submit reads them back from there. The submit button stays enabled
 * only while the description is non-empty. When the view model reports success, the button is
 * disabled and the screen finishes from the toast callback.
 */
package com.ixvonia.ui.personal.feedback

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvonia.connect.databinding.UiPersonalActivityFeedbackBinding
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.personal.feedback.picture.PictureAdapter
import com.ixvonia.ui.personal.feedback.picture.PictureItemDecoration
import com.ixvonia.ui_tracker.util.LaunchPhotoPickerHelper
import com.lanrotor.lansatra.R

class FeedbackActivity : CommonActivity() {

    private var selectProblem: String? = null
    private var viewModel: FeedbackViewModel? = null
    private val binding by lazy { UiPersonalActivityFeedbackBinding.inflate(layoutInflater) }
    /**
     * This is a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires. The picked Uri is wrapped as the data of an Intent. If
     * the grid has no PictureAdapter, or addData returns false, the
     * ui_personal_picture_already_add toast is shown instead.
     */
    private val mPickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (it != null) {
                val intent = Intent().apply {
                    data = it
                }
                val adapter = binding.rvPicture.adapter
                val pictureAdapter = adapter as? PictureAdapter
                if (pictureAdapter == null || !pictureAdapter.addData(intent)) {
                    toast(R.string.ui_personal_picture_already_add,null)
                }
            }
        }
    var pics: List<Intent>? = null
    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel {
        val model = ViewModelProviders.of(this)[FeedbackViewModel::class.java]
        viewModel = model
        return model
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_question_feedback)
        checkBtnSubmitState()

        // Refreshes the character counter and re-checks the submit button on every edit.
        binding.etDescription.afterTextChanged {
            binding.tvDescriptionCount.text = "${binding.etDescription.text.toString().length}"
            checkBtnSubmitState()
        }

        //RecyclerView的布局
        binding.rvPicture.layoutManager = GridLayoutManager(this, 5)
        binding.rvPicture.addItemDecoration(PictureItemDecoration())

        binding.tvSubmit.setOnClickListener {
            submit()
        }
        // -2 is WRAP_CONTENT for both sizes. One params object with 10px margins is shared by
        // every category button.
        val layoutParams =
            ViewGroup.MarginLayoutParams(-2, -2).apply {
                leftMargin = 10
                rightMargin = 10
                topMargin = 10
                bottomMargin = 10
            }

        getProblemList().forEach {
            val button = TextView(this)
            button.text = it
            button.background = ContextCompat.getDrawable(this, R.drawable.comm_btn_select)
            button.setPadding(40, 15, 40, 15)
            // Single choice: every child of tagView is deselected and greyed, then the tapped view
            // is selected, tinted colorAccent and its text stored in selectProblem. The loop casts
            // each child to TextView, matching the buttons added here.
            button.setOnClickListener { tv ->
                for (i in 0 until binding.tagView.childCount) {
                    val child: View? = binding.tagView.getChildAt(i)
                    child?.let {
                        it.isSelected = false
                        (it as TextView).setTextColor(ContextCompat.getColor(it.context, R.color.color_text_black_3))
                    }
                }
                tv.isSelected = true
                val btn = tv as TextView
                btn.setTextColor(ContextCompat.getColor(btn.context, R.color.colorAccent))
                selectProblem = btn.text?.toString()
            }
            binding.tagView.addView(button, layoutParams)
        }
    }

    private fun getProblemList(): Array<String> {
        return arrayOf(
            getString(R.string.ui_personal_problem_type0),
            getString(R.string.ui_personal_problem_type1),
            getString(R.string.ui_personal_problem_type2),
            getString(R.string.ui_personal_problem_type3),
            getString(R.string.ui_personal_suggestions)
        )
    }

    override fun initData() {
        val pictureAdapter = PictureAdapter()
        // The adapter is seeded with addData(null) before it is attached to the grid.
        pictureAdapter.addData(null)
        binding.rvPicture.adapter = pictureAdapter
    }

    override fun doBusiness() {
        // Only true reacts. Disabling the button first stops a second submit while the toast
        // shows.
        viewModel?.success?.observe(this) {
            if (it == true) {
                binding.tvSubmit.isEnabled = false
                toast(R.string.ui_personal_feedback_success){
                    finish()
                }
            }
        }
    }

    /**
     * Opens the photo picker, and the chosen item comes back through the mPickMedia callback.
     */
    fun pickPic() {
        LaunchPhotoPickerHelper.launchPhotoPicker(mPickMedia)
    }

    /**
     * selectProblem is still null if no category was tapped, and the view model then uses a
     * default title. The hard cast relies on initData having attached a PictureAdapter.
     */
    private fun submit() {
        val title = selectProblem
        val content = binding.etDescription.text.toString()

        val adapter = binding.rvPicture.adapter
        val data = (adapter as PictureAdapter).getData()
        pics = data
        viewModel?.uploadFile(title, content, data)
    }


    /**
     * Acts only on a transition: enabled with empty text becomes disabled, and disabled with text
     * becomes enabled. isEmpty means text made only of spaces still enables submit.
     */
    private fun checkBtnSubmitState() {
        val editContentIsBlank: Boolean = binding.etDescription.text.toString().isEmpty()
        val tvSubmitEnable = binding.tvSubmit.isEnabled
        when {
            tvSubmitEnable && editContentIsBlank -> {
                binding.tvSubmit.isEnabled = false
            }
            !tvSubmitEnable && !editContentIsBlank -> {
                binding.tvSubmit.isEnabled = true
            }
            else -> {}
        }
    }
}
