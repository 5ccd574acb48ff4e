/*
 * Four untyped slots are laid out differently by each constructor, and each method casts them to
 * the types one layout uses. Calling a method on an instance built for another layout fails with a
 * ClassCastException. The main layouts are a gift file cache that deduplicates concurrent
 * downloads, a versioned package store kept in both state.json and SharedPreferences, and a call
 * dispatcher that moves calls from a waiting deque into a capped running deque on a lazily created
 * thread pool. Others are an exclusion-aware weighted base URL picker, four serializer/parser
 * registries, a decoder that turns bitmap subtitle sections into cues, and a camera zoom crop
 * tracker. There is also a recorder method-call handler, action mode wrappers, media event
 * remapping and key or parameter builders.
 */
package app.live

import C.t0_2
import I.o0
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import android.os.SystemClock
import android.util.Pair
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.gift.GiftPlaybackException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import java.util.zip.DataFormatException
import java.util.zip.Inflater
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.bootstrap.H7
import app.bootstrap.u6_2
import app.bootstrap.y0_2
import n.j1_2
import org.json.JSONException
import org.json.JSONObject
import v.u0_2

/**
 * Holds four untyped slots whose meaning depends on the constructor that created the instance.
 */
class LiveRuntime(
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField var third: Any?,
    @JvmField var fourth: Any?
) : N5.o_2,
    M2.b_2<Any>,
    Q1.l_2,
    a5.c_2,
    l.a_2,
    l1.D_2,
    a1.f_2,
    u0_2
{
    // Kind 20 sets up the gift cache used by loadGift, downloadGift, isCached and removeCached.
    // Any other kind sets up the package store used by readState, writeState, packageDir and
    // cleanupPackages.
    constructor(context: Context, kind: Int) : this(null, null, null, null) {
        when (kind) {
            20 -> {
                val builder = G6.x_2()
                builder.a(15L)
                builder.b(60L)
                val client = G6.y_2(builder)
                val cacheDir = File(context.cacheDir, "live_gift_vap")
                // first is the client that downloadGift sends requests through, built with the two
                // values set on the builder above.
                first = client
                // mkdirs returns false when the directory already exists and the result is not
                // checked, so building a second instance over the same cache directory does not
                // fail here.
                cacheDir.mkdirs()
                second = cacheDir
                // The SupervisorJob keeps one failed download from cancelling its sibling
                // downloads in the same scope. Dispatchers.IO suits the blocking file and network
                // work that downloadGift does.
                third = CoroutineScope(SupervisorJob() + Dispatchers.IO)
                // Maps each trimmed URL to the Deferred of its running download, so concurrent
                // loadGift calls for one URL share a single download.
                fourth = ConcurrentHashMap<String, Deferred<File>>()
            }
            else -> {
                // The package store lives under filesDir/live_runtime. first is packages/ with one
                // directory per version, second is download/, third is the state.json read by
                // readState, and fourth is the SharedPreferences copy that the version getters
                // fall back on when state.json lacks a value.
                val root = File(context.filesDir, "live_runtime")
                root.mkdirs()
                val packages = File(root, "packages")
                packages.mkdirs()
                first = packages
                val downloads = File(root, "download")
                downloads.mkdirs()
                second = downloads
                third = File(root, "state.json")
                // Mode 0 is Context.MODE_PRIVATE, so only this app can read the stored version
                // names and codes.
                val sharedPreferences = context.getSharedPreferences("live_runtime_state", 0)
                fourth = sharedPreferences
            }
        }
    }

    // Each kind prepares the slots one group of methods expects. Kind 11 feeds the section decoder
    // d, kind 12 feeds filterExcluded and selectBaseUrl, kind 16 feeds topologicalVisit, and the
    // fallback feeds the dispatcher methods promoteCalls, finishCall and cancelAll.
    constructor(kind: Int) : this(null, null, null, null) {
        when (kind) {
            11 -> {
                // first receives the raw input of d, and second is the scratch buffer that d
                // inflates compressed input into.
                first = R0.q_2()
                second = R0.q_2()
                third = T1.a_2()
            }
            12 -> {
                val random = Random()
                // third caches the chosen base URL per priority group, fourth supplies the random
                // weights, and first and second map excluded locations and priorities to their
                // expiry times in elapsedRealtime milliseconds.
                third = HashMap<Any?, Any?>()
                fourth = random
                first = HashMap<Any?, Long>()
                second = HashMap<Any?, Long>()
            }
            16 -> {
                first = b0.f_2<Any>(10)
                // second maps each node to its list of dependencies, which topologicalVisit walks.
                second = X.l_2<Any?, Any?>(0)
                third = ArrayList<Any?>()
                fourth = HashSet<Any?>()
            }
            17 -> {
                first = HashMap<Any?, Any?>()
                second = HashMap<Any?, Any?>()
                third = HashMap<Any?, Any?>()
                fourth = HashMap<Any?, Any?>()
            }
            24 -> {
                first = X.f_2<Any?, Any?>(0)
                second = SparseArray<Any?>()
                third = X.i<Any?>()
                fourth = X.f_2<Any?, Any?>(0)
            }
            else -> {
                // first stays null until promoteCalls creates the executor. second holds calls
                // waiting to run, third holds async calls that promoteCalls has handed to the
                // executor (capped at 64), and fourth holds the entries that cancelAll reaches
                // through d() directly.
                second = ArrayDeque<Any>()
                third = ArrayDeque<Any>()
                fourth = ArrayDeque<Any>()
            }
        }
    }

    // HashMap(map) copies each map of the registry, so later calls to the register methods change
    // only this instance. first holds key serializers, second key parsers, third parameter
    // serializers and fourth parameter parsers.
    constructor(registry: g4.t_2) : this(
        HashMap(registry.a),
        HashMap(registry.b),
        HashMap(registry.c),
        HashMap(registry.d)
    )

    constructor(
        cameraRepository: I.J_2,
        cameraCoordinator: A.a_2,
        useCaseConfigFactory: v.I_2,
        streamSpecsCalculator: A6.k_2
    ) : this(
        cameraRepository as Any?,
        cameraCoordinator as Any?,
        useCaseConfigFactory as Any?,
        streamSpecsCalculator as Any?
    )

    // Builds a lookup from glyph metadata. second gets two chars per glyph, holding its codepoint,
    // and third is a root node into which every glyph is inserted. Each field is read as a table
    // field: a(n) gives the field's offset, 0 meaning absent, and the int stored there is a
    // relative jump to a vector whose first int is its length.
    constructor(typeface: Typeface, metadataList: G0.b_2) : this(null, null, null, null) {
        fourth = typeface
        first = metadataList
        third = F0.u_2(1024)
        val listOffset = metadataList.a(6)
        val listSize: Int
        if (listOffset != 0) {
            val vectorStart = listOffset + metadataList.a
            val vector = (metadataList.d as ByteBuffer).getInt(vectorStart) + vectorStart
            listSize = (metadataList.d as ByteBuffer).getInt(vector)
        } else {
            listSize = 0
        }
        // Two chars per glyph because Character.toChars writes a supplementary codepoint as a
        // surrogate pair. A BMP codepoint fills only the first char of its slot and leaves the
        // second one zero.
        second = CharArray(listSize * 2)
        val countOffset = metadataList.a(6)
        val count: Int
        if (countOffset != 0) {
            val vectorStart = countOffset + metadataList.a
            val vector = (metadataList.d as ByteBuffer).getInt(vectorStart) + vectorStart
            count = (metadataList.d as ByteBuffer).getInt(vector)
        } else {
            count = 0
        }
        // count reads the same field 6 as listSize, so the loop covers exactly the slots allocated
        // in second.
        for (index in 0 until count) {
            val glyph = F0.q_2(this, index)
            val idMetadata = glyph.b()
            val idOffset = idMetadata.a(4)
            // Writes glyph index's codepoint at offset index * 2. An absent field writes codepoint
            // 0.
            Character.toChars(
                if (idOffset != 0) (idMetadata.d as ByteBuffer).getInt(idOffset + idMetadata.a) else 0,
                second as CharArray,
                index * 2
            )
            val lengthMetadata = glyph.b()
            val lengthOffset = lengthMetadata.a(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val vectorStart = lengthOffset + lengthMetadata.a
                val vector = (lengthMetadata.d as ByteBuffer).getInt(vectorStart) + vectorStart
                codepointsLength = (lengthMetadata.d as ByteBuffer).getInt(vector)
            } else {
                codepointsLength = 0
            }
            H7.a("invalid metadata codepoint length", codepointsLength > 0)
            val root = third as F0.u_2
            val pathMetadata = glyph.b()
            val pathOffset = pathMetadata.a(16)
            // pathLength reads the same field 16 as codepointsLength, so it equals it, and the
            // call passes the index range 0 to length - 1 of that vector.
            val pathLength: Int
            if (pathOffset != 0) {
                val vectorStart = pathOffset + pathMetadata.a
                val vector = (pathMetadata.d as ByteBuffer).getInt(vectorStart) + vectorStart
                pathLength = (pathMetadata.d as ByteBuffer).getInt(vector)
            } else {
                pathLength = 0
            }
            root.a(glyph, 0, pathLength - 1)
        }
    }

    // All slots start null. The success and t callbacks fill them later, and buildKey and
    // buildHmacParameters throw unless the caller has assigned the slots they check.
    constructor() : this(null, null, null, null)

    companion object {
        @JvmStatic
        fun removeExpired(now: Long, map: HashMap<Any?, Long>) {
            val expired = ArrayList<Any?>()
            for (entry in map.entries) {
                if (entry.value <= now) {
                    expired.add(entry.key)
                }
            }
            for (i in 0 until expired.size) {
                map.remove(expired[i])
            }
        }

        @JvmStatic
        fun sanitizeFileName(name: String): String {
            // Replaces each run of characters that are not letters, digits, underscore, dot or
            // hyphen with one underscore. Example: "1.2/beta rc" becomes "1.2_beta_rc" and "../x"
            // becomes ".._x". The pattern is compiled again on every call.
            val pattern = Pattern.compile("[^\\w.\\-]+")
            return pattern.matcher(name).replaceAll("_")
        }
    }

    // Tries at most twice. A failure counts as retryable when it is an IOException or a
    // GiftPlaybackException flagged retryable, and only then is any partial file and .tmp removed
    // so the next attempt starts clean. Non-retryable errors are rethrown at once without touching
    // the cache.
    suspend fun downloadWithRetry(url: String): File {
        var attempt = 0
        while (true) {
            try {
                return downloadGift(url)
            } catch (error: Throwable) {
                val retryable = error is IOException ||
                    (error is GiftPlaybackException && error.retryable)
                // Trace: attempt 0 fails with an IOException, so the cache is cleared, attempt
                // becomes 1 and the loop waits 400 ms before retrying. If the second try fails the
                // same way, this test is false, the cache is cleared again and the error is
                // rethrown.
                if (retryable && attempt < 1) {
                    removeCached(url)
                    attempt += 1
                    delay(400)
                    continue
                }
                if (retryable) {
                    removeCached(url)
                }
                throw error
            }
        }
    }

    // state.json wins when it holds a non-negative code. The -1 default marks a missing value and
    // falls through to SharedPreferences, whose own default is 0. readState returns an empty
    // object for a missing or corrupt file, so both of those also reach SharedPreferences.
    fun currentVersionCode(): Long {
        val code = readState().optLong("currentVersionCode", -1L)
        if (code >= 0L) {
            return code
        }
        return (fourth as SharedPreferences).getLong("current_version_code", 0L)
    }

    // Depth-first visit that appends each node after all of its dependencies.
    fun topologicalVisit(node: Any?, sorted: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // A node already in sorted is finished, which keeps shared dependencies from being
        // appended twice.
        if (sorted.contains(node)) {
            return
        }
        // visiting holds only the nodes on the current recursion path. Meeting one again means a
        // path leads back to itself, as in A depending on B while B depends on A.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        val edges = (second as X.l_2<Any?, ArrayList<Any?>>).get(node)
        if (edges != null) {
            val size = edges.size
            for (i in 0 until size) {
                topologicalVisit(edges[i], sorted, visiting)
            }
        }
        // The node leaves the path before being appended, so a later visit through another branch
        // finds it in sorted instead of reporting a cycle.
        visiting.remove(node)
        sorted.add(node)
    }

    // Any exception from dispose is swallowed. The finally block, the clearing of b and d, the
    // removal from the map of fourth and the success reply therefore run whether or not dispose
    // failed. A null result skips only the reply.
    fun disposeRecorder(wrapper: M4.e_2, recorderId: String, result: J4.c_2?) {
        try {
            val recorder = wrapper.f
            recorder?.dispose()
        } catch (_: Exception) {
        } finally {
            wrapper.b()
            wrapper.e()
            wrapper.f = null
        }
        wrapper.b?.Y(null)
        wrapper.b = null
        wrapper.d?.Y(null)
        wrapper.d = null
        (fourth as ConcurrentHashMap<String, M4.e_2>).remove(recorderId)
        result?.success(null)
    }

    // With a non-empty filter list in third, the snapshot comes from the repository's loader with
    // a filtered load request. Otherwise the plain loadSnapshot path runs with false. In both
    // cases the result is published to the repository's snapshots. releaseSession calls this under
    // its mutex.
    suspend fun refreshCache() {
        val repository = fourth as LiveRepository
        val filters = third as List<*>?
        val snapshot: LiveSnapshot = if (filters != null && !filters.isEmpty()) {
            repository.snapshotLoader().load(FilteredSnapshotLoad(repository, this, null))
        } else {
            LiveRepository.loadSnapshot(repository, false)
        }
        (fourth as LiveRepository).snapshots.publish(snapshot)
    }

    // Blocking download that returns the cached file as is when it already exists with content.
    // Otherwise the body is streamed into name.tmp and the temp file is moved onto the target only
    // after it proves non-empty, so a half-written body never sits under the final name. It throws
    // IllegalArgumentException for URLs that cacheFileFor rejects.
    fun downloadGift(url: String): File {
        val target = cacheFileFor(url) ?: throw IllegalArgumentException("unsupported gift url=$url")
        if (!target.exists() || target.length() <= 0L) {
            // The temp file sits beside the target in the cache directory, and any leftover from
            // an earlier failed run is deleted first.
            val temp = File(second as File, target.name + ".tmp")
            if (temp.exists()) {
                temp.delete()
            }
            val builder = G6.B_2()
            builder.x(url)
            builder.r("GET", null)
            val request = builder.d()
            val client = first as G6.y_2
            val response = K6.j(client, request).e()
            val code = response.d
            response.use {
                // Any non-success response throws. Only 408, 429 and 5xx are marked retryable, so
                // for example a 503 gets the one retry of downloadWithRetry while a 404 fails at
                // once.
                if (!response.d()) {
                    throw GiftPlaybackException(
                        "gift download HTTP $code url=$url",
                        code == 408 || code == 429 || (code in 500..599)
                    )
                }
                // A missing body is marked retryable, as is the zero-length temp file checked
                // below.
                val body = response.g ?: throw GiftPlaybackException("gift empty body url=$url", true)
                FileOutputStream(temp).use { output ->
                    body.g().S().copyTo(output, 8192)
                }
            }
            if (!temp.exists() || temp.length() <= 0L) {
                temp.delete()
                throw GiftPlaybackException("gift empty download url=$url", true)
            }
            // When renameTo fails, the file is copied over the target and the temp file is
            // deleted, so the caller still gets the target path.
            if (!temp.renameTo(target)) {
                temp.copyTo(target, overwrite = true)
                temp.delete()
            }
            return target
        }
        return target
    }

    // Removal happens under the instance lock and a call missing from the deque raises
    // AssertionError. promoteCalls runs after the lock is released, so waiting calls can take the
    // slot just freed.
    fun finishCall(calls: ArrayDeque<Any>, call: Any) {
        synchronized(this) {
            if (!calls.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        promoteCalls()
    }

    // Undoes the increment that promoteCalls made on call.b before moving the call in, which keeps
    // that count below the cap of 5 that promoteCalls checks.
    fun finishAsyncCall(call: K6.g_2) {
        call.b.decrementAndGet()
        finishCall(third as ArrayDeque<Any>, call)
    }

    // Reuses the wrapper already made for this mode, matched by identity, or builds one with the
    // Context in second and remembers it. Wrappers are only added here, never removed.
    fun getActionModeWrapper(mode: l.b_2): l.g_2 {
        val wrappers = third as ArrayList<l.g_2?>
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers[i]
            if (wrapper != null && wrapper.b === mode) {
                return wrapper
            }
        }
        val wrapper = l.g_2(second as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    // The URL is trimmed before hashing, which matches the trimmed key that loadGift downloads
    // under. A zero-length file counts as not cached.
    fun isCached(url: String): Boolean {
        val file = cacheFileFor(url.trim())
        return file != null && file.exists() && file.length() > 0L
    }

    // Returns true only when neither the cached file nor its .tmp sibling exists afterwards. URLs
    // that cacheFileFor rejects return false.
    fun removeCached(url: String): Boolean {
        val file = cacheFileFor(url.trim())
        if (file != null) {
            val temp = File(second as File, file.name + ".tmp")
            val fileRemoved = !file.exists() || file.delete()
            val tempRemoved = !temp.exists() || temp.delete()
            if (fileRemoved && tempRemoved) {
                return true
            }
        }
        return false
    }

    // Checks only that manifest.json and index.html exist as regular files. isValid also parses
    // the manifest.
    fun isPackageInstalled(version: String): Boolean {
        val dir = packageDir(version)
        if (!dir.isDirectory) {
            return false
        }
        val manifest = File(dir, "manifest.json")
        val index = File(dir, "index.html")
        return manifest.isFile && index.isFile
    }

    // first is the id of the wrapped source and fourth is the source. A non-null period id that
    // the source cannot map makes the caller drop the event. The two dispatchers are rebuilt only
    // when the mapped window index or period id differ from the ones they were made with, so
    // repeated events reuse them.
    fun maybeUpdateEventDispatchers(windowIndex: Int, mediaPeriodId: l1.z_2?): Boolean {
        val id = first
        val source = fourth as l1.j
        val periodId: l1.z_2?
        if (mediaPeriodId != null) {
            periodId = source.v(id, mediaPeriodId)
            if (periodId == null) {
                return false
            }
        } else {
            periodId = null
        }
        val index = source.x(windowIndex, id)
        val mediaDispatcher = second as a1.e_2
        if (mediaDispatcher.a != index || !R0.w_2.a(mediaDispatcher.b, periodId)) {
            second = a1.e_2(source.c.c, index, periodId)
        }
        val drmDispatcher = third as a1.e_2
        if (drmDispatcher.a != index || !R0.w_2.a(drmDispatcher.b, periodId)) {
            third = a1.e_2(source.d.c, index, periodId)
        }
        return true
    }

    // Remaps the start and end values through the source. When neither changes, the same instance
    // is returned and nothing is allocated.
    fun adjustMediaLoadData(data: i1.g_2, mediaPeriodId: l1.z_2?): i1.g_2 {
        val source = fourth as l1.j
        val id = first
        val start = data.d
        val adjustedStart = source.w(start, id)
        val end = data.e
        val adjustedEnd = source.w(end, id)
        if (adjustedStart == start && adjustedEnd == end) {
            return data
        }
        return i1.g_2(data.a, data.b, data.f, data.c, data.g, adjustedStart, adjustedEnd)
    }

    // The version name is sanitized before becoming a child of packages/, so "1.2/beta" maps to
    // the directory "1.2_beta".
    fun packageDir(version: String): File {
        return File(first as File, sanitizeFileName(version))
    }

    // org.json's isNull is true for both a missing key and an explicit null, so either case, like
    // a blank string, falls back to the "previous_version" preference.
    fun previousVersion(): String? {
        var previous: String? = readState().let { if (it.isNull("previous")) "" else it.optString("previous") }
        if (previous!!.isBlank()) {
            previous = null
        }
        return previous ?: (fourth as SharedPreferences).getString("previous_version", null)
    }

    // Promotion runs under the instance lock, and the calls chosen are collected so they can be
    // run after the lock is released. A call moves from waiting to running only while fewer than
    // 64 are running and its own count is below 5. A call that fails the count test stays waiting
    // without ending the scan.
    fun promoteCalls() {
        val executable = ArrayList<K6.g_2>()
        synchronized(this) {
            val iterator = (second as ArrayDeque<K6.g_2>).iterator()
            while (iterator.hasNext()) {
                val call = iterator.next()
                if ((third as ArrayDeque<K6.g_2>).size >= 64) {
                    break
                }
                if (call.b.get() < 5) {
                    iterator.remove()
                    call.b.incrementAndGet()
                    executable.add(call)
                    (third as ArrayDeque<K6.g_2>).add(call)
                }
            }
            synchronized(this) {
                (third as ArrayDeque<*>).size
                (fourth as ArrayDeque<*>).size
            }
        }
        val size = executable.size
        for (i in 0 until size) {
            val call = executable[i]
            val executor = synchronized(this) {
                // Created on first use: no core threads, an unbounded maximum and a 60-second
                // keep-alive. Its SynchronousQueue hands each call straight to an idle thread or a
                // new one, so calls never wait in the pool's queue.
                if (first as ThreadPoolExecutor? == null) {
                    first = ThreadPoolExecutor(
                        0,
                        Int.MAX_VALUE,
                        60L,
                        TimeUnit.SECONDS,
                        SynchronousQueue<Runnable>(),
                        okhttp3.internal.threadFactory("OkHttp Dispatcher", false)
                    )
                }
                first as ThreadPoolExecutor
            }
            val realCall = call.c
            var submitted = false
            // On rejection the call is failed with an InterruptedIOException carrying the cause,
            // and its listener is told. The finally block then runs finishAsyncCall so the running
            // deque and the count stay consistent with a call that never ran.
            try {
                executor.execute(call)
                submitted = true
            } catch (error: RejectedExecutionException) {
                val interrupted = InterruptedIOException("executor rejected")
                interrupted.initCause(error)
                realCall.i(interrupted)
                call.a.I(realCall, interrupted)
            } finally {
                if (!submitted) {
                    realCall.a.a.finishAsyncCall(call)
                }
            }
        }
    }

    // Deletes every directory under packages/ that is a staging directory or whose version is
    // missing from keep. walkBottomUp removes children before their parents, so each directory is
    // empty by the time it is deleted. Example: with keep {"1.2"}, "1.1" and "1.2.staging" are
    // removed and "1.2" stays. Plain files at the top level are left alone.
    fun cleanupPackages(keep: Set<String>) {
        val files = (first as File).listFiles() ?: return
        for (file in files) {
            if (file.isDirectory) {
                val version = file.name.removeSuffix(".staging")
                if ((file.name.endsWith(".staging") || !keep.contains(version)) && file.exists()) {
                    if (file.isDirectory) {
                        for (entry in file.walkBottomUp()) {
                            entry.delete()
                        }
                    } else {
                        file.delete()
                    }
                }
            }
        }
    }

    // A missing, unreadable or malformed state.json yields an empty object instead of an
    // exception, which sends the version getters to their SharedPreferences fallback.
    fun readState(): JSONObject {
        val stateFile = third as File
        return try {
            if (!stateFile.isFile) {
                JSONObject()
            } else {
                JSONObject(stateFile.readText())
            }
        } catch (error: Exception) {
            JSONObject()
        }
    }

    @Throws(GeneralSecurityException::class)
    fun registerKeyParser(parser: g4.a_2) {
        // The registry key combines the class with the parser's field. Registering an object equal
        // to the stored one is a no-op, while a different object under the same key throws, so a
        // type can never switch parsers silently.
        val index = g4.r_2(g4.p_2::class.java, parser.a)
        val parsers = second as HashMap<Any?, Any?>
        if (parsers.containsKey(index)) {
            val existing = parsers[index] as g4.a_2
            if (existing != parser || parser != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: $index"
                )
            }
            return
        }
        parsers[index] = parser
    }

    @Throws(GeneralSecurityException::class)
    fun registerKeySerializer(serializer: g4.b_2) {
        // Same rule as registerKeyParser, applied to the key serializers in first.
        val index = g4.s_2(serializer.a, g4.p_2::class.java)
        val serializers = first as HashMap<Any?, Any?>
        if (serializers.containsKey(index)) {
            val existing = serializers[index] as g4.b_2
            if (existing != serializer || serializer != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: $index"
                )
            }
            return
        }
        serializers[index] = serializer
    }

    @Throws(GeneralSecurityException::class)
    fun registerParametersParser(parser: g4.k_2) {
        // Same rule as registerKeyParser, applied to the parameter parsers in fourth.
        val index = g4.r_2(g4.q_2::class.java, parser.a)
        val parsers = fourth as HashMap<Any?, Any?>
        if (parsers.containsKey(index)) {
            val existing = parsers[index] as g4.k_2
            if (existing != parser || parser != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: $index"
                )
            }
            return
        }
        parsers[index] = parser
    }

    @Throws(GeneralSecurityException::class)
    fun registerParametersSerializer(serializer: g4.l_2) {
        // Same rule as registerKeyParser, applied to the parameter serializers in third.
        val index = g4.s_2(serializer.a, g4.q_2::class.java)
        val serializers = third as HashMap<Any?, Any?>
        if (serializers.containsKey(index)) {
            val existing = serializers[index] as g4.l_2
            if (existing != serializer || serializer != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: $index"
                )
            }
            return
        }
        serializers[index] = serializer
    }

    suspend fun loadGift(url: String): File {
        val key = url.trim()
        val location = key.trim()
        var file: File?
        if (location.startsWith("file://")) {
            file = File(location.removePrefix("file://"))
            if (!file.exists() || file.length() <= 0L) {
                file = null
            }
        } else if (location.startsWith("/") && !location.startsWith("//")) {
            file = File(location)
            if (!file.exists() || file.length() <= 0L) {
                file = null
            }
        } else {
            file = cacheFileFor(location)
            if (file == null || !file.exists() || file.length() <= 0L) {
                file = null
            }
        }
        if (file != null) {
            return file
        }
        val inflight = fourth as ConcurrentHashMap<String, Deferred<File>>
        // The Deferred is created LAZY, so nothing runs until this caller wins the putIfAbsent
        // below. A Deferred that loses the race is never started, and no second download begins.
        val download = (third as CoroutineScope).async(start = CoroutineStart.LAZY) {
            downloadWithRetry(key)
        }
        // putIfAbsent is atomic, so exactly one caller registers its Deferred. Every other
        // concurrent caller for the same key awaits that one and receives its file or its
        // exception.
        val existing = inflight.putIfAbsent(key, download)
        if (existing != null) {
            return existing.await()
        }
        // The entry is removed only while it still maps to this Deferred, so after completion,
        // success or failure, the next loadGift for the URL checks the cache again or starts a new
        // download.
        download.invokeOnCompletion { inflight.remove(key, download) }
        download.start()
        return download.await()
    }

    // The lock-free check lets callers skip the mutex once the session is ready. The second check
    // under the mutex makes refreshCache run at most once. If it throws, ready stays incomplete
    // and the next caller tries again.
    suspend fun releaseSession() {
        val ready = second as CompletableDeferred<Unit>
        if (ready.isCompleted) {
            return
        }
        (first as Mutex).withLock {
            if (!ready.isCompleted) {
                refreshCache()
                ready.complete(Unit)
            }
        }
    }

    // A pending zoom completer in third completes with null, and third and fourth are cleared,
    // only once a capture result reports the very crop region stored in fourth. The zoom request
    // thus finishes when a frame actually used the new crop.
    override fun a(result: TotalCaptureResult) {
        if ((third as Z.i?) != null) {
            val request = result.request
            val cropRegion = request?.get(CaptureRequest.SCALER_CROP_REGION)
            val pendingRegion = fourth as Rect?
            if (pendingRegion != null && pendingRegion == cropRegion) {
                (third as Z.i).a(null)
                third = null
                fourth = null
            }
        }
    }

    // Candidates that are not excluded are sorted with o0(2), and the ones sharing the first
    // candidate's value c form the priority group. A single-member group returns its candidate
    // directly. A larger group is resolved by weighted random choice on d and cached in third
    // under its list of (b, d) pairs, so the same group keeps getting the same pick.
    fun selectBaseUrl(baseUrls: List<Z0.b_2>): Z0.b_2? {
        val selections = third as HashMap<List<Pair<String, Int>>, Z0.b_2>
        val candidates = filterExcluded(baseUrls)
        if (candidates.size < 2) {
            return U3.t_2.i(candidates, null) as Z0.b_2?
        }
        Collections.sort(candidates, o0(2))
        val priorityGroup = ArrayList<Pair<String, Int>>()
        var index = 0
        val priority = candidates[0].c
        var position = 0
        while (position < candidates.size) {
            val candidate = candidates[position]
            if (priority == candidate.c) {
                priorityGroup.add(Pair(candidate.b, Integer.valueOf(candidate.d)))
                position++
                continue
            }
            // Reached when a candidate with another priority follows a group of one. The lone top
            // candidate wins without a random draw and without caching.
            if (priorityGroup.size == 1) {
                return candidates[0]
            }
            break
        }
        val cached = selections[priorityGroup]
        if (cached == null) {
            val group = candidates.subList(0, priorityGroup.size)
            var totalWeight = 0
            for (i in 0 until group.size) {
                totalWeight += group[i].d
            }
            // Random.nextInt needs a positive bound, so the weights in the group must add up to
            // more than zero.
            val randomWeight = (fourth as Random).nextInt(totalWeight)
            // Picks the first candidate whose running weight sum exceeds the draw. Example:
            // weights 1 and 3 give a total of 4, so a draw of 0 picks the first candidate and
            // draws 1 to 3 pick the second.
            var cumulativeWeight = 0
            var selected: Z0.b_2
            while (true) {
                if (index >= group.size) {
                    selected = U3.t_2.j(group) as Z0.b_2
                    break
                }
                selected = group[index]
                cumulativeWeight += selected.d
                if (randomWeight < cumulativeWeight) {
                    break
                }
                index++
            }
            selections[priorityGroup] = selected
            return selected
        }
        return cached
    }

    override fun b(): Float {
        return 1.0f
    }

    // third converts the message into what first sends under the name held in second. With a null
    // reply no callback is passed.
    fun send(message: Serializable, reply: N5.c_2?) {
        (first as N5.f_2).c(
            second as String,
            (third as N5.m_2).a(message),
            if (reply == null) null else N5.a_2(this, 0, reply)
        )
    }

    // The previous version code is carried over only when previous names the version that is
    // current right now. Example: with current "1.2" at code 12, writing (13, "1.3", "1.2") stores
    // 12, while writing (13, "1.3", "1.0") stores 0. That lookup must run before the file is
    // overwritten.
    @Throws(IOException::class, JSONException::class)
    fun writeState(versionCode: Long, current: String?, previous: String?) {
        val previousVersionCode = if (previous != null && !previous.isBlank() && previous == currentVersion()) {
            currentVersionCode()
        } else {
            0L
        }
        // A null previous is written as JSON null, and previousVersion reads that back as absent.
        val state = JSONObject().put("current", current).put("previous", previous ?: JSONObject.NULL)
            .put("currentVersionCode", versionCode).put("previousVersionCode", previousVersionCode)
            .put("updatedAt", System.currentTimeMillis())
        (third as File).writeText(state.toString())
        (fourth as SharedPreferences).edit().putString("current_version", current).putString("previous_version", previous)
            .putLong("current_version_code", versionCode).putLong("previous_version_code", previousVersionCode).apply()
    }

    // Loads data from offset to offset + length into the buffer in first. When the payload is
    // compressed it is first replaced by its inflated form. It is then parsed as a sequence of
    // sections, and the finished cues are emitted in one call to output.accept.
    override fun d(data: ByteArray, offset: Int, length: Int, outputOptions: Q1.k_2, output: R0.c_2<Q1.a_2>) {
        val cueBuilder = third as T1.a_2
        val buffer = first as R0.q_2
        buffer.E(data, offset + length)
        buffer.G(offset)
        val inflatedBuffer = second as R0.q_2
        // Zlib-compressed payloads start with 0x78.
        if (buffer.a() > 0 && buffer.e() == 120) {
            // The Inflater is created once, stored in fourth and reused. It is reset in the
            // finally block below so the next payload starts fresh.
            if ((fourth as Inflater?) == null) {
                fourth = Inflater()
            }
            var inflater = fourth as Inflater?
            if (buffer.a() > 0) {
                // The scratch buffer is first sized to twice the input and doubles whenever
                // inflation fills it.
                if (inflatedBuffer.a.size < buffer.a()) {
                    inflatedBuffer.b(buffer.a() * 2)
                }
                if (inflater == null) {
                    inflater = Inflater()
                }
                inflater.setInput(buffer.a, buffer.b, buffer.a())
                var inflated = false
                try {
                    var outputSize = 0
                    while (true) {
                        val target = inflatedBuffer.a
                        outputSize += inflater.inflate(target, outputSize, target.size - outputSize)
                        if (inflater.finished()) {
                            inflatedBuffer.F(outputSize)
                            inflated = true
                            break
                        }
                        // Stopping here leaves inflated false, so input that needs a dictionary or
                        // ends early is parsed as the raw bytes, the same as after a
                        // DataFormatException.
                        if (inflater.needsDictionary() || inflater.needsInput()) {
                            break
                        }
                        val current = inflatedBuffer.a
                        if (outputSize == current.size) {
                            inflatedBuffer.b(current.size * 2)
                        }
                    }
                } catch (error: DataFormatException) {
                    // Keep the data as it was.
                } finally {
                    inflater.reset()
                }
                if (inflated) {
                    buffer.E(inflatedBuffer.a, inflatedBuffer.c)
                }
            }
        }
        // The cue state is cleared before parsing, so sections left over from an earlier call
        // never mix into this payload.
        cueBuilder.d = 0
        val palette = cueBuilder.b
        val bitmapData = cueBuilder.a
        cueBuilder.e = 0
        cueBuilder.f = 0
        cueBuilder.g = 0
        cueBuilder.h = 0
        cueBuilder.i = 0
        bitmapData.D(0)
        cueBuilder.c = false
        val cues = ArrayList<Q0.b_2>()
        // A section is parsed while at least three bytes remain. A declared length running past
        // the limit moves the position to the limit and ends the loop.
        while (buffer.a() >= 3) {
            val limit = buffer.c
            val sectionType = buffer.u()
            val sectionLength = buffer.A()
            val nextSectionPosition = buffer.b + sectionLength
            val cue: Q0.b_2?
            if (nextSectionPosition > limit) {
                buffer.G(limit)
                cue = null
            } else {
                if (sectionType != 128) {
                    when (sectionType) {
                        // Palette definition.
                        20 -> if (sectionLength % 5 == 2) {
                            buffer.H(2)
                            Arrays.fill(palette, 0)
                            val entryCount = sectionLength / 5
                            for (entry in 0 until entryCount) {
                                val paletteIndex = buffer.u()
                                val y = buffer.u()
                                val cr = buffer.u()
                                val cb = buffer.u()
                                val alpha = buffer.u()
                                val crOffset = (cr - 128).toDouble()
                                val luma = y.toDouble()
                                val cbOffset = (cb - 128).toDouble()
                                // Standard YCbCr-to-RGB conversion. Each channel is clamped to
                                // 0..255 and packed as ARGB, with the entry's alpha in the top
                                // byte.
                                palette[paletteIndex] = (R0.w_2.i((1.402 * crOffset + luma).toInt(), 0, 255) shl 16) or
                                    (alpha shl 24) or
                                    (R0.w_2.i((luma - 0.34414 * cbOffset - crOffset * 0.71414).toInt(), 0, 255) shl 8) or
                                    R0.w_2.i((cbOffset * 1.772 + luma).toInt(), 0, 255)
                            }
                            cueBuilder.c = true
                        }
                        // Bitmap (object) data.
                        21 -> run section@{
                            if (sectionLength < 4) {
                                return@section
                            }
                            // 4 bytes of the section are consumed here. When the fragment flag is
                            // set, the next 7 hold the total length and then the width and height,
                            // hence remaining = sectionLength - 11. The 4 bytes of dimensions are
                            // subtracted from the total to size bitmapData.
                            buffer.H(3)
                            val isBaseSection = (0x80 and buffer.u()) != 0
                            var remaining = sectionLength - 4
                            if (isBaseSection) {
                                if (remaining < 7) {
                                    return@section
                                }
                                var totalLength = buffer.x()
                                if (totalLength < 4) {
                                    return@section
                                }
                                cueBuilder.h = buffer.A()
                                cueBuilder.i = buffer.A()
                                totalLength -= 4
                                bitmapData.D(totalLength)
                                remaining = sectionLength - 11
                            }
                            val position = bitmapData.b
                            val end = bitmapData.c
                            // Fragments are appended at bitmapData's position, never past its
                            // limit, so the object is complete once position reaches the limit.
                            if (position < end && remaining > 0) {
                                val bytesToRead = Math.min(remaining, end - position)
                                buffer.f(position, bytesToRead, bitmapData.a)
                                bitmapData.G(position + bytesToRead)
                            }
                        }
                        // Presentation composition.
                        22 -> if (sectionLength >= 19) {
                            // d and e are the plane width and height, and f and g are the object's
                            // x and y. The cue size and position below are computed from them.
                            cueBuilder.d = buffer.A()
                            cueBuilder.e = buffer.A()
                            buffer.H(11)
                            cueBuilder.f = buffer.A()
                            cueBuilder.g = buffer.A()
                        }
                        else -> {
                        }
                    }
                    cue = null
                } else {
                    // End of display set: build the cue from the collected sections.
                    if (cueBuilder.d != 0 && cueBuilder.e != 0 && cueBuilder.h != 0 && cueBuilder.i != 0 &&
                        bitmapData.c != 0 && bitmapData.b == bitmapData.c && cueBuilder.c
                    ) {
                        bitmapData.G(0)
                        val pixelCount = cueBuilder.h * cueBuilder.i
                        val argb = IntArray(pixelCount)
                        var pixel = 0
                        while (pixel < pixelCount) {
                            // Run-length decoding: a non-zero byte is one pixel of that palette
                            // colour. A zero followed by zero is skipped without moving the pixel
                            // count. Otherwise bit 0x40 widens the run to 14 bits using the next
                            // byte, and bit 0x80 takes the colour from the next byte instead of
                            // palette[0]. Example: 00 C1 2C 07 fills (1 shl 8) or 0x2C = 300
                            // pixels with palette[7].
                            val colorIndex = bitmapData.u()
                            val next: Int
                            if (colorIndex != 0) {
                                next = pixel + 1
                                argb[pixel] = palette[colorIndex]
                            } else {
                                val switchBits = bitmapData.u()
                                if (switchBits == 0) {
                                    continue
                                }
                                val runLength = if ((switchBits and 0x40) == 0) {
                                    switchBits and 0x3f
                                } else {
                                    ((switchBits and 0x3f) shl 8) or bitmapData.u()
                                }
                                val color = if ((switchBits and 0x80) == 0) palette[0] else palette[bitmapData.u()]
                                next = runLength + pixel
                                Arrays.fill(argb, pixel, next, color)
                            }
                            pixel = next
                        }
                        val bitmap = Bitmap.createBitmap(argb, cueBuilder.h, cueBuilder.i, Bitmap.Config.ARGB_8888)
                        val positionX = cueBuilder.f.toFloat()
                        val planeWidth = cueBuilder.d.toFloat()
                        val positionY = cueBuilder.g.toFloat()
                        val planeHeight = cueBuilder.e.toFloat()
                        // Position and size are fractions of the plane. Example: on a 1920x1080
                        // plane, a 960-wide object at x 480 has position 0.25 and width 0.5.
                        val width = cueBuilder.h / planeWidth
                        val height = cueBuilder.i / planeHeight
                        cue = Q0.b_2(
                            null, null, null, bitmap, positionY / planeHeight, 0, 0, positionX / planeWidth, 0,
                            Int.MIN_VALUE, -3.4028235E38f, width, height, false, -16777216, Int.MIN_VALUE, 0.0f
                        )
                    } else {
                        cue = null
                    }
                    // Each finished display set clears the collected state, so the next set must
                    // supply its own composition, object and palette sections.
                    cueBuilder.d = 0
                    cueBuilder.e = 0
                    cueBuilder.f = 0
                    cueBuilder.g = 0
                    cueBuilder.h = 0
                    cueBuilder.i = 0
                    bitmapData.D(0)
                    cueBuilder.c = false
                }
                buffer.G(nextSectionPosition)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        output.accept(Q1.a_2(cues, -9223372036854775807L, -9223372036854775807L))
    }

    // When fourth holds a task queue, the handler is registered with it through h. Otherwise it
    // goes through g. A null handler passes null in both cases.
    fun setMessageHandler(handler: N5.b_2?) {
        val name = second as String
        val messenger = first as N5.f_2
        val taskQueue = fourth as z4.b_2?
        if (taskQueue != null) {
            messenger.h(name, if (handler != null) A6.k_2(22, this, handler, false) else null, taskQueue)
            return
        }
        messenger.g(name, if (handler != null) A6.k_2(22, this, handler, false) else null)
    }

    // Computes a crop centred on the active sensor area. Example: a 4000x3000 array at zoom 2.0
    // gives a 2000x1500 crop at (1000, 750, 3000, 2250). A completer still waiting from an earlier
    // zoom fails first. The new region and completer are then kept until a() sees the region in a
    // capture result or o() fails them.
    override fun e(zoomRatio: Float, completer: Z.i) {
        val sensorRect = (first as w.i).a(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
        val cropWidth = sensorRect.width() / zoomRatio
        val cropHeight = sensorRect.height() / zoomRatio
        val left = (sensorRect.width() - cropWidth) / 2.0f
        val top = (sensorRect.height() - cropHeight) / 2.0f
        second = Rect(left.toInt(), top.toInt(), (left + cropWidth).toInt(), (top + cropHeight).toInt())
        val pending = third as Z.i?
        if (pending != null) {
            pending.b(C.o_2("There is a new zoomRatio being set"))
        }
        fourth = second as Rect
        third = completer
    }

    // Only http and https URLs, in any letter case, get a cache file. The name is the lowercase
    // MD5 hex of the whole URL, query included, so URLs that differ only in their query get
    // separate files. The extension comes from the path with the query and fragment removed: a URL
    // ending in /a.MP4?t=1 gives ".mp4", and anything other than .svga or .mp4 gives ".bin".
    fun cacheFileFor(url: String): File? {
        if (!url.isBlank() && url.contains("://")) {
            val locale = Locale.ROOT
            val lower = url.lowercase(locale)
            if (lower.startsWith("http://") || lower.startsWith("https://")) {
                val cacheDir = second as File
                val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray(Charsets.UTF_8))
                val name = StringBuilder().append(digest.joinToString("") { "%02x".format(it) })
                val withoutQuery = url.substringBefore('?', url)
                val path = withoutQuery.substringBefore('#', withoutQuery).lowercase(locale)
                var extension = ".svga"
                if (!path.endsWith(".svga")) {
                    extension = ".mp4"
                    if (!path.endsWith(".mp4")) {
                        extension = ".bin"
                    }
                }
                return File(cacheDir, name.append(extension).toString())
            }
        }
        return null
    }

    // The platform menu wrapper is cached per menu in fourth, so create, prepare and item
    // callbacks for one menu all see the same wrapper object.
    override fun f(mode: l.b_2, menu: Menu): Boolean {
        val callback = first as ActionMode.Callback
        val wrapper = getActionModeWrapper(mode)
        val menus = fourth as X.l_2<Menu, Menu>
        var wrappedMenu = menus.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = m.B_2(second as Context, menu as m.l_2)
            menus.put(menu, wrappedMenu)
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu)
    }

    // This and the other event forwarders (h, j, k, r, y) drop the event when its period cannot be
    // mapped. Otherwise they send it through the media dispatcher in second with the load data
    // remapped.
    override fun g(windowIndex: Int, mediaPeriodId: l1.z_2?, loadEventInfo: l1.r_2, mediaLoadData: i1.g_2) {
        if (maybeUpdateEventDispatchers(windowIndex, mediaPeriodId)) {
            (second as a1.e_2).g(loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId))
        }
    }

    // Every call resolves all four providers again and builds a new P2.h_2 from them.
    override fun get(): Any {
        val executor = (first as X5.a_2<*>).get() as Executor
        val registry = (second as X5.a_2<*>).get() as Q2.c_2
        val scheduler = (third as B5.d_2).get() as P2.d_2
        val store = (fourth as X5.a_2<*>).get() as R2.c_2
        return P2.h_2(executor, registry, scheduler, store)
    }

    // A missing value or one below 1.0 is reported as 1.0, so callers never see a maximum zoom
    // under no zoom.
    override fun getMaxZoom(): Float {
        val maxZoom = (first as w.i).a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
            ?: return 1.0f
        if (maxZoom < 1.0f) {
            return 1.0f
        }
        return maxZoom
    }

    override fun h(
        windowIndex: Int,
        mediaPeriodId: l1.z_2?,
        loadEventInfo: l1.r_2,
        mediaLoadData: i1.g_2,
        error: IOException,
        wasCanceled: Boolean
    ) {
        if (maybeUpdateEventDispatchers(windowIndex, mediaPeriodId)) {
            (second as a1.e_2).j(loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId), error, wasCanceled)
        }
    }

    override fun i(mode: l.b_2, menu: Menu): Boolean {
        val callback = first as ActionMode.Callback
        val wrapper = getActionModeWrapper(mode)
        val menus = fourth as X.l_2<Menu, Menu>
        var wrappedMenu = menus.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = m.B_2(second as Context, menu as m.l_2)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrapper, wrappedMenu)
    }

    override fun j(windowIndex: Int, mediaPeriodId: l1.z_2?, loadEventInfo: l1.r_2, mediaLoadData: i1.g_2) {
        if (maybeUpdateEventDispatchers(windowIndex, mediaPeriodId)) {
            (second as a1.e_2).d(loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId))
        }
    }

    override fun k(windowIndex: Int, mediaPeriodId: l1.z_2?, mediaLoadData: i1.g_2) {
        if (maybeUpdateEventDispatchers(windowIndex, mediaPeriodId)) {
            (second as a1.e_2).b(adjustMediaLoadData(mediaLoadData, mediaPeriodId))
        }
    }

    // A crop region from e() is added to each capture request as a REQUIRED option. With no region
    // set, the request is left unchanged.
    override fun l(builder: B.i) {
        val cropRegion = second as Rect?
        if (cropRegion != null) {
            builder.e(CaptureRequest.SCALER_CROP_REGION, cropRegion, I.S_2.REQUIRED)
        }
    }

    override fun m(mode: l.b_2) {
        (first as ActionMode.Callback).onDestroyActionMode(getActionModeWrapper(mode))
    }

    override fun n(): Int {
        return 2
    }

    // Clears the crop and the awaited region, and fails any pending zoom completer because no
    // capture will arrive to complete it.
    override fun o() {
        fourth = null
        second = null
        val completer = third as Z.i?
        if (completer != null) {
            completer.b(C.o_2("Camera is not active."))
            third = null
        }
    }

    // Every method, including hasPermission and listInputDevices, needs a non-empty recorderId.
    // create stores a new wrapper under that id, replacing any earlier entry in the map. All other
    // methods reply with an error unless a wrapper already exists for the id.
    @Throws(Exception::class)
    override fun onMethodCall(call: N5.n_2, result: N5.p_2) {
        val recorders = fourth as ConcurrentHashMap<String, M4.e_2>
        val context = third as Context
        val method = call.a
        val recorderId = call.a<String>("recorderId")
        if (recorderId == null || recorderId.length == 0) {
            (result as J4.c_2).error("record", "Call missing mandatory parameter recorderId.", null)
            return
        }
        if (method == "create") {
            try {
                recorders[recorderId] = M4.e_2(context, recorderId, second as N5.f_2)
                (result as J4.c_2).success(null)
            } catch (error: Exception) {
                (result as J4.c_2).error("record", "Cannot create recorder.", error.message)
            }
            return
        }
        val wrapper = recorders[recorderId]
        if (wrapper == null) {
            (result as J4.c_2).error("record", "Recorder has not yet been created or has already been disposed.", null)
            return
        }
        when (method) {
            "isRecording" -> {
                val recorder = wrapper.f
                val opened = recorder?.a() ?: false
                (result as J4.c_2).success(opened)
                return
            }
            "startStream" -> {
                val options = y0_2.a(call, context)
                if (options.h) {
                    throw Exception("Cannot stream audio while using the legacy recorder")
                }
                wrapper.c(options, result as J4.c_2)
                return
            }
            "cancel" -> {
                try {
                    if (wrapper.f != null) {
                        val recorder = wrapper.f
                        recorder?.cancel()
                        (result as J4.c_2).success(null)
                    } else {
                        (result as J4.c_2).success(null)
                    }
                } catch (error: Exception) {
                    (result as J4.c_2).error("record", error.message, error.cause)
                }
                // Runs after the reply, whether or not cancel succeeded.
                wrapper.b()
                return
            }
            "resume" -> {
                try {
                    if (wrapper.f != null) {
                        val recorder = wrapper.f
                        recorder?.resume()
                        (result as J4.c_2).success(null)
                    } else {
                        (result as J4.c_2).success(null)
                    }
                } catch (error: Exception) {
                    (result as J4.c_2).error("record", error.message, error.cause)
                }
                return
            }
            "isPaused" -> {
                val recorder = wrapper.f
                val pause = recorder?.d() ?: false
                (result as J4.c_2).success(pause)
                return
            }
            "stop" -> {
                try {
                    // Without a recorder the reply is immediate. Otherwise the reply arrives later
                    // through the M4.c_2 callback handed to the recorder, and wrapper.e() runs in
                    // either case.
                    if (wrapper.f == null) {
                        (result as J4.c_2).success(null)
                    } else {
                        val recorder = wrapper.f
                        recorder?.b(M4.c_2(result as J4.c_2, 0))
                    }
                } catch (error: Exception) {
                    (result as J4.c_2).error("record", error.message, error.cause)
                } finally {
                    wrapper.e()
                }
                return
            }
            "pause" -> {
                try {
                    if (wrapper.f != null) {
                        val recorder = wrapper.f
                        recorder?.pause()
                        (result as J4.c_2).success(null)
                    } else {
                        (result as J4.c_2).success(null)
                    }
                } catch (error: Exception) {
                    (result as J4.c_2).error("record", error.message, error.cause)
                }
                return
            }
            "start" -> {
                val options = y0_2.a(call, context)
                wrapper.c(options, result as J4.c_2)
                return
            }
            "isEncoderSupported" -> {
                // A missing encoder argument throws NullPointerException out of onMethodCall. Raw
                // PCM always counts as supported, while other MIME types need an encoder among
                // REGULAR_CODECS that lists the type, compared case-insensitively. Names
                // androidEncoder does not know are reported unsupported.
                val encodeStr: String = Objects.requireNonNull(call.a<String>("encoder"))
                val encoder = androidEncoder(encodeStr)
                val supported = if (encoder != null) {
                    encoder == MediaFormat.MIMETYPE_AUDIO_RAW ||
                        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { info ->
                            info.isEncoder && info.supportedTypes.any { type -> type.equals(encoder, ignoreCase = true) }
                        }
                } else {
                    false
                }
                (result as J4.c_2).success(supported)
                return
            }
            "hasPermission" -> {
                // request defaults to true. With no activity the answer is false. When permission
                // is missing and request is true, the callback is stored and the permission
                // request (code 1001) is issued, and the reply comes later through that callback.
                // Otherwise the current grant state is returned at once.
                val request = call.a<Boolean>("request") ?: true
                val permissionManager = first as N4.a_2
                val flutterResult = result as J4.c_2
                val callback = M4.a_2(flutterResult)
                val activity = permissionManager.b
                if (activity == null) {
                    flutterResult.success(false)
                    return
                }
                val granted = u6_2.a(activity, "android.permission.RECORD_AUDIO") == 0
                if (!granted && request) {
                    permissionManager.a = callback
                    u6_2.e(permissionManager.b, arrayOf("android.permission.RECORD_AUDIO"), 1001)
                    return
                }
                flutterResult.success(granted)
                return
            }
            "listInputDevices" -> {
                val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Telephony, remote submix and echo reference inputs are left out of the list.
                val excludedTypes = setOf(
                    AudioDeviceInfo.TYPE_TELEPHONY,
                    AudioDeviceInfo.TYPE_REMOTE_SUBMIX,
                    AudioDeviceInfo.TYPE_ECHO_REFERENCE,
                )
                val devices = ArrayList<AudioDeviceInfo>()
                for (device in manager.getDevices(AudioManager.GET_DEVICES_INPUTS).asIterable()) {
                    if (device.isSource && device.type !in excludedTypes) {
                        devices.add(device)
                    }
                }
                val mapped = devices.map { device ->
                    val type = when (device.type) {
                        AudioDeviceInfo.TYPE_UNKNOWN -> "unknown"
                        AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> "built-in earpiece"
                        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> "built-in speaker"
                        AudioDeviceInfo.TYPE_WIRED_HEADSET -> "wired headset"
                        AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> "wired headphones"
                        AudioDeviceInfo.TYPE_LINE_ANALOG -> "line analog"
                        AudioDeviceInfo.TYPE_LINE_DIGITAL -> "line digital"
                        AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "Bluetooth telephony SCO"
                        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> "Bluetooth A2DP"
                        AudioDeviceInfo.TYPE_HDMI -> "HDMI"
                        AudioDeviceInfo.TYPE_HDMI_ARC -> "HDMI audio return channel"
                        AudioDeviceInfo.TYPE_USB_DEVICE -> "USB device"
                        AudioDeviceInfo.TYPE_USB_ACCESSORY -> "USB accessory"
                        AudioDeviceInfo.TYPE_DOCK -> "dock"
                        AudioDeviceInfo.TYPE_FM -> "FM"
                        AudioDeviceInfo.TYPE_BUILTIN_MIC -> "built-in microphone"
                        AudioDeviceInfo.TYPE_FM_TUNER -> "FM tuner"
                        AudioDeviceInfo.TYPE_TV_TUNER -> "TV tuner"
                        AudioDeviceInfo.TYPE_TELEPHONY -> "telephony"
                        AudioDeviceInfo.TYPE_AUX_LINE -> "auxiliary line-level connectors"
                        AudioDeviceInfo.TYPE_IP -> "IP"
                        AudioDeviceInfo.TYPE_BUS -> "bus"
                        AudioDeviceInfo.TYPE_USB_HEADSET -> "USB headset"
                        AudioDeviceInfo.TYPE_HEARING_AID -> "hearing aid"
                        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE -> "built-in speaker safe"
                        AudioDeviceInfo.TYPE_REMOTE_SUBMIX -> "remote submix"
                        AudioDeviceInfo.TYPE_BLE_HEADSET -> "BLE headset"
                        AudioDeviceInfo.TYPE_BLE_SPEAKER -> "BLE speaker"
                        AudioDeviceInfo.TYPE_ECHO_REFERENCE -> "echo reference"
                        AudioDeviceInfo.TYPE_HDMI_EARC -> "HDMI enhanced ARC"
                        AudioDeviceInfo.TYPE_BLE_BROADCAST -> "BLE broadcast"
                        else -> "unknown=${device.type}"
                    }
                    // The device address joins the label only from Android P (API 28) onwards.
                    // Example: "USB mic (USB device, card=1)" there, "USB mic (USB device)"
                    // before.
                    val label = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        "${device.productName} ($type, ${device.address})"
                    } else {
                        "${device.productName} ($type)"
                    }
                    mapOf("id" to device.id.toString(), "label" to label)
                }
                (result as J4.c_2).success(mapped)
                return
            }
            "getAmplitude" -> {
                val recorder = wrapper.f
                if (recorder != null) {
                    val amplitude = recorder.c()
                    val channel = (result as J4.c_2)
                    // The recorder returns a two-element array: index 0 is reported as "current"
                    // and index 1 as "max".
                    val map = hashMapOf<String, Any?>("current" to amplitude[0], "max" to amplitude[1])
                    channel.success(map)
                } else {
                    (result as J4.c_2).success(null)
                }
                return
            }
            "dispose" -> {
                disposeRecorder(wrapper, recorderId, result as J4.c_2)
                return
            }
            else -> {
                (result as J4.c_2).notImplemented()
            }
        }
    }

    // Expired exclusions are pruned before filtering, so a location or priority becomes eligible
    // again once its time has passed. A base URL is kept only when neither its location b nor its
    // priority c is still excluded.
    fun filterExcluded(baseUrls: List<Z0.b_2>): ArrayList<Z0.b_2> {
        val now = SystemClock.elapsedRealtime()
        val excludedByLocation = first as HashMap<Any?, Long>
        removeExpired(now, excludedByLocation)
        val excludedByPriority = second as HashMap<Any?, Long>
        removeExpired(now, excludedByPriority)
        val available = ArrayList<Z0.b_2>()
        for (i in 0 until baseUrls.size) {
            val baseUrl = baseUrls[i]
            if (!excludedByLocation.containsKey(baseUrl.b) && !excludedByPriority.containsKey(baseUrl.c)) {
                available.add(baseUrl)
            }
        }
        return available
    }

    override fun r(windowIndex: Int, mediaPeriodId: l1.z_2?, loadEventInfo: l1.r_2, mediaLoadData: i1.g_2) {
        if (maybeUpdateEventDispatchers(windowIndex, mediaPeriodId)) {
            (second as a1.e_2).l(loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId))
        }
    }

    override fun s(mode: l.b_2, item: MenuItem): Boolean {
        return (first as ActionMode.Callback).onActionItemClicked(
            getActionModeWrapper(mode),
            m.s_2(second as Context, item as n0.a_2)
        )
    }

    // success and t record a callback outcome in the slots: success stores the value in first, and
    // t stores the "sqlite_error" code, the message and the details in second, third and fourth.
    override fun success(value: Any?) {
        first = value
    }

    override fun t(details: Any?, message: String?) {
        second = "sqlite_error"
        third = message
        fourth = details
    }

    // Checks that parameters and both keys are set, that each key's length equals the size the
    // parameters demand, and that an ID requirement is present exactly when the variant is not
    // noPrefix. It then derives the output prefix: empty for noPrefix, and otherwise 5 bytes made
    // of a marker byte (0 for a4.j.i, 1 for a4.j.h) followed by the ID in big-endian order.
    @Throws(GeneralSecurityException::class)
    fun buildKey(): a4.f_2 {
        val parameters = first as a4.k_2? ?: throw GeneralSecurityException("Cannot build without parameters")
        val aesKey = second as j1_2?
        if (aesKey != null) {
            val hmacKey = third as j1_2?
            if (hmacKey != null) {
                if (parameters.b != (aesKey.b as n4.a_2).a.size) {
                    throw GeneralSecurityException("AES key size mismatch")
                }
                if (parameters.c != (hmacKey.b as n4.a_2).a.size) {
                    throw GeneralSecurityException("HMAC key size mismatch")
                }
                val variant = parameters.e
                val noPrefix = a4.j.j
                if (variant != noPrefix && (fourth as Int?) == null) {
                    throw GeneralSecurityException(
                        "Cannot create key without ID requirement with parameters with ID requirement"
                    )
                }
                if (variant == noPrefix && (fourth as Int?) != null) {
                    throw GeneralSecurityException(
                        "Cannot create key with ID requirement with parameters without ID requirement"
                    )
                }
                if (variant == noPrefix) {
                    n4.a_2.a(ByteArray(0))
                } else if (variant == a4.j.i) {
                    n4.a_2.a(ByteBuffer.allocate(5).put(0.toByte()).putInt((fourth as Int?)!!).array())
                } else {
                    if (variant != a4.j.h) {
                        throw IllegalStateException("Unknown AesCtrHmacAeadParameters.Variant: " + (first as a4.k_2).e)
                    }
                    n4.a_2.a(ByteBuffer.allocate(5).put(1.toByte()).putInt((fourth as Int?)!!).array())
                }
                return a4.f_2()
            }
        }
        throw GeneralSecurityException("Cannot build without key material")
    }

    // All four fields must be set. The key must be at least 16 bytes and the tag at least 10 bytes
    // and no longer than the digest of the chosen hash: 20, 28, 32, 48 or 64 bytes. Example: a
    // 33-byte tag with SHA256 is rejected. The constructor takes fourth before third.
    @Throws(GeneralSecurityException::class)
    fun buildHmacParameters(): h4.l_2 {
        val keySize = first as Int? ?: throw GeneralSecurityException("key size is not set")
        if ((second as Int?) == null) {
            throw GeneralSecurityException("tag size is not set")
        }
        if ((third as h4.c_2?) == null) {
            throw GeneralSecurityException("hash type is not set")
        }
        if ((fourth as h4.c_2?) == null) {
            throw GeneralSecurityException("variant is not set")
        }
        if (keySize < 16) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size in bytes %d; must be at least 16 bytes", first as Int?)
            )
        }
        val tagSize = second as Int
        val hashType = third as h4.c_2
        if (tagSize < 10) {
            throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize))
        }
        if (hashType == h4.c_2.g) {
            if (tagSize > 20) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize)
                )
            }
        } else if (hashType == h4.c_2.h) {
            if (tagSize > 28) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize)
                )
            }
        } else if (hashType == h4.c_2.i) {
            if (tagSize > 32) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize)
                )
            }
        } else if (hashType == h4.c_2.j) {
            if (tagSize > 48) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize)
                )
            }
        } else {
            if (hashType != h4.c_2.k) {
                throw GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512")
            }
            if (tagSize > 64) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize)
                )
            }
        }
        return h4.l_2(first as Int, second as Int, fourth as h4.c_2, third as h4.c_2)
    }

    // Runs under the same instance lock as promoteCalls, so no call can move between deques during
    // the sweep. It calls d() on the underlying call of every waiting and running entry and on
    // every entry of fourth.
    @Synchronized
    fun cancelAll() {
        for (call in second as ArrayDeque<K6.g_2>) {
            call.c.d()
        }
        for (call in third as ArrayDeque<K6.g_2>) {
            call.c.d()
        }
        for (call in fourth as ArrayDeque<K6.j>) {
            call.d()
        }
    }

    // processor.d and processor.b must be set or requireNonNull throws. The main output is always
    // handled and the extra surface only when present. The secondary surface is handled only when
    // the outputs list has more than one entry and the surface exists.
    fun closeSurfaces() {
        m3.i0_2.a()
        val processor = second as B5.d_2
        m3.i0_2.a()
        val outputs = Objects.requireNonNull(processor.d) as H.a_2
        val primaryOutput = Objects.requireNonNull(processor.b) as t0_2
        val secondaryOutput = processor.c as t0_2?
        Objects.requireNonNull(outputs.a).a()
        val mainSurface = Objects.requireNonNull(outputs.a)
        L.i.d(mainSurface.e).a(H.c_2(primaryOutput, 0), m3.o0.d())
        val extraSurface = outputs.c
        if (extraSurface != null) {
            extraSurface.a()
            L.i.d(outputs.c.e).a(H.c_2(null, 1), m3.o0.d())
        }
        if (outputs.f.size > 1) {
            val secondarySurface = outputs.b
            if (secondarySurface != null) {
                secondarySurface.a()
                L.i.d(outputs.b.e).a(H.c_2(secondaryOutput, 2), m3.o0.d())
            }
        }
        Objects.requireNonNull(third as D5.L_2?)
    }

    override fun y(windowIndex: Int, mediaPeriodId: l1.z_2?, mediaLoadData: i1.g_2) {
        if (maybeUpdateEventDispatchers(windowIndex, mediaPeriodId)) {
            (second as a1.e_2).m(adjustMediaLoadData(mediaLoadData, mediaPeriodId))
        }
    }

    // optString returns "" for a missing key, so a missing or blank value falls back to the
    // "current_version" preference.
    fun currentVersion(): String? {
        var current: String? = readState().optString("current")
        if (current!!.isBlank()) {
            current = null
        }
        return current ?: (fourth as SharedPreferences).getString("current_version", null)
    }

    // Maps the encoder names defined by O4.a_2 to MediaFormat MIME types: all three AAC variants
    // share the AAC type, and WAV and 16-bit PCM share the raw type. Any other name gives null.
    private fun androidEncoder(encoder: String): String? {
        val aacLc = O4.a_2.AacLc.a()
        val aacEld = O4.a_2.AacEld.a()
        val aacHe = O4.a_2.AacHe.a()
        val amrNb = O4.a_2.AmrNb.a()
        val amrWb = O4.a_2.AmrWb.a()
        val wav = O4.a_2.Wav.a()
        val pcm = O4.a_2.Pcm16bits.a()
        val opus = O4.a_2.Opus.a()
        val flac = O4.a_2.Flac.a()
        val mp4a = MediaFormat.MIMETYPE_AUDIO_AAC
        var mime = mp4a
        return when (encoder) {
            aacLc, aacEld, aacHe -> mime
            amrNb -> {
                mime = MediaFormat.MIMETYPE_AUDIO_AMR_NB
                mime
            }
            amrWb -> {
                mime = MediaFormat.MIMETYPE_AUDIO_AMR_WB
                mime
            }
            wav, pcm -> {
                mime = MediaFormat.MIMETYPE_AUDIO_RAW
                mime
            }
            opus -> {
                mime = MediaFormat.MIMETYPE_AUDIO_OPUS
                mime
            }
            flac -> {
                mime = MediaFormat.MIMETYPE_AUDIO_FLAC
                mime
            }
            else -> null
        }
    }
    // Package store (kind 19) under the names the package runtime and installer use.

    fun getVersionDir(version: String): File = packageDir(version)

    fun isVersionInstalled(version: String): Boolean = isPackageInstalled(version)

    fun getCurrentVersion(): String? = currentVersion()

    fun getCurrentVersionCode(): Long = currentVersionCode()

    fun getPreviousVersion(): String? = previousVersion()

    // Records version as current with its code; previous is kept as the roll-back version.
    @Throws(IOException::class, JSONException::class)
    fun setCurrent(versionCode: Long, version: String?, previous: String?) {
        writeState(versionCode, version, previous)
    }

    // Deletes every installed version outside keep, and every staging directory.
    fun retainVersions(keep: Set<String>) {
        cleanupPackages(keep)
    }

    // A version can be loaded when its directory holds index.html and a manifest.json that parses.
    fun isValid(version: String): Boolean {
        // A blank version or one without both files is rejected before anything is read. Any
        // exception from reading or parsing the manifest also makes the version invalid.
        if (version.isBlank() || !isPackageInstalled(version)) {
            return false
        }
        return try {
            app.bootstrap.ManifestParser.parse(File(packageDir(version), "manifest.json").readText())
            true
        } catch (error: Exception) {
            false
        }
    }
}
