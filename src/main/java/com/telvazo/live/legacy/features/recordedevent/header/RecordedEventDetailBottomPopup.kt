/*
 * Shows a recorded event's details in a bottom sheet: its time, its title, a description ending in
 * a tappable word that dismisses the sheet, and a horizontal list of genres. onCreate applies the
 * sheet theme, onCreateView inflates the layout, and onActivityCreated fills the views from
 * argument and sizes two views from the screen height. onStart then pins the window to the bottom
 * at full width. argument is read only in onActivityCreated, so it must be set before that runs.
 * dismissCallback runs after each dismissal.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.CategoryAdapter
import app.support.DismissSpan
import app.support.EventTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Instrumented
class RecordedEventDetailBottomPopup : BottomSheetDialogFragment(), TraceFieldInterface {
    /**
     * When null, the time falls back to the current moment and the description to empty text.
     */
    var argument: RecordedEventArgument? = null
    /**
     * Called from onDismiss after the superclass has handled the dismissal; the default does
     * nothing.
     */
    var dismissCallback: () -> Unit = {}
    private var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The pattern gives a short weekday, the day, a short month, then 24-hour time, using the
        // device locale.
        val sdf = SimpleDateFormat("E, d MMM - HH:mm", Locale.getDefault())
        this.view!!.findViewById<TextView>(R.id.event_time).text = sdf.format(Date(argument?.eventTime ?: System.currentTimeMillis()))
        this.view!!.findViewById<TextView>(R.id.event_title).text = argument?.eventName
        view!!.findViewById<TextView>(R.id.event_about).apply {

            val baseText = argument?.eventDescription ?: ""

            val moreString = this@RecordedEventDetailBottomPopup.resources.getString(R.string.less_lowercase)
            // Two spaces separate the description from the label, and the span covers exactly the
            // label. For example, a 2-character description and a 4-character label give a length
            // of 8, so the span covers 4 to 8.
            val spanText = "$baseText  $moreString"

            val span = SpannableString(spanText)
            span.setSpan(
                DismissSpan(this@RecordedEventDetailBottomPopup),
                span.length - moreString.length,
                span.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text = span
            // Without a link movement method, taps on the span would not reach DismissSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
        view!!.findViewById<RecyclerView>(R.id.rv_category).apply {
            val adapter = CategoryAdapter().apply {
                // Items are replaced only when the genre list is non-empty; otherwise the adapter
                // keeps its initial items.
                argument?.eventGenre?.takeIf { it.isNotEmpty() }?.let {
                    items.clear()
                    items.addAll(it)
                    notifyDataSetChanged()
                }
            }
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        // Throws if the fragment has no context at this point.
        val sizePhone = context?.let {
            EventTracker.getScreenSize(it)
        }!!

        var heightPhone = sizePhone.height


        // Only the exact landscape constant counts here, so any other requested orientation takes
        // the portrait sizes.
        val isLandscape =
            requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        view?.findViewById<ScrollView>(R.id.textAboutContainer)?.apply {
            val newHeight = if (isLandscape) {
                // With a screen height of 1920, the description scroller gets 640 in portrait and
                // 480 in landscape.
                heightPhone / 4
            } else {
                heightPhone / 3
            }
            layoutParams.height = newHeight
            requestLayout()
        }

        view?.findViewById<LinearLayout>(R.id.recordedEventDetailPopupContainer)?.apply {
            val newHeight = if (isLandscape) {
                // With a screen height of 1920, the container gets 1280 in portrait and 1152 in
                // landscape.
                3 * heightPhone / 5
            } else {
                (2 * heightPhone) / 3
            }
            layoutParams.height = newHeight
            requestLayout()
        }

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("RecordedEventDetailBottomPopup");
        TraceMachine.enterMethod(null, "RecordedEventDetailBottomPopup#onCreate", null);
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is applied before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBGBottomSheetDialogTheme)
        TraceMachine.exitMethod();
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so gravity and size are set here rather than
        // earlier.
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        TraceMachine.enterMethod(null, "RecordedEventDetailBottomPopup#onCreateView", null);
        // attachToRoot is false because the fragment adds the returned view itself.
        val view = inflater.inflate(R.layout.recorded_event_detail_bottom_popup, container, false)
        TraceMachine.exitMethod()
        return view
    }
}
