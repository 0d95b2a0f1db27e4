/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface. Retrofit builds an
 * implementation at runtime, and each method returns an unstarted Call that the caller must
 * execute or enqueue; the response body is then converted into the named response model. Every
 * method carries the same static Content-Type and X-Client-Version headers. Methods with a String
 * accessToken parameter also send it in a header named token, while the others send no credential
 * header. Argument objects go out as the converted request body, and every path lacks a leading
 * slash, so it resolves against the base URL set when the Retrofit instance is built.
 */
package ir.cylabex.app.logic.webservice;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ir.cylabex.app.logic.webservice.argument.advancedsearch.AdvancedSearchArgs;
import ir.cylabex.app.logic.webservice.argument.audiobook.AllAudioBookListArgs;
import ir.cylabex.app.logic.webservice.argument.audiobook.MyAudioBookAddArgs;
import ir.cylabex.app.logic.webservice.argument.audiobook.MyAudioBookListArgs;
import ir.cylabex.app.logic.webservice.argument.book.AllBookListArgs;
import ir.cylabex.app.logic.webservice.argument.book.BookIndexArgs;
import ir.cylabex.app.logic.webservice.argument.book.BookInfoArgs;
import ir.cylabex.app.logic.webservice.argument.book.BookPagesArgs;
import ir.cylabex.app.logic.webservice.argument.book.MultimediaUrlArgs;
import ir.cylabex.app.logic.webservice.argument.book.MyBookAddArgs;
import ir.cylabex.app.logic.webservice.argument.book.MyBookListArgs;
import ir.cylabex.app.logic.webservice.argument.book.UpdateBookPageArgs;
import ir.cylabex.app.logic.webservice.argument.comment.AddCommentArgs;
import ir.cylabex.app.logic.webservice.argument.comment.CommentListArgs;
import ir.cylabex.app.logic.webservice.argument.comment.ReplyListArgs;
import ir.cylabex.app.logic.webservice.argument.course.BuildCertificateArgs;
import ir.cylabex.app.logic.webservice.argument.course.CourseArgs;
import ir.cylabex.app.logic.webservice.argument.course.CourseCategoryListArgs;
import ir.cylabex.app.logic.webservice.argument.course.CourseDoingArgs;
import ir.cylabex.app.logic.webservice.argument.course.CourseListArgs;
import ir.cylabex.app.logic.webservice.argument.course.CourseOnlineClassArgs;
import ir.cylabex.app.logic.webservice.argument.course.WorkBookArgs;
import ir.cylabex.app.logic.webservice.argument.lecture.MyLectureAddArgs;
import ir.cylabex.app.logic.webservice.argument.match.AnswerListArgs;
import ir.cylabex.app.logic.webservice.argument.match.CourseHistoryTypeArgs;
import ir.cylabex.app.logic.webservice.argument.match.GetSurveyListArgs;
import ir.cylabex.app.logic.webservice.argument.match.MatchListArgs;
import ir.cylabex.app.logic.webservice.argument.match.QuestionListArgs;
import ir.cylabex.app.logic.webservice.argument.match.StepByIdArgs;
import ir.cylabex.app.logic.webservice.argument.match.StepListArgs;
import ir.cylabex.app.logic.webservice.argument.match.SurveyLikeArgs;
import ir.cylabex.app.logic.webservice.argument.note.AddNoteArgs;
import ir.cylabex.app.logic.webservice.argument.note.DeleteNoteArgs;
import ir.cylabex.app.logic.webservice.argument.note.subject.AddNoteSubjectArgs;
import ir.cylabex.app.logic.webservice.argument.note.subject.DeleteNoteSubjectArgs;
import ir.cylabex.app.logic.webservice.argument.note.subject.UpdateNoteSubjectArgs;
import ir.cylabex.app.logic.webservice.argument.purchase.PurchaseAudioBookArgs;
import ir.cylabex.app.logic.webservice.argument.purchase.PurchaseCertificateArgs;
import ir.cylabex.app.logic.webservice.argument.purchase.PurchaseCourseArgs;
import ir.cylabex.app.logic.webservice.argument.rate.RankingArgs;
import ir.cylabex.app.logic.webservice.argument.rate.RateHistoryArgs;
import ir.cylabex.app.logic.webservice.argument.token.RequestTokenArgs;
import ir.cylabex.app.logic.webservice.argument.user.InvitationCodeArgs;
import ir.cylabex.app.logic.webservice.argument.user.ProprietaryCodeDeleteArgs;
import ir.cylabex.app.logic.webservice.argument.user.ProprietaryCodeSendArgs;
import ir.cylabex.app.logic.webservice.argument.user.RefreshFirebaseTokenArgs;
import ir.cylabex.app.logic.webservice.argument.user.RequestVerificationCodeArgs;
import ir.cylabex.app.logic.webservice.argument.user.SubmitVerificationCodeArgs;
import ir.cylabex.app.logic.webservice.argument.user.UpdateUserInfoCodeArgs;
import ir.cylabex.app.logic.webservice.argument.version.GetClientVersionArgs;
import ir.cylabex.app.logic.webservice.response.advancedsearch.AdvancedSearchResponseModel;
import ir.cylabex.app.logic.webservice.response.audiobook.AllAudioBookListResponseModel;
import ir.cylabex.app.logic.webservice.response.audiobook.MyAudioBookAddResponseModel;
import ir.cylabex.app.logic.webservice.response.audiobook.MyAudioBookListResponseModel;
import ir.cylabex.app.logic.webservice.response.banner.GetBannerResponseModel;
import ir.cylabex.app.logic.webservice.response.book.AllBookListResponseModel;
import ir.cylabex.app.logic.webservice.response.book.BookIndexResponseModel;
import ir.cylabex.app.logic.webservice.response.book.BookInfoResponseModel;
import ir.cylabex.app.logic.webservice.response.book.BookPagesResponseModel;
import ir.cylabex.app.logic.webservice.response.book.MultimediaUrlResponseModel;
import ir.cylabex.app.logic.webservice.response.book.MyBookAddResponseModel;
import ir.cylabex.app.logic.webservice.response.book.MyBookListResponseModel;
import ir.cylabex.app.logic.webservice.response.book.UpdateBookPageResponseModel;
import ir.cylabex.app.logic.webservice.response.comment.AddCommentResponseModel;
import ir.cylabex.app.logic.webservice.response.comment.GetCommentListResponseModel;
import ir.cylabex.app.logic.webservice.response.comment.GetReplyListResponseModel;
import ir.cylabex.app.logic.webservice.response.course.CertificateBuildResponseModel;
import ir.cylabex.app.logic.webservice.response.course.CourseDoingResponseModel;
import ir.cylabex.app.logic.webservice.response.course.CourseOnlineClassResponseModel;
import ir.cylabex.app.logic.webservice.response.course.GetCertificateListResponseModel;
import ir.cylabex.app.logic.webservice.response.course.GetCourseCategoryListResponseModel;
import ir.cylabex.app.logic.webservice.response.course.GetCourseListResponseModel;
import ir.cylabex.app.logic.webservice.response.course.GetCourseResponseModel;
import ir.cylabex.app.logic.webservice.response.course.WorkBookResponseModel;
import ir.cylabex.app.logic.webservice.response.lecture.AllLectureListResponseModel;
import ir.cylabex.app.logic.webservice.response.lecture.MyLectureAddResponseModel;
import ir.cylabex.app.logic.webservice.response.lecture.MyLectureListResponseModel;
import ir.cylabex.app.logic.webservice.response.match.GetMatchListResponseModel;
import ir.cylabex.app.logic.webservice.response.match.GetMultimediaByStepIdResponseModel;
import ir.cylabex.app.logic.webservice.response.match.GetQuestionListResponseModel;
import ir.cylabex.app.logic.webservice.response.match.GetQuestionTimeResponseModel;
import ir.cylabex.app.logic.webservice.response.match.GetStepByIdResponseModel;
import ir.cylabex.app.logic.webservice.response.match.GetStepListResponseModel;
import ir.cylabex.app.logic.webservice.response.match.GetSurveyListResponseModel;
import ir.cylabex.app.logic.webservice.response.match.SetAnswerListResponseModel;
import ir.cylabex.app.logic.webservice.response.match.SetSurveyLikeResponseModel;
import ir.cylabex.app.logic.webservice.response.note.AddNoteResponseModel;
import ir.cylabex.app.logic.webservice.response.note.DeleteNoteResponseModel;
import ir.cylabex.app.logic.webservice.response.note.GetAllNoteResponseModel;
import ir.cylabex.app.logic.webservice.response.note.UpdateNoteResponseModel;
import ir.cylabex.app.logic.webservice.response.note.subject.AddNoteSubjectResponseModel;
import ir.cylabex.app.logic.webservice.response.note.subject.DeleteNoteSubjectResponseModel;
import ir.cylabex.app.logic.webservice.response.note.subject.GetAllNoteSubjectResponseModel;
import ir.cylabex.app.logic.webservice.response.note.subject.UpdateNoteSubjectResponseModel;
import ir.cylabex.app.logic.webservice.response.purchase.PurchaseAudioBookResponseModel;
import ir.cylabex.app.logic.webservice.response.purchase.PurchaseCertificateResponseModel;
import ir.cylabex.app.logic.webservice.response.purchase.PurchaseCourseResponseModel;
import ir.cylabex.app.logic.webservice.response.rate.RankFilterListResponseModel;
import ir.cylabex.app.logic.webservice.response.rate.RankingResponseModel;
import ir.cylabex.app.logic.webservice.response.rate.RateHistoryResponseModel;
import ir.cylabex.app.logic.webservice.response.token.RequestTokenResponseModel;
import ir.cylabex.app.logic.webservice.response.user.DeleteProprietaryCodeResponseModel;
import ir.cylabex.app.logic.webservice.response.user.GetOrganizationListResponseModel;
import ir.cylabex.app.logic.webservice.response.user.GetUploadTokenResponseModel;
import ir.cylabex.app.logic.webservice.response.user.GetUserInfoResponseModel;
import ir.cylabex.app.logic.webservice.response.user.InvitationCodeResponseModel;
import ir.cylabex.app.logic.webservice.response.user.RefreshFirebaseTokenResponseModel;
import ir.cylabex.app.logic.webservice.response.user.RequestVerificationCodeResponseModel;
import ir.cylabex.app.logic.webservice.response.user.SendProprietaryCodeResponseModel;
import ir.cylabex.app.logic.webservice.response.user.SubmitVerificationCodeResponseModel;
import ir.cylabex.app.logic.webservice.response.user.UpdateUserInfoResponseModel;
import ir.cylabex.app.logic.webservice.response.version.GetClientVersionResponseModel;

