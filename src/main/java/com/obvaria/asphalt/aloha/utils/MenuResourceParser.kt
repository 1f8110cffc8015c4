/*
 * Reads a menu XML resource into MenuItem values, one for each item start tag in document order.
 * parse walks the pull parser's events and closes the parser even if reading throws. getMenuItem
 * matches each attribute by its resource id, and getString resolves the title. The icon attribute
 * is parsed as an index into Icon's constants, and the color token is parsed as an int once its
 * question marks are removed.
 */
package com.obvaria.asphalt.aloha.utils

import android.content.Context
import android.content.res.XmlResourceParser

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.exception.ColorTokenException
import com.obvaria.asphalt.aloha.navbar.MenuItem

import org.xmlpull.v1.XmlPullParser

private const val ATTRIBUTE_ICON = "icon_name"
private const val MENU_ITEM_TAG = "item"

internal class MenuResourceParser(private val context: Context) {

  fun parse(menuResource: Int): List<MenuItem> {
    val items = mutableListOf<MenuItem>()
    val parser: XmlResourceParser = context.resources.getXml(menuResource)
    try {
      var eventType: Int = parser.next()

      // Nesting is not tracked, so an item tag at any depth becomes a menu item.
      do {
        if (eventType == XmlPullParser.START_TAG) {
          val tagName = parser.name

          if (tagName == MENU_ITEM_TAG) {
            items.add(getMenuItem(parser))
          }
        }
        eventType = parser.next()
      } while (eventType != XmlPullParser.END_DOCUMENT)
    } finally {
      parser.close()
    }

    return items
  }

  private fun getMenuItem(parser: XmlResourceParser): MenuItem {
    var icon: String? = null
    var title: String? = null
    var id = 0
    var colorToken: String? = null
    val size = parser.attributeCount
    for (i in 0 until size) {
      val attr = parser.getAttributeNameResource(i)
      when (attr) {
        android.R.attr.title -> title = getString(i, parser)
        R.attr.icon_name -> icon = parser.getAttributeValue(i)
        R.attr.icon_color_token -> colorToken = parser.getAttributeValue(i)
        // The fallback of 5 is used when the id attribute holds no resource reference.
        android.R.attr.id -> id = parser.getAttributeResourceValue(i, 5)
      }
    }
    // A missing icon throws, and a missing color token throws with the icon's name in the message.
    return MenuItem(
        id,
        title,
        Icon.values()[(icon ?: throw IllegalArgumentException(
            "icon_name cannot be null or empty")).toInt()],
        (colorToken?.replace("?", "")?.toInt()) ?: throw IllegalArgumentException(ColorTokenException(
            Icon.values()[icon.toInt()].name).toString())
    )
  }

  private fun getString(i: Int, parser: XmlResourceParser) =
      try {
        // For literal text the resource id is 0, so this throws and the raw value is returned.
        context.getString(parser.getAttributeResourceValue(i, 0))
      } catch (e: Exception) {
        parser.getAttributeValue(i)
      }
}
