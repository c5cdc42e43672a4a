/*
 * Builds its view once per view lifecycle and feeds it from two LiveData chains keyed on the
 * current user, so switchMap queries again when the user changes. TextSwitchAdapter drives the
 * rotation and calls showMessage for each message; it runs from onResume to onPause and is stopped
 * again in onDestroyView. Every view access goes through binding, which is null once the view is
 * destroyed.
 */
package com.ixvonia.ui.main.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.switchMap
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.MainItemMessageLayoutBinding
import com.ixvonia.sdk.db.data.message.MessageBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.repository.MessageRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.ClickUtils

/**
 * Message card of the home page: rotates the newest unread messages of the current user in a
 * text switcher, shows the unread count as a red point, and opens the message center on a tap.
 */
class MainMessageFragment : Fragment() {

    companion object {
        private const val TAG = "MainMessageFragment"

        /**
         * Puts the card into [containerId] once; a card already added is kept.
         */
        fun showFragment(containerId: Int, fragmentManager: FragmentManager) {
            // The tag check means a second call does not replace the card and throw away its
            // state.
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            fragmentManager.beginTransaction()
                .replace(containerId, MainMessageFragment(), TAG)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; each use reads it through a null check.
     */
    private var binding: MainItemMessageLayoutBinding? = null
    private val userRepository = UserRepository()
    private val messageRepository = MessageRepository()
    /**
     * Created with the fragment, not the view, so it outlives a rebuilt view and reaches the view
     * only through binding.
     */
    private val textSwitchAdapter = TextSwitchAdapter { showMessage(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = MainItemMessageLayoutBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // The factory builds the views the switcher shows in turn; each is a single-line TextView.
        b.mainItemSwitcherMessage.setFactory {
            TextView(requireContext()).apply { maxLines = 1 }
        }
        // Observed with viewLifecycleOwner, so the observers go away with the view and are not
        // added twice when the view is built again.
        userRepository.userLiveData().switchMap { messageRepository.queryNewMessages(it) }
            .observe(viewLifecycleOwner) { textSwitchAdapter.update(it) }
        userRepository.userLiveData().switchMap { messageRepository.queryUnReadMessageCount(it) }
            .observe(viewLifecycleOwner) { count ->
                val unread = count ?: 0
                // A null count counts as 0, which hides the point.
                b.mainItemTvRedPoint.visibility = if (unread > 0) View.VISIBLE else View.GONE
                // A count of 5 shows "5"; 120 shows "99+".
                b.mainItemTvRedPoint.text = if (unread > 99) "99+" else unread.toString()
            }
        ClickUtils.applySingleDebouncing(b.root) {
            TheRouter.build(MyApplication.instance.routeManager.messageCenterActivity).navigation()
        }
    }

    private fun showMessage(message: MessageBean?) {
        val b = binding ?: return
        // A null message or title shows empty text.
        b.mainItemSwitcherMessage.setText(message?.title ?: "")
    }

    override fun onResume() {
        super.onResume()
        textSwitchAdapter.start()
    }

    override fun onPause() {
        super.onPause()
        textSwitchAdapter.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopped here too so the rotation cannot reach the view after binding is cleared.
        textSwitchAdapter.stop()
        binding = null
    }
}
