/*
 * Writes msg at debug level under tag; the message comes first and the tag second.
 */
package com.gallatix.keeplive.ad

import android.util.Log

fun log(msg: String, tag: String) {
    Log.d(tag, msg)
}
