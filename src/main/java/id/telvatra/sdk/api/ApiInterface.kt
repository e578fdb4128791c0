/*
 * Declares the Retrofit endpoints of the face service: three POST calls that send a string-keyed
 * map as the request body, and a suspend GET that pings any given address.
 */
package id.telvatra.sdk.api

import java.util.HashMap

import kotlinx.coroutines.Deferred

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiInterface {

    @POST("face/verify")
    fun verify(@Body body: HashMap<String,Any>) : Deferred<Response<ResponseBody>>

    @POST("face/verify_images")
    fun verifyImages(@Body body: HashMap<String,Any>) : Deferred<Response<ResponseBody>>

    @GET
    suspend fun ping(@Url url: String) : Response<ResponseBody>

    @POST("face/process")
    fun process(@Body body: HashMap<String,Any>) : Deferred<Response<ResponseBody>>

}
