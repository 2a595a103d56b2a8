/*
 * Retrofit interface for the bus backend: each method only builds a Call, which the caller must
 * execute or enqueue. Bus positions, regions, lines and routes are read with GET, and tracking is
 * stopped or paused with POST, keyed by the x-lvo-track header.
 */
package app.data.dao

import br.com.mivovo.onibus.domain.Onibus
import br.com.mivovo.onibus.domain.RouteDTO
import br.com.mivovo.onibus.domain.repositories.dto.LinhasResponse
import br.com.mivovo.onibus.domain.repositories.dto.RegiaoResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * The track id and location travel as headers.
     */
    @GET("api/gps")
    fun fetchBuses(
        @Header("x-lvo-track") trackId: String,
        @Header("x-lvo-location") location: String?,
        @Query("query") query: String,
    ): Call<ArrayList<Onibus>>

    @GET("api/regioes")
    fun fetchRegions(@Header("x-lvo-location") location: String?): Call<List<RegiaoResponse>>

    @GET("api/linhas/{region}")
    fun fetchLines(
        @Path("region") region: String,
        @Header("x-lvo-location") location: String?,
    ): Call<List<LinhasResponse>>

    /**
     * The URL puts regiao before linha, but the parameters list linha first, so positional callers
     * must pass the line first.
     */
    @GET("api/rota/{regiao}/{linha}")
    fun fetchRoute(
        @Path("linha") linha: String,
        @Path("regiao") regiao: String
    ): Call<RouteDTO>

    @POST("api/gps/stop")
    fun stopTracking(@Header("x-lvo-track") trackId: String): Call<Void>

    @POST("api/gps/pause")
    fun pauseTracking(@Header("x-lvo-track") trackId: String): Call<Void>
}