public interface IWebService {

    // account
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("login/mobile")
    Call<RequestVerificationCodeResponseModel> requestVerificationCode(@Body RequestVerificationCodeArgs args);

    /**
     * Like requestVerificationCode above, this posts under login/ with no token header, so it can
     * be called before any access token is available.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("login/code")
    Call<SubmitVerificationCodeResponseModel> submitVerificationCode(@Body SubmitVerificationCodeArgs args);

    // base
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/user/info/add")
    Call<RefreshFirebaseTokenResponseModel> refreshFirebaseToken(@Header("token") String accessToken, @Body RefreshFirebaseTokenArgs args);

    /**
     * Posts to token/get without a token header. This interface keeps nothing between calls, so
     * any credential the app later sends must be passed explicitly as accessToken to each
     * token-taking method.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("token/get")
    Call<RequestTokenResponseModel> requestToken(@Body RequestTokenArgs args);

    /**
     * Sends the same fixed X-Client-Version header as every other method, alongside whatever
     * GetClientVersionArgs carries in the body.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("clients/version")
    Call<GetClientVersionResponseModel> getClientVersion(@Body GetClientVersionArgs args);

    @GET("banner/list")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<GetBannerResponseModel> getBanner();

    // comments
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("comment/list")
    Call<GetCommentListResponseModel> getCommentList(@Header("token") String accessToken, @Body CommentListArgs args);

    /**
     * Unlike getCommentList above, this takes no token, so reply lists are fetched without any
     * token header.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("comment/reply/list")
    Call<GetReplyListResponseModel> getReplyList(@Body ReplyListArgs args);

    /**
     * Sits under the api/ prefix and needs the token header, while comment/list and
     * comment/reply/list sit outside it.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/comment/add")
    Call<AddCommentResponseModel> addComment(@Header("token") String accessToken, @Body AddCommentArgs args);

    // advanced search
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("search/advance")
    Call<AdvancedSearchResponseModel> advancedSearch(@Body AdvancedSearchArgs args);

    // lecture
    @GET("api/lecture/subjects")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<AllLectureListResponseModel> getAllLectureList(@Header("token") String accessToken);

    /**
     * Overload without a token that hits lecture/subjects instead of api/lecture/subjects. Both
     * overloads return AllLectureListResponseModel, so callers choose by whether they hold a token
     * and handle the result the same way.
     */
    @GET("lecture/subjects")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<AllLectureListResponseModel> getAllLectureList();

