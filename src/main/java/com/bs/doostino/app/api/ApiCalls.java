/*
 * Declares the Retrofit HTTP endpoints the app uses to talk to its backend. They cover sign-up and
 * tokens, profiles, search, chat, gifts, store payments, stories, support and admin moderation. A
 * Retrofit instance turns the interface into a proxy, and each method returns an unstarted Call
 * that the caller must execute or enqueue once; the response body is decoded into the declared
 * model type by the converter registered on that instance. Relative paths resolve against the
 * instance's base URL, while Compare carries an absolute URL to a separate service. Several paths
 * are reached through overloads that send different subsets of fields to the same route.
 */
package com.bs.doostino.app.api;

import com.bs.doostino.app.model.AdminChartResponse;
import com.bs.doostino.app.model.AdminChatResponse;
import com.bs.doostino.app.model.AdminChatResponse2;
import com.bs.doostino.app.model.AdminChatroomUserResponse;
import com.bs.doostino.app.model.AdminReportResponse;
import com.bs.doostino.app.model.AdminServiceStateResponse;
import com.bs.doostino.app.model.AdminUserAvatarResponse;
import com.bs.doostino.app.model.AdminUserMessageResponse;
import com.bs.doostino.app.model.AdminUserPaymentResponse;
import com.bs.doostino.app.model.AdminUsersBlockResponse;
import com.bs.doostino.app.model.AppSettingResponse;
import com.bs.doostino.app.model.AppsResponse;
import com.bs.doostino.app.model.BlockUser;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.ChatHistory2;
import com.bs.doostino.app.model.ChatListResponse;
import com.bs.doostino.app.model.ChatResponse;
import com.bs.doostino.app.model.ChatUploadResponse;
import com.bs.doostino.app.model.CheckCodeResponse;
import com.bs.doostino.app.model.CheckGiftResponse;
import com.bs.doostino.app.model.CompareFaceResponse;
import com.bs.doostino.app.model.DeletedChatListResponse;
import com.bs.doostino.app.model.GiftFeasibilityResponse;
import com.bs.doostino.app.model.GiftResponse;
import com.bs.doostino.app.model.GroupListResponse;
import com.bs.doostino.app.model.IMEIUserResponse;
import com.bs.doostino.app.model.NoticeResponse;
import com.bs.doostino.app.model.PackageResponse;
import com.bs.doostino.app.model.PaymentZarrinResponse;
import com.bs.doostino.app.model.ProfileLikerResponse;
import com.bs.doostino.app.model.ProfileLikesResponse;
import com.bs.doostino.app.model.ProfileResponse;
import com.bs.doostino.app.model.ProfileUploadResponse;
import com.bs.doostino.app.model.ProfileVisitResponse;
import com.bs.doostino.app.model.ReactionSetResponse;
import com.bs.doostino.app.model.SearchRandomResponse;
import com.bs.doostino.app.model.SearchResponse;
import com.bs.doostino.app.model.SignupResponse;
import com.bs.doostino.app.model.SocialSignupResponse;
import com.bs.doostino.app.model.StatusResponse;
import com.bs.doostino.app.model.StoreCheckResponse;
import com.bs.doostino.app.model.StoryResponse;
import com.bs.doostino.app.model.SupportMessageResponse;
import com.bs.doostino.app.model.Token;
import com.bs.doostino.app.model.TransferResponse;
import com.bs.doostino.app.model.UserBuySuccessResponse;
import com.bs.doostino.app.model.UserGiftResponse;
import com.bs.doostino.app.model.UserNotifsResponse;
import com.bs.doostino.app.model.Users;
import com.bs.doostino.app.model.VersionCheckResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit needs an interface here; each method is read from its annotations when first invoked on
 * the proxy, so a bad annotation fails at call time rather than at build time unless eager
 * validation is switched on.
 */
public interface ApiCalls {

    /**
     * Multipart POST where each annotated String becomes its own form-data part named by the
     * annotation; a null argument leaves that part out of the request instead of sending an empty
     * value.
     */
    @Multipart
    @POST("auth/signup/")
    Call<SignupResponse> SignUp(
            @Part("mobile") String phoneNumber,
            @Part("gender") String gender,
            @Part("age") String age,
            @Part("name") String name,
            @Part("city") String city,
            @Part("verKey") String verKey,
            @Part("fcm") String fcm);

    /**
     * Sends the code together with the userId and verKey as three separate parts; its result type
     * is the same one resendkCode decodes.
     */
    @Multipart
    @POST("auth/checkCode/")
    Call<CheckCodeResponse> authCheckCode(@Part("code") String code,
                                          @Part("userId") String userId,
                                          @Part("verKey") String verKey);

