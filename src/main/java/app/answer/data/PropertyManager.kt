/*
 * Keeps a game character's numbers and lists in propertyMap under short type codes, and keeps
 * event groups per age in ageData. Writes go through addValue, which adds to the current value, or
 * setValue, which replaces it. Both then call updateBounds, so the six L/H pairs hold the lowest
 * and highest value seen since initDefaults or saveBounds. getValue works out bounds, counts and
 * SUM each time it is called, and list-valued entries are read through deepCopy. Some lists and
 * the extentTalent string are stored in MMKV as JSON, so they outlive restart. initAge must fill
 * ageData before buildSummary is called.
 */
package app.answer.data

import android.util.Log
import app.answer.net.GsonManager
import app.common.gson.reflect.JsonTypes
import app.life.core.util.ext.NumberParser
import com.google.gson.internal.LinkedTreeMap
import com.tencent.mmkv.MMKV

class PropertyManager {
    /**
     * Besides the plain values, this map holds the L- and H-prefixed bounds. They start at
     * Int.MAX_VALUE and Int.MIN_VALUE, so the first updateBounds call for a code replaces both.
     */
    val propertyMap: HashMap<String, Any> // 已保存对象类型：基础数字(int)、列表(arrayList)
    /**
     * Keys are taken as they appear in the initAge data, but getAgeData looks them up by the Int
     * AGE printed as text. A key therefore has to look like "5", not "5.0".
     */
    private val ageData: HashMap<String, EventGroupBean?> // 已保存对象类型：事件组

    /**
     * Each call loads the whole JSON list from MMKV, changes it and writes all of it back. EVT and
     * TLT ids are stored once each, and types other than EVT, TLT and ACHV are ignored.
     */
    fun addRecord(type: String, data: String) {
        var list: ArrayList<String>
        if (type == "EVT") {
            list = loadList("AEVT")
            if (!list.contains(data)) {
                list.add(data)
                this.saveJson("AEVT", list)
            }
            return
        }
        if (type == "TLT") {
            list = loadList("ATLT")
            if (!list.contains(data)) {
                list.add(data)
                this.saveJson("ATLT", list)
            }
            return
        }
        if (type == "ACHV") {
            // Unlike EVT and TLT, every achievement is appended as "id,timeMs", so repeats are
            // kept.
            list = this.loadList(type)
            list.add("$data,${System.currentTimeMillis()}")
            this.saveJson(type, list)
            // the entry is also recorded under the empty key
            list = this.loadList("")
            if (!list.contains(data)) {
                list.add(data)
                this.saveJson("", list)
            }
        }
    }

    /**
     * AGE is raised by one before the lookup, so the first call after initDefaults (AGE -1) asks
     * for group "0". A missing age throws from getAgeData. "talent" is always a new empty list.
     */
    fun buildSummary(): HashMap<String, Any> {
        this.addValue("AGE", 1)
        val ageGroup = this.getAgeData(this.getValue("AGE").toString())
        return hashMapOf("age" to ageGroup.index, "event" to ageGroup.events, "talent" to ArrayList<Any>())
    }

    /**
     * A list value is applied one element at a time, recursively. Numeric codes use
     * value.toString().toInt(), so the value must print as a whole number: 3 or "-2" work, but a
     * Double 2.0 prints as "2.0" and throws. Codes not named below are ignored.
     */
    fun addValue(type: String, value: Any) {
        if (value is ArrayList<*>) {
            value.forEach { item ->
                this.addValue(type, item!!)
            }
            return
        }
        when (type) {
            "AGE", "CHR", "INT", "LIF", "MNY", "SPR", "STR" -> {
                // The code must already be in propertyMap as an Int. For example, CHR 0 plus 3
                // stores 3, and LCHR/HCHR then widen to include 3.
                this.propertyMap[type] = this.propertyMap[type]!! as Int + value.toString().toInt()
                this.updateBounds(type, this.propertyMap[type]!! as Int)
            }
            "EVT", "TLT" -> {
                val current: Any = this.propertyMap[type]!!
                if (value is Int && value < 0 && current is ArrayList<*>) {
                    val index = current.indexOf(value.toString())
                    if (index != -1) {
                        current.removeAt(index)
                    }
                }
                // Entries are kept as strings, and a value already in the list is not added again.
                if (current is ArrayList<*> && !current.contains(value.toString())) {
                    (current as ArrayList<String>).add(value.toString())
                }
                // The value is also written to MMKV whether or not it was already in memory.
                // addRecord removes duplicates on its own.
                this.addRecord(type, value.toString())
            }
            "TMS" -> {
                this.setValue(type, NumberParser.toInt(this.getValue(type)) + value.toString().toInt())
            }
        }
    }

