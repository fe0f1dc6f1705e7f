/*
 * Retrofit service interface listing the HTTP endpoints the client uses: fetching remote
 * configuration, settings and game lists, requesting tokens, and uploading batches of metrics.
 * Most methods take a baseUrl that Retrofit substitutes into the {fullUrl} placeholder with
 * encoded = true. That means the value goes in verbatim, slashes included, and it must end in '/'
 * so that a fixed suffix such as "mobile/games" joins correctly. Retrofit generates the
 * implementation at runtime, and each method only builds a Call; nothing is sent until that Call
 * is executed or enqueued.
 */
package app.network;

import app.cell.metrics.AuthRequestModel;
import app.cell.metrics.CellInfoMetric;
import app.cell.metrics.ConnectionMetric;
import app.cell.metrics.CoverageMetric;
import app.cell.metrics.DataUsageMetric;
import app.cell.metrics.FileTransferMetric;
import app.cell.metrics.GameMetric;
import app.cell.metrics.PageLoadMetric;
import app.cell.metrics.VideoMetric;
import app.cell.metrics.WifiInfoMetric;

import app.settings.GameInfo;
import app.settings.Settings;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public interface MetricsApi {

    /**
     * Takes a complete URL at call time instead of a path and returns the raw body for the caller
     * to parse; the no-cache header makes any HTTP cache revalidate with the server.
     */
    @Headers("Cache-Control: no-cache")
    @GET
    Call<ResponseBody> fetchConfig(@Url String url);

    @GET("{fullUrl}mobile/clearUserData")
    Call<Void> clearUserData(@Path(value = "fullUrl", encoded = true) String baseUrl);

    @GET("{fullUrl}mobile/getMobileClientSettings")
    Call<Settings> fetchMobileClientSettings(@Path(value = "fullUrl", encoded = true) String baseUrl);

    @GET("{fullUrl}mobile/games")
    Call<List<GameInfo>> fetchGames(@Path(value = "fullUrl", encoded = true) String baseUrl);

    /**
     * Both token methods post the same model to the same path and return the raw body, which
     * TokenRefreshInterceptor reads directly as the token string.
     */
    @POST("{fullUrl}token")
    Call<ResponseBody> refreshToken(@Body AuthRequestModel request, @Path(value = "fullUrl", encoded = true) String baseUrl);

    @POST("{fullUrl}token")
    Call<ResponseBody> refreshSessionToken(@Body AuthRequestModel request, @Path(value = "fullUrl", encoded = true) String baseUrl);

    /**
     * Metric uploads send a whole list in one request and ignore the response body through
     * Call<Void>.
     */
    @POST("{fullUrl}mobile/wifi_info_metric")
    Call<Void> sendWifiInfoMetric(@Body List<WifiInfoMetric> request, @Path(value = "fullUrl", encoded = true) String baseUrl);

    @POST("{fullUrl}mobile/cell_info_metric")
    Call<Void> sendCellInfoMetric(@Body List<CellInfoMetric> request, @Path(value = "fullUrl", encoded = true) String baseUrl);

    @POST("{fullUrl}mobile/data_usage_metric")
    Call<Void> sendDataUsageMetric(@Body List<DataUsageMetric> payload, @Path(value = "fullUrl", encoded = true) String baseUrl);

    @POST("{fullUrl}mobile/page_load_metric")
    Call<Void> sendPageLoadMetric(@Body List<PageLoadMetric> payload, @Path(value = "fullUrl", encoded = true) String baseUrl);

    @POST("{fullUrl}mobile/connection_metric")
    Call<Void> sendConnectionMetric(@Body List<ConnectionMetric> payload, @Path(value = "fullUrl", encoded = true) String baseUrl);

    /**
     * Sends a single multipart part to a full URL given per call, adding a CustomTimeout header
     * set to 0.
     */
    @Multipart
    @Headers("CustomTimeout:0")
    @POST
    Call<ResponseBody> sendMultipartUpload(@Url String url, @Part MultipartBody.Part part);

    /**
     * Coverage metrics go out with PUT, unlike the other metric uploads, which use POST.
     */
    @PUT("{fullUrl}mobile/coverage_metric")
    Call<Void> sendCoverageMetric(@Body List<CoverageMetric> payload, @Path(value = "fullUrl", encoded = true) String baseUrl);

    @POST("{fullUrl}mobile/file_transfer_metric")
    Call<Void> sendFileTransferMetric(@Body List<FileTransferMetric> payload, @Path(value = "fullUrl", encoded = true) String baseUrl);

    @POST("{fullUrl}mobile/game_metrics")
    Call<Void> sendGameMetrics(@Body List<GameMetric> payload, @Path(value = "fullUrl", encoded = true) String baseUrl);

    @POST("{fullUrl}mobile/video_metric")
    Call<Void> sendVideoMetric(@Body List<VideoMetric> payload, @Path(value = "fullUrl", encoded = true) String baseUrl);
}