    /**
     * Returns a fresh Token; both the refresh token and the current token go as parts, along with
     * verKey and timezone, and none of them travels as a header.
     */
    @Multipart
    @POST("auth/refresh/")
    Call<Token> authRefresh(@Part("refToken") String refToken,
                            @Part("token") String token,
                            @Part("verKey") String verKey,
                            @Part("timezone") String timezone);

    /**
     * Only userId is sent, and the reply is decoded into the same CheckCodeResponse that
     * authCheckCode uses.
     */
    @Multipart
    @POST("auth/resendCode/")
    Call<CheckCodeResponse> resendkCode(@Part("userId") String userId);

    /**
     * A single-part multipart POST carrying only the fcm value; like the other parts in this
     * interface, a null argument sends no part at all.
     */
    @Multipart
    @POST("user/fcm/")
    Call<StatusResponse> userFcm(@Part("fcm") String fcm);

    /**
     * No parameters, so the request is a bare GET on the settings path relative to the base URL.
     */
    @GET("service/app/settings")
    Call<AppSettingResponse> AppSettings();

    @GET("profile/get")
    Call<ProfileResponse> profile();

    /**
     * Same path and response type as profile(), but the caller supplies the Authorization header
     * for this one call; a null value omits the header.
     */
    @GET("profile/get")
    Call<ProfileResponse> profileAuth(@Header("Authorization") String authorization);

    /**
     * The int page is always appended because a primitive cannot be null, e.g. page 2 gives
     * profile/get/visit?page=2.
     */
    @GET("profile/get/visit")
    Call<ProfileVisitResponse> profileGetVisit(@Query("page") int page);

    @GET("profile/get/likes")
    Call<ProfileLikerResponse> profileGetLiker(@Query("page") int page);

    /**
     * The userId is URL-encoded into the path segment, so "a b" becomes profile/get/a%20b and a
     * slash becomes %2F rather than a new segment.
     */
    @GET("profile/get/{userId}")
    Call<ProfileResponse> profileUser(@Path("userId") String userId);

    /**
     * Same encoding as profileUser, but with a fixed /view segment appended after the id.
     */
    @GET("profile/get/{userId}/view")
    Call<ProfileResponse> profileUserView(@Path("userId") String userId);

    @GET("profile/get/mylikes")
    Call<ProfileLikesResponse> profileMyLikes(@Query("page") int page);

    /**
     * Posts to the same profile/set route as the full overload and as locationSet, but sends only
     * the inviteCode part.
     */
    @Multipart
    @POST("profile/set")
    Call<StatusResponse> profileSet(@Part("inviteCode") String code);

    /**
     * Because null parts are skipped, callers can pass null for any field they do not want sent.
     * The three flags are boxed Booleans for that reason and are otherwise serialized by the
     * registered converter.
     */
    @Multipart
    @POST("profile/set")
    Call<StatusResponse> profileSet(
            @Part("name") String name,
            @Part("gender") String gender,
            @Part("age") String age,
            @Part("city") String city,
            @Part("country") String country,
            @Part("inviteCode") String inviteCode,
            @Part("location") String location,
            @Part("about") String about,
            @Part("isPrivate") Boolean isPrivate,
            @Part("isCallAvailable") Boolean isCallAvailable,
            @Part("isGhostMode") Boolean isGhostMode);

    /**
     * The RequestBody is sent unchanged with its own content type, so any multipart boundary must
     * already be built into it by the caller.
     */
    @POST("profile/upload")
    Call<ProfileUploadResponse> profileUpload(@Body RequestBody ProfileImage);

    /**
     * Raw-body upload like profileUpload, but to the gallery sub-path, decoding into the same
     * ProfileUploadResponse.
     */
    @POST("profile/upload/gallery")
    Call<ProfileUploadResponse> profileUploadGallery(@Body RequestBody galleryImage);

    @Multipart
    @POST("profile/upload")
    Call<StatusResponse> profileUpload(@Part MultipartBody.Part ProfileImage);

    /**
     * Raw-body upload to the doc sub-path; the reply is a plain StatusResponse.
     */
    @POST("profile/upload/doc")
    Call<StatusResponse> profileUploadDoc(@Body RequestBody docImage);

    /**
     * DELETE with no parameters; it targets profile/avatar, a different route from the gallery
     * deletes below.
     */
    @DELETE("profile/avatar")
    Call<StatusResponse> profileDelete();

    /**
     * The no-argument form deletes on profile/gallery itself and returns ProfileUploadResponse,
     * while the overload below adds the galleryId path segment and returns StatusResponse.
     */
    @DELETE("profile/gallery")
    Call<ProfileUploadResponse> profileDeleteGallery();

    /**
     * The galleryId is URL-encoded into the path segment just like the userId paths above.
     */
    @DELETE("profile/gallery/{galleryId}")
    Call<StatusResponse> profileDeleteGallery(@Path("galleryId") String galleryId);

