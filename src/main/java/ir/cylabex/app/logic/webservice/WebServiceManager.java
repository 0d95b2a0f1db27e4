/*
 * Wraps each remote operation of the learning backend in a small Java method that checks its
 * non-null parameters, packs plain values into an argument object and hands it to the service
 * interface from getIWebService() in the base class. Each method returns a Retrofit Call and does
 * not run it: no request is sent until the caller calls execute() or enqueue(), and each Call
 * object can be run once. Authenticated methods pass the token as a separate first argument beside
 * the argument object. A few listing methods have tokenless overloads, and several book, reply,
 * banner and version calls take no token. One shared instance is built at class load with its base
 * URL.
 */
package ir.cylabex.app.logic.webservice;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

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
import ir.cylabex.app.logic.webservice.base.BaseWebServiceManager;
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
import ir.cylabex.app.logic.webservice.response.match.MyAnswer;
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

import java.util.List;

/**
 * Holds no fields of its own; all network plumbing, including the service returned by
 * getIWebService(), comes from BaseWebServiceManager, so these methods only shape arguments and
 * pick the service method.
 */
public final class WebServiceManager extends BaseWebServiceManager {

  /**
   * The constructor is private, so this eagerly created instance is the only one. The base URL is
   * read once, when the class initializes, so setting the system property after that does not
   * affect it.
   */
  public static final WebServiceManager INSTANCE = new WebServiceManager();

  private WebServiceManager() {
    // System.getProperty returns the second argument when the property is unset, so a base URL is
    // always passed to the base constructor; override it by setting the property before this class
    // is first touched.
    super(System.getProperty("cylabex.api.baseUrl", "https://learning.example/"));
  }

  // user

  public final Call<RequestTokenResponseModel> requestToken(int userId, String password) {
    // userId is a primitive int and cannot be null, so only the password is checked; no token is
    // passed, unlike most methods below.
    Intrinsics.checkNotNullParameter(password, "password");
    return getIWebService().requestToken(new RequestTokenArgs(userId, password));
  }

  public final Call<RequestVerificationCodeResponseModel> requestVerificationCode(String mobile) {
    // Sends only the mobile number, with no token; the same string is expected again by
    // submitVerificationCode.
    Intrinsics.checkNotNullParameter(mobile, "mobile");
    return getIWebService().requestVerificationCode(new RequestVerificationCodeArgs(mobile));
  }

  public final Call<SubmitVerificationCodeResponseModel> submitVerificationCode(String mobile, String code) {
    // Both strings are checked here, so a null fails at once in the caller's thread rather than
    // later, when the returned Call is run.
    Intrinsics.checkNotNullParameter(mobile, "mobile");
    Intrinsics.checkNotNullParameter(code, "code");
    return getIWebService().submitVerificationCode(new SubmitVerificationCodeArgs(mobile, code));
  }

  public final Call<InvitationCodeResponseModel> invitationCode(String token, String invitationCode) {
    // The service method is named userInvitationCode, not invitationCode, so look for that name in
    // the interface. The token stays outside InvitationCodeArgs.
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(invitationCode, "invitationCode");
    return getIWebService().userInvitationCode(token, new InvitationCodeArgs(invitationCode));
  }

  public final Call<RefreshFirebaseTokenResponseModel> refreshFirebaseToken(String token,
      String firebaseToken, String versionName, String uniqueIdentifier, String metadata) {
    // The checks run in parameter order, so when several values are null the exception names the
    // earliest one. Every value except the token goes into RefreshFirebaseTokenArgs in declaration
    // order.
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(firebaseToken, "firebaseToken");
    Intrinsics.checkNotNullParameter(versionName, "versionName");
    Intrinsics.checkNotNullParameter(uniqueIdentifier, "uniqueIdentifier");
    Intrinsics.checkNotNullParameter(metadata, "metadata");
    return getIWebService().refreshFirebaseToken(token,
        new RefreshFirebaseTokenArgs(firebaseToken, versionName, uniqueIdentifier, metadata));
  }

  public final Call<GetUserInfoResponseModel> getUserInfo(String token) {
    // No argument object is built; the token alone selects the user on the service side.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getUserInfo(token);
  }

