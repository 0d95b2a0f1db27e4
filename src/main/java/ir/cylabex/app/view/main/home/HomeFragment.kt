/*
 * Builds a home screen with a fixed four-entry menu list, a collapsing app bar whose title and
 * overlay fade in as it collapses, and a banner area. onInitViews wires the adapter and fills it,
 * and onItemClick maps each row's list position to an activity to start. setSlider, called from
 * outside once the views exist, picks a rotating slider for several banners or a single clickable
 * image for one. Both banner paths send clicks through goToDestinationUrl, which opens the link
 * through an ACTION_VIEW intent. The title argument is written by newInstance and read back in
 * onCreate.
 */
package ir.cylabex.app.view.main.home

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import com.glide.slider.library.SliderLayout
import com.google.android.material.appbar.AppBarLayout
import ir.cylabex.app.R
import ir.cylabex.app.logic.webservice.response.banner.GetBannerResponseModel
import ir.cylabex.app.tools.util.loadImageFromUrl
import ir.cylabex.app.view.advancedsearch.AdvancedSearchActivity
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.course.CourseActivity
import ir.cylabex.app.view.literature.LiteratureActivity
import ir.cylabex.app.view.main.home.adapter.HomeListAdapter
import ir.cylabex.app.view.main.home.dataholder.HomeDataHolder
import ir.cylabex.app.view.match.MatchActivity
import kotlinx.android.synthetic.main.fragment_home.*
import kotlin.math.abs
import kotlin.math.pow