    /**
     * DELETE with no body or query, so the route alone selects what the server acts on.
     */
    @DELETE("profile/notifs")
    Call<StatusResponse> DeleteProfileNotifs();

    /**
     * Same shape as DeleteProfileNotifs but on the visits route.
     */
    @DELETE("profile/visits")
    Call<StatusResponse> DeleteProfileVisit();

    /**
     * The action string and the target userId both go as parts, so one route serves every action
     * value the caller sends.
     */
    @Multipart
    @POST("profile/like")
    Call<StatusResponse> profileLike(@Part("action") String action, @Part("userId") String userId);

    /**
     * The likeId is placed in the path rather than a query or part.
     */
    @DELETE("profile/like/{likeId}")
    Call<StatusResponse> profileLikeDelete(@Path("likeId") String likeId);

    /**
     * Another way into profile/set that sends only the location part, so a location update carries
     * no other profile fields.
     */
    @Multipart
    @POST("profile/set")
    Call<StatusResponse> locationSet(@Part("location") String currentLatLong);

    /**
     * A generic key/value pair, so the meaning of each call depends entirely on the key string
     * passed in.
     */
    @Multipart
    @POST("profile/set/config")
    Call<StatusResponse> ProfileSetConfig(@Part("key") String key,
                                          @Part("value") String value);

    /**
     * Despite the method name, this posts the url part to admin/user/verify/avatar.
     */
    @Multipart
    @POST("admin/user/verify/avatar")
    Call<StatusResponse> docDelete(@Part("url") String url);

    /**
     * No parameters, so the query is a bare GET on the random search route.
     */
    @GET("user/search/random")
    Call<SearchRandomResponse> UserSearchRandom();

    /**
     * The int and boolean parts are primitives and are always sent, while name is skipped when
     * null. Both ends of the age range are required at compile time.
     */
    @Multipart
    @POST("user/search/vip")
    Call<SearchResponse> UserSearchVIP(@Part("gender") String gender,
                                       @Part("minAge") int minAge,
                                       @Part("maxAge") int maxAge,
                                       @Part("sameCity") boolean sameCity,
                                       @Part("sameProvince") boolean sameProvince,
                                       @Part("page") int page,
                                       @Part("name") String name,
                                       @Part("isGallery") boolean isGallery);

    /**
     * The searchType string fills a path segment, e.g. "near" with page 1 and a null name gives
     * user/search/near?page=1 because null queries are dropped. This overlaps the fixed city and
     * near routes below but decodes into SearchResponse.
     */
    @GET("user/search/{searchtype}")
    Call<SearchResponse> UserSearch(@Path("searchtype") String searchType,
                                    @Query("page") int page,
                                    @Query("name") String name);

    /**
     * Fixed path with no query, decoded into Users rather than the SearchResponse that
     * UserSearch("city", ...) would produce for the same route.
     */
    @GET("user/search/city")
    Call<Users> UserSearchCity();

    /**
     * Like UserSearchCity, this is a fixed path decoded into Users.
     */
    @GET("user/search/near")
    Call<Users> UserSearchNear();

    /**
     * The user-side payments list reuses the admin payment response type, with only a page query.
     */
    @GET("user/payments")
    Call<AdminUserPaymentResponse> UserPayment(@Query("page") int page);

    /**
     * Four query keys; type is sent under the key subscribeType, and a null name or type is left
     * out of the URL.
     */
    @GET("user/subscription/list")
    Call<Users> SubscriptionUserList(@Query("subscribeType") String type,
                                     @Query("page") int page,
                                     @Query("count") int count,
                                     @Query("name") String name);

    /**
     * A paged list where count sets the page size and a null name drops the filter from the query
     * string.
     */
    @GET("user/list")
    Call<Users> UserList(@Query("page") int page, @Query("count") int count, @Query("name") String name);

    /**
     * No argument, so the route alone determines which account the call targets.
     */
    @DELETE("user/remove")
    Call<StatusResponse> UserDelete();

    /**
     * Listing done as a multipart POST, so page and name travel as parts rather than query
     * parameters.
     */
    @Multipart
    @POST("user/online")
    Call<SearchResponse> UserOnline(@Part("page") int page, @Part("name") String name);

    /**
     * One userId part; UserUnBlock has the same shape on the unblock route.
     */
    @Multipart
    @POST("user/block")
    Call<StatusResponse> UserBlock(@Part("userId") String userId);

    @Multipart
    @POST("user/unblock")
    Call<StatusResponse> UserUnBlock(@Part("userId") String userId);

