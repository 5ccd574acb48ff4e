package app.conversation

/** A conversation event and the payload it carries. */
class ConversationEvent(@JvmField val payload: Any?)