    /**
     * Each key is resolved separately, so two RDM keys can land on different codes. Every value
     * goes through NumberParser.toInt before addValue, so addValue gets an Int and not the raw map
     * object that Gson put there.
     */
    fun applyEffects(effects: LinkedTreeMap<Any, Any>) {
        effects.forEach { (key, value) ->
            this.addValue(
                this.resolveRandom(key.toString()), NumberParser.toInt(value)
            )
        }
    }

    /**
     * Throws NullPointerException when the age has no group, which includes every age before
     * initAge has run.
     */
    fun getAgeData(age: String): EventGroupBean {
        return this.ageData[age]!!
    }

    /**
     * Bound codes map to the number they follow, and the REVT, RTLT and CACHV count codes map to
     * the MMKV list they count. Any other code, including null, goes to the else branch.
     */
    fun getBaseType(type: String?): String {
        when (type) {
            "LAGE", "HAGE" -> {
                return "AGE"
            }
            "LCHR", "HCHR" -> {
                return "CHR"
            }
            "LINT", "HINT" -> {
                return "INT"
            }
            "LMNY", "HMNY" -> {
                return "MNY"
            }
            "LSPR", "HSPR" -> {
                return "SPR"
            }
            "LSTR", "HSTR" -> {
                return "STR"
            }
            "REVT" -> {
                return "AEVT"
            }
            "RTLT" -> {
                return "ATLT"
            }
            "CACHV" -> {
                return "ACHV"
            }
            else -> {
                return ""
            }
        }
    }

    /**
     * Reads the stored string on every call, and returns the given default when the key has never
     * been written.
     */
    fun getExtentTalent(): String {
        return MMKV
            .defaultMMKV().decodeString("extentTalent", "")
    }

    /**
     * This is the one place where derived codes are worked out, so they never go stale.
     */
    fun getValue(type: String): Any {
        val result: Any
        val base: Any
        when (type) {
            "LAGE", "LCHR", "LSTR", "LSPR", "LINT", "LMNY" -> {
                base = this.getValue(this.getBaseType(type))
                // Taking the min with the live value matters when a stored bound was never
                // updated. initDefaults writes MNY 0 directly and leaves LMNY at Int.MAX_VALUE, so
                // LMNY reads min(MAX, 0) = 0.
                result = java.lang.Math.min(NumberParser.toInt(this.propertyMap[type]!!), NumberParser.toInt(base))
            }
            "HAGE", "HCHR", "HSTR", "HSPR", "HINT", "HMNY" -> {
                base = this.getValue(this.getBaseType(type))
                result = java.lang.Math.max(NumberParser.toInt(this.propertyMap[type]!!), NumberParser.toInt(base))
            }
            "REVT", "RTLT", "CACHV" -> {
                base = this.getValue(this.getBaseType(type))
                // Counts the stored list, so REVT returns loadList("AEVT").size. It is 0 when
                // nothing is stored.
                result = (if (base is ArrayList<*>) base.size else 0)
            }
            "LIF", "CHR", "STR", "INT", "SPR", "EVT", "TLT", "AGE", "MNY" -> {
                // The list-valued codes (EVT, TLT) go through deepCopy, so a caller can change the
                // result without changing propertyMap. Ints come back as they are.
                result = deepCopy(this.propertyMap[type]!!)
            }
            "ACHV", "AEVT", "ATLT" -> {
                // Reads from MMKV on every call, and returns a new list each time.
                result = this.loadList(type)
            }
            "EXT" -> {
                result = this.getExtentTalent()
            }
            "SUM" -> {
                // Example: HAGE 11, HCHR 3, HINT 4, HSTR 5, HMNY 2, HSPR 1 gives (11+3+4+5+2+1)*2
                // + 5.5 = 57.5, which the floor turns into 57.
                val highAge = NumberParser.toInt(this.getValue("HAGE"))
                result = NumberParser.toInt(
                    Math.floor(
                        (((highAge +
                                NumberParser.toInt(this.getValue("HCHR")) +
                                NumberParser.toInt(this.getValue("HINT")) +
                                NumberParser.toInt(this.getValue("HSTR")) +
                                NumberParser.toInt(this.getValue("HMNY"))) +
                                NumberParser.toInt(this.getValue("HSPR"))) * 2 + (highAge / 2.0)
                                )
                    )
                )
            }
            else -> {
                // Unknown codes read as 0 instead of failing.
                result = 0
            }
        }
        return result
    }