    /**
     * The boxed State may be null, in which case only the pas part is sent.
     */
    @Multipart
    @POST("user/set-access")
    Call<StatusResponse> UserSetAdmin(@Part("pas") String pas, @Part("state") Boolean State);

    /**
     * Decodes the body straight into a List of BlockUser rather than a wrapper response object.
     */
    @GET("user/block")
    Call<List<BlockUser>> UserBlockGet(@Query("page") int page);

    /**
     * Same list type and paging as UserBlockGet, on the block/me sub-path.
     */
    @GET("user/block/me")
    Call<List<BlockUser>> UserBlockMe(@Query("page") int page);

    /**
     * Paged notifications with a single page query.
     */
    @GET("user/notifs")
    Call<UserNotifsResponse> UserNotif(@Query("page") int page);

    /**
     * An admin route paged by page and narrowed by userId, both sent as queries.
     */
    @GET("admin/user/imei")
    Call<IMEIUserResponse> UserListByIMEI(@Query("page") int page,
                                          @Query("userId") String userId);

    /**
     * Shares the chat/list path with the String overload below; Java picks by argument type, so
     * ChatList(1) sends ?page=1 and ChatList("x") sends ?chatId=x.
     */
    @GET("chat/list")
    Call<ChatListResponse> ChatList(@Query("page") int page);

    /**
     * The v2 route takes only chatId and decodes into the same ChatListResponse.
     */
    @GET("chat/list/v2")
    Call<ChatListResponse> ChatListV2(@Query("chatId") String chatId);

    /**
     * The chatId overload of chat/list, paired with the paged one above.
     */
    @GET("chat/list")
    Call<ChatListResponse> ChatList(@Query("chatId") String chatId);

    /**
     * The DELETE carries its target as a query parameter, not a path segment.
     */
    @DELETE("chat")
    Call<StatusResponse> DeleteChatRoom(@Query("chatId") String chatId);

    /**
     * DELETE with no parameters on the permanent route.
     */
    @DELETE("chat/permanent")
    Call<StatusResponse> DelteChatPermanent();

    /**
     * The two-argument form sends no page key at all, whereas the three-argument overload always
     * adds one because page is an int.
     */
    @GET("chat/history")
    Call<List<ChatHistory>> ChatHistory(@Query("chatId") String chatId, @Query("messageId") String messageId);

    /**
     * The paged form of chat history, returning the same List of ChatHistory as the two-argument
     * overload.
     */
    @GET("chat/history")
    Call<List<ChatHistory>> ChatHistory(@Query("chatId") String chatId,
                                        @Query("page") int page,
                                        @Query("messageId") String messageId);

    /**
     * Same queries as the paged ChatHistory, but the v2 route decodes into one ChatHistory2 object
     * instead of a list.
     */
    @GET("chat/history/v2")
    Call<ChatHistory2> ChatHistoryV2(@Query("chatId") String chatId,
                                     @Query("page") int page,
                                     @Query("messageId") String messageId);

    /**
     * Sends a single data part to the service log route.
     */
    @Multipart
    @POST("service/log")
    Call<StatusResponse> ServiceLog(@Part("data") String data);

    /**
     * Twelve named parts; any null among them, such as an absent imei or bluetoothID, is simply
     * not sent.
     */
    @Multipart
    @POST("auth/signup/social/")
    Call<SocialSignupResponse> SocialSignUp(@Part("accountId") String accountId,
                                            @Part("gender") String gender,
                                            @Part("age") String age,
                                            @Part("name") String name,
                                            @Part("city") String city,
                                            @Part("country") String country,
                                            @Part("verKey") String verKey,
                                            @Part("fcm") String fcm,
                                            @Part("device") String device,
                                            @Part("bluetoothID") String bluetoothId,
                                            @Part("imei") String imei,
                                            @Part("timezone") String timezone);

    /**
     * Shares the response type with SocialSignUp but sends only the device-identifying fields,
     * verKey and timezone.
     */
    @Multipart
    @POST("auth/social/token/")
    Call<SocialSignupResponse> SocialToken(@Part("accountId") String accountId, @Part("bluetoothID") String bluetoothId,
                                           @Part("imei") String imei,
                                           @Part("device") String device,
                                           @Part("verKey") String verKey,
                                           @Part("timezone") String timezone);

    /**
     * Opens a chat with the given userId and decodes into ChatResponse.
     */
    @Multipart
    @POST("chat/new")
    Call<ChatResponse> ChatNew(@Part("userId") String userId);

    /**
     * Marks one message as read, identified by its messageId part.
     */
    @Multipart
    @POST("chat/markAsRead")
    Call<StatusResponse> ChatMarkAsRead(@Part("messageId") String messageId);

    /**
     * The singular message route takes messageId, while the plural route below takes chatId; both
     * ids travel as query parameters.
     */
    @DELETE("chat/message")
    Call<StatusResponse> DeleteChatMessage(@Query("messageId") String messageId);

