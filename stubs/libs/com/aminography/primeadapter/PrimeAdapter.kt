/*
 * Stand-in for the PrimeAdapter library (com.aminography:primeadapter 1.0.x, not served by any
 * registry), written from the app's callers: a RecyclerView adapter keyed by data holder type.
 * Each data holder class gets one view type; the subclass makes the view holder for it in
 * makeViewHolder. Built with PrimeAdapter.with(recyclerView)...set().build(XAdapter::class.java).
 */
package com.aminography.primeadapter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import com.aminography.primeadapter.callback.PrimeDelegate

/**
 * The builder creates the adapter through its no-argument constructor, so a subclass without one
 * fails in build. It copies the inflater, pool and click listener into the adapter and applies
 * each option that was set to the RecyclerView; view holders read those back through the
 * PrimeDelegate methods. View types come from a registry that numbers each data holder class on
 * first use, so onCreateViewHolder can map a type back to its class for makeViewHolder. Every
 * insert, removal or replacement renumbers listPosition from the changed index onward, and
 * toggleExpansion uses that number to refresh the row.
 */
abstract class PrimeAdapter : RecyclerView.Adapter<PrimeViewHolder<PrimeDataHolder>>(), PrimeDelegate {

    private val dataList = mutableListOf<PrimeDataHolder>()
    private lateinit var layoutInflater: LayoutInflater
    private var recyclerView: RecyclerView? = null
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    private var itemClickListener: OnRecyclerViewItemClickListener? = null
    private var expandable = false

    /** Returns the view holder for rows of the given data holder class, or null if there is none. */
    abstract fun makeViewHolder(dataHolderClass: Class<*>?): PrimeViewHolder<*>?

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrimeViewHolder<PrimeDataHolder> {
        val dataHolderClass = ViewTypes.classOf(viewType)
        @Suppress("UNCHECKED_CAST")
        return makeViewHolder(dataHolderClass) as PrimeViewHolder<PrimeDataHolder>?
            ?: throw IllegalStateException("${javaClass.name} makes no view holder for $dataHolderClass")
    }

    override fun onBindViewHolder(holder: PrimeViewHolder<PrimeDataHolder>, position: Int) {
        val dataHolder = dataList[position]
        dataHolder.listPosition = position
        dataHolder.expanded = dataHolder.expanded && expandable
        holder.bind(dataHolder)
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int = ViewTypes.typeOf(dataList[position].javaClass)

    fun getItem(position: Int): PrimeDataHolder = dataList[position]

    fun addItem(dataHolder: PrimeDataHolder, position: Int = 0, animate: Boolean = true) {
        dataList.add(position, dataHolder)
        renumberFrom(position)
        if (animate) notifyItemInserted(position) else notifyDataSetChanged()
    }

    fun addItemToLast(dataHolder: PrimeDataHolder, animate: Boolean = true) = addItem(dataHolder, dataList.size, animate)

    fun removeItem(position: Int, animate: Boolean) {
        dataList.removeAt(position)
        renumberFrom(position)
        if (animate) notifyItemRemoved(position) else notifyDataSetChanged()
    }

    fun replaceDataList(dataList: List<PrimeDataHolder>) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        renumberFrom(0)
        notifyDataSetChanged()
    }

    private fun renumberFrom(position: Int) {
        for (i in position until dataList.size) dataList[i].listPosition = i
    }

    override fun isExpandable(): Boolean = expandable

    override fun toggleExpansion(dataHolder: PrimeDataHolder): Boolean {
        if (expandable) {
            dataHolder.expanded = !dataHolder.expanded
            notifyItemChanged(dataHolder.listPosition)
        }
        return expandable
    }

    override fun getInflater(): LayoutInflater = layoutInflater

    override fun getViewPool(): RecyclerView.RecycledViewPool? = recycledViewPool

    override fun getParentView(): ViewGroup? = recyclerView

    override fun getOnItemClickListener(): OnRecyclerViewItemClickListener? = itemClickListener

    class AdapterBuilder(private val recyclerView: RecyclerView) {

        private var layoutManager: RecyclerView.LayoutManager? = null
        private var snapHelper: SnapHelper? = null
        private var recycledViewPool: RecyclerView.RecycledViewPool? = null
        private var itemClickListener: OnRecyclerViewItemClickListener? = null
        private var divider: Drawable? = null
        private var hasFixedSize: Boolean? = null
        private var nestedScrollingEnabled: Boolean? = null
        private var expandable: Boolean? = null
        private var set = false

        /** Makes build() attach the adapter to the RecyclerView. */
        fun set(): AdapterBuilder = apply { set = true }

