/*
 * Hosts a fragment whose class name is read from the "fragmentName" intent extra and created by
 * reflection through its no-argument constructor. The fragment is created only once and cached in
 * mFragment. Its name is recorded in AnswerApplication and cleared again in onDestroy.
 */
package com.belranex.answer.middle.base

import com.gallatix.keeplive.ad.log
import com.belranex.answer.AnswerApplication

class ModuleActivity : BaseFragmentActivity() {
    companion object {
        private const val TAG = "ModuleActivity::"
    }

    private var mFragmentName: String? = null
    private fun newInsFragment(): BaseFragment? {
        if (mFragment == null) {
            try {
                mFragmentName = intent.getStringExtra("fragmentName")
                AnswerApplication.getInstance().setCurrentFragment(mFragmentName ?: "")
                // A missing extra, an unknown class or a class that is not a BaseFragment throws
                // here; the error is caught and printed, and mFragment stays null.
                mFragment = Class.forName(mFragmentName!!).newInstance() as BaseFragment
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        log("displayed: ${mFragmentName?.javaClass?.name}", TAG)
        return mFragment
    }

    override fun getFragment(): BaseFragment? = newInsFragment()

    override fun onDestroy() {
        super.onDestroy()
        AnswerApplication.getInstance().clearFragment(mFragmentName)
    }
}
