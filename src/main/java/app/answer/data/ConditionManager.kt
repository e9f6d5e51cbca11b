/*
 * Decides whether a text condition such as "(A>=1&B?[2,3])|C=4" holds for the values a
 * PropertyManager returns. checkCondition parses the text into nested lists with parseConditions.
 * evaluateList then walks those lists from left to right and hands each leaf to checkProperty.
 * checkProperty splits a leaf into key, operator and value, reads the key's value from the
 * PropertyManager and compares. parseAgeWidth is a separate helper that reads the digit width from
 * AGE?[...] lists.
 */
package app.answer.data

import android.util.Log
import app.life.core.util.ext.NumberParser
import app.answer.net.GsonManager
import app.common.gson.reflect.JsonTypes

class ConditionManager {

    companion object {
        fun checkCondition(propertyManager: PropertyManager, condition: String): Boolean {
            val conditionList = parseConditions(condition)
            return evaluateList(propertyManager, conditionList)
        }

        /**
         * Evaluates a parsed condition tree: operands at even indices, "&" / "|" at odd ones.
         */
        fun evaluateList(propertyManager: PropertyManager, conditions: Any): Boolean {
            // A non-list item is a leaf such as "AGE>=18".
            if (conditions !is ArrayList<*>) {
                return checkProperty(propertyManager, conditions.toString())
            }
            // An empty list, from an empty string or "()", counts as true.
            if (conditions.size == 0) {
                return true
            }
            if (conditions.size == 1) {
                return evaluateList(propertyManager, conditions[0])
            }
            // "&" and "|" have no precedence and are applied strictly in order. A true result
            // before "|" returns at once, so "A|B&C" is true when A is true, whatever C is. A
            // false result before "&" is kept without evaluating the right side.
            var result = evaluateList(propertyManager, conditions[0])
            var i = 1
            while (i < conditions.size) {
                when (conditions[i]) {
                    "&" -> {
                        if (result) {
                            result = evaluateList(propertyManager, conditions[i + 1])
                        }
                    }

                    "|" -> {
                        if (result) {
                            return true
                        } else {
                            result = evaluateList(propertyManager, conditions[i + 1])
                        }
                    }

                    else -> return false
                }
                i += 2
            }
            return result
        }

        fun checkProperty(propertyManager: PropertyManager, condition: String): Boolean {
            Log.d(TAG, "checkProp: $condition")
            val start = 0
            val end = condition.length
            // The first operator character marks the end of the key. For "AGE>=18" that gives
            // endKey 3, key "AGE", sep ">=" and cond "18".
            val matchResult = "[><!?=]".toRegex().find(condition, start)
            val endKey = matchResult!!.range.first
            val key = condition.substring(0, endKey)
            // Only a following '=' makes a two-character operator. "==" therefore falls to the
            // else branch and yields false.
            val sepEnd = if (condition[endKey + 1] == '=') endKey + 2 else endKey + 1
            val sep = condition.substring(endKey, sepEnd)
            val cond = condition.substring(sepEnd, end)
            val mgrValue = propertyManager.getValue(key)

            val comValue: Any
            if (cond[0] == '[') {
                // A bracketed value is read as a JSON list of strings, and each entry is turned
                // into an Int by NumberParser.
                val valueTexts = GsonManager.getInstance().fromJson(cond, JsonTypes.listTypeOf(String::class.java)) as ArrayList<String>
                comValue = ArrayList<Any>(valueTexts.size).apply {
                    for (valueText in valueTexts) {
                        add(NumberParser.parseInt(valueText))
                    }
                }
            } else {
                // A plain value must be an integer. Text like "abc" throws NumberFormatException,
                // which checkProperty does not catch.
                comValue = cond.toInt()
            }

            when (sep) {
                "=" -> {
                    // A list-valued property passes when it contains the value (its elements are
                    // text). Scalars compare by string form.
                    if (mgrValue is ArrayList<*>) {
                        return mgrValue.contains(comValue.toString())
                    }
                    return mgrValue.toString() == comValue.toString()
                }

                "!=" -> {
                    if (mgrValue is ArrayList<*>) {
                        return !mgrValue.contains(comValue.toString())
                    } else {
                        return mgrValue.toString() != comValue.toString()
                    }
                }

                ">=" -> {
                    val mgrInt = NumberParser.parseInt(mgrValue)
                    // The ordering operators cast the value to Int, so they need a plain value and
                    // not a bracketed list.
                    return mgrInt >= (comValue as Int)
                }

                "<" -> {
                    val mgrInt = NumberParser.parseInt(mgrValue)
                    return mgrInt < (comValue as Int)
                }

                "<=" -> {
                    val mgrInt = NumberParser.parseInt(mgrValue)
                    return mgrInt <= (comValue as Int)
                }

                ">" -> {
                    val mgrInt = NumberParser.parseInt(mgrValue)
                    return mgrInt > (comValue as Int)
                }

                "?" -> {
                    // "?" is a membership test. For "AGE?[18,19]" with AGE 19 it is true. A list
                    // property passes when any of its elements is in the list.
                    if (mgrValue is ArrayList<*>) {
                        for (mgrArray in mgrValue) {
                            if (comValue is ArrayList<*>) {
                                if ((comValue).contains(NumberParser.parseInt(mgrArray as Any))) return true
                            }
                        }
                        return false
                    }
                    return comValue is ArrayList<*> && (comValue).contains(NumberParser.parseInt(mgrValue))
                }

                "!" -> {
                    // "!" is the inverse of "?": every element must be missing from the list. A
                    // plain value on the right yields false.
                    if (mgrValue is ArrayList<*>) {
                        for (mgrArray in mgrValue) {
                            if (comValue is ArrayList<*> && (comValue).contains(NumberParser.parseInt(mgrArray as Any))) return false
                        }
                        return true
                    }
                    return comValue is ArrayList<*> && !(comValue).contains(NumberParser.parseInt(mgrValue))
                }

                else -> {
                    return false
                }
            }
        }

        /**
         * Splits a condition string into nested lists by parentheses and the "&" / "|" operators.
         */
        private fun parseConditions(condition: String): ArrayList<Any> {
            // parseResult is a stack whose top, index 0, is the list being filled. '(' pushes a
            // new child list, and ')' pops back to the parent.
            val result = ArrayList<Any>()
            val len = condition.length
            var startIdx = 0
            val parseResult = ArrayList<ArrayList<Any>>().apply { add(0, result) }
            // Adds the trimmed text since startIdx to the current list, skipping blanks, and moves
            // startIdx to toIdx.
            fun setValueToCurrent(toIdx: Int) {
                val item = condition.substring(startIdx, toIdx).trim()
                startIdx = toIdx
                if (item.isNotEmpty()) {
                    parseResult[0].add(item)
                }
            }
            for (idx in 0 until len) {
                when (condition[idx]) {
                    '(' -> {
                        setValueToCurrent(idx)
                        // Skips past the parenthesis so it is not part of the next token.
                        startIdx++
                        val item = ArrayList<Any>()
                        parseResult[0].add(item)
                        parseResult.add(0, item)
                    }
                    ')' -> {
                        setValueToCurrent(idx)
                        startIdx++
                        parseResult.removeAt(0)
                    }
                    '&', '|' -> {
                        setValueToCurrent(idx)
                        // Calling twice stores the text before the operator and then the operator
                        // itself as its own item. "(A&B)|C" becomes [[A, &, B], |, C].
                        setValueToCurrent(idx+1)
                    }
                }
            }
            // Adds the trailing token after the last operator or parenthesis.
            setValueToCurrent(len)
            return result
        }

        fun parseAgeWidth(condition: String?): Int {
            var ageWidth = 1
            if (condition?.isNotEmpty() == true) {
                // Finds every AGE?[...] list. When a list has at least two entries, the width is
                // the length of its second entry, and the last such list wins. "AGE?[5,10,11]"
                // gives 2. With no match the width stays 1.
                val cases = "AGE\\?\\[([0-9,]+)]".toRegex().findAll(condition)
                cases.forEach {
                    if (it.groupValues.size > 1) {
                        val ages = it.groupValues[1].split(",")
                        if (ages.size > 1) {
                            ageWidth = ages[1].length
                        }
                    }
                }
            }
            return ageWidth
        }

        private const val TAG = "ConditionManager::"
    }
}