        fun setLayoutManager(layoutManager: RecyclerView.LayoutManager): AdapterBuilder =
            apply { this.layoutManager = layoutManager }

        fun setItemClickListener(itemClickListener: OnRecyclerViewItemClickListener): AdapterBuilder =
            apply { this.itemClickListener = itemClickListener }

        fun setHasFixedSize(hasFixedSize: Boolean): AdapterBuilder = apply { this.hasFixedSize = hasFixedSize }

        /** Every caller passes false: this stand-in has no drag and drop. */
        @Suppress("UNUSED_PARAMETER")
        fun setDraggable(draggable: Boolean): AdapterBuilder = this

        fun setExpandable(expandable: Boolean): AdapterBuilder = apply { this.expandable = expandable }

        fun setNestedScrollingEnabled(enabled: Boolean): AdapterBuilder = apply { nestedScrollingEnabled = enabled }

        fun setSnapHelper(snapHelper: SnapHelper): AdapterBuilder = apply { this.snapHelper = snapHelper }

        fun setViewPool(recycledViewPool: RecyclerView.RecycledViewPool?): AdapterBuilder =
            apply { this.recycledViewPool = recycledViewPool }

        /** A line of the given colour and thickness (px) between rows, none after the last row. */
        fun setDivider(
            @ColorInt color: Int = Color.parseColor("#BDBDBD"),
            thickness: Int = 1,
            insetLeft: Int = 0,
            insetTop: Int = 0,
            insetRight: Int = 0,
            insetBottom: Int = 0
        ): AdapterBuilder = apply {
            val line = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setSize(thickness, thickness)
                setColor(color)
            }
            divider = InsetDrawable(line, insetLeft, insetTop, insetRight, insetBottom)
        }

        fun <T : PrimeAdapter> build(adapterClass: Class<T>): T {
            val adapter = adapterClass.getDeclaredConstructor().newInstance()
            adapter.recyclerView = recyclerView
            adapter.layoutInflater = LayoutInflater.from(recyclerView.context)
            adapter.recycledViewPool = recycledViewPool
            adapter.itemClickListener = itemClickListener

            recycledViewPool?.let { recyclerView.setRecycledViewPool(it) }
            layoutManager?.let { recyclerView.layoutManager = it }
            snapHelper?.attachToRecyclerView(recyclerView)
            hasFixedSize?.let { recyclerView.setHasFixedSize(it) }
            nestedScrollingEnabled?.let { recyclerView.isNestedScrollingEnabled = it }
            expandable?.let { adapter.expandable = it }
            divider?.let { drawable ->
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    recyclerView.addItemDecoration(DividerDecoration(drawable))
                }
            }
            if (set) recyclerView.adapter = adapter
            return adapter
        }
    }

    /** Draws the divider under (or beside) every row but the last. */
    private class DividerDecoration(private val drawable: Drawable) : RecyclerView.ItemDecoration() {

        private fun vertical(parent: RecyclerView) =
            (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL

        private fun isLast(view: View, parent: RecyclerView): Boolean {
            val position = parent.getChildAdapterPosition(view)
            return position == RecyclerView.NO_POSITION || position == (parent.adapter?.itemCount ?: 0) - 1
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (isLast(view, parent)) outRect.setEmpty()
            else if (vertical(parent)) outRect.set(0, 0, 0, drawable.intrinsicHeight)
            else outRect.set(0, 0, drawable.intrinsicWidth, 0)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val vertical = vertical(parent)
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (isLast(child, parent)) continue
                val params = child.layoutParams as RecyclerView.LayoutParams
                if (vertical) {
                    val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                    drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
                } else {
                    val left = child.right + params.rightMargin + child.translationX.toInt()
                    drawable.setBounds(left, parent.paddingTop, left + drawable.intrinsicWidth, parent.height - parent.paddingBottom)
                }
                drawable.draw(c)
            }
        }
    }

    /** One view type per data holder class, the same in every adapter (inner lists share pools). */
    private object ViewTypes {
        private val types = HashMap<Class<*>, Int>()
        private val classes = ArrayList<Class<*>>()

        @Synchronized
        fun typeOf(dataHolderClass: Class<*>): Int = types.getOrPut(dataHolderClass) {
            classes.add(dataHolderClass)
            classes.size - 1
        }

        @Synchronized
        fun classOf(viewType: Int): Class<*>? = classes.getOrNull(viewType)
    }

    companion object {

        @JvmStatic
        fun with(recyclerView: RecyclerView): AdapterBuilder = AdapterBuilder(recyclerView)
    }
}
