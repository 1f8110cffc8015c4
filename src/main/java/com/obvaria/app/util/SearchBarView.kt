package com.obvaria.app.util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.telvazo.android.R

/**
 * The search bar of the search screens: a back button, the query input and a clear button that
 * shows while there is text. Query changes, submits, opening/closing of the search and back clicks
 * go to the listeners.
 */
class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun interface OnBackButtonListener {
        fun onBackClicked()
    }

    interface SearchViewListener {
        fun onSearchViewOpened()
        fun onSearchViewClosed()
    }

    interface OnQueryChangeListener {
        fun onQueryTextCleared(): Boolean
        fun onQueryTextChange(newText: String): Boolean
        fun onQueryTextSubmit(query: String): Boolean
    }

    val backButton: ImageView = ImageView(context).apply {
        setImageResource(R.drawable.action_bar_back)
        scaleType = ImageView.ScaleType.CENTER
    }

    /** Shown on the results page, where the input makes room for it (see [setContentInset]). */
    val resultsView: View get() = backButton

    val searchInput: EditText = EditText(context).apply {
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        background = null
    }

    val editText: EditText get() = searchInput

    /** The clear button: faded in while there is text. */
    val fadingView: ImageView = ImageView(context).apply {
        setImageResource(R.drawable.asphalt_ic_clear)
        scaleType = ImageView.ScaleType.CENTER
        alpha = 0f
    }

    /** Holds the input and the clear button; its start margin is the content inset. */
    val leftContainer: FrameLayout = FrameLayout(context)

    private var backButtonListener: OnBackButtonListener? = null
    private var searchViewListener: SearchViewListener? = null
    var queryChangeListener: OnQueryChangeListener? = null
        private set
    private var expanded = false

    init {
        // The bar takes the window's first focus itself, so the input gets focus (and the search
        // opens) only when the user taps it.
        isFocusableInTouchMode = true
        descendantFocusability = FOCUS_BEFORE_DESCENDANTS
        val iconSize = (48 * resources.displayMetrics.density).toInt()
        addView(backButton, LayoutParams(iconSize, iconSize, Gravity.START or Gravity.CENTER_VERTICAL))
        leftContainer.addView(searchInput, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_VERTICAL).apply { marginEnd = iconSize })
        leftContainer.addView(fadingView, LayoutParams(iconSize, iconSize, Gravity.END or Gravity.CENTER_VERTICAL))
        addView(leftContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_VERTICAL).apply { marginStart = iconSize })

        backButton.setOnClickListener { backButtonListener?.onBackClicked() }
        fadingView.setOnClickListener {
            searchInput.setText("")
            searchInput.requestFocus()
            showKeyboard()
        }
        searchInput.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) expandSearch() }
        searchInput.setOnEditorActionListener { _, _, _ ->
            submitSearch()
            true
        }
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                fadingView.animate().alpha(if (text.isEmpty()) 0f else 1f).start()
                if (text.isEmpty()) {
                    queryChangeListener?.onQueryTextCleared()
                } else {
                    queryChangeListener?.onQueryTextChange(text)
                }
            }
        })
    }

    fun setBackButtonListener(listener: OnBackButtonListener?) {
        backButtonListener = listener
    }

    fun setSearchViewListener(listener: SearchViewListener?) {
        searchViewListener = listener
    }

    fun setOnQueryChangeListener(listener: OnQueryChangeListener?) {
        queryChangeListener = listener
    }

    fun setSearchHint(hint: String?) {
        searchInput.hint = hint
    }

    /** Sets the text; with [submit] a non-empty query is submitted as well. */
    fun setQuery(query: String?, submit: Boolean) {
        searchInput.setText(query)
        searchInput.setSelection(searchInput.text.length)
        if (submit && !query.isNullOrEmpty()) submitSearch()
    }

    fun clearQuery() {
        searchInput.setText("")
    }

    fun submitSearch() {
        queryChangeListener?.onQueryTextSubmit(searchInput.text.toString())
    }

    fun expandSearch() {
        if (expanded) return
        expanded = true
        searchViewListener?.onSearchViewOpened()
    }

    fun collapseSearch() {
        if (!expanded) return
        expanded = false
        searchInput.clearFocus()
        searchViewListener?.onSearchViewClosed()
    }

    /** The space, in pixels, before the input. */
    fun setContentInset(inset: Int) {
        leftContainer.layoutParams = (leftContainer.layoutParams as LayoutParams).apply { marginStart = inset }
    }

    fun setSearchStartPadding(padding: Int) {
        setContentInset(padding)
    }

    private fun showKeyboard() {
        ContextCompat.getSystemService(context, InputMethodManager::class.java)?.showSoftInput(searchInput, 0)
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0
    }
}
