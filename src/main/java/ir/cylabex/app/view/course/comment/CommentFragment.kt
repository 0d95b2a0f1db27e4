/*
 * Shows the comments for a course or a match step as a paged list, and lets the user post
 * top-level comments and replies. Each request runs as a scheduled job, and its result comes back
 * as a ResponseEvent on the main thread. The event handler routes each result by the job id it
 * carries. The results are merged into commentList, which is the single backing list handed to the
 * PrimeAdapter. The reply state lives in parentCommentId: 0 means a top-level comment, and it is
 * set only while the reply bar is shown. setCourseId or setMatchStepId must run before the view is
 * initialised, because the first page request reads those ids.
 */
package ir.cylabex.app.view.course.comment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aminography.primeadapter.PrimeAdapter
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.comment.AddCommentJob
import ir.cylabex.app.logic.comment.GetCommentListJob
import ir.cylabex.app.logic.comment.GetReplyListJob
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.comment.AddCommentSuccessEvent
import ir.cylabex.app.logic.event.comment.GetCommentListSuccessEvent
import ir.cylabex.app.logic.event.comment.GetReplyListSuccessEvent
import ir.cylabex.app.logic.webservice.response.comment.Comment
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.course.comment.adapter.CommentListAdapter
import ir.cylabex.app.view.course.comment.dataHolder.CommentMineDataHolder
import ir.cylabex.app.view.course.comment.dataHolder.CommentRulseDataHolder
import ir.cylabex.app.view.course.comment.dataHolder.CommentTheirDataHolder
import ir.cylabex.app.view.course.comment.dataHolder.LoadMoreDataHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts the comment list and acts as both the item click listener and the CommentCallback for the
 * rows of CommentListAdapter.
 */
