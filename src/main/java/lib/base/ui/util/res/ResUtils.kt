/*
 * Resource lookups through the application context for code with no Context at hand, and
 * @JvmStatic lets Java call them on ResUtils directly. getDimension returns pixels as a float,
 * while getPixelSize rounds them to whole pixels.
 */
package lib.base.ui.util.res

import androidx.core.content.ContextCompat
import com.belranex.answer.AnswerApplication

class ResUtils {
    companion object {
        @JvmStatic
        fun getString(id: Int): String = AnswerApplication.getContext().getString(id)

        @JvmStatic
        fun getColor(id: Int): Int = ContextCompat.getColor(AnswerApplication.getContext(), id)

        @JvmStatic
        fun getDimension(id: Int): Float = AnswerApplication.getContext().resources.getDimension(id)

        @JvmStatic
        fun getPixelSize(id: Int): Int = AnswerApplication.getContext().resources.getDimensionPixelSize(id)
    }
}
