/*
 * Text span that applies the text appearance style resource held by the given typography style.
 */
package com.obvaria.asphalt.aloha.span

import android.content.Context
import android.text.style.TextAppearanceSpan
import com.obvaria.asphalt.aloha.text.TypographyStyle

class AlohaTypographySpan(context: Context, typographyStyle: TypographyStyle) :
  TextAppearanceSpan(context, typographyStyle.style)