    /**
     * Each event string is split on "*" into numbers, so "7*0.5" becomes [7.0, 0.5]. An entry
     * under a key that already exists replaces it, and keys not in data stay.
     */
    fun initAge(data: LinkedTreeMap<String, Any>) {
        Log.d("PropertyManager::", "initAge: start init")
        data.forEach { (key, value) ->
            val events = ArrayList<ArrayList<Double?>?>()
            for (item in LifeManager.getList("event", value)) {
                val event = ArrayList<Double?>()
                item.toString().split("*")
                    .map { part: String? ->
                        NumberParser.toDouble(
                            part
                        )
                    }.toMutableList()
                    .let { newList ->
                        // a lone event id gets the default weight 1.0
                        if (newList.size == 1) {
                            newList.add(1.0)
                        }
                        event.addAll(newList)
                    }
                events.add(event)
            }
            this.ageData[key] = EventGroupBean(NumberParser.toInt(key), events)
        }
        Log.d("PropertyManager::", "initAge: end init!")
    }

    /**
     * Resets only propertyMap. ageData and the lists stored in MMKV are left alone.
     */
    fun initDefaults() {
        this.propertyMap["MNY"] = 0
        this.propertyMap["SPR"] = 0
        this.propertyMap["LIF"] = 1
        // A new list is made on each call, so lists handed out earlier are no longer linked to the
        // map.
        this.propertyMap["TLT"] = ArrayList<Any>()
        this.propertyMap["EVT"] = ArrayList<Any>()
        this.propertyMap["LAGE"] = Int.MAX_VALUE
        this.propertyMap["LCHR"] = Int.MAX_VALUE
        this.propertyMap["LINT"] = Int.MAX_VALUE
        this.propertyMap["LSTR"] = Int.MAX_VALUE
        this.propertyMap["LSPR"] = Int.MAX_VALUE
        this.propertyMap["LMNY"] = Int.MAX_VALUE
        this.propertyMap["HAGE"] = Int.MIN_VALUE
        this.propertyMap["HCHR"] = Int.MIN_VALUE
        this.propertyMap["HINT"] = Int.MIN_VALUE
        this.propertyMap["HSTR"] = Int.MIN_VALUE
        this.propertyMap["HMNY"] = Int.MIN_VALUE
        this.propertyMap["HSPR"] = Int.MIN_VALUE
        // Starting at -1 lets the first buildSummary step land on age 0.
        this.propertyMap["AGE"] = -1
        this.propertyMap["CHR"] = 0
        this.propertyMap["STR"] = 0
        this.propertyMap["INT"] = 0
    }

    /**
     * For example, LIF 1 plus an effect of -1 gives 0, and the life is over.
     */
    fun isLifeOver(): Boolean {
        return NumberParser.toInt(this.getValue("LIF")) < 1
    }

