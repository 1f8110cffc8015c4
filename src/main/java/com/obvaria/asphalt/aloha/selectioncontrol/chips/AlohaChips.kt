/*
 * Shows a list of selectable chips in a RecyclerView, and for the filter type adds a second child
 * that holds a fixed filter chip at the start. setChipsData wraps each ChipData in a ChipItem, and
 * the adapter reports taps by list position to updateState. updateState toggles the item,
 * refreshes that row, updates the filter chip and calls chipsCallback. In filter mode an item
 * built from the filter view's measured width sits at index 0, so every callback index is one less
 * than the list position. The type setter rebuilds the layout, and the axis setter reapplies the
 * type.
 */
package com.obvaria.asphalt.aloha.selectioncontrol.chips

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.extensions.getEnum
import com.obvaria.asphalt.aloha.haptics.AlohaHaptics
import com.obvaria.asphalt.aloha.logging.AlohaLogging
import com.obvaria.asphalt.aloha.selectioncontrol.chips.internal.ChipItem
import com.obvaria.asphalt.aloha.selectioncontrol.chips.internal.ChipView
import com.obvaria.asphalt.aloha.selectioncontrol.chips.internal.ChipsListAdapter
import com.obvaria.asphalt.aloha.selectioncontrol.chips.internal.layoutmanager.FlowLayoutManager
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.doOnDebug
import com.obvaria.asphalt.aloha.utils.getUnspecifiedMeasureSpec
import com.obvaria.asphalt.aloha.utils.RecyclerViewItemDivider
import kotlin.math.max

/**
 * Log tag for the axis and style messages.
 */
private const val TAG = "AlohaChips"

/**
 * Aloha chips are a selection control that allow users to select from a list of pre-defined options
 *
 * Chips are a compact selection control, and are used within containers. They are similar to a
 * radio button or preselected items from a list of items in a checkbox component.
 *
 * ## Usage
 *
 * ```
 *   <com.obvaria.asphalt.aloha.selectioncontrol.chips.AlohaChips
 *        android:id="@+id/chips"
 *        android:layout_width="wrap_content"
 *        android:layout_height="wrap_content" />
 * ```
 *
 * ```kotlin
 *      chipsList.apply {
 *           chipsCallback = object: AlohaChipsCallback {
 *               override fun onSelectChip(data: ChipData, index: Int) { }
 *               override fun onUnselectChip(data: ChipData, index: Int) { }
 *               override fun onClickFilter() { }
 *            }
 *            setChipsData(listOf(
 *                ChipData("Chip1", contentDescription = "chip1"),
 *                ChipData("Chip2", contentDescription = "chip2"),
 *                ChipData("Chip3", contentDescription = "chip3", isEnabled = false)
 *            ))
 *        }
 * ```
 */
