/*
 * Groups four reusable adapters as nested classes: one for fragment pages, one for ready-made
 * views in a ViewPager, a generic RecyclerView adapter whose view types are layout resource ids,
 * and a ViewPager2 adapter that shows strings. Each keeps its items in a mutable list; its
 * setDatas or setNewData clears that list, refills it and calls notifyDataSetChanged so the host
 * redraws.
 */
package com.telmetor.common.base_recycler_adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.evvaren.housekeeper.R

class BasePagerAdapter {
    class FragmentAdapter : FragmentPagerAdapter {
        private var fragments: MutableList<Fragment>? = null

        private var mTitles: List<String>? = null

        /**
         * The !! throws a NullPointerException on a null fm. The list passed here is kept by
         * reference, so setDatas later clears and refills the caller's own list.
         */
        @Suppress("DEPRECATION")
        constructor(
            fm: FragmentManager?,
            fragments: MutableList<Fragment>?,
            titles: List<String>?
        ) : super(fm!!) {
            this.fragments = fragments
            this.mTitles = titles
        }

        /**
         * This constructor starts with an empty fragment list, which setDatas fills.
         */
        @Suppress("DEPRECATION")
        constructor(fm: FragmentManager?, titlesParam: List<String>?) : super(fm!!) {
            this.fragments = ArrayList()
            this.mTitles = titlesParam
        }


        /**
         * Both the stored list and items must be non-null, or !! throws. If items is the very list
         * already stored, clear empties it first and addAll adds nothing.
         */
        fun setDatas(items: List<Fragment>?) {
            fragments!!.clear()
            fragments!!.addAll(items!!)
            notifyDataSetChanged()
        }

        override fun getItem(position: Int): Fragment {
            return fragments!![position]
        }

        /**
         * With null titles every page gets "". With titles present, a list shorter than the
         * fragment list throws IndexOutOfBoundsException.
         */
        override fun getPageTitle(position: Int): CharSequence {
            val pageTitle = if (mTitles == null) "" else mTitles!![position]
            return pageTitle
        }

        override fun getCount() = fragments!!.size

    }


    class ViewAdapter() : PagerAdapter() {

        private var views: MutableList<View> = ArrayList()

        constructor(views: MutableList<View>) : this() {
            this.views = views
        }

        fun setDatas(items: List<View>?) {
            views.clear()
            views.addAll(items!!)
            notifyDataSetChanged()
        }

        override fun getCount() = views.size


        /**
         * The same View object is attached each time, so it must have no parent when added, or
         * addView throws IllegalStateException. The view itself is the page key, matched by
         * identity in isViewFromObject and removed in destroyItem.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = views[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun isViewFromObject(view: View, obj: Any) = view === obj

    }

    /**
     * Subclasses map each item to a layout id through getLayoutAsViewType. That id serves as the
     * view type, so onCreateViewHolder inflates it directly and convert receives it to choose how
     * to fill the holder.
     */
    abstract class RclAdapter<T>(context: Context, private var mValueList: MutableList<T> = ArrayList()) :
        RecyclerView.Adapter<SuperRecyclerHolder>() {

        private var mCtx: Context? = null

        init {
            this.mCtx = context
            this.mValueList = mValueList
        }


        fun setDatas(items: List<T>?) {
            mValueList.clear()
            mValueList.addAll(items!!)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuperRecyclerHolder {
            val view = LayoutInflater.from(mCtx).inflate(viewType, parent, false)
            return if (mCtx != null) SuperRecyclerHolder(mCtx!!, view) else null!!
        }


        override fun onBindViewHolder(holder: SuperRecyclerHolder, position: Int) {
            val value = getValue(position)
            val itemViewType: Int = getItemViewType(position)
            convert(holder, value, itemViewType, position)
        }

        override fun getItemCount() = mValueList.size

        override fun getItemViewType(position: Int): Int {
            return if (itemCount == 0) getLayoutEmpty() else getLayoutAsViewType(
                getValue(position),
                position
            )
        }

        fun getLayoutEmpty(): Int {
            getItemViewType(0)
            return R.layout.layout_common_empty
        }

        abstract fun getLayoutAsViewType(item: T, position: Int): Int


        abstract fun convert(holder: SuperRecyclerHolder, t: T, layoutType: Int, position: Int)

        fun getValueList(): List<T> {
            return mValueList
        }

        fun getValue(position: Int): T {
            return getValueList()[position]
        }

    }

    class ViewPager2Adapter(private val data: MutableList<String> = ArrayList()) : RecyclerView.Adapter<ViewPager2Adapter.ViewPager2Holder>() {

        fun setNewData(newData: List<String>) {
            data.clear()
            data.addAll(newData)
            notifyDataSetChanged()
        }

        /**
         * The page fills its parent because ViewPager2 requires pages to match the pager's size.
         * onBindViewHolder can cast itemView to TextView only because nothing else is created
         * here.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPager2Holder {
            return ViewPager2Holder(TextView(parent.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                setTextColor(Color.RED)
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            })
        }

        override fun getItemCount() = data.size


        override fun onBindViewHolder(holder: ViewPager2Holder, position: Int) {
            val item = data[position]
            (holder.itemView as TextView).text = item
        }

        class ViewPager2Holder(itemView: View) : RecyclerView.ViewHolder(itemView)


    }
}
