/*
 * Builds an in-memory table of event configurations from parsed JSON and answers questions about
 * those events. initEvents must run before any other call, since every other call reads eventMap.
 * checkConditions decides whether an event may be drawn at random for the current PropertyManager
 * state. buildEventInfo turns one event into either a "next" event id, taken from the first branch
 * whose condition holds, or a "postEvent" text, along with the event's effect and description.
 */
package app.answer.data

import android.util.Log
import app.answer.data.LifeManager.instance.getList
import app.answer.data.LifeManager.instance.getMap
import app.answer.data.LifeManager.instance.getString
import app.life.core.util.ext.NumberParser
import com.google.gson.internal.LinkedTreeMap
import java.util.LinkedHashMap

class EventManager {
    /**
     * Keyed by the integer form of each top-level JSON key, not by the "id" field; a repeated key
     * overwrites the earlier entry.
     */
    private val eventMap = LinkedHashMap<Int,EventConfigBean>()

    fun initEvents(data: LinkedTreeMap<String, Any>) {
        Log.d("EventManager::","initEvent: start init")
        data.map { it ->
            val branch = getList("branch",it.value)
            val parsedBranch = ArrayList<Any>()
            branch.map {
                val raw = it.toString()
                val parts = raw.split(":")
                parsedBranch.add(arrayListOf(parts[0],NumberParser.parseInt(parts[1])))
            }
            eventMap[NumberParser.parseInt(it.key)] =  EventConfigBean(
                NumberParser.parseInt(getString("id",it.value)),
                getString("event",it.value),
                getString("include",it.value),
                getString("exclude",it.value),
                getString("postEvent",it.value),
                getString("NoRandom",it.value),
                getMap("effect",it.value) as LinkedTreeMap<String, String>,
                parsedBranch
            )
        }
        Log.d("EventManager::","initEvent: finish")
    }

    /**
     * Checks run in a fixed order: a non-empty noRandom rejects outright, then a matching exclude
     * rejects, then include decides if present, otherwise the event is allowed.
     */
    fun checkConditions(id:Int,propertyManager: PropertyManager):Boolean{
        val event = getEvent(id)
        if (event.noRandom.isNotEmpty()){
            return false
        }
        if (event.exclude.isNotEmpty()){
            if (ConditionManager.checkCondition(propertyManager,event.exclude)){
                return false
            }
        }
        if (event.include.isNotEmpty()){
            return ConditionManager.checkCondition(propertyManager,event.include)
        }
        return true
    }

    /**
     * Branches are tried in stored order; non-list entries and failed conditions only skip to the
     * next element, while the return inside map exits buildEventInfo with the first match. If no
     * branch matches, the result carries postEvent instead of next.
     */
    fun buildEventInfo(eventId:Int,propertyManager: PropertyManager):HashMap<String,Any>{
        val event = getEvent(eventId)
        if (event.branch.isNotEmpty()) {
            event.branch.map loop1@{
                if (it !is ArrayList<*>) {
                    return@loop1
                }
                val condition = it[0].toString()
                val nextEvent = NumberParser.parseInt(it[1]!!)
                if (!ConditionManager.checkCondition(propertyManager, condition)) {
                    return@loop1
                }
                return hashMapOf(
                    "effect" to event.effect,
                    "next" to nextEvent,
                    "desc" to event.event,
                )
            }
        }
        return hashMapOf(
            "effect" to event.effect,
            "postEvent" to event.postEvent,
            "desc" to event.event,
        )
    }

    fun getEvent(id:Int):EventConfigBean{
        // Throws NullPointerException for an id that initEvents did not load.
        return eventMap[id]!!
    }

    fun getEventCount(): Int {
        return eventMap.keys.toList().size
    }
}
