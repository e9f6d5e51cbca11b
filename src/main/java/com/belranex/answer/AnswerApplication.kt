/*
 * Application that stores itself in a static field and starts MMKV in onCreate, which gives the
 * rest of the app a global context, and keeps a list of open fragment class names.
 */
package com.belranex.answer

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

class AnswerApplication : Application() {
    /**
     * Class names of the fragments ModuleActivity shows now, in the order they were opened.
     */
    private val mFragmentNames = ArrayList<String>()

    override fun onCreate() {
        super.onCreate()
        sInstance = this
        MMKV.initialize(this)
    }

    fun setCurrentFragment(name: String?) {
        // A null name is ignored, and an opened name is added again each time.
        name?.let { mFragmentNames.add(it) }
    }

    fun clearFragment(name: String?) {
        // remove drops only the first matching entry.
        mFragmentNames.remove(name)
    }

    companion object {
        /**
         * Being lateinit, it makes getInstance or getContext throw if either is called before
         * onCreate.
         */
        private lateinit var sInstance: AnswerApplication

        @JvmStatic
        fun getInstance(): AnswerApplication = sInstance

        @JvmStatic
        fun getContext(): Context = sInstance.applicationContext
    }
}
