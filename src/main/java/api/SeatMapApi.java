/*
 * Retrofit builds each call from its annotation. @Path values are URL-encoded into the path,
 * @Query values are appended to the query string, and @Body objects are serialized by the
 * configured converter. Every method returns an RxJava Single, which emits one parsed response or
 * one error and nothing runs until it is subscribed. The endpoints cover user profile, airports,
 * flights, add-ons, seat maps, buses, trains, payment and tours.
 */
package api;

import com.valmetec.data.model.User;
import com.valmetec.data.model.request.BusBookingRequest;
import com.valmetec.data.model.request.BusSearchRequest;
import com.valmetec.data.model.request.FlightSearchRequest;
import com.valmetec.data.model.request.GetAddOnRequest;
import com.valmetec.data.model.request.GetOrderXmlRequest;
import com.valmetec.data.model.request.GetSeatMap;
import com.valmetec.data.model.request.TrainsSelectSeatRequest;
import com.valmetec.data.model.response.BusBookingResponse;
import com.valmetec.data.model.response.BusSearchResponse;
import com.valmetec.data.model.response.BusSeatMapResponse;
import com.valmetec.data.model.response.FlightSearchResponse;
import com.valmetec.data.model.response.GetAddOnResponse;
import com.valmetec.data.model.response.GetAirportResponse;
import com.valmetec.data.model.response.GetListPaymentRespone;
import com.valmetec.data.model.response.GetOrderXmlRespone;
import com.valmetec.data.model.response.GetSeatMapResponse;
import com.valmetec.data.model.response.GetTrainSeatMapResponse;
import com.valmetec.data.model.response.GetUserResponse;
import com.valmetec.data.model.response.PostTrainSelectSeatResponse;
import com.valmetec.data.model.response.tour.GetTourDetailResponse;
import com.valmetec.data.model.response.tour.GetTourListResponse;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service of the booking API. The base URL is ApiRequester.getBaseUrl() (the API root),
 * so every path starts with "api/v1/", under the same root as the Volley calls.
 */
public interface SeatMapApi {

    /**
     * Same path as updateUser: GET reads the user, POST writes it.
     */
    @GET("api/v1/users/{uid}")
    Single<GetUserResponse> getUser(@Path("uid") String uid);

    /**
     * The whole User object is sent as the body for the uid in the path.
     */
    @POST("api/v1/users/{uid}")
    Single<GetUserResponse> updateUser(@Path("uid") String uid, @Body User user);

    /**
     * The keyword travels as the query parameter q, for example "?q=han".
     */
    @GET("api/v1/AirLines/AirPortGroups")
    Single<GetAirportResponse> getAirport(@Query("q") String keyword);

    /**
     * The route is in the path and the remaining search fields go in the FlightSearchRequest body.
     */
    @POST("api/v1/AirLines/International/{origin}/{destination}")
    Single<FlightSearchResponse> searchFlights(@Path("origin") String origin, @Path("destination") String destination, @Body FlightSearchRequest request);

    /**
     * The provider string becomes the segment right after "api/v1/", so one method serves every
     * provider that exposes AddOn.
     */
    @POST("api/v1/{provider}/AddOn")
    Single<GetAddOnResponse> getAddOn(@Path("provider") String provider, @Body GetAddOnRequest request);

    /**
     * Same provider segment as getAddOn, with the GetSeatMap request as the body.
     */
    @POST("api/v1/{provider}/SeatMap")
    Single<GetSeatMapResponse> getSeatMap(@Path("provider") String provider, @Body GetSeatMap request);

    @POST("api/v1/Bus/Search/{origin}/{destination}")
    Single<BusSearchResponse> searchBusRoutes(@Path("origin") String origin, @Path("destination") String destination, @Body BusSearchRequest request);

    /**
     * The trip code goes in the path, but the body reuses BusSearchRequest, the same type as the
     * route search.
     */
    @POST("api/v1/Bus/SeatMap/{tripCode}")
    Single<BusSeatMapResponse> getBusSeatMap(@Path("tripCode") String tripCode, @Body BusSearchRequest request);

    @POST("api/v1/Bus/Booking")
    Single<BusBookingResponse> bookBus(@Body BusBookingRequest request);

    /**
     * The seat map is fetched by a key passed in the query string rather than the path.
     */
    @GET("api/v1/Trains/SeatMap")
    Single<GetTrainSeatMapResponse> getTrainSeatMap(@Query("selectKey") String selectKey);

    @POST("api/v1/Trains/SelectSeat")
    Single<PostTrainSelectSeatResponse> postTrainSelectSeat(@Body TrainsSelectSeatRequest request);

    /**
     * The token is sent as a query parameter, so it appears in the request URL.
     */
    @GET("api/v1/Payment/Methods")
    Single<GetListPaymentRespone> getPaymentMethods(@Query("token") String token);

    @POST("api/v1/Payment/Order")
    Single<GetOrderXmlRespone> getOrderXml(@Body GetOrderXmlRequest request);

    @GET("api/v1/Tours")
    Single<GetTourListResponse> getTours();

    /**
     * The category id is path-encoded, so any slash in it is escaped instead of adding a segment.
     */
    @GET("api/v1/Tours/Category/{id}")
    Single<GetTourListResponse> getToursByCategory(@Path("id") String id);

    @GET("api/v1/Tours/Detail/{id}")
    Single<GetTourDetailResponse> getTourDetail(@Path("id") String id);
}