  public final Call<PurchaseCourseResponseModel> purchaseCourse(String token, long courseId) {
    // Purchase ids differ in width: course and certificate ids are long, audiobook ids are int, so
    // each caller must pass the matching primitive.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().purchaseCourse(token, new PurchaseCourseArgs(courseId));
  }

  public final Call<PurchaseCertificateResponseModel> purchaseCertificate(String token, long certificateId) {
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().purchaseCertificate(token, new PurchaseCertificateArgs(certificateId));
  }

  public final Call<PurchaseAudioBookResponseModel> purchaseAudioBook(String token, int audioBookId) {
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().purchaseAudioBook(token, new PurchaseAudioBookArgs(audioBookId));
  }

  public final Call<RateHistoryResponseModel> getRateHistory(String token, int page, int pageSize,
      long startTime, long endTime) {
    Intrinsics.checkNotNullParameter(token, "token");
    // The four numbers go to RateHistoryArgs in the order page, pageSize, startTime, endTime; all
    // are primitives, so swapping start and end still compiles and is not caught here.
    return getIWebService().getRateHistory(token,
        new RateHistoryArgs(page, pageSize, startTime, endTime));
  }

  public final Call<UpdateUserInfoResponseModel> updateUserInfo(String token, String firstName,
      String lastName, String nationalCode, String fatherName, String email, String birthDate, String phone,
      long organizationId) {
    // Only the token is checked; the seven profile strings are passed unchecked, so a null field
    // reaches UpdateUserInfoCodeArgs as null. organizationId is a primitive long and always has a
    // value.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().updateUserInfo(token,
        new UpdateUserInfoCodeArgs(firstName, lastName, nationalCode,
            fatherName, email, birthDate, phone, organizationId));
  }

  public final Call<GetOrganizationListResponseModel> getOrganizationList(String token) {
    // Takes no filter or paging; the token is the only input.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getOrganizationList(token);
  }

  public final Call<AllBookListResponseModel> getAllBookList(String token, int page, int pageSize) {
    // This overload and the tokenless one below call two different service overloads; which one
    // runs depends only on whether the caller has a token.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getAllBookList(token, new AllBookListArgs(page, pageSize));
  }

  public final Call<AllBookListResponseModel> getAllBookList(int page, int pageSize) {
    // No token check is needed because none is taken; page and pageSize go into the same
    // AllBookListArgs type as the authenticated overload.
    return getIWebService().getAllBookList(new AllBookListArgs(page, pageSize));
  }

  public final Call<AllAudioBookListResponseModel> getAllAudioBookList(String token, int page, int pageSize) {
    // Mirrors the book list pair: the authenticated overload adds the token beside the same
    // AllAudioBookListArgs.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getAllAudioBookList(token, new AllAudioBookListArgs(page, pageSize));
  }

  public final Call<AllAudioBookListResponseModel> getAllAudioBookList(int page, int pageSize) {
    // Tokenless counterpart of the method above, routed to the service overload without a token.
    return getIWebService().getAllAudioBookList(new AllAudioBookListArgs(page, pageSize));
  }

  public final Call<AllLectureListResponseModel> getAllLectureList(String token) {
    // Unlike the book and audiobook lists, the lecture list takes no paging values.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getAllLectureList(token);
  }

  public final Call<AllLectureListResponseModel> getAllLectureList() {
    // Tokenless overload with no arguments at all.
    return getIWebService().getAllLectureList();
  }

  public final Call<BookIndexResponseModel> getBookIndex(int bookId) {
    // The three book-content calls take no token; each wraps the int bookId in its own argument
    // type (index, info, pages).
    return getIWebService().getBookIndex(new BookIndexArgs(bookId));
  }

  public final Call<BookInfoResponseModel> getBookInfo(int bookId) {
    return getIWebService().getBookInfo(new BookInfoArgs(bookId));
  }

  public final Call<BookPagesResponseModel> getBookPages(int bookId) {
    return getIWebService().getBookPages(new BookPagesArgs(bookId));
  }

  public final Call<MultimediaUrlResponseModel> getMultimediaUrl(String token, long stepId,
      long multimedialId) {
    // Both ids are longs and go into MultimediaUrlArgs as (stepId, multimedialId); swapping them
    // compiles, so keep this order when editing.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getMultimediaUrl(token,
        new MultimediaUrlArgs(stepId, multimedialId));
  }

  public final Call<UpdateBookPageResponseModel> getUpdateBookPage(int pageId) {
    // Takes a page id rather than a book id and, like the book-content calls above, no token.
    return getIWebService().getUpdateBookPage(new UpdateBookPageArgs(pageId));
  }

  public final Call<GetCertificateListResponseModel> getCertificateList(String token) {
    // Returns the list for the token's user; no paging or filters are sent.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getCertificateList(token);
  }

  public final Call<MyAudioBookListResponseModel> getMyAudioBookHistoryList(String token, int page,
                                                                     int pageSize) {
    // Paged history of the token's audiobooks; page and pageSize go into MyAudioBookListArgs in
    // that order.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getMyAudioBookHistoryList(token, new MyAudioBookListArgs(page, pageSize));
  }

  public final Call<MyBookListResponseModel> getMyBookHistoryList(String token, int page, int pageSize) {
    Intrinsics.checkNotNullParameter(token, "token");
    // Paged history of the token's books, shaped like the audiobook history above.
    return getIWebService()
        .getMyBookHistoryList(token, new MyBookListArgs(page, pageSize));
  }

  public final Call<MyLectureListResponseModel> getMyLectureHistoryList(String token) {
    // Lecture history takes no paging, unlike the book and audiobook histories.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getMyLectureHistoryList(token);
  }

  public final Call<MyAudioBookAddResponseModel> getMyAudioBookAdd(String token, int audiobookId) {
    // Despite the get prefix, this and the next two methods send an id to add an item to the
    // token's own list; the audiobook and book ids are int.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getMyAudioBookAdd(token, new MyAudioBookAddArgs(audiobookId));
  }

  public final Call<MyBookAddResponseModel> getMyBookAdd(String token, int bookId) {
    // The book id is wrapped alone in MyBookAddArgs.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getMyBookAdd(token, new MyBookAddArgs(bookId));
  }

  public final Call<MyLectureAddResponseModel> getMyLectureAdd(String token, int lectureId) {
    // The lecture id is an int, matching the other add calls.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getMyLectureAdd(token, new MyLectureAddArgs(lectureId));
  }

  public final Call<AdvancedSearchResponseModel> advancedSearch(String text, String searchDomain,
                                                         String searchFilter, List<Integer> bookIds, int page, int pageSize) {
    // No token is taken. All four references are checked, so a null bookIds list fails here while
    // an empty list passes. The six values go into AdvancedSearchArgs in parameter order.
    Intrinsics.checkNotNullParameter(text, "text");
    Intrinsics.checkNotNullParameter(searchDomain, "searchDomain");
    Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
    Intrinsics.checkNotNullParameter(bookIds, "bookIds");
    return getIWebService()
        .advancedSearch(
            new AdvancedSearchArgs(text, searchDomain, searchFilter, bookIds, page, pageSize));
  }

  public final Call<GetCommentListResponseModel> getCommentList(String token,
      Long userId, Long parentId, int page, int pageSize) {
    // userId and parentId are boxed Long and not checked, so either may be null and is passed
    // through as null; page and pageSize are primitives.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getCommentList(token,
        new CommentListArgs(userId, parentId, page, pageSize));
  }

  public final Call<AddCommentResponseModel> addComment(String token, String text,
      Long parentId, Long targetId, long sourceId) {
    // parentId and targetId are boxed and may be null, while sourceId is a primitive long and
    // always carries a value; the text must be non-null.
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(text, "text");
    return getIWebService().addComment(token, new AddCommentArgs(text, parentId, targetId, sourceId));
  }

  public final Call<GetReplyListResponseModel> getReplyList(long commentId, int page, int pageSize) {
    // Replies are fetched without a token, paged by page and pageSize under the given comment id.
    return getIWebService().getReplyList(new ReplyListArgs(commentId, page, pageSize));
  }

  public final Call<AddNoteSubjectResponseModel> addNoteSubject(String token, String subject) {
    // The subject string is the only payload; the token identifies the owner.
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(subject, "subject");
    return getIWebService().addNoteSubject(token, new AddNoteSubjectArgs(subject));
  }

  public final Call<DeleteNoteSubjectResponseModel> deleteNoteSubject(String token, int id) {
    // Subjects are addressed by int id, the same width used for note ids in deleteNote.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().deleteNoteSubject(token, new DeleteNoteSubjectArgs(id));
  }

  public final Call<UpdateNoteSubjectResponseModel> updateNoteSubject(String token, int id, String title) {
    // Sends the id and the new title together; a null title fails here.
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(title, "title");
    return getIWebService().updateNoteSubject(token, new UpdateNoteSubjectArgs(id, title));
  }

  public final Call<GetAllNoteSubjectResponseModel> getAllNoteSubject(String token) {
    // Returns all subjects at once; no paging is sent.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getAllNoteSubject(token);
  }

  public final Call<GetAllNoteResponseModel> getAllNote(String token) {
    // Returns all notes at once, like getAllNoteSubject.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getAllNote(token);
  }

  public final Call<AddNoteResponseModel> addNote(String token, AddNoteArgs noteArgs) {
    Intrinsics.checkNotNullParameter(token, "token");
    // Unlike most methods, the caller builds the argument object; it is passed through unchanged
    // after the null check.
    Intrinsics.checkNotNullParameter(noteArgs, "noteArgs");
    return getIWebService().addNote(token, noteArgs);
  }

  public final Call<UpdateNoteResponseModel> updateNote(String token, AddNoteArgs noteArgs) {
    Intrinsics.checkNotNullParameter(token, "token");
    // Update reuses the AddNoteArgs type, so the add and update payloads have the same shape; only
    // the service method differs.
    Intrinsics.checkNotNullParameter(noteArgs, "noteArgs");
    return getIWebService().updateNote(token, noteArgs);
  }

  public final Call<DeleteNoteResponseModel> deleteNote(String token, int id) {
    // The int id is wrapped alone in DeleteNoteArgs.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().deleteNote(token, new DeleteNoteArgs(id));
  }

  public final Call<GetMatchListResponseModel> userCourseHistoryType(String token, String courseType) {
    // Returns the same response model as getMatchList but sends only the course type, with no page
    // or pageSize.
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(courseType, "courseType");
    return getIWebService()
        .userCourseHistoryType(token, new CourseHistoryTypeArgs(courseType));
  }

  public final Call<GetBannerResponseModel> getBanner() {
    // Takes no token and no arguments.
    return getIWebService().getBanner();
  }

  // course

  public final Call<GetCourseListResponseModel> getCourseList(String token, String courseType,
                                                       long categoryId, int page, int pageSize) {
    // CourseListArgs receives (courseType, categoryId, page, pageSize); categoryId is a primitive
    // long and cannot be left out.
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(courseType, "courseType");
    return getIWebService().getCourseList(token, new CourseListArgs(courseType, categoryId, page, pageSize));
  }

  public final Call<GetCourseCategoryListResponseModel> getCourseCategoryList(String token, String categoryType) {
    // The category type string is required; the token goes beside CourseCategoryListArgs.
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(categoryType, "categoryType");
    return getIWebService().getCourseCategoryList(token, new CourseCategoryListArgs(categoryType));
  }

  public final Call<WorkBookResponseModel> workBook(String token, long courseId) {
    // The course id alone goes into WorkBookArgs.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().workBook(token, new WorkBookArgs(courseId));
  }

  public final Call<GetCourseResponseModel> getCourse(String token, long courseId) {
    // Fetches one course by its long id.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getCourse(token, new CourseArgs(courseId));
  }

  public final Call<CourseDoingResponseModel> courseStart(String token, long courseId) {
    // courseStart and courseDoing build the same CourseDoingArgs from the course id and return the
    // same response model; only the service method called differs.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().courseStart(token, new CourseDoingArgs(courseId));
  }

  public final Call<CourseDoingResponseModel> courseDoing(String token, long courseId) {
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().courseDoing(token, new CourseDoingArgs(courseId));
  }

  public final Call<CourseOnlineClassResponseModel> courseOnlineClass(String token, long courseId) {
    // Same course-id input as the calls above, sent to the online-class endpoint.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().courseOnlineClass(token, new CourseOnlineClassArgs(courseId));
  }

  public final Call<CertificateBuildResponseModel> buildCertificate(String token, long userId) {
    // The only input is a user id, not a course or certificate id.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().buildCertificate(token, new BuildCertificateArgs(userId));
  }

  public final Call<GetStepByIdResponseModel> getStepById(String token, long stepId) {
    Intrinsics.checkNotNullParameter(token, "token");
    // StepByIdArgs is also used by getMultimediaByStepId, so a change to that type affects both
    // calls.
    return getIWebService().getStepById(token, new StepByIdArgs(stepId));
  }

  public final Call<GetStepListResponseModel> getStepList(String token, long courseId) {
    Intrinsics.checkNotNullParameter(token, "token");
    // StepListArgs is built from a course id, not a step id.
    return getIWebService().getStepList(token, new StepListArgs(courseId));
  }

  public final Call<GetQuestionTimeResponseModel> getQuestionTime(String token, long stepId) {
    Intrinsics.checkNotNullParameter(token, "token");
    // getQuestionTime and getQuestionList both build QuestionListArgs from the step id; they
    // differ only in the service method and response type.
    return getIWebService().getQuestionTime(token, new QuestionListArgs(stepId));
  }

  public final Call<GetQuestionListResponseModel> getQuestionList(String token, long stepId) {
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getQuestionList(token, new QuestionListArgs(stepId));
  }

  public final Call<GetMultimediaByStepIdResponseModel> getMultimediaByStepId(String token, long stepId) {
    Intrinsics.checkNotNullParameter(token, "token");
    // Reuses StepByIdArgs from getStepById with the same step id.
    return getIWebService().getMultimediaByStepId(token, new StepByIdArgs(stepId));
  }

  public final Call<GetMatchListResponseModel> getMatchList(String token, String courseType, int page, int pageSize) {
    // MatchListArgs receives (courseType, page, pageSize) in that order.
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(courseType, "courseType");
    return getIWebService().getMatchList(token, new MatchListArgs(courseType, page, pageSize));
  }

  public final Call<GetSurveyListResponseModel> getSurveyList(String token, long stepId) {
    // Surveys are requested per step id.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getSurveyList(token, new GetSurveyListArgs(stepId));
  }

  public final Call<SetSurveyLikeResponseModel> setSurveyLike(String token, long surveyId, boolean myAnswer,
      long stepId) {
    // SurveyLikeArgs receives (surveyId, myAnswer, stepId); myAnswer is a primitive boolean, so it
    // always carries a value.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().setSurveyLike(token, new SurveyLikeArgs(surveyId, myAnswer, stepId));
  }

  public final Call<SetAnswerListResponseModel> getAnswerList(String token, long stepId,
      long questionId, long remainingTime, List<MyAnswer> myAnswer) {
    // Despite the get prefix, this sends answers: (stepId, questionId, remainingTime, myAnswer) go
    // into AnswerListArgs in that order. The list must be non-null but may be empty. The three
    // longs can be swapped without a compile error.
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(myAnswer, "myAnswer");
    return getIWebService().getAnswerList(token,
        new AnswerListArgs(stepId, questionId, remainingTime, myAnswer));
  }

  public final Call<RankingResponseModel> getRanking(String token, int rankType) {
    // rankType is passed as given; nothing here checks it against the values from
    // getRankFilterList.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getRanking(token, new RankingArgs(rankType));
  }

  public final Call<RankFilterListResponseModel> getRankFilterList(String token) {
    // Only the token is sent.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getRankFilterList(token);
  }

  public final Call<GetUploadTokenResponseModel> getUploadToken(String token) {
    // Only the token is sent; the upload token comes back in the response.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().getUploadToken(token);
  }

  public final Call<GetClientVersionResponseModel> getClientVersion() {
    // Takes no parameters: the platform string and the number are fixed literals, so every call
    // sends the same pair, and changing what is reported means editing this line.
    return getIWebService().getClientVersion(new GetClientVersionArgs("ANDROID", 152));
  }

  public final Call<SendProprietaryCodeResponseModel> sendProprietaryCode(String token, String code) {
    // The code is a String here and must be non-null.
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(code, "code");
    return getIWebService().sendProprietaryCode(token, new ProprietaryCodeSendArgs(code));
  }

  public final Call<DeleteProprietaryCodeResponseModel> deleteProprietaryCode(String token, long code) {
    // The code is a long here, whereas sendProprietaryCode takes a String, so a value from one
    // cannot be passed to the other without conversion.
    Intrinsics.checkNotNullParameter(token, "token");
    return getIWebService().deleteProprietaryCode(token, new ProprietaryCodeDeleteArgs(code));
  }
}
