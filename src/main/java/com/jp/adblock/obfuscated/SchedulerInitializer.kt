package com.jp.adblock.obfuscated

/**
 * The event store and upload scheduler of the start-up step that schedules an upload for every
 * destination still holding events (DispatchHandler's execute for it, run as a critical section).
 */
class SchedulerInitializer(
    @JvmField val store: EventDatabase,
    @JvmField val scheduler: TransportScheduler,
)