    /**
     * Deletes messages for the chatId passed as a query parameter.
     */
    @DELETE("chat/messages")
    Call<StatusResponse> DeleteChatHistory(@Query("chatId") String chatId);

    /**
     * Replaces the text of messageId with the message part.
     */
    @Multipart
    @POST("chat/message/edit")
    Call<StatusResponse> ChatMessageEdit(@Part("messageId") String messageId,
                                         @Part("message") String message);

    /**
     * Addresses by both chatId and userId plus the message text.
     */
    @Multipart
    @POST("chat/message/force")
    Call<StatusResponse> ChatMessageForce(@Part("chatId") String chatId,
                                          @Part("userId") String userId,
                                          @Part("message") String message);

    /**
     * A single chatId part; adminChatUndelet does the same on the admin route.
     */
    @Multipart
    @POST("chat/undelete")
    Call<StatusResponse> ChatUndelete(@Part("chatId") String chatId);

    /**
     * Paged list of deleted chats on the user route.
     */
    @GET("user/chat/deleted")
    Call<DeletedChatListResponse> UserChatDeleted(@Query("page") int page);

    /**
     * The file part must stay unnamed in the annotation for the same reason as profileUpload,
     * while chatId and Type are named String parts.
     */
    @Multipart
    @POST("chat/upload")
    Call<StatusResponse> ChatUpload(@Part MultipartBody.Part file, @Part("chatId") String chatId, @Part("type") String Type);

    /**
     * Same route as the multipart overload, but the caller supplies the whole body and the reply
     * decodes into ChatUploadResponse instead of StatusResponse.
     */
    @POST("chat/upload")
    Call<ChatUploadResponse> ChatUpload(@Body RequestBody body);


    /**
     * The absolute URL replaces the base URL entirely, and the fixed header is added to every
     * call. The repeated face_plugins keys in the literal stay as four separate query parameters.
     */
    @Headers({"X-Api-Key:YOUR_API_KEY"})
    @POST("https://faces.example/api/v1/verification/verify?face_plugins=landmarks&face_plugins=gender&face_plugins=age&face_plugins=pose")
    Call<CompareFaceResponse> Compare(@Body RequestBody body);

    /**
     * The reaction is an int part and is always sent.
     */
    @Multipart
    @POST("chat/reaction/set")
    Call<ReactionSetResponse> ChatReactionSet(@Part("messageId") String messageId, @Part("reaction") int Reaction);

    /**
     * Removes a reaction using only the messageId and returns the same ReactionSetResponse as the
     * set call.
     */
    @Multipart
    @POST("chat/reaction/remove")
    Call<ReactionSetResponse> ChatReactionRemove(@Part("messageId") String messageId);

    /**
     * The three-argument form adds the label part; otherwise it matches the two-argument overload
     * posting g and c.
     */
    @Multipart
    @POST("gift/ads")
    Call<GiftResponse> GiftAds(@Part("g") String gift, @Part("c") String category, @Part("label") String label);

    /**
     * The two-argument form of gift/ads, sending only the g and c parts.
     */
    @Multipart
    @POST("gift/ads")
    Call<GiftResponse> GiftAds(@Part("g") String gift, @Part("c") String category);

    /**
     * The Java parameter is named accountId but is sent under the query key label, since only the
     * annotation value reaches the server; GiftCheck and GiftFeasibility do the same.
     */
    @GET("gift")
    Call<GiftResponse> Gift(@Query("label") String accountId);

    /**
     * Queries the check route with the same label key and decodes into CheckGiftResponse.
     */
    @GET("gift/check")
    Call<CheckGiftResponse> GiftCheck(@Query("label") String accountId);

    /**
     * Queries the feasibility route with the same label key and decodes into
     * GiftFeasibilityResponse.
     */
    @GET("gift/feasibility")
    Call<GiftFeasibilityResponse> GiftFeasibility(@Query("label") String accountId);

    /**
     * The one-argument overload sends no noseen key; the two-argument one always sends it because
     * the boolean is primitive.
     */
    @GET("chat/notice")
    Call<NoticeResponse> Notice(@Query("page") int page);

    /**
     * Adds the noseen flag to the paged notice request.
     */
    @GET("chat/notice")
    Call<NoticeResponse> Notice(@Query("page") int page, @Query("noseen") boolean noSeen);

    /**
     * Reports by chatId and messageId together.
     */
    @Multipart
    @POST("chat/report")
    Call<StatusResponse> ChatReport(@Part("chatId") String chatId, @Part("messageId") String messageId);

