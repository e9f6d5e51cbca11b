package com.gallatix.keeplive.ad.event;

/**
 * Posted when the lock screen closes.
 */
public final class LockFinishEvent {
}
