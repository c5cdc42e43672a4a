/*
 * Hosts a Flutter page from FlutterBoost inside a native fragment and gives the host a method
 * channel for two-way calls. newInstance stores the page name and arguments in the fragment's
 * Bundle and keeps the handler in a field. On the first onResume the fragment places a
 * cached-engine FlutterBoostFragment into its own FrameLayout and creates the channel. The channel
 * name also goes to the Flutter page among its URL params. Lifecycle callbacks report to the
 * analytics tracker, and onDestroy detaches the handler.
 */
package com.ixvonia.ui.common.flutter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import io.flutter.plugin.common.MethodChannel
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

class FBFlutterFragment : Fragment() {
    private var methodCallHandler: MethodChannel.MethodCallHandler? = null
    /**
     * Generated once for each instance, so this container's id does not clash with other views
     * when several of these fragments exist.
     */
    private var containerId = View.generateViewId()

    //打开页面的Name
    private val pageName by lazy { requireArguments().getString("pageName") ?: "" }

    //需要传入的页面参数
    @Suppress("UNCHECKED_CAST")
    private val arguments by lazy { requireArguments().getSerializable("arguments") as Map<String, Any> }

    //Flutter回调的MethodChannel name, 自动生成保证唯一
    private val channelName by lazy {
        CHANNEL_INDEX++
        "com.android.flutter/native_$CHANNEL_INDEX"
    }

    //默认Flutter Fragment
    private val flutterFragment: FlutterBoostFragment by lazy {
        // This runs before channelName is read below. Starting from a counter of 0, this step
        // makes it 1 and reading channelName makes it 2, so the name ends in _2.
        CHANNEL_INDEX++
        val params: MutableMap<String, Any> = LinkedHashMap()
        // Passes the channel name to the Flutter page so it can open the same channel. It is put
        // first, so a same-named key in arguments would replace it.
        params["mehtodChannelName"] = channelName
        params.putAll(arguments)
        FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java)
            .url(pageName)
            .urlParams(params)
            .build()
    }

    //Flutter、Native
    private val methodChannel by lazy {
        // Built on the shared FlutterBoost engine's messenger, so it reaches the page running
        // there. The handler given to newInstance answers calls that Flutter makes on this name.
        MethodChannel(
            FlutterBoost.instance().engine.dartExecutor.binaryMessenger,
            channelName
        )
            .also {
                it.setMethodCallHandler(methodCallHandler)
            }
    }

    @SuppressLint(
        "ResourceType",
        "MissingInflatedId"
    )
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is created in code, and its id is what the child transaction in onResume
        // targets.
        val layout = FrameLayout(requireContext())
        layout.id = containerId
        layout.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return layout
    }

    /**
     * Calls into Flutter, and Dart's reply arrives on result. If onResume has not run yet, this
     * first use creates the channel.
     */
    fun invokeMethod(method: String, arguments: Any?, result: MethodChannel.Result) {
        methodChannel.invokeMethod(method, arguments, result)
    }

    override fun onViewCreated(@NotNull view: View, @Nullable savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Lets the child fragment be added only on the first resume, so later resumes keep the
     * existing Flutter page.
     */
    private var mAddFlutterFragment = true
    override fun onResume() {
        super.onResume()
        if (mAddFlutterFragment) {
            childFragmentManager.beginTransaction()
                .replace(containerId, flutterFragment)
                .commit();
            // Reading the property creates the channel and attaches the handler, so Flutter calls
            // can be answered from here on.
            methodChannel
        }
        mAddFlutterFragment = false
        FragmentTrackHelper.trackFragmentResume(this);
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this);
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    override fun onDestroy() {
        // Detaches the handler, because the engine outlives this fragment and would otherwise keep
        // calling into it.
        methodChannel.setMethodCallHandler(null)
        super.onDestroy()
    }

    companion object {
        /**
         * A process-wide counter behind the channel names. It only grows, so each name stays
         * unique.
         */
        private var CHANNEL_INDEX = 0
        fun newInstance(
            pageName: String,
            arguments: Map<String, Any>?,
            methodCallHandler: MethodChannel.MethodCallHandler
        ): FBFlutterFragment {
            return FBFlutterFragment().also {
                // The page and its arguments are kept in the fragment's arguments, so a fragment
                // the system recreates opens the same page. A null map becomes empty, so putAll
                // never receives null.
                it.setArguments(Bundle().apply {
                    putString("pageName", pageName)
                    putSerializable("arguments", HashMap(arguments ?: emptyMap()))
                })
                it.methodCallHandler = methodCallHandler
            }
        }
    }
}
