/*
 * Wraps a child EditText, declared in XML or added in code, in an inflated layout with a label,
 * required marker, clear button, underline, error text and an optional country-code picker. Adding
 * an EditText through addView routes it into createInputField, which styles it, attaches focus and
 * text listeners, inflates the binding and nests the field inside it; most public setters only
 * change views once that binding exists. Focus changes drive the underline colour and the animated
 * clear button, while showError and hideError drive the error text. setCountryCode applies at once
 * or waits in runPostLayout until createInputField runs it. A HandlerThread crops the flag from a
 * sprite sheet and posts it back; detaching cancels animations and quits that thread.
 */
package com.obvaria.asphalt.aloha.inputfield

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.text.Editable
import android.text.InputType
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaInputFieldBinding
import com.obvaria.asphalt.aloha.extensions.getEnum
import com.obvaria.asphalt.aloha.extensions.getLineHeightDp
import com.obvaria.asphalt.aloha.extensions.getStringViaResources
import com.obvaria.asphalt.utils.isVisible
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.aloha.extensions.setStyle
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.extensions.updateCursorColor
import com.obvaria.asphalt.aloha.inputfield.internal.CountryIsoCodes
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.AsphaltLineHeightSpan
import com.obvaria.asphalt.aloha.utils.DefaultTextWatcher
import com.obvaria.asphalt.aloha.utils.generateRoundedRectangleDrawable
import com.obvaria.asphalt.aloha.utils.generateSelector
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AlohaInputField @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0,
) : FrameLayout(context, attributeSet, defStyleRes) {

    /**
     * Set by createInputField and null until an EditText is added; showError, hideError and
     * toggleClearButton dereference it with !!, so they need it present.
     */
    private var editText: EditText? = null

    /**
     * Inflated layout holding the label, clear button, underline, error text and country picker
     * views; null until createInputField, so view updates before then do nothing.
     */
    private var rootBinding: AsphaltAlohaInputFieldBinding? = null
    /**
     * Chooses the text style and which view the country picker's bottom is pinned to; read from
     * XML in init, regular by default.
     */
    private var type: InputFieldTypes = InputFieldTypes.INPUT_FIELD_REGULAR
    private var label: String? = null
    private var isRequired = false
    /**
     * Last clear-button animation started, kept so hideClearButton and onDetachedFromWindow can
     * cancel it.
     */
    private var animator: Animator? = null
    /**
     * When true, focus no longer shows the clear button; set by disableClearButton and reset by
     * enableClearButton.
     */
    private var disableClear = false
    /**
     * Handler and thread used to crop the flag bitmap away from the UI thread; both are replaced
     * on each showFlagEmoji call.
     */
    private var bitmapDecodeHandler: Handler? = null
    private var handlerThread: HandlerThread? = null
    private var focusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null
    /**
     * Country-code setup stored by setCountryCode when no EditText exists yet; createInputField
     * runs it as its last step.
     */
    private var runPostLayout: Runnable? = null

    /**
     * Receives the country code text currently shown when the picker is tapped.
     */
    var countryCodeClickListener: (String) -> Unit = {}
    /**
     * Called after the clear button has emptied the text.
     */
    var onClearInput: (() -> Unit)? = null

    init {
        val attrs = R.styleable.AlohaInputField
        // No default style attribute or resource is passed, so values come only from the XML
        // attributes and the theme.
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, attrs, 0, 0)
        // Falls back to the current type, regular, when the enum attribute is absent.
        type = typedArray.getEnum(
            index = R.styleable.AlohaInputField_inputField_type,
            enums = InputFieldTypes.values(),
            default = type
        )

        label = typedArray.getStringViaResources(R.styleable.AlohaInputField_label)
        isRequired = typedArray.getBoolean(R.styleable.AlohaInputField_required, isRequired)
        // Recycled right after reading; the array must not be used afterwards.
        typedArray.recycle()
        val spacing = AlohaAttributeManager.getDimensionFromAttribute(
            context,
            R.attr.spacing_4x
        ).toInt()
        val topMargin = AlohaAttributeManager.getDimensionFromAttribute(
            context, R.attr.spacing_6x
        ).toInt()

        // Horizontal padding is spacing_4x on both sides and top padding spacing_6x, with none at
        // the bottom.
        setPadding(spacing, topMargin, spacing, 0)
    }

    private fun addEditTextProperties(editText: EditText) {
        // Only fields without an id get R.id.input_field, so an id set in XML is kept.
        if (editText.id == View.NO_ID) {
            editText.id = R.id.input_field
        }
        editText.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // The field loses its own background, padding and font padding, leaving the inflated
        // layout's underline and spacing as its only decoration.
        editText.background = null
        editText.setPadding(0, 0, 0, 0)
        editText.includeFontPadding = false
        editText.updateCursorColor(
            AlohaAttributeManager.getColorFromAttribute(
                editText.context,
                R.attr.fill_active_primary
            )
        )
    }

    private fun addListeners(editText: EditText) {
        // The listener is global, so it fires on any focus change in the window and rechecks this
        // field's own hasFocus each time.
        focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
            updateInputFieldLineColor(editText.hasFocus())
            toggleClearButton(editText.hasFocus())
        }
        editText.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)

        // After every edit one AsphaltLineHeightSpan covers the whole text, built from the
        // minHeight that setInputFieldStyle sets and the current text size.
        val textWatcher = object : DefaultTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Inclusive at both ends, so characters typed at either edge also fall inside the
                // span.
                s?.setSpan(
                    AsphaltLineHeightSpan(
                        editText.minHeight,
                        editText.textSize.toInt()
                    ),
                    0, s.toString().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
        editText.addTextChangedListener(textWatcher)
    }

    /**
     * Pushes the stored label into its view and wires the clear button to empty the text and then
     * call onClearInput; setLabel calls this again, which sets the click listener anew.
     */
    private fun bindInputFieldProperties() {
        rootBinding?.let {
            it.inputFieldLabel?.text = label
        }
        rootBinding?.let {
            it.inputFieldClear?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    editText?.editableText?.clear()
                    onClearInput?.invoke()
                }
            })
        }
    }

    /**
     * Intercepts every EditText child, including ones inflated from XML, and hands it to
     * createInputField instead of adding it directly; other views take the normal FrameLayout
     * path.
     */
    override fun addView(

        child: View?,
        index: Int,
        params: ViewGroup.LayoutParams?,
    ) {
        if (child is EditText) {
            createInputField(child)
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * Order matters: the binding must exist and hold the field before style, label, required
     * marker and focus state are applied, and the deferred country setup runs last because it
     * needs both rootBinding and editText.
     */
    private fun createInputField(field: EditText) {
        editText = field
        addEditTextProperties(field)
        addListeners(field)
        val binding = initInputFieldLayout()
        binding.inputFieldEditTextContainer.addView(field)
        rootBinding = binding
        editText?.setSingleLine(true)
        setInputFieldStyle(field)
        bindInputFieldProperties()
        toggleRequiredIndicator()
        // The inflated root is attached to this FrameLayout only after it has been filled in.
        addView(binding.root)
        updateInputFieldLineColor(binding.root.hasFocus())
        toggleClearButton(hasFocus())
        // Applies any setCountryCode call made before the EditText was added.
        runPostLayout?.run()
    }

    /**
     * Large uses the hero title style and regular the moderate demi title style; any other type
     * keeps the field's existing text appearance.
     */
    private fun setInputFieldStyle(input: EditText) {
        when (type) {
            InputFieldTypes.INPUT_FIELD_LARGE -> {
                input.setStyle(R.style.TitleHeroDefault)
            }
            InputFieldTypes.INPUT_FIELD_REGULAR -> {
                input.setStyle(R.style.TitleModerateDemiDefault)
            }
            else -> {
                //do nothing
            }
        }
        // minHeight is derived from lineSpacingExtra through getLineHeightDp and converted to
        // pixels; the text watcher's span reads this value.
        val lineHeight = input.lineSpacingExtra
            .getLineHeightDp(context)
        input.minHeight = lineHeight.toPxInt(context)
    }

    /**
     * Inflates with this view as parent for layout params but without attaching, since
     * createInputField adds the root itself after filling it.
     */
    private fun initInputFieldLayout() =
        AsphaltAlohaInputFieldBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )

    /**
     * Moves an outside view into the inner constraint layout, centres it vertically on the
     * EditText container, pins it to the parent's end and makes the container end at its start.
     * Returns early before the binding exists or when the view cannot be detached. The connections
     * use view.id, so the view needs a real id.
     */
    internal fun alignViewToInputCenter(view: View) {
        if (rootBinding == null || !ensureNoParent(view)) return
        rootBinding?.let {
            it.inputFieldContent.addView(view)

            // Cloning the current constraints keeps every existing connection; only those set
            // below change.
            val constraintSet = ConstraintSet()
            constraintSet.clone(it.inputFieldContent)
            constraintSet.connect(view.id, ConstraintSet.BOTTOM, R.id.input_field_edit_text_container, ConstraintSet.BOTTOM)
            constraintSet.connect(view.id, ConstraintSet.TOP, R.id.input_field_edit_text_container, ConstraintSet.TOP)
            constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(
                R.id.input_field_edit_text_container,
                ConstraintSet.END, view.id, ConstraintSet.START
            )
            constraintSet.applyTo(it.inputFieldContent)
        }
    }

    /**
     * Tries removing the view from this layout and then from the inner content layout; returns
     * true only if it has no parent afterwards, so a view parented elsewhere makes
     * alignViewToInputCenter give up.
     */
    private fun ensureNoParent(view: View): Boolean {
        removeView(view)
        if (view.parent != null) {
            rootBinding?.inputFieldContent?.removeView(view)
        }
        return view.parent == null
    }

    /**
     * Built afresh on each read from two rounded rectangles sharing radius and stroke; enabled
     * uses fill_mute_secondary, disabled fill_mute_primary, and generateSelector combines them.
     */
    private val countryPickerBg: StateListDrawable
        get() {
            val borderRadius = 14f.toPxFloat(context)
            val borderSize = 1f.toPxInt(context)
            val enabledState = context.generateRoundedRectangleDrawable(
                color = R.attr.fill_mute_secondary,
                radius = borderRadius, borderSize = borderSize,
                strokeColor = R.attr.border_mute_primary
            )
            val disabledState = context.generateRoundedRectangleDrawable(
                color = R.attr.fill_mute_primary,
                radius = borderRadius, borderSize = borderSize,
                strokeColor = R.attr.border_mute_primary
            )
            return generateSelector(enabledState, disabledState)
        }

    /**
     * Shakes the error text and underline together: four 33ms steps move translationX 0→10→0→10→0,
     * each after its own 34ms delay, played in sequence after the set's 33ms delay, so the shake
     * takes 33 + 4 × (34 + 33) = 301ms.
     */
    fun showError(errorMessage: String) {
        val anim1 = ValueAnimator.ofFloat(0f, 10f).apply {
            duration = 33
            startDelay = 34
            addUpdateListener {
                val translationX = it.animatedValue as Float
                rootBinding?.inputFieldError?.translationX = translationX
                rootBinding?.inputFieldLine?.translationX = translationX
            }
        }

        val anim2 = ValueAnimator.ofFloat(10f, 0f).apply {
            duration = 33
            startDelay = 34
            addUpdateListener {
                val translationX = it.animatedValue as Float
                rootBinding?.inputFieldError?.translationX = translationX
                rootBinding?.inputFieldLine?.translationX = translationX
            }
        }

        val anim3 = ValueAnimator.ofFloat(0f, 10f).apply {
            duration = 33
            startDelay = 34
            addUpdateListener {
                val translationX = it.animatedValue as Float
                rootBinding?.inputFieldError?.translationX = translationX
                rootBinding?.inputFieldLine?.translationX = translationX
            }
        }

        val anim4 = ValueAnimator.ofFloat(10f, 0f).apply {
            duration = 33
            startDelay = 34
            addUpdateListener {
                val translationX = it.animatedValue as Float
                rootBinding?.inputFieldError?.translationX = translationX
                rootBinding?.inputFieldLine?.translationX = translationX
            }
        }

        val animatorSet = AnimatorSet().apply {
            playSequentially(anim1, anim2, anim3, anim4)
            startDelay = 33
        }
        // Text, visibility and animation happen only when the error view exists; the line is
        // recoloured afterwards so an unfocused field shows the error colour.
        rootBinding?.inputFieldError?.let {
            it.setText(errorMessage)
            it.makeVisible()
            animatorSet.start()
        }
        updateInputFieldLineColor(editText!!.hasFocus())
    }

    /**
     * Focus wins over error: a focused field shows border_focus even with an error visible;
     * otherwise a visible error gives fill_error_primary and anything else border_mute_primary.
     */
    private fun updateInputFieldLineColor(hasFocus: Boolean) {
        val color = when {
            hasFocus -> R.attr.border_focus
            rootBinding?.inputFieldError?.isVisible() == true -> R.attr.fill_error_primary
            else -> R.attr.border_mute_primary
        }
        rootBinding?.inputFieldLine?.setBackgroundColor(
            AlohaAttributeManager.getColorFromAttribute(
                context, color
            )
        )
    }

    /**
     * Hiding the error makes the line fall back to the mute colour unless the field is focused.
     */
    fun hideError() {
        rootBinding?.inputFieldError?.makeGone()
        updateInputFieldLineColor(editText!!.hasFocus())
    }

    /**
     * The label is stored, so a call made before the EditText exists is still applied by
     * createInputField.
     */
    fun setLabel(label: String) {
        this.label = label
        bindInputFieldProperties()
    }

    /**
     * The flag is stored, so a call made before the EditText exists is still applied by
     * createInputField.
     */
    fun setRequired(isRequired: Boolean) {
        this.isRequired = isRequired
        toggleRequiredIndicator()
    }

    private fun toggleRequiredIndicator() {
        isRequired.let {
            if (isRequired) {
                rootBinding?.inputFieldRequiredMarker?.makeVisible()
            } else {
                rootBinding?.inputFieldRequiredMarker?.makeGone()
            }
        }
    }

    fun setCountryCode(
        countryCode: String,
        countryIso: String,
    ) {
        // Deferred until the edit text has been added, then run by createInputField
        runPostLayout = Runnable {
            rootBinding?.inputFieldCountryPickerGroup?.makeVisible()
            rootBinding?.inputFieldCountryCode?.text = countryCode
            val accessibilityCountryCode = resources.getString(R.string.accessibilityCountryCode)
            // For a code of "+44" the description is the accessibilityCountryCode string, a space,
            // then "+44".
            rootBinding?.inputFieldCountryCode?.contentDescription = "$accessibilityCountryCode $countryCode"
            showFlagEmoji(countryIso)
            rootBinding?.inputFieldCountryPicker?.let {
                it.background = countryPickerBg
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        countryCodeClickListener.invoke(rootBinding?.inputFieldCountryCode?.text.toString())
                    }
                })
            }
            // Switches the field to phone input once a country code is set.
            editText?.inputType = InputType.TYPE_CLASS_PHONE
            updateEditTextContentDescription()
            positionCountryPicker()
            updateErrorTextSpaceWidth()
        }
        // With an EditText present the setup runs now and is dropped, so a later createInputField
        // does not repeat it.
        if (editText != null) {
            runPostLayout?.run()
            runPostLayout = null
        }
    }

    /**
     * Replaces the field's accessibility delegate so accessibility services read the typed text,
     * or a purely numeric hint, one character at a time.
     */
    private fun updateEditTextContentDescription() {
        val input = editText
        if (input != null) {

            ViewCompat.setAccessibilityDelegate(input, object :
                AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val textInputContentDescription: String
                    val inputText = input.text.toString()
                    // On API 26 and above the hint comes from the platform node, below that from
                    // the extras key androidx uses; a missing hint becomes an empty string.
                    val hintText = (if (Build.VERSION.SDK_INT >= 26) {
                        info.unwrap().hintText
                    } else {
                        info.extras.getCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.HINT_TEXT_KEY")
                    })?.toString() ?: ""

                    // Spaces out each character so numbers are read digit by digit
                    when {
                        inputText.isNotEmpty() -> {
                            textInputContentDescription = inputText
                            // "$0 " appends a space after each character, so "0712" becomes "0 7 1
                            // 2 "; an all-digit hint is then blanked so it is not read as well.
                            info.setContentDescription(textInputContentDescription.replace(".".toRegex(), "$0 "))
                            if (hintText.matches("\\d+".toRegex())) info.setHintText("")
                        }

                        // With no input only a hint made solely of digits is spelled out; other
                        // hints keep the default node info.
                        hintText.matches("\\d+".toRegex()) -> {
                            textInputContentDescription = hintText
                            info.setContentDescription(textInputContentDescription.replace(".".toRegex(), "$0 "))
                        }
                    }
                }
            })
        }
    }

    /**
     * Sets the error spacer's width to the picker width plus the spacer beside it; these widths
     * need a finished layout, so it measures now if the spacer is laid out with no layout pending,
     * otherwise on the next layout.
     */
    private fun updateErrorTextSpaceWidth() {
        rootBinding?.apply {
            val spaceToUpdate = inputFieldErrorTextSpace

            if (ViewCompat.isLaidOut(spaceToUpdate) && !spaceToUpdate.isLayoutRequested) {
                val countryPickerWidth = inputFieldCountryPicker.width + inputFieldCountryPickerSpace.width
                rootBinding?.apply { inputFieldErrorTextSpace.layoutParams?.width = countryPickerWidth }

            } else {
                spaceToUpdate.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed first so the listener runs for only one layout pass.
                        v?.removeOnLayoutChangeListener(this)
                        val countryPickerWidth = inputFieldCountryPicker.width + inputFieldCountryPickerSpace.width
                        rootBinding?.apply { inputFieldErrorTextSpace?.layoutParams?.width = countryPickerWidth }
                    }
                })
            }
        }
    }

    /**
     * Large fields pin the picker's bottom to the EditText container's bottom, other types to the
     * underline's bottom.
     */
    private fun positionCountryPicker() {
        rootBinding?.let {
            val constraintSet = ConstraintSet()
            constraintSet.clone(it.inputFieldContent)
            constraintSet.connect(
                R.id.input_field_country_picker, ConstraintSet.BOTTOM,
                if (type == InputFieldTypes.INPUT_FIELD_LARGE) {
                    R.id.input_field_edit_text_container
                } else {
                    R.id.input_field_line
                },
                ConstraintSet.BOTTOM
            )
            constraintSet.applyTo(it.inputFieldContent)
        }
    }

    /**
     * Receives the ISO code, uppercased and looked up in CountryIsoCodes; an unknown code makes
     * valueOf throw, and the catch shows the placeholder.
     */
    private fun showFlagEmoji(flagEmoji: String) {
        try {
            val codes = CountryIsoCodes.valueOf(flagEmoji.uppercase())
            // The whole sheet is decoded on the calling thread; only the crop runs on the handler
            // thread.
            val bmp = BitmapFactoryInstrumentation.decodeResource(resources, R.drawable.aloha_flags)
            if (codes != null) {
                // The enum's ordinal selects the row in the sheet.
                val flagPosition = codes.ordinal
                // Each call quits the previous thread and starts its own, named after the ISO
                // code. onDetachedFromWindow quits the last one stored here.
                handlerThread?.quitSafely()
                handlerThread = HandlerThread(flagEmoji).apply { start() }
                bitmapDecodeHandler = Handler(
                    handlerThread?.looper ?: return
                )
                bitmapDecodeHandler?.post(object : Runnable {
                    override fun run() {
                        // The flags sheet stacks 60px-high flags in CountryIsoCodes order
                        val y = flagPosition * 60
                        // For ordinal 3, y is 180 and the crop covers rows 180 to 239 across the
                        // full sheet width.
                        val bitmap = Bitmap.createBitmap(bmp, 0, y, bmp.width, 60)

                        // The cropped bitmap is posted to the flag view so setImageBitmap runs on
                        // the UI thread.
                        bitmap.let { bitmapImage ->
                            rootBinding?.inputFieldCountryFlag?.post(object : Runnable {
                                override fun run() {
                                    rootBinding?.inputFieldCountryFlag?.setImageBitmap(bitmapImage)
                                }
                            })
                        }
                    }
                })
            } else {
                rootBinding?.inputFieldCountryFlag?.setImageResource(R.drawable.no_flag_placeholder)
            }
        } catch (e: Exception) {
            // Any exception here, from the lookup, decoding or thread setup, leaves the
            // placeholder flag.
            rootBinding?.inputFieldCountryFlag?.setImageResource(R.drawable.no_flag_placeholder)
        }
    }

    /**
     * Fades from the current alpha to 1 over 167ms while scaling 0→1.1, then from 167ms to 250ms
     * scales 1.1→1.0 for an overshoot pop; the set is stored so hideClearButton can cancel it.
     */
    private fun showClearButton() {
        if (rootBinding?.inputFieldClear == null) return
        rootBinding?.inputFieldClear?.isClickable = true
        val animClearButtonIn = ObjectAnimator.ofFloat(
            rootBinding?.inputFieldClear, View.ALPHA, 1f
        ).apply {
            duration = 167
        }
        val scaleToBigX = ObjectAnimator.ofFloat(
            rootBinding?.inputFieldClear, View.SCALE_X, 0f, 1.1f
        ).apply {
            duration = 167
        }
        val scaleToBigY = ObjectAnimator.ofFloat(
            rootBinding?.inputFieldClear, View.SCALE_Y, 0f, 1.1f
        ).apply {
            duration = 167
        }
        val scaleToSmallX = ObjectAnimator.ofFloat(
            rootBinding?.inputFieldClear, View.SCALE_X, 1.1f, 1.0f
        ).apply {
            duration = 83
            startDelay = 167
        }
        val scaleToSmallY = ObjectAnimator.ofFloat(
            rootBinding?.inputFieldClear, View.SCALE_Y, 1.1f, 1.0f
        ).apply {
            duration = 83
            startDelay = 167
        }

        val animSet = AnimatorSet().apply {
            playTogether(
                animClearButtonIn,
                scaleToBigX,
                scaleToBigY,
                scaleToSmallX,
                scaleToSmallY
            )
        }
        animSet.start()
        animator = animSet
    }

    /**
     * Cancels a running show animation first so it cannot fight the 84ms fade-out, then stores the
     * fade as the current animator; scale is left as it was.
     */
    private fun hideClearButton() {
        rootBinding?.inputFieldClear?.let {
            animator?.cancel()
            val animClearButtonOut =
                ObjectAnimator.ofFloat(
                    it,
                    View.ALPHA, 0f
                ).apply {
                    duration = 84
                }

            animClearButtonOut.start()
            animator = animClearButtonOut
        }
        rootBinding?.inputFieldClear?.isClickable = false
    }

    /**
     * A disabled field always hides the button; otherwise it shows only when focused and not
     * turned off by disableClearButton.
     */
    private fun toggleClearButton(isFocused: Boolean) {
        when {
            !editText!!.isEnabled -> hideClearButton()

            isFocused && !disableClear -> showClearButton()

            else -> hideClearButton()
        }
    }

    /**
     * Sets the flag before hiding, so later focus changes keep the button hidden.
     */
    fun disableClearButton() {
        disableClear = true
        hideClearButton()
    }

    /**
     * Re-evaluates against current focus, so a focused field shows the button at once.
     */
    fun enableClearButton() {
        disableClear = false
        toggleClearButton(editText?.isFocused ?: false)
    }

    /**
     * Reads the marker's visibility rather than the stored flag, so it returns false before the
     * binding exists even after setRequired(true).
     */
    fun isRequired() = rootBinding?.inputFieldRequiredMarker?.isVisible() ?: false

    /**
     * Installs a listener only if none is stored, as after onDetachedFromWindow cleared it, so
     * reattaching restores focus handling.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val input = editText
        if (focusChangeListener == null && input != null) {
            focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
                updateInputFieldLineColor(input.hasFocus())
                toggleClearButton(input.hasFocus())
            }
            viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
        }
    }

    /**
     * Removes the focus listener, cancels the current clear-button animation and quits the flag
     * thread once work already due has run.
     */
    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
        focusChangeListener = null
        animator?.cancel()
        handlerThread?.quitSafely()
        super.onDetachedFromWindow()
    }
}
