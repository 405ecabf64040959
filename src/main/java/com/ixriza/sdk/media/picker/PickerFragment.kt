/*
 * Shows a grid of device images and/or videos and lets the user pick from it, handing the picked
 * items to MediaManager. Arguments set the picker type, single or multi choice and a max count;
 * the fragment then asks for media or storage permissions and reacts to the permission state the
 * view model publishes. When access is allowed, the view model loads pages of media, which arrive
 * through image and video LiveData and feed a grid adapter built once the list has been measured.
 * Item taps update a local selection list that each loaded page re-syncs, and the confirm bar
 * returns that selection. A shared-preference flag records that permission was asked once, so
 * later resumes only recheck the state.
 */
package com.ixriza.sdk.media.picker

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.component.util.FragmentUtil
import com.ixriza.sdk.component.util.ScreenUtil
import com.ixriza.sdk.component.util.SharedPrefUtil
import com.ixriza.sdk.component.util.notch.InnerNotchScreenUtil
import com.ixriza.sdk.component.util.setDebouncedOnClickListener
import com.ixriza.sdk.component.util.toFilePath
import com.ixriza.sdk.component.util.tryCatch
import com.ixriza.sdk.media.MediaManager
import com.ixriza.sdk.media.R

internal class PickerFragment : Fragment() {
    /**
     * Each view is found on first use through requireView() and then cached, so the first access
     * must happen while the fragment's view exists.
     */
    private val tipLayout: LinearLayout by lazy { requireView().findViewById(R.id.tipLl) }
    private val desc: TextView by lazy { requireView().findViewById(R.id.descTx) }
    private val request: TextView by lazy { requireView().findViewById(R.id.requestBt) }
    val mediaRv: RecyclerView by lazy { requireView().findViewById(R.id.mediaRv) }
    private val back: LinearLayout by lazy { requireView().findViewById(R.id.topBackLl) }
    private val multiCl: ConstraintLayout by lazy { requireView().findViewById(R.id.multiCl) }
    private val multiChooseTv: TextView by lazy { requireView().findViewById(R.id.multiChooseTv) }
    private val multiSureTv: TextView by lazy { requireView().findViewById(R.id.multiSureTv) }
    val viewModel: MediaViewModel by viewModels()
    private var dialog: AlertDialog? = null
    private var sp: SharedPrefUtil? = null
    var multiChoose = false
    /**
     * requestPermission maps 0 to images only, 1 to videos only and any other value to both, so
     * the default of 2 covers both.
     */
    var pickerType = 2
    private var maxCount = Int.MAX_VALUE
    private var mediaAdapter: MediaAdapter? = null
    private var state: MediaPermission? = null
    /**
     * Items ticked by the user; code here matches entries by uri, not by object identity, because
     * reloaded pages bring new MediaItem instances.
     */
    private val selected = ArrayList<MediaItem>()
    private val SP_KEY_PERMISSION_REQUESTED = "SP_KEY_PERMISSION_REQUESTED"
    private val isAndroidQ by lazy { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q }
    /**
     * Registered as a field so it exists before the fragment starts. The callback ignores the
     * granted map and lets the view model recompute the permission state, which initObserver then
     * handles.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            viewModel.checkPermission(requireActivity(), pickerType)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sp = SharedPrefUtil(requireContext(), "permission")
        // Missing arguments fall back to the same defaults as the fields.
        pickerType = arguments?.getInt("PICKER_KEY", 2) ?: 2
        multiChoose = arguments?.getBoolean("MULTI_KEY", false) ?: false
        maxCount =
            arguments?.getInt("MAX_SELECT_KEY", Int.MAX_VALUE)
                ?: Int.MAX_VALUE
        handleNotchScreen()
        initView()
    }

    private fun handleNotchScreen() {
        tryCatch {
            // Padding is applied only on a notch screen whose content extends into the notch area;
            // tryCatch swallows any failure, leaving the view unpadded.
            InnerNotchScreenUtil.getNotchProperty(requireActivity())?.let {
                if (it.isNotchScreen && InnerNotchScreenUtil.isExtendNotchArea(requireActivity())) {
                    requireView().setPadding(
                        it.safeInsetRect.left,
                        it.safeInsetRect.top,
                        it.safeInsetRect.right,
                        it.safeInsetRect.bottom
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume ever launches the system prompt; later ones, such as returning
        // from app settings, just re-read the current state.
        if (sp?.getBoolean(SP_KEY_PERMISSION_REQUESTED) == true) {
            viewModel.checkPermission(requireActivity(), pickerType)
        } else {
            requestPermission()
        }
    }

    override fun onDestroyView() {
        // The dialog is tied to this view's context, so it is closed before the view is torn down.
        dialog?.dismiss()
        super.onDestroyView()
    }

    private fun initView() {
        request.setDebouncedOnClickListener {
            requestPermission()
        }
        back.setDebouncedOnClickListener {
            FragmentUtil.popBack(this)
        }
        multiSureTv.setDebouncedOnClickListener {
            // Confirm needs between one and maxCount items; for example, with maxCount 9, ten
            // selected items make the tap do nothing.
            if (maxCount >= selected.size && selected.size > 0) {
                // The pop is committed later, so requireActivity() and requireContext() still work
                // on the fragment afterwards.
                FragmentUtil.popBack(this)
                // The selection is delivered as request code 68 with RESULT_OK, under the
                // "INTENT_EXTRA_MULTI_CHOOSE" string-list extra.
                MediaManager.onMediaResult(requireActivity(),
                    68,
                    Activity.RESULT_OK,
                    Intent().apply {
                        putStringArrayListExtra(
                            "INTENT_EXTRA_MULTI_CHOOSE",
                            ArrayList(selected.map {
                                // From Android Q on, content URIs are passed as strings; on older
                                // versions, each uri is turned into a file path through the
                                // content resolver.
                                when (isAndroidQ) {
                                    true -> {
                                        it.uri.toString()
                                    }

                                    false -> {
                                        it.uri.toFilePath(requireContext().contentResolver)
                                    }
                                }
                            })
                        )
                    })
            }
        }
        // The grid needs the list's measured width, which is only known just before the first
        // draw; the listener removes itself, so this setup runs once.
        mediaRv.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                mediaRv.viewTreeObserver.removeOnPreDrawListener(this)
                val viewW = mediaRv.width
                val count = if (ScreenUtil.isLandscape(requireContext())) 7 else 4
                // Integer division: a 1080 px wide list in portrait gives 4 columns of 270 px, and
                // any remainder pixels are dropped.
                val itemW = viewW / count
                mediaRv.layoutManager = GridLayoutManager(requireContext(), count)
                mediaAdapter = MediaAdapter(requireContext(), itemW, multiChoose, maxCount)
                mediaAdapter?.registerItemClickListener(object : MediaAdapter.IItemClick {
                    override fun onItemClick(mediaItem: MediaItem) {
                        updateSelected(mediaItem)
                    }
                })
                mediaRv.adapter = mediaAdapter
                mediaRv.addItemDecoration(SpacesItemDecoration(requireContext(), 1))
                // Observed only now that the adapter exists, so the first page is not dropped.
                initObserver()
                mediaRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Load the next page once the list reaches its bottom
                        if (!recyclerView.canScrollVertically(1)) {
                            viewModel.loadMedia(requireActivity().contentResolver, pickerType, true)
                        }
                    }
                })
                // Returning false skips this frame, so the next frame is drawn with the layout
                // manager and adapter already attached.
                return false
            }
        })
        // Built once here and shown on DISALLOW. Its first callback opens this app's system
        // details page, and the second pops the fragment.
        dialog =
            SettingDialog(requireContext(), {
                tryCatch {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", requireContext().packageName, null)
                    })
                }
            }, { FragmentUtil.popBack(this) })
    }

    fun updateSelected(mediaItem: MediaItem) {
        // Uses the item's selected flag as the adapter reports it: true appends the item, and
        // false removes every entry with the same uri.
        if (mediaItem.selected) {
            selected.add(mediaItem)
        } else {
            selected.removeAll { it.uri == mediaItem.uri }
        }
        updateSelectedTxt()
    }

    private fun updateSelectedTxt() {
        if (selected.isNotEmpty()) {
            multiCl.visibility = View.VISIBLE
            // The string's literal "${1}" placeholder is replaced with the count, so three picks
            // show "3" in that spot.
            multiChooseTv.text =
                getString(R.string.sdk_media_message_multi_choose).replace(
                    "\${1}",
                    selected.size.toString()
                )
        } else {
            multiCl.visibility = View.GONE
        }
    }

    private fun requestPermission() {
        // Android 13 and above use the per-media permissions; older versions ask for the two
        // storage permissions instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val list = ArrayList<String>().apply {
                when (pickerType) {
                    0 -> add(READ_MEDIA_IMAGES)

                    1 -> add(READ_MEDIA_VIDEO)

                    else -> {
                        add(READ_MEDIA_IMAGES)
                        add(READ_MEDIA_VIDEO)
                    }
                }
                // On Android 14 and above, the user-selected permission is added so the user can
                // grant access to chosen items only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                    add(READ_MEDIA_VISUAL_USER_SELECTED)
            }
            permissionLauncher.launch(list.toTypedArray())
        } else {
            permissionLauncher.launch(arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE))
        }
        // The flag is set when the prompt is launched, not when it is answered, so a dismissed
        // prompt still counts as asked.
        sp?.putBoolean(SP_KEY_PERMISSION_REQUESTED, true)
    }

    private fun initObserver() {
        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            state = it
            when (it) {
                // Full access hides the tip and loads the first page; without the third argument,
                // loadMedia is not asked for the next page.
                MediaPermission.ALLOW_ALL -> {
                    tipLayout.visibility = View.GONE
                    viewModel.loadMedia(requireActivity().contentResolver, pickerType)
                }

                // Partial access still loads what is visible, but shows the tip whose button
                // re-runs requestPermission so the user can widen the grant.
                MediaPermission.ALLOW_PARTIAL -> {
                    tipLayout.visibility = View.VISIBLE
                    desc.text = getString(R.string.sdk_media_permission_allow_partial)
                    request.text = getString(R.string.sdk_media_permission_manager)
                    viewModel.loadMedia(requireActivity().contentResolver, pickerType)
                }

                MediaPermission.DISALLOW -> {
                    tipLayout.visibility = View.GONE
                    showDisallowDialog()
                }

                else -> {}
            }
        }
        // Each emission is a pair whose second part is the new items. Items already in the
        // selection are marked before the adapter gets them, so their ticks survive a reload.
        viewModel.imageLiveData.observe(viewLifecycleOwner) {
            mediaAdapter?.let { adapter ->
                it.second.filter { item -> selected.any { check -> check.uri == item.uri } }
                    .forEach { check -> check.selected = true }
                // When the adapter returns its list, the selection is pruned to items still
                // present. For example, with A and B selected and only A returned, B is dropped
                // and the bar shows 1.
                adapter.updateImage(it.first, it.second)?.also { images ->
                    selected.retainAll { item -> images.any { image -> image.uri == item.uri } }
                    updateSelectedTxt()
                }
            }
        }
        // Videos follow the same steps as images, through the adapter's video update.
        viewModel.videoLiveData.observe(viewLifecycleOwner) {
            mediaAdapter?.let { adapter ->
                it.second.filter { item -> selected.any { check -> check.uri == item.uri } }
                    .forEach { check -> check.selected = true }
                adapter.updateVideo(it.first, it.second)?.also { videos ->
                    selected.retainAll { item -> videos.any { video -> video.uri == item.uri } }
                    updateSelectedTxt()
                }
            }
        }
    }

    private fun showDisallowDialog() {
        // The dialog is shown first, and its window attributes are then set to center it.
        dialog?.show()
        dialog?.window?.run {
            val defaultDisplay: Display = requireActivity().windowManager.defaultDisplay
            val attr = attributes
            // The dialog takes 95% of the display width, so a 1080 px display gives a 1026 px
            // dialog.
            attr.width = (defaultDisplay.width * 0.95).toInt()
            attr.gravity = Gravity.CENTER
            attributes = attr
        }
    }
}
