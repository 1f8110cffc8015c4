/*
 * Operations a page indicator offers its pager: scroll progress, colours, current page and page
 * count.
 */
package com.obvaria.asphalt.aloha.indicator.pagecontrol.internal

internal interface PageControl {
    fun onPageScrolled(nextPage: Int, prevPageOffset: Float)

    fun setColors(activeColor: Int, inactiveColor: Int)

    fun setCurrentPage(page: Int)

    fun setTotalPages(totalPages: Int)
}
