/*
 * Declares the HTTP calls made through Retrofit: posting statistics, fetching a switch setting by
 * type, requesting a question and logging in. Each method takes a Kotlin Continuation, which makes
 * it a suspend function returning Object, and its result is wrapped in BaseResponse.
 */
package app.answer.data;

import com.belranex.answer.model.QuestionBean;
import com.belranex.answer.model.SwitchBean;
import com.belranex.answer.model.WxLoginBean;
import com.belranex.answer.net.BaseResponse;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface QuestionApi {
    @POST("/api/question/statistic/data")
    @Headers({"Content-Type: application/json"})
    Object postStatistics(@Body RequestBody requestBody, Continuation<? super BaseResponse<String>> continuation);

    /**
     * Retrofit appends the type query parameter after the trailing question mark in this path.
     */
    @GET("/api/question/system/getSwitch?")
    Object getSwitch(@Query("type") String type, Continuation<? super BaseResponse<SwitchBean>> continuation);

    @POST("/api/question/question/getQuestion")
    @Headers({"Content-Type: application/json"})
    Object postQuestion(@Body RequestBody requestBody, Continuation<? super BaseResponse<QuestionBean>> continuation);

    @POST("/api/question/wx/login")
    @Headers({"Content-Type: application/json"})
    Object wxLogin(@Body RequestBody requestBody, Continuation<? super BaseResponse<WxLoginBean>> continuation);
}
