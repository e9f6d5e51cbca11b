/*
 * Keeps a restart counter in the default MMKV store and runs LifeManager's config loading on the
 * IO dispatcher. Each increment also asks the achievement manager to check unlocks for the "END"
 * opportunity against the current property manager.
 */
package com.belranex.answer.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.answer.data.LifeManager

class LifeViewModel : ViewModel() {

    private val mmkv: MMKV = MMKV.defaultMMKV()

    fun fetchData() {
        viewModelScope.launch(Dispatchers.IO) {
            LifeManager.instance.getInstance().loadConfigs()
        }
    }

    fun getRetryCount(): Int {
        // Returns 0 until addRetryCount has stored a value.
        return mmkv.decodeInt(KEY_RETRY_COUNT, 0)
    }

    fun addRetryCount() {
        val retryCount = getRetryCount()
        mmkv.encode(KEY_RETRY_COUNT, retryCount + 1)
        LifeManager.instance.getInstance().achievementManager
            .unlockForOpportunity("END", LifeManager.instance.getInstance().propertyManager)
    }

    companion object {
        private const val TAG = "LifeViewModel::"
        private const val KEY_RETRY_COUNT = "RETRY_COUNT"
    }
}