    /**
     * A POST, not a GET, despite the name: MyLectureAddArgs goes as the body to
     * api/lecture/download, with the token header.
     */
    @POST("api/lecture/download")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<MyLectureAddResponseModel> getMyLectureAdd(@Header("token") String accessToken, @Body MyLectureAddArgs args);

    /**
     * GET carrying only the token header. Unlike the book and audio-book history calls, it sends
     * no argument body.
     */
    @GET("api/lecture/download/history")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<MyLectureListResponseModel> getMyLectureHistoryList(@Header("token") String accessToken);

    // book
    @POST("api/book/list")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<AllBookListResponseModel> getAllBookList(@Header("token") String accessToken, @Body AllBookListArgs args);

    /**
     * Same pairing as the lecture lists: book/list without a token versus api/book/list with one.
     * Both take AllBookListArgs and return AllBookListResponseModel, so switching overloads needs
     * no change to the argument or result handling.
     */
    @POST("book/list")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<AllBookListResponseModel> getAllBookList(@Body AllBookListArgs args);

    /**
     * This call and the next three book reads (pages, single page, index) send no token header,
     * only their argument body.
     */
    @POST("book/info")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<BookInfoResponseModel> getBookInfo(@Body BookInfoArgs args);

    /**
     * BookPagesArgs is a separate type from UpdateBookPageArgs, so the multi-page and single-page
     * requests can change shape independently.
     */
    @POST("book/pages")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<BookPagesResponseModel> getBookPages(@Body BookPagesArgs args);