@SuppressLint("SetTextI18n")
class HomeFragment : BaseFragment(R.layout.fragment_home), OnRecyclerViewItemClickListener,
    com.glide.slider.library.slidertypes.BaseSliderView.OnSliderClickListener {

    //region Variables
    private var title: String = ""
    //endregion

    //region AppBarLayout Section
    @Suppress("DEPRECATION", "NAME_SHADOWING")
    private fun initAppBarLayout() {
        overlayView.visibility = View.GONE
        // Color 0 is fully transparent, so the collapsing toolbar's own title is hidden in both
        // states and titleTextView does the showing instead.
        collapsingToolbarLayout.setCollapsedTitleTextColor(0)
        collapsingToolbarLayout.setExpandedTitleColor(0)
        appBarLayout.addOnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            val offset = abs(verticalOffset.toDouble() / appBarLayout.totalScrollRange)
            // offset runs from 0 when expanded to 1 when fully collapsed; the fifth power keeps
            // the fade late, e.g. offset 0.5 gives alpha about 0.03 and offset 0.9 gives about
            // 0.59.
            val alpha = offset.pow(5.0).toFloat()
            overlayView.alpha = alpha
            titleTextView.alpha = alpha

            // Below half collapse alpha is at most about 0.03, so switching to GONE there causes
            // no visible jump.
            overlayView.visibility = if (offset > .5) View.VISIBLE else View.GONE
            titleTextView.visibility = if (offset > .5) View.VISIBLE else View.GONE
        }
    }
    //endregion

    //region Fragment Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing argument or a null value both leave the title empty.
            title = it.getString(ARG_TITLE) ?: ""
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {

        // Clicks on rows come back to this fragment through onItemClick.
        val adapter: HomeListAdapter = com.aminography.primeadapter.PrimeAdapter
            .with(recyclerView)
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemClickListener(this)
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false)
            .set()
            .build(HomeListAdapter::class.java)


        // Order matters: onItemClick maps positions 0 to 3 to activities in exactly this order, so
        // reordering rows here requires changing that when block too.
        val records: ArrayList<PrimeDataHolder> = ArrayList()
        records.add(
            HomeDataHolder(
                getString(R.string.literature),
                R.drawable.ic_lecture_24dp
            )
        )
        records.add(
            HomeDataHolder(
                getString(R.string.learning_courses),
                R.drawable.ic_course_24dp
            )
        )
        records.add(
            HomeDataHolder(
                getString(R.string.book_reading_competitions),
                R.drawable.ic_match_24dp
            )
        )
        records.add(
            HomeDataHolder(
                getString(R.string.search_in_contents),
                R.drawable.ic_search_24dp
            )
        )


        adapter.replaceDataList(records)

        // Runs after the list is filled so the scroll listener is attached only once the views are
        // set up.
        initAppBarLayout()

        patternView.alpha = 0.2f
        // Repeats the hidden state after initAppBarLayout so the overlay starts invisible before
        // any scroll event arrives.
        overlayView.visibility = View.GONE
    }
    //endregion

    //region Override Methods
    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
        // Positions outside 0 to 3 match no branch and the click does nothing.
        when (primeDataHolder.listPosition) {
            0 -> LiteratureActivity.start(activityContext)
            1 -> CourseActivity.start(activityContext, null, false)
            2 -> MatchActivity.start(activityContext, null)
            3 -> AdvancedSearchActivity.start(activityContext)
        }
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {}

    override fun onSliderClick(slider: com.glide.slider.library.slidertypes.BaseSliderView) {
        // The extra value is written per slide in setSlider; a missing or empty value makes the
        // slide ignore the click.
        val extra: String = slider.getBundle().get("extra")?.toString() ?: ""
        if (extra.isEmpty()) return
        else goToDestinationUrl(extra)
    }
    //endregion

    //region Public Methods
    fun setSlider(items: List<GetBannerResponseModel.Banner>?) {
        // A null or empty list returns early and leaves both banner views in whatever state they
        // already had.
        if (items.isNullOrEmpty()) return

        // Two or more banners use the rotating slider; exactly one uses the static card instead.
        if (items.size > 1) {

            sliderLayout.visibility = View.VISIBLE
            bannerCardView.visibility = View.GONE

            //region Banner Section
            val requestOptions = com.bumptech.glide.request.RequestOptions()
            requestOptions.centerCrop()


            // Each banner becomes one text slide, added in list order.
            for (item in items) {

                val sliderView: com.glide.slider.library.slidertypes.BaseSliderView =
                    com.glide.slider.library.slidertypes.TextSliderView(activityContext)

                sliderView
                    .image(item.multiMedia?.url)
                    .description(item.text)
                    .setRequestOption(requestOptions)
                    .setProgressBarVisible(true)
                    .setOnSliderClickListener(this)

                //add your extra information
                sliderView.bundle(Bundle())
                // A null destination is stored as an empty string, which onSliderClick treats as
                // "do nothing".
                sliderView.getBundle().putString("extra", item.destinationUrl ?: "")

                sliderLayout.addSlider(sliderView)
            }
            //endregion

            //region SliderLayout CustomWeight
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default)
            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom)
            sliderLayout.setCustomAnimation(com.glide.slider.library.animations.DescriptionAnimation())
            // Each slide stays on screen for 4000 milliseconds before moving on.
            sliderLayout.setDuration(4000)
            //endregion


        } else {

            sliderLayout.visibility = View.GONE
            bannerCardView.visibility = View.VISIBLE

            bannerImageView.loadImageFromUrl(items[0].multiMedia?.url!!)
            bannerImageView.setOnClickListener {

                // A banner without a destination URL swallows the click.
                val destinationUrl = items[0].destinationUrl ?: return@setOnClickListener
                goToDestinationUrl(destinationUrl)
            }

        }
    }
    //endregion

    //region Private Methods
    private fun goToDestinationUrl(destinationUrl: String) {
        val newDestinationUrl =
            if (!destinationUrl.startsWith("http"))
                "http://$destinationUrl"
            else destinationUrl

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(newDestinationUrl)
        // Starts the viewer in a new task rather than on this activity's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // requireActivity throws if the fragment is no longer attached when the click arrives.
        requireActivity().startActivity(intent)
    }
    //endregion

    //region Companion Region

    companion object {

        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * The title defaults to an empty string, which onCreate reads back the same way as a
         * missing value.
         */
        fun newInstance(title: String = ""): HomeFragment {

            val fragment = HomeFragment()

            val args = Bundle()
            args.putString(ARG_TITLE, title)

            fragment.arguments = args
            return fragment
        }
    }
    //endregion
}
