/*
 * Retrofit endpoint declarations for categories, products, deals, store info, mobile verification,
 * order history, feedback, delivery orders and add-ons. Every method returns Call<String>, so each
 * body arrives unparsed, which suits the String-typed ApiCallback. Paths are relative PHP script
 * names whose spelling must match the server exactly. All calls but one are GETs with query
 * parameters, and Retrofit leaves out any query parameter passed as null.
 */
package app.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @GET("catsubcat_api.php")
    Call<String> getCategories(
            @Query("app_id") String appId,
            @Query("branch_id") String branchId);


    @GET("product_list_api.php")
    Call<String> getProductList(
            @Query("app_id") String appId,
            @Query("cat_id") String catId,
            @Query("branch_id") String branchId);

    @GET("deal_api.php")
    Call<String> getDeals(@Query("app_id") String appId);

    @GET("aboutus_api.php")
    Call<String> getAboutUs(
            @Query("app_id") String appId,
            @Query("branch_id") String branchId);

    @GET("contact_api.php")
    Call<String> getContact(
            @Query("app_id") String appId,
            @Query("branch_id") String branchId);

    /**
     * user_id goes with the number in the same query string.
     */
    @GET("mobile_number_api.php")
    Call<String> verifyMobileNumber(
            @Query("app_id") String appId,
            @Query("mobile_number") String mobileNumber,
            @Query("user_id") String userId);

    @GET("order_history_api.php")
    Call<String> getOrderHistory(
            @Query("app_id") String appId,
            @Query("mobile") String mobile);

    @GET("order_history_details_api.php")
    Call<String> getOrderHistoryDetails(
            @Query("app_id") String appId,
            @Query("order_id") String orderId);

    /**
     * The only form-encoded POST: its fields travel in the request body rather than the URL, and a
     * null field is omitted.
     */
    @FormUrlEncoded
    @POST("feedback_api.php")
    Call<String> submitFeedback(
            @Field("name") String name,
            @Field("email") String email,
            @Field("app_id") String appId,
            @Field("branch_id") String branchId,
            @Field("comment") String comment);

    /**
     * Although it carries a whole order, this is a GET, so every value, orderlist included, is
     * URL-encoded into the query string. The double amounts are written in their toString form,
     * for example 12.5 as "12.5".
     */
    @GET("delivey_address_api.php")
    Call<String> submitDeliveryAddress(
            @Query("orderlist") String orderList,
            @Query("app_id") String appId,
            @Query("branch_id") String branchId,
            @Query("name") String name,
            @Query("phone") String phone,
            @Query("email") String email,
            @Query("apartment") String apartment,
            @Query("street") String street,
            @Query("city") String city,
            @Query("instruction") String instruction,
            @Query("total_amount") double totalAmount,
            @Query("tax_amount") double taxAmount,
            @Query("actual_amount") double actualAmount,
            @Query("total_item") String totalItem,
            @Query("delivery_phone") String deliveryPhone,
            @Query("coupon_code") String couponCode,
            @Query("discounted_amount") double discountedAmount,
            @Query("delivery_date") String deliveryDate,
            @Query("delivery_time") String deliveryTime);

    @GET("addon-product_list_api.php")
    Call<String> getAddonProductList(
            @Query("app_id") String appId,
            @Query("cat_id") String catId,
            @Query("proid") String prodId);
}