    /**
     * Posts to book/single/page. Its argument and response types are shared with no other method
     * here, so changing them affects only this endpoint.
     */
    @POST("book/single/page")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<UpdateBookPageResponseModel> getUpdateBookPage(@Body UpdateBookPageArgs args);

    /**
     * No token header. The body is BookIndexArgs, posted to book/index.
     */
    @POST("book/index")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<BookIndexResponseModel> getBookIndex(@Body BookIndexArgs args);

    /**
     * Posts under api/book/download/add with the token header; compare getMyLectureAdd, whose path
     * has no trailing add segment.
     */
    @POST("api/book/download/add")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<MyBookAddResponseModel> getMyBookAdd(@Header("token") String accessToken, @Body MyBookAddArgs args);

    /**
     * Unlike the lecture history GET, this history request is a POST that also sends
     * MyBookListArgs along with the token.
     */
    @POST("api/book/download/history")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<MyBookListResponseModel> getMyBookHistoryList(@Header("token") String accessToken, @Body MyBookListArgs args);

    // audio book
    @POST("api/audio/book/list")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<AllAudioBookListResponseModel> getAllAudioBookList(@Header("token") String accessToken, @Body AllAudioBookListArgs args);

    /**
     * Third no-token overload of the same kind: audio/book/list versus api/audio/book/list, with
     * identical argument and response types.
     */
    @POST("audio/book/list")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<AllAudioBookListResponseModel> getAllAudioBookList(@Body AllAudioBookListArgs args);

