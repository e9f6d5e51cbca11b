/*
 * Drives a quiz screen's remote calls and keeps the login token and user id in MMKV storage,
 * mirrored into LiveData. getQuestion logs in first when no token is stored, saves the token and
 * user id on the main thread, then fetches a question with the stored user id and reports the
 * outcome on the main thread. getSwitch maps the install channel to a numeric code, copies the
 * returned settings into the shared AdSwitch instance and tells the caller whether the switch is
 * on. statistic sends a report in the background and only logs the reply.
 */
package com.belranex.answer.home

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import app.answer.data.AnswerRemoteRepository
import com.belranex.answer.main.SplashFragment
import com.belranex.answer.model.QuestionBean
import app.life.core.common.config.AdSwitch
import app.answer.core.util.channel.ChannelUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnswerViewModel : ViewModel() {
    private val mmkv: MMKV = MMKV.defaultMMKV()

    val mSelectCount = MutableLiveData(0)
    /**
     * Both LiveData values start from what MMKV holds when the view model is created, so an
     * earlier login is reused without a new request.
     */
    val mToken = MutableLiveData(getToken())
    val mUserId = MutableLiveData(getUserId())
    private val mRemoteRepository: AnswerRemoteRepository by lazy { AnswerRemoteRepository() }

    /**
     * Both callbacks run on the main thread and get isReload passed back unchanged, so the caller
     * can tell a first load from a reload.
     */
    fun getQuestion(isReload: Boolean, onSuccess: (response: QuestionBean, isReload: Boolean) -> Unit, onError: (isReload: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.Default) {
            Log.d(TAG, "getQuestion: token 为空，说明是第一次，需要登录")
            // An empty stored token, including an empty string saved after a login that returned
            // no token, sends the flow through login again.
            if (getToken().isEmpty()) {
                Log.d(TAG, "getQuestion: token 为空，说明是第一次，需要登录")
                val loginResponse = mRemoteRepository.wxLogin(
                    "",
                    SplashFragment.SOURCE_CHANNEL,
                    SplashFragment.imei2,
                    SplashFragment.adId
                )
                val responseData = loginResponse?.result
                // With no login result the question request is skipped entirely and only onError
                // fires.
                if (responseData == null) {
                    viewModelScope.launch(Dispatchers.Main) {
                        onError.invoke(isReload)
                        Log.d(TAG, "getQuestion: 登录失败！")
                    }
                    return@launch
                }
                Log.d(TAG, "getQuestion: 登录成功!")
                withContext(Dispatchers.Main) {
                    saveToken(responseData.token ?: "")
                    saveUserId(responseData.userId ?: "")
                }
            }
            // The token and user id are saved on Main before this goes on, so the question
            // request below reads the new mUserId.value.
            delay(550)
            Log.d(TAG, "getQuestion: 开始获取题目数据 user id: ${mUserId.value ?: ""}")
            // If a token exists but no user id was ever stored, the request goes out with an empty
            // id.
            val questionResponse = mRemoteRepository.getQuestion(mUserId.value ?: "")
            // A null response and a response without a result both end in onError.
            val responseData = questionResponse?.result
            viewModelScope.launch(Dispatchers.Main) {
                if (responseData == null) {
                    onError.invoke(isReload)
                } else {
                    onSuccess.invoke(responseData, isReload)
                }
            }
        }
    }

    fun getSwitch(callback: (switch: Boolean) -> Unit) {

        // Four known channel names map to codes 1 to 4, and any other channel is sent as 5.
        val sourceChannel: String = when (ChannelUtil.getChannel()) {
            "huawei" -> "1"
            "xiaomi" -> "2"
            "vivo" -> "3"
            "oppo" -> "4"
            else -> "5"
        }

        viewModelScope.launch(Dispatchers.Default) {

            // A null bean leaves AdSwitch untouched and reports false.
            val bean = mRemoteRepository.getSwitch(sourceChannel)
            if (bean == null) {
                viewModelScope.launch(Dispatchers.Main) {
                    callback.invoke(false)
                }
            } else {
                viewModelScope.launch(Dispatchers.Main) {
                    Log.d(TAG, "getSwitch: $bean")
                    // Missing fields fall back to defaults: 180 for interstitialTime, 0 for
                    // limitPayDays, and false for each flag. A flag is true only when its value is
                    // exactly "1", so forceLogin "0" and forceLogin null both give false.
                    AdSwitch.instance.apply {
                        interstitialTime = bean.countDownSecond ?: 180
                        forceLogin = (bean.forceLogin ?: "") == "1"
                        pickMoney = (bean.pickMoney ?: "") == "1"
                        redForceSeeAd = (bean.redForceSeeAd ?: "") == "1"
                        answerCountDown = (bean.answerCountDown ?: "") == "1"
                        limitPayDays = bean.limitPayDays ?: 0
                    }
                    Log.d(TAG, "INTERSTITIAL_TIME: ${AdSwitch.instance.interstitialTime}, FORCE_LOGIN: ${AdSwitch.instance.forceLogin}, PICK_MONEY: ${AdSwitch.instance.pickMoney}, RED_FORCE_SEE_AD: ${AdSwitch.instance.redForceSeeAd}, ANSWER_COUNT_DOWN: ${AdSwitch.instance.answerCountDown}, LIMIT_PAY_DAYS: ${AdSwitch.instance.limitPayDays}")
                    // The callback gets true only for a value of exactly "0"; "1", null or any
                    // other string gives false.
                    if (bean.value == "0") {
                        callback.invoke(true)
                    } else {
                        callback.invoke(false)
                    }
                }
            }
        }
    }

    // ==================== MMKV 数据持久化 ====================

    fun getToken(): String {
        return mmkv.decodeString(TOKEN, "")
    }

    fun getUserId(): String {
        return mmkv.decodeString(USER_ID, "")
    }

    /**
     * Storage is written before LiveData. Setting value directly needs the main thread, which is
     * why getQuestion calls both save methods inside withContext(Dispatchers.Main).
     */
    fun saveToken(token: String) {
        mmkv.encode(TOKEN, token)
        mToken.value = token
    }

    fun saveUserId(userId: String) {
        mmkv.encode(USER_ID, userId)
        mUserId.value = userId
    }

    // ==================== 上报统计 ====================

    fun statistic(type: String, correct: String = "") {
        Log.d(TAG, "statistic: correct: $correct, type: $type")
        viewModelScope.launch(Dispatchers.Default) {
            val response = mRemoteRepository.statistic(correct, type, "")
            Log.d(TAG, "completedTask: $response")
        }
    }

    companion object {
        private const val TAG = "AnswerViewModel::"

        private const val TOKEN = "token"
        private const val USER_ID = "user_id"

        private const val KEY_DAN_MU_OPEN = "dan_mu_open"
        const val KEY_CURRENT_MONEY = "current_money"
    }
}
