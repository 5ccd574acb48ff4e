package app.chat

/** A new IM token for a connected account: TokenTask with (connection, token), kind 1. */
typealias TokenUpdateTask = TokenTask
