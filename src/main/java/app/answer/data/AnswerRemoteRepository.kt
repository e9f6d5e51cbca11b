/*
 * Wraps the remote calls for questions, switch settings, answer statistics and WeChat login as
 * suspend functions that give null instead of throwing. Two QuestionApi instances are built lazily
 * from RetrofitManager, one through create and one through createSecondary. getSwitch and
 * statistic go through the first, and getQuestion and wxLogin through the second. Each POST call
 * puts its fields in a HashMap, which GsonManager turns into a UTF-8 JSON request body. Any
 * exception is logged under the "AnswerRepository::" tag, and the call returns null.
 */
package app.answer.data

import com.gallatix.keeplive.ad.log
import com.belranex.answer.main.SplashFragment
import com.belranex.answer.model.QuestionBean
import com.belranex.answer.model.SwitchBean
import com.belranex.answer.model.WxLoginBean
import com.belranex.answer.net.BaseResponse
import app.answer.net.RetrofitManager
import app.answer.net.GsonManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class AnswerRemoteRepository {
    /**
     * Calling the function object runs its invoke, so the Retrofit service is made on first use
     * and then kept for this repository.
     */
    private val primaryApi: QuestionApi by lazy { ApiServiceSingleton() }
    private val secondaryApi: QuestionApi by lazy { ApiServiceFactory() }

    /**
     * 获取题目
     */
    suspend fun getQuestion(userId: String): BaseResponse<QuestionBean>? {
        try {
            val map = HashMap<String, Any?>()
            map["userId"] = userId
            // For userId "42" the body is {"userId":"42"}, sent as application/json with utf-8.
            val body = GsonManager.getInstance().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            return secondaryApi.postQuestion(body)
        } catch (e: Exception) {
            log("getQuestion error!: ${e.message}", "AnswerRepository::")
        }

        // Reached only when building the body or the call threw, so callers must handle null as
        // well as a response whose result is empty.
        return null
    }

    /**
     * 获取开关配置
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getSwitch(name: String): SwitchBean? {
        val data: BaseResponse<SwitchBean>?
        try {
            // The call and the cast are guarded apart, so a failed request and a result of the
            // wrong type both end in null.
            data = primaryApi.getSwitch(name)
        } catch (e: Exception) {
            log("getSwitch: ", "AnswerRepository::")
            return null
        }
        return try {
            // A null response or a null result also yields null here.
            data?.result as SwitchBean?
        } catch (e: Exception) {
            log("getSwitch: ", "AnswerRepository::")
            null
        }
    }


    /**
     * 答题统计
     */
    suspend fun statistic(correct: String, type: String, userId: String): BaseResponse<String>? {
        try {
            val map = HashMap<String, Any?>()
            map["correct"] = correct
            map["type"] = type
            map["userId"] = userId
            // The device id comes from SplashFragment rather than from the caller, unlike wxLogin,
            // which takes it as a parameter.
            map["deviceId"] = SplashFragment.getDeviceId()
            log("statistic: $map", "AnswerRepository::")
            val body = GsonManager.getInstance().toJson(map)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            return primaryApi.postStatistics(body)

        } catch (e: Exception) {
            log("getQuestion error!: ${e.message}", "AnswerRepository::")
        }

        return null
    }


    suspend fun wxLogin(code: String, deviceId: String, position: String, phoneNo: String): BaseResponse<WxLoginBean>? {
        try {
            val map = HashMap<String, Any?>()
            map["code"] = code
            map["deviceId"] = deviceId
            map["position"] = position
            map["phoneNo"] = phoneNo
            log("wxLogin deviceId: $deviceId, position: $position, phoneNo $phoneNo", "AnswerRepository::")
            val body = GsonManager.getInstance().toJson(map)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            return secondaryApi.wxLogin(body)
        } catch (e: Exception) {
            log("wxLogin error!: ${e.message}", "AnswerRepository::")
        }

        return null
    }

    /**
     * A function object whose invoke builds the service through RetrofitManager's create, used by
     * primaryApi's lazy initializer.
     */
    private object ApiServiceSingleton : () -> QuestionApi {
        override fun invoke(): QuestionApi {
            return RetrofitManager.getInstance().create(QuestionApi::class.java)
        }
    }

    /**
     * Same as above but through createSecondary, feeding secondaryApi.
     */
    private object ApiServiceFactory : () -> QuestionApi {
        override fun invoke(): QuestionApi {
            return RetrofitManager.getInstance().createSecondary(QuestionApi::class.java)
        }
    }
}
