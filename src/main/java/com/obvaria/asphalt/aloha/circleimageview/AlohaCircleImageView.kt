package com.obvaria.asphalt.aloha.circleimageview

import android.content.Context
import android.util.AttributeSet
import com.obvaria.asphalt.utils.AsphaltCircleImageView

/**
 * Aloha's circular image view (a profile picture, for example): the image clipped to a circle.
 */
class AlohaCircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AsphaltCircleImageView(context, attrs, defStyleAttr)