    /**
     * The path lies under api/purchase/audio rather than a download path like the book and lecture
     * add calls, and it is distinct from the api/payment/audio/stepOne path used by
     * purchaseAudioBook.
     */
    @POST("api/purchase/audio")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<MyAudioBookAddResponseModel> getMyAudioBookAdd(@Header("token") String accessToken, @Body MyAudioBookAddArgs args);

    /**
     * POST to api/purchase/audio/history with MyAudioBookListArgs and the token header.
     */
    @POST("api/purchase/audio/history")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<MyAudioBookListResponseModel> getMyAudioBookHistoryList(@Header("token") String accessToken, @Body MyAudioBookListArgs args);

    // course
    @POST("course/category/listCategoryByType")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<GetCourseCategoryListResponseModel> getCourseCategoryList(@Header("token") String accessToken, @Body CourseCategoryListArgs args);

    /**
     * Course endpoints outside api/ still take the token header, so the api/ prefix is not a
     * reliable sign of whether a method sends a token.
     */
    @POST("course/list/categoryId")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<GetCourseListResponseModel> getCourseList(@Header("token") String accessToken, @Body CourseListArgs args);

    /**
     * Posts to course/list/type but returns GetMatchListResponseModel, the same model
     * userCourseHistoryType returns, so both results can be consumed by the same code.
     */
    @POST("course/list/type")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<GetMatchListResponseModel> getMatchList(@Header("token") String accessToken, @Body MatchListArgs args);

    /**
     * Fetches a single course by the fields in CourseArgs, posted to course/byId with the token
     * header.
     */
    @POST("course/byId")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<GetCourseResponseModel> getCourse(@Header("token") String accessToken, @Body CourseArgs args);

    /**
     * Takes CourseHistoryTypeArgs yet shares GetMatchListResponseModel with getMatchList, so a
     * change to that model affects both endpoints.
     */
    @POST("api/user/course/history/type")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<GetMatchListResponseModel> userCourseHistoryType(@Header("token") String accessToken, @Body CourseHistoryTypeArgs args);

    @POST("api/clients/certificate/history")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<GetCertificateListResponseModel> getCertificateList(@Header("token") String accessToken);

    /**
     * courseStart and courseDoing take the same CourseDoingArgs and return the same
     * CourseDoingResponseModel. They differ only in path, start versus doing.
     */
    @POST("api/user/course/start")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<CourseDoingResponseModel> courseStart(@Header("token") String accessToken, @Body CourseDoingArgs args);

    /**
     * Same argument and response types as courseStart above; only the api/user/course/doing path
     * differs.
     */
    @POST("api/user/course/doing")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<CourseDoingResponseModel> courseDoing(@Header("token") String accessToken, @Body CourseDoingArgs args);

    /**
     * Posts BuildCertificateArgs to api/certificate/build with the token header. It is separate
     * from purchaseCertificate, which goes to a payment path.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/certificate/build")
    Call<CertificateBuildResponseModel> buildCertificate(@Header("token") String accessToken, @Body BuildCertificateArgs args);


    // match
    @POST("step/list")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<GetStepListResponseModel> getStepList(@Header("token") String accessToken, @Body StepListArgs args);

    /**
     * StepByIdArgs is shared with getMultimediaByStepId below, so a field added to it is sent to
     * both step/getById and step/getUploadedUserFiles.
     */
    @POST("step/getById")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<GetStepByIdResponseModel> getStepById(@Header("token") String accessToken, @Body StepByIdArgs args);

