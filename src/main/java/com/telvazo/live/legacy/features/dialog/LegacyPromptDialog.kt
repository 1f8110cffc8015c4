package com.telvazo.live.legacy.features.dialog

import androidx.fragment.app.DialogFragment

/**
 * The live module's legacy prompt dialog. The home screen looks it up by its class name as the
 * fragment tag: while one is attached, the "For You" recommendations are not fetched.
 */
class LegacyPromptDialog : DialogFragment()
