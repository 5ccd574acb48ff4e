/*
 * Decides under probeLock whether the active route should be re-probed for the given endpoint,
 * then runs probeDomains through awaitProbe within a deadline capped at 8000. Checks run in order:
 * the discovery flag, the listener, agreement of invalidationCounter, activeRouteId and the
 * endpoint's epoch, then route identity and a five-second throttle. Per-epoch state in
 * healthCheckedAt, lastTimestamp and failedDomains is reset when the epoch moves.
 */
package app.domain

import app.api.ApiEndpoint
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import timing.Clock

/**
 * 在限定时间内持锁检查当前路由，满足条件时发起域名探测。
 *
 * @param timeout 探测超时，超过 8000 时按 8000 处理。
 * @param endpoint 发起检查的端点。
 * @return 检查或探测的结果；超时或条件不满足时返回 false。
 */
internal suspend fun DomainRouter.scheduleEviction(
    timeout: Long,
    endpoint: ApiEndpoint
): Boolean = coroutineScope {
    if (!domainDiscoveryEnabled) {
        return@coroutineScope false
    }
    if (timeout <= 0L || !listener()) return@coroutineScope false
    // A timeout of 12000 becomes 8000, while 3000 stays 3000.
    val deadline = Clock(
        if (timeout > 8000L) {
            8000L
        } else {
            timeout
        }
    )

    // When the deadline expires, the block yields null, which the trailing elvis turns into false.
    withTimeoutOrNull(deadline.remainingMillis()) {
        val scope = this
        probeLock.withLock {
            val epoch = invalidationCounter.get()
            if (!listener()) {
                return@withLock false
            }
            if (activeRouteId != epoch) {
                return@withLock false
            }
            if (endpoint.networkEpoch != epoch) {
                return@withLock false
            }
            val route = activeRoute
            if (route.baseUrl.isBlank()) {
                return@withLock false
            }
            if (endpoint.generation != route.generation) {
                // When the generations differ, this returns true only if the endpoint's base path
                // differs from the route's.
                return@withLock endpoint.basePath() != route.basePath()
            }
            if (endpoint.basePath() != route.basePath()) {
                return@withLock false
            }

            if (healthCheckedAt != epoch) {
                healthCheckedAt = epoch
                lastTimestamp = null
                failedDomains.clear()
            }

            val now = expiryProvider()
            val probeTimestamp = lastTimestamp
            // 距上次探测不足 5 秒时跳过
            if (probeTimestamp != null && (now - probeTimestamp) < 5_000_000_000L) {
                return@withLock false
            }

            // Expired failure marks are dropped first. By the ratio to the five-second gap, the
            // current base path then stays marked for 60 seconds.
            failedDomains.entries.removeAll { it.value <= now }
            failedDomains[route.basePath()] = now + 60_000_000_000L

            val recoveryJob: suspend () -> Boolean = {
                probeDomains(scope, deadline, epoch, route)
            }

            try {
                coroutineScope {
                    awaitProbe(recoveryJob, epoch)
                }
            } catch (cause: CancellationException) {
                // This rethrows if this coroutine itself was cancelled. Otherwise, cancellation
                // after invalidation or an epoch change yields false.
                currentCoroutineContext().ensureActive()
                // 未失效且纪元未变时继续抛出取消
                if (!invalidated && epoch == invalidationCounter.get()) throw cause
                false
            } finally {
                synchronized(stateLock) {
                    // Only an unchanged epoch records the probe time, so a stale probe does not
                    // throttle the new epoch.
                    if (epoch == invalidationCounter.get()) {
                        lastTimestamp = expiryProvider()
                    }
                }
            }
        }
    } ?: false
}
