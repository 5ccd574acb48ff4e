package sdk.runtime

// The IM lease code in SdkRuntime names these value classes and tasks by their role in the lease
// protocol; each stands in the tree under its own name.

/** The room intent that owns the lease: the ticket and, once known, its credential request. */
typealias OwnerToken = ImRoomIntentState

/** The lease versions a room connect captured; steps run only while they still match. */
typealias RoomReservation = RoomCommitLease

/** The manager version reserved by startConnect before the manager is installed. */
typealias ManagerReservation = PublicationReservation

/** Whether startConnect installed its manager, whether a connect was requested, and the owner. */
typealias ManagerCommit = Publication

/** A reserved job version and the job it replaces. */
typealias JobReservation = Reservation

/** A reserved commit version and the account connect already in flight, if any. */
typealias CommitReservation = QueryReservation

/** Whether a lease update applied, and the manager the lease held. */
typealias OwnerUpdate = Registration

/** Whether a room cancel applied, the manager the lease held, and the room job it removed. */
typealias OwnerRelease = LeaveRegistration

/** A sequenced connection task: kind 1 connects with credentials, kind 3 sets the desired room. */
typealias ConnectTask = SessionAction

/** A credential step of a room connect: kind 1 stores the room's credentials, kinds 0 and 2 check the stored ones. */
typealias RoomCredentialStep = CredentialCheckAction

/** The credential request of a room intent. */
typealias AuthSession = RoomCredentialRequest