class AlohaChips @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null
) : ViewGroup(context, attributeSet) {
  /**
   * Added during construction, so the recycler is always child 0 and a filter view, when present,
   * is child 1; each childCount == 2 check relies on this.
   */
  private val recyclerView = RecyclerView(context).apply { this@AlohaChips.addView(this) }
  /**
   * Each edit to this list below is followed by an adapter notify call.
   */
  private val dataList: MutableList<ChipItem> = mutableListOf()
  /**
   * The position given here counts the filter placeholder, so in filter mode the first chip
   * arrives as 1.
   */
  private val adapter = ChipsListAdapter(dataList) { updateState(it) }

  /**
   * Sets chips type
   */
  var type: Type = Type.MULTI_SELECTION
    set(chipsType) {
      // The layout methods run while field still holds the old type; none of them read type.
      when (chipsType) {
        Type.FILTER -> setFilterLayout()
        Type.ACTIONABLE -> setActionableStyle()
        else -> setChipLayout()
      }
      field = chipsType
    }

  var style: Style = Style.PRIMARY
    private set

  /**
   * Sets chips axis
   */
  var axis: Axis = Axis.HORIZONTAL
    set(newAxis) {
      // Same axis: returns early, so the layout is not rebuilt.
      if (field == newAxis) return

      // Only logs here, or throws inside doOnDebug; otherwise the axis is stored, but the FILTER
      // branch always installs the horizontal layout, so a vertical filter list stays horizontal.
      if (type == Type.FILTER && newAxis == Axis.VERTICAL) {
        val message = "Vertical axis cannot be used with Filter chips"
        AlohaLogging.d(TAG, message)
        doOnDebug { throw IllegalStateException(message) }
      }

      field = newAxis
      // Assigning type to itself runs its setter again, which picks the layout for the new axis.
      type = type
    }

  private var filterTitle = ""
  private var filterIcon: Icon = Icon.NAVIGATION_16_FILTERS
  /**
   * Set when the filter view is built; style and selection changes reach the filter chip through
   * it.
   */
  private var chipView: ChipView? = null

  /**
   * Sets callback
   */
  var chipsCallback: AlohaChipsCallback? = null

  /**
   * Sets chips style
   */
  fun setChipsStyle(chipStyle: Style) {
    // Only logs; the style is still applied below.
    if (type == Type.ACTIONABLE) {
      AlohaLogging.d(TAG, "Style cannot be applied to Actionable chips")
    }

    // The default is PRIMARY, so a PRIMARY value from XML skips the adapter call entirely.
    if (style == chipStyle) return

    style = chipStyle
    // The adapter style covers rows bound later, and the loop restyles the chip views already
    // attached.
    adapter.setStyle(chipStyle)
    (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
      .filterIsInstance<ChipView>()
      .forEach { it.setStyle(style) }
    chipView?.setStyle(style)
  }

  /**
   * Sets chips list data
   */
  @SuppressLint("NotifyDataSetChanged")
  fun setChipsData(chips: List<ChipData>) {
    // The whole list is replaced; any earlier placeholder is cleared too.
    dataList.clear()
    dataList.addAll(chips.map { chip ->
      ChipItem.ChipDataItem(chip)
    })

    // Child 1 exists because the FILTER setter already added the filter view and measured it.
    if (type == Type.FILTER) {
      dataList.add(0, ChipItem.ChipFilterEmptyItem(getChildAt(1).measuredWidth))
    }

    adapter.notifyDataSetChanged()
    requestLayout()
    // The filter chip shows as selected when any incoming chip is selected.
    chipView?.setSelect(chips.any { it.isSelected })
  }

  init {
    // Axis is read before type, so the type setter runs once with the final axis; type is always
    // assigned, even to its default, so a layout manager is always installed.
    context.obtainStyledAttributes(attributeSet, R.styleable.AlohaChips, 0, 0).apply {
      filterTitle = getString(R.styleable.AlohaChips_filter_title).orEmpty()
      filterIcon = getEnum(R.styleable.AlohaChips_icon_name, Icon.values(), filterIcon)
      axis = getEnum(R.styleable.AlohaChips_axis, Axis.values(), axis)
      type = getEnum(R.styleable.AlohaChips_chips_type, Type.values(), type)
      setChipsStyle(getEnum(R.styleable.AlohaChips_chips_style, Style.values(), style))
    }.recycle()

    recyclerView.adapter = adapter
    // Without an item animator, notifyItemChanged redraws the row in place with no change
    // animation.
    recyclerView.itemAnimator = null
  }

  /**
   * For [Type.SINGLE_SELECTION] we need to add a custom behaviour when it is selected
   * It auto unselect previous item selected
   */
  private fun deselectCurrent(index: Int) {
    // Finds only the first selected chip. Example: chip 2 selected, chip 4 tapped, so chip 2 is
    // cleared and reported; tapping chip 2 itself skips this, and updateState toggles it off.
    val indexToUnselect = dataList.indexOfFirst { it is ChipItem.ChipDataItem && it.chipData.isSelected }

    if (indexToUnselect >= 0 && index != indexToUnselect) {

      val dataToDeselect = (dataList[indexToUnselect] as ChipItem.ChipDataItem)
      val data = dataToDeselect.chipData.copy(isSelected = false)
      dataList[indexToUnselect] = ChipItem.ChipDataItem(data)
      adapter.notifyItemChanged(indexToUnselect)
      chipsCallback?.onUnselectChip(data, if (type == Type.FILTER) indexToUnselect - 1 else indexToUnselect)
    }
  }

  /**
   * Both gradient colours are the same, so the fill is solid.
   */
  private fun getBackground(height: Int): Drawable {
    return GradientDrawable(
      GradientDrawable.Orientation.TL_BR,
      intArrayOf(
        AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_background_primary),
        AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_background_primary)
      )
    ).apply {
      // Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the right side is
      // rounded; a height of 48 gives a radius of 24.
      val cornerRadiusValue = height / 2.0f
      val cornerRadii = floatArrayOf(
        0f, 0f,
        cornerRadiusValue, cornerRadiusValue,
        cornerRadiusValue, cornerRadiusValue,
        0f, 0f
      )
      this.cornerRadii = cornerRadii
    }
  }

  private fun getFilterChipView(): View {
    return FrameLayout(context).apply {
      val spacing = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).toInt()

      setPadding(spacing, spacing, spacing, spacing)

      val view = ChipView(context).apply {
        showData(ChipData(title = filterTitle, leftIcon = filterIcon))
        setStyle(this@AlohaChips.style)
        setFilterChip()
        setOnClickListener { chipsCallback?.onClickFilter() }
      }
      chipView = view

      addView(view)
    }.also {
      // Measured before it is attached, so its height is known for the background and its width
      // for the placeholder item.
      val recWidth = getUnspecifiedMeasureSpec()
      it.measure(recWidth, recWidth)

      val height = it.measuredHeight

      it.background = getBackground(height)
    }
  }

  /**
   * In case a user want to set [Type.ACTIONABLE] manually
   */
  private fun setActionableStyle() {
    // Actionable chips use the plain layout, which also removes any filter view and placeholder.
    setChipLayout()
    adapter.setActionableStyle()
    (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
      .filterIsInstance<ChipView>()
      .forEach { it.setActionableStyle() }
  }

  private fun setChipLayout() {
    // Other types drop the filter view and its placeholder, as they no longer shift the indices.
    if (childCount == 2) removeViewAt(1)
    if (dataList.firstOrNull() is ChipItem.ChipFilterEmptyItem) {
      dataList.removeAt(0)
      adapter.notifyItemRemoved(0)
    }
    // Either way, the layout manager and decorations are replaced rather than added to.
    if (Axis.VERTICAL == axis) setVerticalLayout() else setHorizontalLayout()
  }

  private fun setFilterLayout() {
    // Added once: setting the type or axis again keeps the one filter view as child 1.
    if (childCount == 1) addView(getFilterChipView())
    // Chips set before the type get the placeholder too, so the shifted indices match them.
    if (dataList.isNotEmpty() && dataList[0] !is ChipItem.ChipFilterEmptyItem) {
      dataList.add(0, ChipItem.ChipFilterEmptyItem(getChildAt(1).measuredWidth))
      adapter.notifyItemInserted(0)
    }

    setHorizontalLayout(listOf(1))
  }

  private fun setHorizontalLayout(list: List<Int> = emptyList()) {
    // Replaces the decorations, as the vertical layout does, so a layout set again adds no gap.
    repeat(recyclerView.itemDecorationCount) { recyclerView.removeItemDecorationAt(0) }
    recyclerView.addItemDecoration(
      RecyclerViewItemDivider(
        AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_3x).toInt(),
        list
      )
    )

    // A new manager is installed on each call.
    setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
  }

  private fun setVerticalLayout() {
    // Always remove the first one, as the remaining decorations shift down after each removal
    repeat(recyclerView.itemDecorationCount) { recyclerView.removeItemDecorationAt(0) }

    // The flow manager gets the spacing itself, as no divider decoration is left.
    setLayoutManager(
      FlowLayoutManager(AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_3x).toInt())
    )
  }

  private fun updateState(index: Int) {
    // Actionable chips never toggle: the raw position is reported as a select, followed by a
    // medium haptic tap.
    if (type == Type.ACTIONABLE) {
      chipsCallback?.onSelectChip((dataList[index] as ChipItem.ChipDataItem).chipData, index)
      AlohaHaptics.MEDIUM_IMPACT.vibrate(context)
      return
    }

    // The old choice is cleared first, then the tapped chip toggles below.
    if (type == Type.SINGLE_SELECTION) {
      deselectCurrent(index)
    }

    // The position must be a data item; the placeholder at index 0 would fail this cast.
    val oldData = dataList[index] as ChipItem.ChipDataItem
    val newChipItem = ChipItem.ChipDataItem(
      oldData.chipData.copy(isSelected = !oldData.chipData.isSelected)
    )
    dataList[index] = newChipItem
    adapter.notifyItemChanged(index)
    chipView?.setSelect(dataList.any { it is ChipItem.ChipDataItem && it.chipData.isSelected })

    // Example: in filter mode, list position 3 is reported as chip index 2.
    val i = if (type == Type.FILTER) index - 1 else index

    if (newChipItem.chipData.isSelected) {
      chipsCallback?.onSelectChip(newChipItem.chipData, i)
    } else {
      chipsCallback?.onUnselectChip(newChipItem.chipData, i)
    }
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // Centres the recycler vertically: a height of 100 and a recycler of 60 give a top of 20.
    val h = (height - recyclerView.measuredHeight) / 2

    recyclerView.layout(0, h, width, h + recyclerView.measuredHeight)

    if (childCount == 2) {
      // The filter view sits at the top-left over the start of the list, where the placeholder
      // item leaves room.
      getChildAt(1).layout(0, 0, getChildAt(1).measuredWidth, getChildAt(1).measuredHeight)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Only the recycler is measured here; the filter view keeps the size measured when it was
    // built.
    recyclerView.measure(widthMeasureSpec, heightMeasureSpec)
    var maxHeight = recyclerView.measuredHeight

    if (childCount == 2) {
      maxHeight = max(maxHeight, getChildAt(1).measuredHeight)
    }

    // The width comes from the recycler alone; the filter view can only raise the height.
    setMeasuredDimension(recyclerView.measuredWidth, maxHeight)
  }

  private fun setLayoutManager(manager: RecyclerView.LayoutManager) {
    recyclerView.layoutManager = manager
  }

  enum class Type {
    ACTIONABLE, SINGLE_SELECTION, MULTI_SELECTION, FILTER
  }

  enum class Style {
    PRIMARY, SECONDARY
  }

  enum class Axis {
    HORIZONTAL, VERTICAL
  }
}