    /**
     * The boxed status may be null, which would leave only chatId in the request.
     */
    @Multipart
    @POST("chat/set/status")
    Call<StatusResponse> SetChatRequestStatus(@Part("chatId") String chatId,
                                              @Part("status") Boolean status);

    /**
     * Eight String parts, with amount sent as text; null values such as an absent accountId are
     * dropped.
     */
    @Multipart
    @POST("store/payment/verify")
    Call<StatusResponse> PurchaseVerify(@Part("type") String type,
                                        @Part("productId") String productId,
                                        @Part("packageName") String packageName,
                                        @Part("amount") String amount,
                                        @Part("purchaseToken") String purchaseToken,
                                        @Part("packageId") String packageId,
                                        @Part("userId") String userId,
                                        @Part("accountId") String accountId);

    /**
     * No parameters on the recheck route.
     */
    @GET("store/recheck")
    Call<StoreCheckResponse> StoreRecheck();

    /**
     * Sends packageId and packageName; PaymentZarrinWithAccountId posts to a different route and
     * adds accountId and userId, but decodes into the same response type.
     */
    @Multipart
    @POST("store/payment/zarin")
    Call<PaymentZarrinResponse> PaymentZarrin(@Part("packageId") String packageId,
                                              @Part("packageName") String packageName);

    /**
     * The account-scoped payment route, adding accountId and userId to the package fields.
     */
    @Multipart
    @POST("store/payment/withAccountId")
    Call<PaymentZarrinResponse> PaymentZarrinWithAccountId(@Part("packageId") String packageId,
                                                           @Part("packageName") String packageName,
                                                           @Part("accountId") String accountId,
                                                           @Part("userId") String userId);

    /**
     * All four StorePackage methods hit the same path. Because null queries are omitted, calling
     * this overload with nulls except type yields the same URL as StorePackage(type), e.g.
     * store/packages?type=x.
     */
    @GET("store/packages")
    Call<PackageResponse> StorePackage(@Query("type") String type,
                                       @Query("cafe") String cafe,
                                       @Query("myket") String myket,
                                       @Query("google") String google,
                                       @Query("subscribeType") String subscribeType,
                                       @Query("version") String version);

    /**
     * Sends only the three store-flag queries, with no type or subscribeType.
     */
    @GET("store/packages")
    Call<PackageResponse> StorePackage(@Query("cafe") String cafe,
                                       @Query("myket") String myket,
                                       @Query("google") String google);

    /**
     * The single-query form of store/packages.
     */
    @GET("store/packages")
    Call<PackageResponse> StorePackage(@Query("type") String type);

    /**
     * A separately named variant that also sends accountId, which no StorePackage overload does.
     */
    @GET("store/packages")
    Call<PackageResponse> StorePackageBySubscribeType(@Query("subscribeType") String subscribeType,
                                                      @Query("type") String type,
                                                      @Query("accountId") String accountId);

    /**
     * Lists the user's successful buys with no parameters.
     */
    @GET("store/user/buys/success")
    Call<UserBuySuccessResponse> userBuySuccess();

    /**
     * The parameter named gift is sent under the query key label, alongside page and userId.
     */
    @GET("admin/user/gifts")
    Call<UserGiftResponse> AdminMiviLin(@Query("page") int page,
                                          @Query("label") String gift,
                                          @Query("userId") String userId);

    /**
     * The int day fills the path, e.g. 7 gives admin/user/stats/days/7.
     */
    @GET("admin/user/stats/days/{day}")
    Call<AdminChartResponse> StatsDays(@Path("day") int day);

    /**
     * The amount is an int part and is always included.
     */
    @Multipart
    @POST("store/transfer")
    Call<StatusResponse> StoreTransfer(@Part("userId") String userId, @Part("amount") int amount);

    /**
     * Paged transfer list filtered by userId.
     */
    @GET("admin/user/transfers")
    Call<TransferResponse> AdminUserTransfer(@Query("page") int page, @Query("userId") String userId);

    /**
     * Joins by chatId alone.
     */
    @Multipart
    @POST("chat/group/join")
    Call<StatusResponse> GroupJoin(@Part("chatId") String chatId);

    /**
     * Paged group list.
     */
    @GET("chat/group")
    Call<GroupListResponse> GroupList(@Query("page") int page);

    /**
     * GET with no parameters on the apps route.
     */
    @GET("service/apps")
    Call<AppsResponse> Apps();

    /**
     * Raw RequestBody upload, so the caller sets the content type and the field layout.
     */
    @POST("story")
    Call<StatusResponse> StoryAdd(@Body RequestBody padcast);

    /**
     * Without an id this reads the caller's own stories; StoryUser adds the userId path segment.
     */
    @GET("story")
    Call<StoryResponse> StoryMySelf();

    /**
     * The userId is URL-encoded into the path.
     */
    @GET("story/{userId}")
    Call<StoryResponse> StoryUser(@Path("userId") String userId);

