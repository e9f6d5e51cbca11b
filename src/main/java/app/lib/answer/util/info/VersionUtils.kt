package app.lib.answer.util.info

import com.belranex.answer.AnswerApplication

object VersionUtils {
    /**
     * The versionName of the manifest, or "" when it has none.
     */
    fun getVersionName(): String {
        val context = AnswerApplication.getContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
