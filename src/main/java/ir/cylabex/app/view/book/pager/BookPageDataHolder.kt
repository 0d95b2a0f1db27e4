package ir.cylabex.app.view.book.pager

import br.tiagohm.markdownview.k.d.a_2

import com.aminography.primeadapter.b_2

/**
 * Every page keeps the activity's single style object, shared by reference.
 */
data class BookPageDataHolder(
        val pageId: Int,
        val style: a_2,
        val sourceText: String,
        val isShow: Boolean
) : b_2()
