/*
 * Holds one book page's id, page style, source text and show flag as a pager data item.
 */
package ir.cylabex.app.view.book.pager

import br.tiagohm.markdownview.css.styles.Bootstrap

import com.aminography.primeadapter.PrimeDataHolder

data class BookPageDataHolder(
        val pageId: Int,
        val style: Bootstrap,
        val sourceText: String,
        val isShow: Boolean
) : PrimeDataHolder()