    /**
     * A missing or empty entry gives a new empty list. A parse error is printed and also gives an
     * empty list, so callers never get null.
     */
    fun loadList(key: String?): ArrayList<String> {
        try {
            val json = MMKV
                .defaultMMKV().decodeString(key, "")
            if (json.isNotEmpty()) {
                return GsonManager.instance
                    .fromJson<ArrayList<String>>(
                        json,
                        JsonTypes.listTypeOf(String::class.java)
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ArrayList()
    }

    /**
     * Math.random() is in [0,1), so with five pool entries floor(r*5) is always 0 to 4, a valid
     * index. Any code other than RDM is returned unchanged.
     */
    fun resolveRandom(type: String): String {
        return if (type != "RDM") {
            type
        } else {
            val pool: ArrayList<String> = randomPools["RDM"]!!
            pool[Math.floor(Math.random() * (randomPools["RDM"]!!.size.toDouble()))
                .toInt()]
        }
    }

    /**
     * Values are added onto the defaults with addValue, not assigned. An AGE of 3 in data ends up
     * as 2, because it is added to the default -1.
     */
    fun restart(data: Map<String, Any>) {
        Log.d("PropertyManager::", "restart: $data")
        this.initDefaults()
        data.forEach { (key, value) -> this.addValue(key, value) }
    }

    /**
     * Sets every bound to its current value, so min/max tracking starts again from here. LIF has
     * no bounds.
     */
    fun saveBounds() {
        this.propertyMap["LAGE"] = this.getValue("AGE")
        this.propertyMap["LCHR"] = this.getValue("CHR")
        this.propertyMap["LINT"] = this.getValue("INT")
        this.propertyMap["LSTR"] = this.getValue("STR")
        this.propertyMap["LSPR"] = this.getValue("SPR")
        this.propertyMap["LMNY"] = this.getValue("MNY")
        this.propertyMap["HAGE"] = this.getValue("AGE")
        this.propertyMap["HCHR"] = this.getValue("CHR")
        this.propertyMap["HINT"] = this.getValue("INT")
        this.propertyMap["HSTR"] = this.getValue("STR")
        this.propertyMap["HSPR"] = this.getValue("SPR")
        this.propertyMap["HMNY"] = this.getValue("MNY")
    }

    fun saveExtentTalent(value: String?) {
        MMKV
            .defaultMMKV().encode("extentTalent", value)
    }

    /**
     * Serialises the whole value and overwrites the key, so the last write wins.
     */
    fun saveJson(key: String?, value: Any?) {
        MMKV
            .defaultMMKV().encode(
                key, GsonManager
                    .instance.toJson(value)
            )
    }

    /**
     * Replaces the stored number, but the bounds can only widen. Setting CHR from 5 down to 2
     * leaves HCHR at 5 or more. TMS, EVT, TLT and unknown codes are not stored.
     */
    fun setValue(type: String, value: Any) {
        when (type) {
            "EXT" -> {
                this.saveExtentTalent(value.toString())
            }
            "TMS", "EVT", "TLT" -> {}
            "LIF", "AGE", "CHR", "STR", "INT", "SPR", "MNY" -> {
                this.propertyMap[type] = NumberParser.toInt(value)
                this.updateBounds(type, NumberParser.toInt(this.propertyMap[type]!!))
            }
        }
    }

    /**
     * Each pair takes the min and max of the stored bound and the new value, so a bound never
     * narrows here. Only saveBounds or initDefaults reset them.
     */
    private fun updateBounds(type: String?, value: Int) {
        when (type) {
            "AGE" -> {
                this.propertyMap["LAGE"] =
                    java.lang.Math.min(NumberParser.toInt(this.propertyMap["LAGE"]!!), value)
                this.propertyMap["HAGE"] = java.lang.Math.max(
                    NumberParser.toInt(this.propertyMap["HAGE"]!!),
                    value
                )
            }
            "CHR" -> {
                this.propertyMap["LCHR"] =
                    java.lang.Math.min(NumberParser.toInt(this.propertyMap["LCHR"]!!), value)
                this.propertyMap["HCHR"] = java.lang.Math.max(
                    NumberParser.toInt(this.propertyMap["HCHR"]!!),
                    value
                )
            }
            "INT" -> {
                this.propertyMap["LINT"] =
                    java.lang.Math.min(NumberParser.toInt(this.propertyMap["LINT"]!!), value)
                this.propertyMap["HINT"] = java.lang.Math.max(
                    NumberParser.toInt(this.propertyMap["HINT"]!!),
                    value
                )
            }
            "MNY" -> {
                this.propertyMap["LMNY"] =
                    java.lang.Math.min(NumberParser.toInt(this.propertyMap["LMNY"]!!), value)
                this.propertyMap["HMNY"] = java.lang.Math.max(
                    NumberParser.toInt(this.propertyMap["HMNY"]!!),
                    value
                )
            }
            "SPR" -> {
                this.propertyMap["LSPR"] =
                    java.lang.Math.min(NumberParser.toInt(this.propertyMap["LSPR"]!!), value)
                this.propertyMap["HSPR"] = java.lang.Math.max(
                    NumberParser.toInt(this.propertyMap["HSPR"]!!),
                    value
                )
            }
            "STR" -> {
                this.propertyMap["LSTR"] =
                    java.lang.Math.min(NumberParser.toInt(this.propertyMap["LSTR"]!!), value)
                this.propertyMap["HSTR"] = java.lang.Math.max(
                    NumberParser.toInt(this.propertyMap["HSTR"]!!),
                    value
                )
            }
        }
    }

    companion object {
        /**
         * RDM is the only key, and resolveRandom picks evenly among its five codes.
         */
        private val randomPools: HashMap<String, ArrayList<String>> =
            hashMapOf("RDM" to arrayListOf("CHR", "INT", "STR", "MNY", "SPR"))

        /**
         * Lists are rebuilt recursively. Other values that are not maps, such as Int and String,
         * are returned as the same object.
         */
        fun deepCopy(any: Any): Any {
            var element: Any?
            val iterator: Iterator<*>
            val copy: Any
            if (any is ArrayList<*>) {
                copy = ArrayList<Any>()
                iterator = any.iterator()
                while (iterator.hasNext()) {
                    element = iterator.next()
                    (copy as ArrayList<Any>).add(this.deepCopy(element!!))
                }
                return copy
            } else if (any !is HashMap<*, *>) {
                return any
            } else {
                copy = HashMap<Any, Any>()
                iterator = any.entries.iterator()
                while (iterator.hasNext()) {
                    element = iterator.next() as Map.Entry<*, *>
                    (copy as HashMap<Any, Any>)[element.key!!] =
                            this.deepCopy(element.value!!)
                }
                // maps are handed back as they are, the copy is not used
                return any
            }
        }
    }

    /**
     * Both maps must exist before initDefaults writes into propertyMap. ageData stays empty until
     * initAge is called.
     */
    init {
        this.propertyMap = HashMap()
        this.ageData = HashMap()
        this.initDefaults()
    }
}
