/*
 * Runs one simulated life through a single shared LifeManager that owns the property, event,
 * talent and achievement managers. loadConfigs fills those managers from JSON assets and must come
 * before restart, buildTrajectory or getSummary. restart resets the properties and re-runs the
 * kept talents. Each buildTrajectory call then takes the current summary, fires eligible talents,
 * draws a weighted random event among those whose conditions pass, and follows its branch chain
 * while applying effects. talentTriggers is shared by doTalents and restart to limit how often
 * each talent fires in one life.
 */
package app.answer.data

import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.answer.net.GsonManager
import app.answer.utils.convert.LongParser
import app.common.gson.reflect.JsonTypes
import app.life.core.util.ext.NumberParser
import com.google.gson.internal.LinkedTreeMap
import com.svkj.ddyyz.R
import com.belranex.answer.AnswerApplication
import java.io.BufferedReader
import java.io.InputStreamReader

class LifeManager {
    val propertyManager = PropertyManager()
    val eventManager = EventManager()
    val talentManager = TalentManager()
    val achievementManager = AchievementManager()

    //ALL TALENT
    private val talentTriggers = HashMap<String,Int>()

    //this talent
    val talentCounts = HashMap<Int,Int>()

    private var tempAchieve = LinkedTreeMap<String,Any>()

    companion object instance:Any(){
        // Kotlin's default lazy mode initializes under a lock, so every caller gets the same
        // LifeManager, created on first use.
        private val instanceLazy:Lazy<LifeManager> = lazy{ LifeManager() }

        fun getInstance():LifeManager{
            return instanceLazy.value
        }

        // Returns the value's string form, or "" when data is not a LinkedTreeMap or lacks the
        // key; checkConditions treats an empty result as an unset condition.
        fun getString(key:String,data:Any): String {
            if (data is LinkedTreeMap<*, *>){
                if (data.contains(key)) {
                    return "${data[key]}"
                }
            }
            return ""
        }

        // Returns the stored list object itself when present with the right type, otherwise a
        // fresh empty list.
        fun getList(key:String,data:Any): ArrayList<Any> {
            if (data is LinkedTreeMap<*, *>){
                if (data.contains(key) && data[key] is ArrayList<*>) {
                    return data[key] as ArrayList<Any>
                }
            }
            return arrayListOf()
        }

        fun getMap(key:String,data:Any): LinkedTreeMap<Any,Any> {
            if (data is LinkedTreeMap<*, *>){
                if (data.contains(key)&& data[key] is LinkedTreeMap<*, *>)
                 return data[key] as LinkedTreeMap<Any, Any>
            }
            return LinkedTreeMap()
        }

        // Each entry is [id, weight]. A point is drawn uniformly in [0, sum of weights) and
        // weights are subtracted in order until the remainder drops below zero. For example, with
        // [[1,2],[2,3]] and Math.random() = 0.6, the remainder starts at 3.0, becomes 1.0 after
        // entry 1 and -2.0 after entry 2, so id 2 is returned.
        fun weightRandom(events:ArrayList<ArrayList<Double>>):Int{
            val max = events.sumOf { it[1] }
            var remainder = Math.random() * max
            events.map { it ->
                val id = NumberParser.parseInt(it[0])
                val weight = it[1]
                remainder -= weight
                if (remainder < 0) {
                    return id
                }
            }
            // Reached only if the loop ends without a pick; the list is logged and the last id is
            // returned.
            Log.e("LifeManager::", "weightRandom: $events")
            return NumberParser.parseInt(events[events.size - 1][0])
        }

        // Only grade 0 shows the selection state; grades 1 to 3 use fixed drawables, and any other
        // value leaves the background unchanged.
        fun setTalentBackground(view: View, isSelected: Boolean, quality: Int) {
            Log.d("LifeManager::", "updateTalentItemBg: grade: $quality")
            when (quality) {
                0 -> {
                    view.background = ResourcesCompat.getDrawable(view.resources, if (isSelected) R.drawable.shape_talent_item_selected else R.drawable.shape_talent_item_normal, null)
                }

                1 -> {
                    view.background = ResourcesCompat.getDrawable(view.resources, R.drawable.shape_talent_item_grade1, null)
                }

                2 -> {
                    view.background = ResourcesCompat.getDrawable(view.resources, R.drawable.shape_talent_item_grade2, null)
                }

                3 -> {
                    view.background = ResourcesCompat.getDrawable(view.resources, R.drawable.shape_talent_item_grade3, null)
                }
            }
        }
    }