    /**
     * Reuses StepByIdArgs but returns its own GetMultimediaByStepIdResponseModel from
     * step/getUploadedUserFiles.
     */
    @POST("step/getUploadedUserFiles")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<GetMultimediaByStepIdResponseModel> getMultimediaByStepId(@Header("token") String accessToken, @Body StepByIdArgs args);

    /**
     * Posts MultimediaUrlArgs to multimedia/getUrl; unlike the other book-package calls it sends
     * the token header.
     */
    @POST("multimedia/getUrl")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<MultimediaUrlResponseModel> getMultimediaUrl(@Header("token") String accessToken, @Body MultimediaUrlArgs args);

    // work book
    @POST("api/question/list")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<GetQuestionListResponseModel> getQuestionList(@Header("token") String accessToken, @Body QuestionListArgs args);

    /**
     * Returns SetAnswerListResponseModel. AnswerListArgs is posted to api/question/answer/list
     * with the token header.
     */
    @POST("api/question/answer/list")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<SetAnswerListResponseModel> getAnswerList(@Header("token") String accessToken, @Body AnswerListArgs args);


    /**
     * Posts WorkBookArgs to api/question/workbook. QuestionListArgs is used instead by
     * getQuestionList and getQuestionTime.
     */
    @POST("api/question/workbook")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<WorkBookResponseModel> workBook(@Header("token") String accessToken, @Body WorkBookArgs args);

    // rate
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/user/rate/ranking")
    Call<RankingResponseModel> getRanking(@Header("token") String accessToken, @Body RankingArgs args);

    /**
     * Shares the api/user/rate prefix with getRanking, but takes its own RateHistoryArgs and
     * response type.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/user/rate/history")
    Call<RateHistoryResponseModel> getRateHistory(@Header("token") String accessToken, @Body RateHistoryArgs args);

    /**
     * GET with only the token header; no filter arguments are sent for this list.
     */
    @GET("api/user/rate/filters")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<RankFilterListResponseModel> getRankFilterList(@Header("token") String accessToken);


    // adobe
    @GET("{className}")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<String> adobeConnectLogin(@Path(value = "className") String path, @Query("login") String login, @Query("password") String password);

    // survey
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("step/getPollingInfo")
    Call<GetSurveyListResponseModel> getSurveyList(@Header("token") String accessToken, @Body GetSurveyListArgs args);

    /**
     * Posts SurveyLikeArgs to multimedia/like, the same multimedia path prefix as
     * getMultimediaUrl, with the token header.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("multimedia/like")
    Call<SetSurveyLikeResponseModel> setSurveyLike(@Header("token") String accessToken, @Body SurveyLikeArgs args);


    // quiz
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/quiz/get")
    Call<GetQuestionTimeResponseModel> getQuestionTime(@Header("token") String accessToken, @Body QuestionListArgs args);


    // Book Note
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/note/add")
    Call<AddNoteResponseModel> addNote(@Header("token") String accessToken, @Body AddNoteArgs args);

    /**
     * Reuses AddNoteArgs, so add and update send the same body shape; only the path tells the
     * endpoint which action to take.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/note/update")
    Call<UpdateNoteResponseModel> updateNote(@Header("token") String accessToken, @Body AddNoteArgs args);

    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/note/list-notes")
    Call<GetAllNoteResponseModel> getAllNote(@Header("token") String accessToken);

    /**
     * Posts DeleteNoteArgs to api/note/delete with the token header.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/note/delete")
    Call<DeleteNoteResponseModel> deleteNote(@Header("token") String accessToken, @Body DeleteNoteArgs args);

    // Book Note subject
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/note-subject/add")
    Call<AddNoteSubjectResponseModel> addNoteSubject(@Header("token") String accessToken, @Body AddNoteSubjectArgs args);

    /**
     * Note subjects have their own argument type for each of add, delete and update, unlike notes,
     * where update reuses AddNoteArgs.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/note-subject/delete")
    Call<DeleteNoteSubjectResponseModel> deleteNoteSubject(@Header("token") String accessToken, @Body DeleteNoteSubjectArgs args);

    /**
     * Posts UpdateNoteSubjectArgs to api/note-subject/update with the token header.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/note-subject/update")
    Call<UpdateNoteSubjectResponseModel> updateNoteSubject(@Header("token") String accessToken, @Body UpdateNoteSubjectArgs args);

    /**
     * Like getAllNote, this is a POST with no body, so only the token header is sent.
     */
    @POST("api/note-subject/list")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<GetAllNoteSubjectResponseModel> getAllNoteSubject(@Header("token") String accessToken);