    /**
     * The storyId travels as a query parameter on the DELETE.
     */
    @DELETE("story")
    Call<StatusResponse> StoryDelete(@Query("storyId") String storyId);

    /**
     * The POST and GET overloads share service/support; this one sends a message with an optional
     * replyId part.
     */
    @Multipart
    @POST("service/support")
    Call<SupportMessageResponse> ServiceSupport(@Part("accountId") String accountId,
                                                @Part("message") String message,
                                                @Part("replyId") String replyId);

    /**
     * The GET form reads a paged list of ChatHistory for accountId.
     */
    @GET("service/support")
    Call<List<ChatHistory>> ServiceSupport(@Query("accountId") String accountId,
                                           @Query("page") int page);

    /**
     * Both filters are strings sent as queries, so a null duration is omitted.
     */
    @GET("admin/service/stats")
    Call<AdminServiceStateResponse> AdminServiceState(@Query("endpoint") String endpoint,
                                                      @Query("duration") String duration);

    /**
     * Renames the chat identified by chatId.
     */
    @Multipart
    @POST("admin/group/rename")
    Call<StatusResponse> AdminGroupEditName(@Part("chatId") String chatId,
                                            @Part("name") String name);

    /**
     * Admin-side edit with the same parts as ChatMessageEdit, on the admin route.
     */
    @Multipart
    @POST("admin/message/edit")
    Call<StatusResponse> AdminMessageEdit(@Part("messageId") String messageId,
                                          @Part("message") String message);

    /**
     * Admin counterpart of ProfileSetConfig, sending a generic key/value pair.
     */
    @Multipart
    @POST("admin/set/setting")
    Call<StatusResponse> AdminSetSetting(@Part("key") String key,
                                         @Part("value") String value);

    /**
     * Sends the message text as the only part.
     */
    @Multipart
    @POST("admin/send-notif")
    Call<StatusResponse> AdminSendNotif(@Part("message") String message);

    /**
     * The approved boolean is always sent, so each call asks for one side of the approval split.
     */
    @GET("admin/user/stories")
    Call<StoryResponse> AdminStories(@Query("page") int page,
                                     @Query("approved") boolean approved);

    /**
     * The boxed Approved flag is skipped when null.
     */
    @Multipart
    @POST("admin/user/story/approve")
    Call<StatusResponse> ApproveStory(@Part("storyId") String storyId,
                                      @Part("approved") Boolean Approved);



    //---admin #section
    @GET("admin/chat/support")
    Call<AdminChatResponse> adminChatSupport(@Query("page") int page);

    /**
     * The v2 route takes the same page query but decodes into AdminChatResponse2.
     */
    @GET("admin/chat/support/v2")
    Call<AdminChatResponse2> adminChatSupport2(@Query("page") int page);

    /**
     * The report type is sent under the query key type.
     */
    @GET("admin/reports")
    Call<AdminReportResponse> adminReport(@Query("page") int page, @Query("type") String reportType);

    /**
     * Paged blocked-user list with an optional name filter.
     */
    @GET("admin/users/block")
    Call<AdminUsersBlockResponse> adminUsersBlock(@Query("page") int page,
                                                  @Query("name") String name);

    /**
     * Paged messages for a userId, narrowed by type.
     */
    @GET("admin/user/messages")
    Call<AdminUserMessageResponse> adminUsersMessage(@Query("page") int page,
                                                     @Query("userId") String userId,
                                                     @Query("type") String type);

    /**
     * Reuses ChatListResponse, so admin and user chat lists share one model.
     */
    @GET("admin/user/chats")
    Call<ChatListResponse> adminUsersChat(@Query("page") int page,
                                          @Query("userId") String userId);

    /**
     * Paged payments for a given userId, using the same response type as UserPayment.
     */
    @GET("admin/user/payments")
    Call<AdminUserPaymentResponse> adminUserPayment(@Query("page") int page,
                                                    @Query("userId") String userId);

    /**
     * Paged member list for chatId.
     */
    @GET("admin/chat-room/users")
    Call<AdminChatroomUserResponse> adminChatroomUser(@Query("page") int page,
                                                      @Query("chatId") String chatId);

    /**
     * Paged avatar list for review.
     */
    @GET("admin/user/avatars")
    Call<AdminUserAvatarResponse> adminUserAvatars(@Query("page") int page);

    /**
     * Shares CheckGiftResponse with GiftCheck but adds userId.
     */
    @GET("admin/user/check-gift")
    Call<CheckGiftResponse> adminUsersCheckGift(@Query("label") String label,
                                                @Query("userId") String userId);

