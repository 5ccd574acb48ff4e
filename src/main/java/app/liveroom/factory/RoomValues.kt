/*
 * Builds the nested room values from the inside out: a LiveAccessOffer goes into a
 * LiveAccessState, that state into a LiveEnterSession, and that session, which may be null, into a
 * LiveContainerSnapshot. Each function passes its parameters on by position in declaration order,
 * so this order has to match the Java constructor's order.
 */
package app.liveroom.factory

import app.liveroom.LiveAccessOffer
import app.liveroom.LiveAccessState
import app.liveroom.LiveContainerSnapshot
import app.liveroom.LiveEnterSession
import app.liveroom.LiveOverlay
import app.liveroom.LiveRoomCapabilities
import app.liveroom.RoomMode

/*
 * Kotlin entry points with named parameters for the room value classes, which are Java classes
 * (Java constructors take no named arguments). Each builds the class through its constructor.
 */

fun LiveContainerSnapshot(
  mode: RoomMode,
  overlay: LiveOverlay,
  roomId: String,
  playing: Boolean,
  capabilities: LiveRoomCapabilities,
  session: LiveEnterSession?,
  rtcUpgradedInPlace: Boolean,
  errorMessage: String?,
  switchGeneration: Int,
  feedNavContext: String,
): LiveContainerSnapshot =
  app.liveroom.LiveContainerSnapshot(
    mode, overlay, roomId, playing, capabilities, session, rtcUpgradedInPlace, errorMessage, switchGeneration, feedNavContext,
  )

/**
 * Seven String, three Long and three Int parameters share their types, so reordering them here or
 * in the constructor still compiles but silently swaps values, such as rtcUid with hostUid.
 */
fun LiveEnterSession(
  roomId: String,
  sessionId: Long,
  rtcChannel: String,
  rtcToken: String,
  rtcUid: Int,
  hostUid: Int,
  imChannel: String,
  imAppKey: String,
  imUserId: String,
  imToken: String,
  tokenExpireAt: Long,
  onlineCount: Int,
  playbackSessionId: Long,
  liveAccess: LiveAccessState,
  liveAccessResolved: Boolean,
): LiveEnterSession =
  app.liveroom.LiveEnterSession(
    roomId, sessionId, rtcChannel, rtcToken, rtcUid, hostUid, imChannel, imAppKey, imUserId, imToken,
    tokenExpireAt, onlineCount, playbackSessionId, liveAccess, liveAccessResolved,
  )

/**
 * The flags and counters are forwarded as given. Nothing here computes or checks any relation
 * between dailyFreeSec, usedSec and remainingSec, or between allowed and finalAllowed.
 */
fun LiveAccessState(
  accessMode: String,
  allowed: Boolean,
  finalAllowed: Boolean,
  entitled: Boolean,
  permanent: Boolean,
  entitlementExpireAt: Long,
  ticketExempt: Boolean,
  dailyFreeSec: Int,
  usedSec: Int,
  remainingSec: Int,
  reason: String,
  nextAction: String,
  offer: LiveAccessOffer,
): LiveAccessState =
  app.liveroom.LiveAccessState(
    accessMode, allowed, finalAllowed, entitled, permanent, entitlementExpireAt, ticketExempt, dailyFreeSec,
    usedSec, remainingSec, reason, nextAction, offer,
  )

/**
 * All four values are passed on untouched; durationDays and durationText are stored side by side,
 * and neither is derived from the other.
 */
fun LiveAccessOffer(
  priceMinor: Long,
  currency: String,
  durationDays: Int,
  durationText: String,
): LiveAccessOffer = app.liveroom.LiveAccessOffer(priceMinor, currency, durationDays, durationText)