@SuppressLint("SetTextI18n")
class CommentFragment : BaseFragment(R.layout.fragment_comment),
    OnRecyclerViewItemClickListener,
    CommentCallback {

    /**
     * True while a scroll-triggered page request is pending. It blocks repeat triggers, and it
     * tells the handler that a load-more footer row must be removed.
     */
    private var isLoading: Boolean = false
    private var isSwipeRefresh: Boolean = false
    /**
     * Set once the server returns an empty page. After that, loadMore sends no more requests.
     */
    private var finishedCommentList: Boolean = false
    /**
     * Built lazily by setRecycler. clearList nulls it, so the next result builds a fresh adapter.
     */
    private var adapter: PrimeAdapter? = null
    /**
     * The page size for top-level comments. It is also the step by which offset advances.
     */
    private val sizeComment: Int = 10

    @SuppressLint("UseSparseArrays")
    private val commentList: MutableList<PrimeDataHolder> = mutableListOf()
    /**
     * The paging offset sent with each list request. Across successive pages it runs 0, 10, 20 and
     * so on.
     */
    private var offset: Int = 0
    private var courseId: Long? = null
    private var matchStepId: Long? = null
    /**
     * The id of the comment being replied to. 0 sends the next post as a top-level comment.
     */
    private var parentCommentId: Long = 0
    /**
     * The page size for the replies under one comment. The same size is passed to each comment
     * data holder.
     */
    private val sizeReply: Int = 5

    companion object {
        /**
         * Each id is created once per class. onEventReceived uses these ids to tell the three
         * kinds of response apart.
         */
        val JOB_ID_REQUEST_COMMENT_LIST = JobIdFactory.create(this)
        val JOB_ID_REQUEST_REPLY_LIST = JobIdFactory.create(this)
        val JOB_ID_REQUEST_COMMENT_ADD = JobIdFactory.create(this)

        fun newInstance(title: String = ""): CommentFragment {
            val fragment = CommentFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is registered for the whole create/destroy span, which outlives the view.
        // This is why onEventReceived checks for a null view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {

        requireView().findViewById<Toolbar>(AppViewIds.toolbar).apply {
            navigationIcon = ContextCompat.getDrawable(getActivityContext(), R.drawable.ic_arrow_forward_black_24dp)
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }

        // The first page is requested here, so courseId and matchStepId must already be set by
        // this point.
        getCommentList()
        initScrollListener()

        requireView().findViewById<AppCompatImageView>(AppViewIds.closeReplyImageView).setOnClickListener {
            replyMode(false)
        }

        requireView().findViewById<AppCompatImageView>(AppViewIds.sendImageView).setOnClickListener {
            addComment()
        }

        requireView().findViewById<SwipeRefreshLayout>(AppViewIds.commentSwipeRefreshLayout).setOnRefreshListener {
            // The list is cleared before isSwipeRefresh is set, because clearList also resets that
            // flag. This way getCommentList skips the progress dialog and the result handler stops
            // the refresh spinner.
            clearList()
            isSwipeRefresh = true
            getCommentList()
        }
    }

    private fun clearList() {
        commentList.clear()
        isLoading = false
        isSwipeRefresh = false
        finishedCommentList = false
        adapter = null
        offset = 0
    }

    private fun getCommentList() {
        // The blocking progress dialog is shown only for the initial load. Scroll paging and swipe
        // refresh have their own indicators.
        if (!isLoading && !isSwipeRefresh) {
            ProgressDialogManager.getInstance(requireActivity()).show()
        }

        GetCommentListJob(JOB_ID_REQUEST_COMMENT_LIST, courseId, matchStepId, offset, sizeComment)
            .schedule(getActivityContext())
    }

    private fun initScrollListener() {
        requireView().findViewById<RecyclerView>(AppViewIds.commentRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (!isLoading) {
                    // Paging triggers when the last row of the backing list becomes visible. For
                    // example, with 11 entries (the rules row plus 10 comments), it fires when
                    // position 10 is visible.
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == commentList.size - 1) {
                        isLoading = true
                        loadMore()
                    }
                }
            }
        })
    }

    private fun loadMore() {
        if (!finishedCommentList) {
            // The footer row goes into the adapter only, not into commentList. It therefore sits
            // at index commentList.size, which is where the success handler removes it.
            adapter?.addItemToLast(LoadMoreDataHolder())
            offset += sizeComment
            getCommentList()
        }
    }

    private fun setListData(commentList: List<Comment>?) {
        // The number of leading non-comment rows: 1 for the rules row shown with course comments,
        // otherwise 0.
        val sizeMiniTest = if (courseId != null) 1 else 0

        // The rules row is added only once, as the first entry of an empty list.
        if (this.commentList.isEmpty() && courseId != null) {
            this.commentList.add(CommentRulseDataHolder())
        }
        if (commentList != null && commentList.isNotEmpty()) {
            commentList.forEach {
                // A comment whose author id matches the stored user id becomes a "mine" row. Every
                // other comment becomes a "their" row. A comment without a user fails the non-null
                // assertion.
                if (it.user?.id!! == PreferenceManager.getInstance(getActivityContext()).userId) {
                    this.commentList.add(CommentMineDataHolder(it, sizeReply, matchConversation = matchStepId != null))
                } else {
                    this.commentList.add(CommentTheirDataHolder(it, sizeReply, matchConversation = matchStepId != null))
                }
            }
        } else {
            // An empty or null page marks the end of paging.
            finishedCommentList = true

            // The empty message is shown only when nothing beyond the rules row was ever loaded.
            // For example, a course whose first page is empty leaves commentList at size 1, which
            // equals sizeMiniTest.
            if (this.commentList.size == sizeMiniTest) {
                requireView().findViewById<AppCompatTextView>(AppViewIds.messageTextView).visibility = View.VISIBLE
            }
        }
        setRecycler()
    }

    private fun setRecycler() {
        if (adapter == null) {
            // The adapter is bound to the RecyclerView once per cleared list, and the fragment is
            // attached as its comment callback.
            adapter = PrimeAdapter.with(requireView().findViewById(AppViewIds.commentRecyclerView))
                .setLayoutManager(LinearLayoutManager(activity))
                .setItemClickListener(this)
                .setHasFixedSize(true)
                .setDraggable(false)
                .setExpandable(false)
                .setNestedScrollingEnabled(false)
                .set().build(CommentListAdapter::class.java)
            (adapter as CommentListAdapter).setCommentCallback(this)
        }
        // The adapter always gets the whole backing list, so it stays in sync with every merge
        // done in this class.
        adapter?.replaceDataList(commentList)
    }

    override fun onItemClick(primeDataHolder: PrimeDataHolder) {}

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {
        // Only comment rows can start a reply. Rules and footer rows return early.
        val comment = when (primeDataHolder) {
            is CommentMineDataHolder -> primeDataHolder.comment
            is CommentTheirDataHolder -> primeDataHolder.comment
            else -> return
        }

        replyByLongClick(comment)
    }

    private fun replyByLongClick(comment: Comment?) {
        comment?.also {

            // Builds the display name. With both names present, it uses "first last"; with only a
            // first name, it uses that name; otherwise it uses the no-name string. A last name on
            // its own is not used.
            val givenName = if (!it.user?.firstName.isNullOrEmpty()
                && !it.user?.lastName.isNullOrEmpty()) {
                "${it.user?.firstName} ${it.user?.lastName}"
            } else if (!it.user?.firstName.isNullOrEmpty()) {
                it.user?.firstName
            } else {
                getString(R.string.no_name)
            }

            // The long-pressed comment becomes the parent for the next post.
            parentCommentId = it.id!!
            replyMode(true)
            requireView().findViewById<AppCompatTextView>(AppViewIds.replyNameTextView).text = givenName
            requireView().findViewById<AppCompatTextView>(AppViewIds.replyCommentTextView).text = it.text
            requireView().findViewById<AppCompatEditText>(AppViewIds.commentEditText).requestFocus()
        }
    }

    override fun onReportClick(commentId: Long) {
        val bottomSheetDialog = ReportBottomSheetDialogFragment.newInstance()
        bottomSheetDialog.show(childFragmentManager)
    }

    override fun onReplyClick(parentCommentId: Long, name: String, text: String) {
        // Same effect as a long press, but the name and text come from the row that was clicked.
        this.parentCommentId = parentCommentId
        replyMode(true)
        requireView().findViewById<AppCompatTextView>(AppViewIds.replyNameTextView).text = name
        requireView().findViewById<AppCompatTextView>(AppViewIds.replyCommentTextView).text = text
        requireView().findViewById<AppCompatEditText>(AppViewIds.commentEditText).requestFocus()
    }

    override fun onMoreReplyClick(commentId: Long, position: Int) {
        // Requests the next page of replies. The handler later finds the parent row again by the
        // comment id stored in the job.
        GetReplyListJob(JOB_ID_REQUEST_REPLY_LIST, commentId, position, sizeReply)
            .schedule(getActivityContext())
    }

    private fun replyMode(enable: Boolean) {
        if (enable) {
            requireView().findViewById<RelativeLayout>(AppViewIds.replyToRelativeLayout).visibility = View.VISIBLE

            KeyboardUtils.showKeyboard(getActivityContext(), requireView().findViewById(AppViewIds.commentEditText))
        } else {
            requireView().findViewById<RelativeLayout>(AppViewIds.replyToRelativeLayout).visibility = View.GONE
            // Leaving reply mode resets the parent, so the next post is top-level.
            parentCommentId = 0
        }
    }

    private fun addComment() {
        val text = requireView().findViewById<AppCompatEditText>(AppViewIds.commentEditText).text.toString()
        // Blank or whitespace-only text is never sent. Instead, an error is shown on the input
        // field.
        if (text.isNotBlank()) {
            ProgressDialogManager.getInstance(requireActivity()).show()
            // Sends the text along with the current parent. parentCommentId is 0 unless reply mode
            // is active.
            AddCommentJob(JOB_ID_REQUEST_COMMENT_ADD, text, courseId, matchStepId, parentCommentId)
                .schedule(getActivityContext())
        } else {
            requireView().findViewById<AppCompatEditText>(AppViewIds.commentEditText)
                .error = getString(R.string.comments_not_blank)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        // Events can arrive after the view is destroyed. Without this check, the requireView calls
        // below would throw.
        if (view == null) return
        when (event.jobId) {
            JOB_ID_REQUEST_COMMENT_LIST -> {
                if (event is GetCommentListSuccessEvent) {
                    if (isLoading) {
                        isLoading = false
                        // Removes the load-more footer, which sits just past the last backed
                        // entry.
                        adapter?.removeItem(commentList.size, true)
                    }

                    if (isSwipeRefresh) {
                        isSwipeRefresh = false
                        requireView().findViewById<SwipeRefreshLayout>(AppViewIds.commentSwipeRefreshLayout).isRefreshing = false
                    }
                    setListData(event.responseModel.result)
                }
            }

            JOB_ID_REQUEST_REPLY_LIST -> {
                if (event is GetReplyListSuccessEvent) {
                    if (event.job is GetReplyListJob) {
                        val commentId = (event.job as GetReplyListJob).getCommentId()
                        // The job that made the request supplies the parent comment id. The
                        // handler does not rely on the response for it.
                        updateListAfterGetReplyMore(commentId, event.responseModel.result!!)
                    }
                }
            }

            JOB_ID_REQUEST_COMMENT_ADD -> {
                if (event is AddCommentSuccessEvent) {
                    // After a successful post, the handler resets the reply state, clears the
                    // input, hides the keyboard and hides the empty message.
                    replyMode(false)
                    requireView().findViewById<AppCompatEditText>(AppViewIds.commentEditText).text?.clear()
                    KeyboardUtils.hideKeyboard(getActivityContext())
                    val toast = Toast.makeText(requireActivity(), getString(R.string.send_message_successful), Toast.LENGTH_SHORT)
                    toast.show()
                    requireView().findViewById<AppCompatTextView>(AppViewIds.messageTextView).visibility = View.GONE
                    if (event.job is AddCommentJob) {
                        val timestamp = (event.job as AddCommentJob).getTimestamp()
                        // The job's timestamp decides where the new comment is placed. See
                        // updateListAfterAddCommentOrReply.
                        updateListAfterAddCommentOrReply(timestamp, event.responseModel.result!!)
                    }
                }
            }
        }
    }

    /**
     * Removes replies the user inserted locally (tracked by id -> index) that also arrive
     * in the loaded page, then appends the loaded page.
     */
    private fun deleteListDuplicate(
        keepUserInsertReply: HashMap<Long, Int>,
        currentList: ArrayList<Comment>,
        newList: ArrayList<Comment>
    ): ArrayList<Comment> {
        // Iterates over a copy of the loaded page. Example: the user inserted a reply with id 7,
        // and the page brings ids 6 and 7. The local 7 is removed from currentList and its key is
        // dropped from the map, so the result holds one 7.
        for (comment in newList.toList()) {
            if (keepUserInsertReply.containsKey(comment.id)) {
                // A reply added locally is dropped by its id, so its server copy in
                // newList replaces it instead of showing twice.
                currentList.removeAll { it.id == comment.id }
                keepUserInsertReply.remove(comment.id)
            }
        }
        currentList.addAll(newList)
        return currentList
    }

    private fun updateListAfterGetReplyMore(commentId: Long, list: ArrayList<Comment>) {
        // Only the row whose comment id matches the requested parent is updated. Rows of other
        // types are skipped.
        for (primeDataHolder in commentList) {
            if (primeDataHolder is CommentMineDataHolder) {
                if (primeDataHolder.comment?.id == commentId) {
                    val replyList = deleteListDuplicate(primeDataHolder.keepUserInsertReply, primeDataHolder.comment.replyComments!!, list)
                    // The parent's replies are replaced by a fresh list holding the merged result.
                    // The merge already appended the new page.
                    primeDataHolder.comment.replyComments = java.util.ArrayList()
                    primeDataHolder.comment.replyComments?.addAll(replyList)

                    // A short page ends reply paging. For example, 3 replies against a page size
                    // of 5 marks the replies as finished.
                    if (list.size < sizeReply) {
                        primeDataHolder.comment.finishedReplies = true
                    }
                }
            } else if (primeDataHolder is CommentTheirDataHolder) {
                if (primeDataHolder.comment?.id == commentId) {
                    val replyList = deleteListDuplicate(primeDataHolder.keepUserInsertReply, primeDataHolder.comment.replyComments!!, list)
                    primeDataHolder.comment.replyComments = java.util.ArrayList()
                    primeDataHolder.comment.replyComments?.addAll(replyList)

                    if (list.size < sizeReply) {
                        primeDataHolder.comment.finishedReplies = true
                    }
                }
            }
        }
        // A full replace refreshes the updated row.
        adapter?.replaceDataList(commentList)
    }

    private fun updateListAfterAddCommentOrReply(timestamp: Long, comment: Comment) {

        // The returned comment is given the stored current user, so its author data shows as the
        // user's own.
        comment.user = PreferenceManager.getInstance(getActivityContext()).user

        val sizeMiniTest = if (courseId != null) 1 else 0
        // A timestamp of 0 means a top-level post. Any other value is matched against the ids of
        // the top-level comments, to find the parent row the reply belongs to.
        if (timestamp == 0L) {
            if (commentList.isEmpty() && courseId != null) {
                commentList.add(CommentRulseDataHolder())
            }
            // The new comment goes just after the rules row (index 1 for a course, index 0
            // otherwise). It is inserted into the adapter separately, rather than by replacing the
            // whole list, and the list then scrolls to it.
            commentList.add(sizeMiniTest, CommentMineDataHolder(comment, sizeReply, matchConversation = matchStepId != null))
            adapter?.addItem(CommentMineDataHolder(comment, sizeReply, matchConversation = matchStepId != null), sizeMiniTest)
            requireView().findViewById<RecyclerView>(AppViewIds.commentRecyclerView).scrollToPosition(sizeMiniTest)

        } else {
            commentList.forEach {
                if (it is CommentMineDataHolder) {
                    if (it.comment?.id == timestamp) {
                        // A parent that had fewer replies than one page before this addition is
                        // marked as finished. For example, 2 existing replies mark it finished,
                        // and the new reply becomes the third.
                        if (it.comment.replyComments?.size!! < sizeReply) {
                            it.comment.finishedReplies = true
                        }
                        it.comment.replyComments?.add(comment)
                        // Records the index of the new reply, for example 2 when the list grows to
                        // 3. deleteListDuplicate later uses this entry to drop the local copy once
                        // the server page includes it.
                        it.keepUserInsertReply[comment.id!!] = it.comment.replyComments?.size!! - 1
                    }
                } else if (it is CommentTheirDataHolder) {
                    if (it.comment?.id == timestamp) {
                        if (it.comment.replyComments?.size!! < sizeReply) {
                            it.comment.finishedReplies = true
                        }
                        it.comment.replyComments?.add(comment)
                        it.keepUserInsertReply[comment.id!!] = it.comment.replyComments?.size!! - 1
                    }
                }
            }
            adapter?.replaceDataList(commentList)
        }
    }

    fun setCourseId(courseId: Long) {
        // Changing the target resets all paging and list state, so no stale comments mix with the
        // new target.
        this.courseId = courseId
        clearList()
    }

    fun setMatchStepId(matchStepId: Long) {
        this.matchStepId = matchStepId
        clearList()
    }

}