    /**
     * The action string selects the outcome for userId's avatar.
     */
    @Multipart
    @POST("admin/user/check/avatar")
    Call<StatusResponse> adminUserCheckAvatar(@Part("userId") String userId,
                                              @Part("action") String action);

    /**
     * Same userId and action shape as the avatar check, on the payment-approve route.
     */
    @Multipart
    @POST("admin/user/payment/approve")
    Call<StatusResponse> adminUserPaymentApprove(@Part("userId") String userId,
                                                 @Part("action") String action);

    /**
     * The no-argument overload deletes on admin/reports, while the one below targets a single
     * report through a different path.
     */
    @DELETE("admin/reports")
    Call<StatusResponse> adminReportDelete();

    /**
     * The reportId is encoded into the path after /delete/.
     */
    @DELETE("admin/report/delete/{reportId}")
    Call<StatusResponse> adminReportDelete(@Path("reportId") String reportId);

    /**
     * The userId is encoded into the avatar path.
     */
    @DELETE("admin/user/avatar/{userId}")
    Call<StatusResponse> adminAvatarDelete(@Path("userId") String userId);

    /**
     * Sends userId with the packageId to apply.
     */
    @Multipart
    @POST("admin/user/setvip")
    Call<StatusResponse> adminUserSetVIP(@Part("userId") String userId,@Part("packageId") String packageId);

    /**
     * The boxed status is omitted when null.
     */
    @Multipart
    @POST("admin/user/status")
    Call<StatusResponse> adminUserStatus(@Part("userId") String userId,@Part("status") Boolean status);

    /**
     * The flag is an int part and is always sent.
     */
    @Multipart
    @POST("admin/user/flag")
    Call<StatusResponse> adminUserFlag(@Part("userId") String userId, @Part("flag") int flag);

    /**
     * Sets name and bio together; either one is skipped when null.
     */
    @Multipart
    @POST("admin/user/name")
    Call<StatusResponse> adminProfileNameSet(@Part("userId") String userId,
                                             @Part("name") String name,
                                             @Part("bio") String bio);


    /**
     * Verification status is a boxed Boolean, dropped when null.
     */
    @Multipart
    @POST("admin/user/verify")
    Call<StatusResponse> adminUserVerify(@Part("userId") String userId,
                                         @Part("status") Boolean status);

    /**
     * Sends userId alone to the active route.
     */
    @Multipart
    @POST("admin/user/active")
    Call<StatusResponse> adminUserActive(@Part("userId") String userId);

    /**
     * Sends userId alone to the permit route.
     */
    @Multipart
    @POST("admin/user/permit")
    Call<StatusResponse> adminPermitUser(@Part("userId") String userId);

    /**
     * The credit is an int part and is always sent.
     */
    @Multipart
    @POST("admin/user/credit")
    Call<StatusResponse> adminUserCredit(@Part("userId") String userId,
                                         @Part("credit") int credit);

    /**
     * The userId is encoded into the path of the DELETE.
     */
    @DELETE("admin/user/remove/{userId}")
    Call<StatusResponse> adminUserDelete(@Path("userId") String userId);

    /**
     * Shares admin/user/restrict with adminDeactiveUser. The int value is always sent, while
     * period and reason are dropped when null.
     */
    @Multipart
    @POST("admin/user/restrict")
    Call<StatusResponse> adminRestrictUser(@Part("userId") String userId,
                                           @Part("period") String period,
                                           @Part("value") int value,
                                           @Part("reason") String reason);

    /**
     * Adds the deactivate part to the same restrict route; a null deactivate makes the request
     * identical to adminRestrictUser.
     */
    @Multipart
    @POST("admin/user/restrict")
    Call<StatusResponse> adminDeactiveUser(@Part("userId") String userId,
                                           @Part("period") String period,
                                           @Part("value") int value,
                                           @Part("deactivate") Boolean deactivate,
                                           @Part("reason") String reason);

    /**
     * Admin form of ChatUndelete, sending only chatId.
     */
    @Multipart
    @POST("admin/chat/undelete")
    Call<StatusResponse> adminChatUndelet(@Part("chatId") String chatId);

    /**
     * Raw-body avatar upload, decoded into the same response type as profileUpload.
     */
    @POST("admin/user/avatar")
    Call<ProfileUploadResponse> adminProfileUpload(@Body RequestBody ProfileImage);

    /**
     * Raw-body group avatar upload, decoded into the same response type.
     */
    @POST("admin/group/avatar")
    Call<ProfileUploadResponse> adminGroupAvatarUpload(@Body RequestBody GroupImage);

    /**
     * Posts only verKey and returns VersionCheckResponse; the trailing slash stays part of the
     * path as written.
     */
    @Multipart
    @POST("auth/version/check/")
    Call<VersionCheckResponse> VersionCheck(@Part("verKey") String verKey);

}