    /**
     * GET with only the token header; the upload token comes back in GetUploadTokenResponseModel.
     */
    @GET("api/upload/token")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<GetUploadTokenResponseModel> getUploadToken(@Header("token") String accessToken);


    // user info
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/user/course/online-class")
    Call<CourseOnlineClassResponseModel> courseOnlineClass(@Header("token") String accessToken, @Body CourseOnlineClassArgs args);

    /**
     * GET with only the token header, so the request carries no user-identifying field other than
     * that token.
     */
    @GET("api/user/get")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<GetUserInfoResponseModel> getUserInfo(@Header("token") String accessToken);

    /**
     * GET with only the token header, returning GetOrganizationListResponseModel.
     */
    @GET("api/organization/list")
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    Call<GetOrganizationListResponseModel> getOrganizationList(@Header("token") String accessToken);

    /**
     * Posts ProprietaryCodeSendArgs to api/organization/sub; the matching removal call below posts
     * to api/organization/disable.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/organization/sub")
    Call<SendProprietaryCodeResponseModel> sendProprietaryCode(@Header("token") String accessToken, @Body ProprietaryCodeSendArgs args);

    /**
     * Uses its own ProprietaryCodeDeleteArgs rather than reusing the send argument type.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/organization/disable")
    Call<DeleteProprietaryCodeResponseModel> deleteProprietaryCode(@Header("token") String accessToken, @Body ProprietaryCodeDeleteArgs args);

    /**
     * The argument type is UpdateUserInfoCodeArgs and the response type is
     * UpdateUserInfoResponseModel; the two names do not match, so check both when changing this
     * call.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/user/update")
    Call<UpdateUserInfoResponseModel> updateUserInfo(@Header("token") String accessToken, @Body UpdateUserInfoCodeArgs args);

    /**
     * Posts InvitationCodeArgs to api/user/invite/code with the token header.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/user/invite/code")
    Call<InvitationCodeResponseModel> userInvitationCode(@Header("token") String accessToken, @Body InvitationCodeArgs args);

    // purchase
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/payment/course/stepOne")
    Call<PurchaseCourseResponseModel> purchaseCourse(@Header("token") String accessToken, @Body PurchaseCourseArgs args);

    /**
     * The three purchase calls share the api/payment/<kind>/stepOne path pattern, and each has its
     * own argument and response types.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/payment/certificate/stepOne")
    Call<PurchaseCertificateResponseModel> purchaseCertificate(@Header("token") String accessToken, @Body PurchaseCertificateArgs args);

    /**
     * Posts to api/payment/audio/stepOne, which is a different path from the api/purchase/audio
     * path used by getMyAudioBookAdd.
     */
    @Headers({"Content-Type: application/json", "X-Client-Version: Android_152"})
    @POST("api/payment/audio/stepOne")
    Call<PurchaseAudioBookResponseModel> purchaseAudioBook(@Header("token") String accessToken, @Body PurchaseAudioBookArgs args);
}
