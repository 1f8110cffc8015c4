/*
 * Checks, in a Robolectric activity, how steppers, toggles, chips, a floating tab and a pill
 * respond to clicks, touches and setter calls. Every click goes through click, which advances the
 * main looper past the controls' click debounce. Chip taps go through tapChip, which first lays
 * out the chip list so that its rows exist. chipEvents records the chip callbacks as short
 * strings, so a whole sequence of selects and unselects is compared in one assertion.
 */
package com.obvaria.asphalt.aloha.selectioncontrol

import android.app.Application
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.obvaria.asphalt.R
import com.obvaria.asphalt.aloha.selectioncontrol.chips.AlohaChips
import com.obvaria.asphalt.aloha.selectioncontrol.chips.AlohaChipsCallback
import com.obvaria.asphalt.aloha.selectioncontrol.chips.ChipData
import com.obvaria.asphalt.aloha.selectioncontrol.toggle.AlohaToggle
import com.obvaria.asphalt.aloha.stepper.AlohaStepper
import com.obvaria.asphalt.aloha.tab.floating.AlohaFloatingTab
import com.obvaria.asphalt.aloha.tab.floating.TabData
import com.obvaria.asphalt.selectionControls.imagetoggle.ImageToggle
import com.obvaria.asphalt.selectionControls.imagetoggle.ImageToggleData
import com.obvaria.asphalt.selectionControls.stepperbutton.AsphaltStepperButton
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Stepper bounds and toggle/chip selection, as the gift, filter and settings screens use them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectionControlsTest {
  private val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java)
    .apply { get().setTheme(com.telvazo.android.R.style.AppTheme) }.setup().get()

  /**
   * setContentView replaces whatever an earlier call in the same test put there. Idling the looper
   * lets work posted at attach time finish before the test acts.
   */
  private fun <T : View> onScreen(view: T): T {
    activity.setContentView(LinearLayout(activity).apply { addView(view) })
    ShadowLooper.idleMainLooper()
    return view
  }

  /** The aloha click listeners ignore a second click within 500 ms. */
  private fun click(view: View) {
    view.performClick()
    // 600 ms is past the 500 ms window, so consecutive calls each count as a separate attempt.
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
  }

  @Test
  fun alohaStepperStaysWithinItsRange() {
    val stepper = AlohaStepper(activity)
    stepper.setCustomRange(1, 3)
    val increase = stepper.findViewById<View>(R.id.stepper_increase)
    val decrease = stepper.findViewById<View>(R.id.stepper_decrease)
    val values = mutableListOf<Int>()
    stepper.setOnValueChangeListener { values += it }
    // The count starts at 1. The first two clicks report 2 and 3, and the last two do nothing
    // because increase is disabled at the top of the range.
    repeat(4) { click(increase) }
    assertEquals(3, stepper.count)
    assertEquals(listOf(2, 3), values)
    assertFalse(increase.isEnabled)
    repeat(4) { click(decrease) }
    assertEquals(1, stepper.count)
    assertFalse(decrease.isEnabled)
    // A value outside 1..3 is ignored rather than clamped to 3, so the count stays at 1.
    stepper.setStepperCount(7)
    assertEquals(1, stepper.count)
    // A range whose lower and upper bounds are equal is rejected with an exception.
    assertThrows { stepper.setCustomRange(2, 2) }
  }

  @Test
  fun asphaltStepperButtonCapsAtMaxAndFallsBackToAdd() {
    val stepper = AsphaltStepperButton(activity)
    stepper.setMaxCount(2)
    // The add button takes the count from 0 to 1, and the increment takes it to the maximum of 2,
    // where increment becomes disabled.
    click(stepper.findViewById(R.id.tv_add_item))
    click(stepper.findViewById(R.id.ib_increment))
    assertEquals(2, stepper.getCount())
    assertFalse(stepper.findViewById<View>(R.id.ib_increment).isEnabled)
    click(stepper.findViewById(R.id.ib_decrement))
    assertTrue(stepper.findViewById<View>(R.id.ib_increment).isEnabled)
    // Going back to 0 swaps the stepper layout out for the plus button again.
    click(stepper.findViewById(R.id.ib_decrement))
    assertEquals(0, stepper.getCount())
    assertEquals(View.VISIBLE, stepper.findViewById<View>(R.id.fl_button_plus_layout).visibility)
    assertEquals(View.GONE, stepper.findViewById<View>(R.id.ll_stepper_layout).visibility)
  }

  @Test
  fun asphaltStepperButtonWithMaxOneStopsAtTheFirstAdd() {
    val stepper = AsphaltStepperButton(activity)
    stepper.setMaxCount(1)
    // With a maximum of 1, the first add already reaches it, so increment is disabled as soon as
    // the stepper appears.
    click(stepper.findViewById(R.id.tv_add_item))
    assertEquals(1, stepper.getCount())
    assertFalse(stepper.findViewById<View>(R.id.ib_increment).isEnabled)
  }

  @Test
  fun togglesFlipOnClickOnlyWhenEnabled() {
    val toggle = onScreen(AlohaToggle(activity))
    val reported = mutableListOf<Boolean>()
    toggle.onToggleChangListener = { reported += it }
    click(toggle)
    assertTrue(toggle.isChecked)
    toggle.isEnabled = false
    click(toggle)
    assertTrue(toggle.isChecked)
    assertEquals(listOf(true), reported)
    // Setting a click listener on the toggle throws, so changes are observed through
    // onToggleChangListener instead.
    assertThrows { toggle.setOnClickListener {} }

    val image = ImageToggle(activity, null)
    image.setImageToggleIcons(ImageToggleData(R.drawable.asphalt_image_toggle_default_selected, R.drawable.asphalt_image_toggle_default_unselected))
    val imageReported = mutableListOf<Boolean>()
    image.setOnCheckedChangeListener { imageReported += it }
    // setChecked(true) does not call the listener; imageReported ends up holding only the click's
    // false.
    image.setChecked(true)
    click(image)
    assertFalse(image.isChecked())
    assertEquals(listOf(false), imageReported)
  }

  @Test
  fun singleSelectionChipsKeepOneSelectedAndMultiSelectionKeepsMany() {
    val chips = onScreen(AlohaChips(activity))
    val events = chipEvents(chips)
    chips.type = AlohaChips.Type.SINGLE_SELECTION
    chips.setChipsData(listOf(ChipData("A"), ChipData("B"), ChipData("C")))
    // Traced: tapping A reports +A@0. Tapping C unselects A first and then selects C. Tapping C
    // again unselects it, leaving no chip selected.
    tapChip(chips, 0); tapChip(chips, 2); tapChip(chips, 2)
    assertEquals(listOf("+A@0", "-A@0", "+C@2", "-C@2"), events)
    events.clear()
    // Switching the type keeps the callback and the data. In multi-selection each tap adds a
    // select with no unselect of the other chip.
    chips.type = AlohaChips.Type.MULTI_SELECTION
    tapChip(chips, 0); tapChip(chips, 1)
    assertEquals(listOf("+A@0", "+B@1"), events)
  }

  @Test
  fun filterChipsTypedAgainKeepOneFilterViewBesideTheList() {
    val chips = onScreen(AlohaChips(activity))
    chips.type = AlohaChips.Type.FILTER
    // Setting FILTER a second time must still leave a single filter view, which is what the child
    // count of 2 below checks: the list plus that view.
    chips.type = AlohaChips.Type.FILTER
    chips.setChipsData(listOf(ChipData("A"), ChipData("B")))
    // The chips are measured 1080 wide and at most 400 high so both children get a real size. The
    // filter view's nonzero width shows it is laid out beside the list.
    chips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
    chips.layout(0, 0, 1080, chips.measuredHeight)
    assertEquals(2, chips.childCount)
    assertTrue(chips.getChildAt(1).width > 0)
    // One divider: the gap between chips is not doubled.
    assertEquals(1, (chips.getChildAt(0) as RecyclerView).itemDecorationCount)
  }

  @Test
  fun filterChipsTurnedMultiSelectionDropTheFilterAndReportListIndices() {
    val chips = onScreen(AlohaChips(activity))
    val events = chipEvents(chips)
    chips.type = AlohaChips.Type.FILTER
    chips.setChipsData(listOf(ChipData("A"), ChipData("B")))
    chips.type = AlohaChips.Type.MULTI_SELECTION
    tapChip(chips, 0)
    assertEquals(1, chips.childCount)
    assertEquals(listOf("+A@0"), events)
  }

  @Test
  fun chipsTurnedFilterAfterTheirDataReportListIndices() {
    val chips = onScreen(AlohaChips(activity))
    val events = chipEvents(chips)
    chips.setChipsData(listOf(ChipData("A"), ChipData("B")))
    chips.type = AlohaChips.Type.FILTER
    // With FILTER applied after the data, adapter position 1 holds chip A. The report still gives
    // A's index 0 in the data list, not the position tapped.
    tapChip(chips, 1)
    assertEquals(listOf("+A@0"), events)
  }

  @Test
  fun textOnlyFloatingTabHasRoomForItsText() {
    val tabs = onScreen(AlohaFloatingTab(activity))
    tabs.addTab(TabData("Live"))
    // The first tab is the first child of the first child of the tab bar's first child. Laying it
    // out at its measured size gives its text child real bounds.
    val tab = ((tabs.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0)
    tab.layout(0, 0, tab.measuredWidth, tab.measuredHeight)
    val text = (tab as ViewGroup).getChildAt(0)
    // The text sits one spacing in from the left and from the top, and ends inside the tab.
    assertEquals(text.left, text.top)
    assertTrue(text.bottom <= tab.height)
  }

  @Test
  fun pillLetGoByAScrollIsNoLongerPressedOrShrunk() {
    val pill = onScreen(AlohaPill(activity).apply { text = "Drama" })
    // A down event at (5, 5) followed by 200 ms of idling is enough for the pill to show as
    // pressed.
    pill.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
    assertTrue(pill.isPressed)
    // A parent that starts scrolling cancels the gesture.
    pill.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_CANCEL, 5f, 5f, 0))
    // 600 ms lets the release run to completion, after which the scale is back at 1 within 0.001.
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
    assertFalse(pill.isPressed)
    assertEquals(1f, pill.scaleX, 0.001f)
  }

  /** The chips' select and unselect reports, as "+title@index" and "-title@index". */
  private fun chipEvents(chips: AlohaChips): MutableList<String> {
    val events = mutableListOf<String>()
    // The callback is installed before the type and data are set, and the tests rely on it
    // surviving setChipsData and type changes.
    chips.chipsCallback = object : AlohaChipsCallback {
      override fun onSelectChip(data: ChipData, index: Int) { events += "+${data.title}@$index" }
      override fun onUnselectChip(data: ChipData, index: Int) { events += "-${data.title}@$index" }
    }
    return events
  }

  /** Lays the chips' list out as a screen would and taps its chip at the given position. */
  private fun tapChip(chips: AlohaChips, position: Int) {
    val list = chips.getChildAt(0) as RecyclerView
    // RecyclerView creates view holders only during layout. Without this measure and layout,
    // findViewHolderForAdapterPosition returns null and the !! throws.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1080, list.measuredHeight)
    click(list.findViewHolderForAdapterPosition(position)!!.itemView)
  }

  private fun assertThrows(block: () -> Unit) {
    // Only Exception is caught, so an Error thrown by block still fails the test as itself.
    val thrown = try { block(); false } catch (e: Exception) { true }
    assertTrue("expected an exception", thrown)
  }
}
