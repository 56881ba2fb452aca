package util

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs [block] while holding [mutex], blocking the calling thread until the lock is free.
 */
fun <T> runLocked(mutex: Mutex, block: () -> T): T = runBlocking { mutex.withLock { block() } }