    /**
     * Reads assets/<name>.json as UTF-8 and joins the non-empty lines without newlines, which JSON
     * tolerates outside strings. If reading fails, the trace is printed and whatever was read so
     * far is parsed.
     */
    private fun loadJson(jsonFile:String):LinkedTreeMap<String, Any> {
        val stringBuilder = StringBuilder()
        val assetManager = AnswerApplication.getInstance().assets
        try {
            val reader = BufferedReader(
                InputStreamReader(
                    assetManager.open("$jsonFile.json"),
                    "utf-8"
                )
            )
            var line: String?
            while (true) {
                line = reader.readLine()
                if (line == null) break
                if (line.isNotEmpty()) {
                    stringBuilder.append(line)
                }
            }
            reader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return GsonManager.instance.fromJson(stringBuilder.toString(), JsonTypes.mapTypeOf(
            String::class.java, Any::class.java))
    }

    fun loadConfigs(){
        propertyManager.initAge(loadJson("age"))
        talentManager.initialize(loadJson("talents"))
        eventManager.initEvents(loadJson("events"))
        achievementManager.init(loadJson("achievement"))
    }

    fun getExtra():String{
        return propertyManager.getValue("EXT").toString()
    }

    /**
     * Ids passed in are added under TLT before the TLT list is read back; restart passes null so
     * that the list already held is evaluated again.
     */
    private fun doTalents(talentIds: ArrayList<Int>?): ArrayList<RewardBean> {
        if (talentIds != null) {
            propertyManager.addValue("TLT", talentIds)
        }
        val triggered = ArrayList<RewardBean>()
        val talents = propertyManager.propertyMap["TLT"] as ArrayList<String>
        val candidates = ArrayList<String>()
        // A talent whose trigger count has reached its limit (kept in hide) is dropped before
        // evaluation, so it fires at most limit times.
        talents.map {
            if (getTriggerCount(it) < talentManager.getTalent(it).hide) {
                candidates.add(it)
            }
        }
        // Effects are applied as soon as a talent fires, so talents later in the same pass are
        // checked against the updated properties.
        candidates.map {
            Log.d("LifeManager::", "doTalent: $it")
            val talent = talentManager.findTalent(NumberParser.parseInt(it),propertyManager)
            if (talent != null) {
                talentTriggers[it] = getTriggerCount(it) + 1
                triggered.add(RewardBean("TLT", talent.name, talent.grade, talent.desc))
                if (talent.effect.isNotEmpty()) {
                    propertyManager.applyEffects(talent.effect)
                }
            }
        }
        return triggered
    }

    fun getTriggerCount(talentId:String):Int{
        // A talent that has never fired counts as 0.
        return if (talentTriggers.containsKey(talentId)) talentTriggers[talentId]!! else 0
    }

    /**
     * The ids in the event list arrive as Doubles and are converted before the condition check;
     * only events that pass are weighted.
     */
    private fun pickEvent(events:ArrayList<ArrayList<Double>>): Int {
        val validEvents = ArrayList<ArrayList<Double>>()
        events.map {
            val eventId = NumberParser.parseInt(it[0])
            if (eventManager.checkConditions(eventId, propertyManager)) {
                validEvents.add(it)
            }
        }
        return weightRandom(validEvents)
    }

    fun buildTrajectory():StoryBean{
        val summary = propertyManager.buildSummary()
        val age = summary["age"] as Int
        @Suppress("UNCHECKED_CAST")
        val events = summary["event"] as ArrayList<ArrayList<Double>>
        @Suppress("UNCHECKED_CAST")
        val talentIds = summary["talent"] as ArrayList<Int>
        // Talents run before the event is drawn, so their effects can change which events qualify,
        // and isOver is read only after the event chain has applied its effects.
        val talents = doTalents(talentIds)
        val event = pickEvent(events)
        val entries = ArrayList<Any>()
        val eventChain = getEventChain(event)
        val isOver = propertyManager.isLifeOver()
        entries.addAll(talents)
        entries.addAll(eventChain)
        // TRAJECTORY achievements are checked after this year's talents and events have changed
        // the properties.
        achievementManager.unlockForOpportunity("TRAJECTORY", propertyManager)
        return StoryBean(age,entries,isOver)
    }

    /**
     * Each event is recorded under EVT and its effects are applied before recursing into next, so
     * the next event's branch conditions see them. Because the current event is appended after the
     * recursive result, a chain A→B→C returns [C, B, A].
     */
    private fun getEventChain(eventId: Int):ArrayList<EventBean>{
        val info = eventManager.buildEventInfo(eventId,propertyManager)
        val next = if (info.contains("next")) info["next"] as Int else null
        val postEvent =
            if (info.contains("postEvent")) "${info["postEvent"]}" else null
        @Suppress("UNCHECKED_CAST")
        val effect = info["effect"] as LinkedTreeMap<Any, Any>
        val desc = info["desc"] as String
        propertyManager.addValue("EVT", eventId)
        propertyManager.applyEffects(effect)
        val event = EventBean("EVT", desc, postEvent)
        if (next != null) {
            val events = getEventChain(next)
            events.add(event)
            return events
        }
        return arrayListOf(event)
    }

    fun getTalentCount():Int{
        return talentManager.getTalentCount()
    }

    // Achieved entries first by time, then visible before hidden, then by grade
    private fun compareWith(
        o1: AchievementBean,
        o2: AchievementBean,
        achieved: HashMap<Int, Long>
    ): Int {
        val timeA = achieved[o1.achievementId]
        val timeB = achieved[o2.achievementId]
        return when {
            timeA != null && timeB != null -> timeA.compareTo(timeB)
            timeA == null && timeB == null -> when {
                o1.hide == 1 && o2.hide == 1 -> {
                    val result = o1.grade.compareTo(o2.grade)
                    if (result == 0) o2.grade - o1.grade else result
                }
                o1.hide != 0 -> 1
                o2.hide != 0 -> -1
                else -> o1.grade.compareTo(o2.grade)
            }
            // Only one side has an unlock time here, and that achieved side sorts first.
            timeA == null -> 1
            timeB == null -> -1
            else -> o1.achievementId.compareTo(o2.achievementId)
        }
    }

    /**
     * Each ACHV entry is "id,timeMs"; for example, "12,5000" maps id 12 to 5000, with 0L passed to
     * LongParser as the fallback.
     */
    fun getAchievements():List<AchievementBean>{
        val achievements = HashMap<Int,Long>()
        val ach = propertyManager.getValue("ACHV") as ArrayList<String>
        ach.map {
            val achievementId = it.split(",")[0]
            val timeInMs = it.split(",")[1]
            achievements[NumberParser.parseInt(achievementId)] = LongParser.parseLong(timeInMs, 0L)
        }
        Log.d("LifeManager::", "getAchievements: $achievements")
        return achievementManager.buildAchievementList(propertyManager).sortedWith { o1, o2 -> compareWith(o1, o2, achievements) }
    }

    fun restart(data:Map<String,Any>){
        Log.d("LifeManager::", "restart: $data")
        // The property reset comes first, so doTalents, saveBounds and the START achievement check
        // all see the new life's values, and saveBounds also sees the talent effects.
        propertyManager.restart(data)
        // Trigger counts belong to one life, so a talent kept for the next life fires again.
        talentTriggers.clear()
        doTalents(null)
        propertyManager.saveBounds()
        achievementManager.unlockForOpportunity("START", propertyManager)
    }

    fun setExtra(talentId:String){
        propertyManager.setValue("EXT",talentId)
    }

    fun getSummary():HashMap<String,Int>{
        // SUMMARY achievements are evaluated before the stored highest values are read. Each
        // returned key maps to the property of the same name prefixed with H, except SUM.
        achievementManager.unlockForOpportunity("SUMMARY",propertyManager)
        return hashMapOf(
            "AGE" to NumberParser.parseInt(propertyManager.getValue("HAGE")),
            "CHR" to NumberParser.parseInt(propertyManager.getValue("HCHR")),
            "INT" to NumberParser.parseInt(propertyManager.getValue("HINT")),
            "STR" to NumberParser.parseInt(propertyManager.getValue("HSTR")),
            "MNY" to NumberParser.parseInt(propertyManager.getValue("HMNY")),
            "SPR" to NumberParser.parseInt(propertyManager.getValue("HSPR")),
            "SUM" to NumberParser.parseInt(propertyManager.getValue("SUM")),
        )
    }
}
