/*
 * Sends JSON requests and multipart file uploads to a base URL that is resolved again on every
 * call, adds a bearer token when one is available, and returns the response body parsed as JSON.
 * resolveEndpoint picks the base URL and buildUrl joins it with the path and the query.
 * sendRequest and uploadFile then build the request, log it, and pass it to executeWithRetry. On a
 * transient IOException, executeWithRetry asks retryHandler whether to retry, and may send a GET
 * once more against a newly resolved endpoint. A change to networkEpoch blocks that retry.
 * sendRequest adds "_httpStatus" to the parsed body. unwrapData extracts "data" and turns a
 * nonzero "code" into ApiException, and checked exceptions leave undeclared through sneakyThrow.
 */
package app.api;

import G6.B_2;
import G6.C_2;
import G6.F_2;
import G6.r_2;
import G6.s_2;
import G6.u_2;
import G6.w_2;
import G6.x_2;
import G6.y_2;

import T6.H_2;

import sdk.runtime.BeforeRequestHook;
import sdk.runtime.RetryHandler;

import app.player.log.LiveSdkLog;

import i5.ResourceLifecycle;

import L6.HeaderInterceptor;

import app.bootstrap.H6_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONObject;

public final class ApiClient {
    /**
     * Read only by the fallback in resolveEndpoint, which casts it back to Function0 and treats
     * its result as a String base URL.
     */
    public final Lambda baseUrlSupplier;
    /**
     * Invoked on every authenticated sendRequest and on every uploadFile; a null or blank result
     * means no Authorization header is sent.
     */
    public final Lambda tokenSupplier;
    /**
     * The 401 replay in sendRequest runs only when this is non-null, and it is invoked before the
     * replay.
     */
    public final Function0 onUnauthorized;
    /**
     * Runs first in sendRequest and uploadFile, before the endpoint is resolved or the token is
     * read; an exception from it stops the request before anything is logged.
     */
    public final BeforeRequestHook beforeRequest;
    public final Function0 endpointProvider;
    /**
     * Called with the failed endpoint and a wait of at most 8000 ms, and must return a Boolean;
     * when it is null, executeWithRetry never retries.
     */
    public final Function2 retryHandler;
    public final u_2 jsonMediaType;
    /**
     * Starts at 0; executeWithRetry reads it before the first attempt and gives up on retrying if
     * a later check finds another value.
     */
    public final AtomicLong networkEpoch;
    public final y_2 httpClient;
    public final y_2 uploadClient;

    public ApiClient(Function0 baseUrlSupplier, Function0 tokenSupplier, BeforeRequestHook beforeRequest, Function0 endpointProvider,
            RetryHandler retryHandler, int defaultsMask) {
        // The builder gets 15 and 30 through a and b, and 30 and 35 seconds, checked by
        // checkDuration, in y and v; httpClient and, through it, uploadClient start from these
        // values.
        x_2 baseBuilder = new x_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        baseBuilder.a(15L);
        baseBuilder.b(30L);
        baseBuilder.y = okhttp3.internal.Util.checkDuration("timeout", 30L, timeUnit);
        baseBuilder.v = okhttp3.internal.Util.checkDuration("timeout", 35L, timeUnit);
        y_2 baseClient = new y_2(baseBuilder);
        // Bit 0x10 of defaultsMask drops endpointProvider and bit 0x20 drops retryHandler; mask
        // 0x30 keeps neither and mask 0 keeps both.
        Function0 provider = (defaultsMask & 0x10) != 0 ? null : endpointProvider;
        RetryHandler handler = (defaultsMask & 0x20) != 0 ? null : retryHandler;
        this.baseUrlSupplier = (Lambda) baseUrlSupplier;
        this.tokenSupplier = (Lambda) tokenSupplier;
        this.onUnauthorized = null;
        this.beforeRequest = beforeRequest;
        this.endpointProvider = provider;
        this.retryHandler = handler;
        this.jsonMediaType = G6.c_2.j("application/json; charset=utf-8");
        this.networkEpoch = new AtomicLong(0L);
        // httpClient adds HeaderInterceptor(1) to list c, HeaderInterceptor(2) to list d and a
        // CallEventListenerFactory in e; baseClient itself is not kept in a field.
        x_2 clientBuilder = baseClient.a();
        clientBuilder.c.add(new HeaderInterceptor(1));
        clientBuilder.d.add(new HeaderInterceptor(2));
        clientBuilder.e = new CallEventListenerFactory(0);
        this.httpClient = new y_2(clientBuilder);
        // Derived from httpClient's builder, not baseClient's; b becomes 90, and y and v become 90
        // and 120 seconds.
        x_2 uploadBuilder = this.httpClient.a();
        uploadBuilder.b(90L);
        uploadBuilder.y = okhttp3.internal.Util.checkDuration("timeout", 90L, timeUnit);
        uploadBuilder.v = okhttp3.internal.Util.checkDuration("timeout", 120L, timeUnit);
        this.uploadClient = new y_2(uploadBuilder);
    }

    /**
     * Prefers a non-null endpoint from endpointProvider; when there is no provider or it returns
     * null, the supplier's base URL is wrapped with generation and networkEpoch set to 0. Both are
     * invoked on each call, so every request and every retry check sees current values.
     */
    public final ApiEndpoint resolveEndpoint() {
        Function0 provider = this.endpointProvider;
        if (provider != null) {
            ApiEndpoint apiEndpoint = (ApiEndpoint) provider.invoke();
            if (apiEndpoint != null) {
                return apiEndpoint;
            }
        }
        return new ApiEndpoint(0L, 0L, (String) ((Function0) this.baseUrlSupplier).invoke());
    }

    /**
     * Trims all trailing slashes from the base and all leading slashes from the path, then joins
     * them with one slash: "host/api//" and "/v1/items" give "host/api/v1/items", and an empty
     * path leaves a trailing slash. Only a non-empty query makes the joined string go through the
     * r_2 parse and rebuild.
     */
    public static String buildUrl(String baseUrl, String path, JSONObject query) {
        String url = kotlin.text.StringsKt.trimEnd(baseUrl, '/') + "/" + kotlin.text.StringsKt.trimStart(path, '/');
        if (query != null && query.length() != 0) {
            r_2 parser = new r_2();
            parser.d(null, url);
            r_2 urlBuilder = parser.a().f();
            // Pairs are appended in query.keys() order; a key whose value is null or
            // JSONObject.NULL is left out entirely rather than sent empty.
            Iterator<String> keys = query.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = query.opt(key);
                if (value == null || value.equals(JSONObject.NULL)) {
                    continue;
                }
                // Non-string values are sent as their toString text, so 5 becomes "5" and a nested
                // object becomes its JSON text.
                String text = value.toString();
                // Appends the pair as an encoded query name and value.
                if (urlBuilder.g == null) {
                    urlBuilder.g = new ArrayList<>();
                }
                urlBuilder.g.add(G6.b_2.b(key, 0, 0, " !\"#$&'(),/:;<=>?@[]\\^`{|}~", 219));
                urlBuilder.g.add(text != null ? G6.b_2.b(text, 0, 0, " !\"#$&'(),/:;<=>?@[]\\^`{|}~", 219) : null);
            }
            url = urlBuilder.a().h;
        }
        return url;
    }

    /**
     * Always passes isRetry as false; bit 0x40 of mask replaces resourceLifecycle with null, and
     * no other bit has an effect.
     */
    public static JSONObject sendRequest$default(ApiClient apiClient, String method, String path, JSONObject query,
            JSONObject body, boolean authenticated, ResourceLifecycle resourceLifecycle, int mask) {
        return apiClient.sendRequest(method, path, query, body, authenticated, false,
                (mask & 0x40) != 0 ? null : resourceLifecycle);
    }

    /**
     * Runs rawRequest once on client. When that attempt throws an IOException judged transient, it
     * may run the request once more against a newly resolved endpoint. A failure of that second
     * attempt propagates unchanged, and throwables other than IOException are never retried.
     */
    public final F_2 executeWithRetry(y_2 client, g4.p_2 rawRequest, ApiEndpoint endpoint, boolean allowRetry)
            throws IOException {
        long epoch = this.networkEpoch.get();
        // Each attempt gets its own listener, tagged under RetryFlagListener.class; if its a
        // method runs during the first attempt, no retry follows.
        RetryFlagListener retryFlagListener = new RetryFlagListener();
        B_2 taggedBuilder = rawRequest.k();
        taggedBuilder.v(RetryFlagListener.class, retryFlagListener);
        g4.p_2 request = taggedBuilder.d();
        K6.j call = new K6.j(client, request);
        // Budget example: a client.q0 of 20000 gives 20000 ms, and a q0 of 0 or less falls back to
        // 35000 ms; time spent on the first attempt and on the handler is subtracted later.
        long startNanos = System.nanoTime();
        long clientTimeoutMs = client.q0;
        Long configuredTimeout = clientTimeoutMs;
        if (clientTimeoutMs <= 0L) {
            configuredTimeout = null;
        }
        long timeoutBudgetMs = configuredTimeout != null ? configuredTimeout : 35000L;
        try {
            return call.e();
        } catch (Exception caught) {
            if (!(caught instanceof IOException)) {
                throw caught;
            }
            IOException failure = (IOException) caught;
            if (!allowRetry) {
                throw failure;
            }
            Function2 handler = this.retryHandler;
            if (handler == null) {
                throw failure;
            }
            boolean retryRequested = retryFlagListener.retryRequested;
            // A set call.i0 or a set listener flag rules out a retry; call.i0 is checked again
            // after the handler returns.
            if (!call.i0 && !retryRequested) {
                // Walk the cause chain, stopping at a cycle or after 16 entries.
                ArrayList<Throwable> causes = new ArrayList<>();
                Throwable cause = failure;
                collect:
                while (cause != null && causes.size() < 16) {
                    for (Throwable seen : causes) {
                        if (seen == cause) {
                            break collect;
                        }
                    }
                    causes.add(cause);
                    cause = cause.getCause();
                }
                // A certificate or peer-verification exception anywhere in the chain, the failure
                // itself included, ends retrying even when the outer type would count as
                // transient.
                for (Throwable item : causes) {
                    if (item instanceof CertificateException || item instanceof SSLPeerUnverifiedException) {
                        throw failure;
                    }
                }
                // Only the outer exception's type counts here; for example, an
                // UnknownHostException that appears only as a cause does not make the failure
                // transient.
                boolean transientFailure = failure instanceof UnknownHostException
                        || failure instanceof ConnectException || failure instanceof NoRouteToHostException
                        || failure instanceof SocketTimeoutException;
                // For SSLException or SocketException, some entry in the chain must contain
                // "connection reset" or "ECONNRESET", ignoring case; a null message is read as "".
                // For example, "Connection reset by peer" qualifies.
                if (!transientFailure && (failure instanceof SSLException || failure instanceof SocketException)
                        && !causes.isEmpty()) {
                    for (Throwable item : causes) {
                        String message = item.getMessage();
                        if (message == null) {
                            message = "";
                        }
                        if (kotlin.text.StringsKt.contains(message, "connection reset", true) || kotlin.text.StringsKt.contains(message, "ECONNRESET", true)) {
                            transientFailure = true;
                            break;
                        }
                    }
                }
                // Even a transient failure is not retried, and the handler is not called, once the
                // epoch has moved or the thread is interrupted.
                if (transientFailure && epoch == this.networkEpoch.get() && !Thread.currentThread().isInterrupted()) {
                    boolean shouldRetry;
                    try {
                        // The wait passed to the handler is capped at 8000 ms. With a 35000 ms
                        // budget, 2000 ms elapsed leaves 33000, so 8000 is passed; 30000 ms
                        // elapsed passes 5000. A spent budget passes zero or a negative value.
                        long remainingMs = timeoutBudgetMs
                                - TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
                        shouldRetry = (Boolean) handler.invoke(endpoint, remainingMs > 8000L ? 8000L : remainingMs);
                    } catch (Exception handlerFailure) {
                        if (!(handlerFailure instanceof IOException)) {
                            throw handlerFailure;
                        }
                        shouldRetry = false;
                    }
                    // The conditions are checked again after the handler returns: it must have
                    // returned true, rawRequest.b must equal "GET" exactly, the epoch must be
                    // unchanged, call.i0 must be clear and the thread must not be interrupted.
                    if (!shouldRetry || !Objects.equals((String) rawRequest.b, "GET") || epoch != this.networkEpoch.get()
                            || call.i0 || Thread.currentThread().isInterrupted()) {
                        throw failure;
                    }
                    // The endpoint is resolved again rather than reused; a blank base URL, or a
                    // basePath equal to that of the failed endpoint, ends the attempt.
                    ApiEndpoint currentEndpoint = resolveEndpoint();
                    if (kotlin.text.StringsKt.isBlank(currentEndpoint.baseUrl)
                            || Objects.equals(currentEndpoint.basePath(), endpoint.basePath())) {
                        throw failure;
                    }
                    // Recomputed after the handler: with a 35000 ms budget and 36000 ms elapsed
                    // this gives -1000, and the failure is thrown.
                    long remainingMs = timeoutBudgetMs - TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
                    if (remainingMs <= 0L) {
                        throw failure;
                    }
                    // Retry the GET once on the newly resolved endpoint within the remaining budget.
                    r_2 parser = new r_2();
                    parser.d(null, currentEndpoint.baseUrl);
                    s_2 newBase = parser.a();
                    r_2 urlBuilder = ((s_2) rawRequest.c).f();
                    urlBuilder.g(newBase.a);
                    urlBuilder.c(newBase.d);
                    urlBuilder.e(newBase.e);
                    s_2 retryUrl = urlBuilder.a();
                    // Built from rawRequest.k(), like the first attempt, with the URL and a fresh
                    // listener tag replaced.
                    B_2 retryBuilder = rawRequest.k();
                    retryBuilder.a = retryUrl;
                    retryBuilder.v(RetryFlagListener.class, new RetryFlagListener());
                    g4.p_2 retryRequest = retryBuilder.d();
                    K6.j retryCall = new K6.j(client, retryRequest);
                    H_2 retryTimeout = retryCall.e;
                    // remainingMs goes to g on retryCall.e before the call runs; retryCall.e()
                    // sits outside any catch here, so its failure propagates and there is never a
                    // third attempt.
                    retryTimeout.g(remainingMs);
                    return retryCall.e();
                }
            }
            // Reached when the failure was not transient, or when call.i0 or the listener flag
            // blocked the retry.
            throw failure;
        }
    }

    /**
     * A missing "code" counts as 0. A nonzero code becomes ApiException with the body's "message"
     * (default "request failed") and "_httpStatus" (default 0). For example, {"code":0,"data":[1]}
     * gives {"value":[1]}, {"code":0} gives {}, and {"code":7,"_httpStatus":200} throws code 7
     * with status 200.
     */
    public static JSONObject unwrapData(JSONObject response) {
        try {
            int code = response.optInt("code", 0);
            if (code != 0) {
                String message = response.optString("message", "request failed");
                throw new ApiException(code, response.optInt("_httpStatus", 0), message);
            }
            Object data = response.opt("data");
            if (data instanceof JSONObject) {
                return (JSONObject) data;
            }
            if (Objects.equals(data, JSONObject.NULL) || data == null) {
                // An absent or JSON null "data" gives a new empty object, so a null result is
                // never returned.
                return new JSONObject();
            }
            return new JSONObject().put("value", data);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the parsed body with "_httpStatus" added and does not act on "code"; callers that
     * need the payload pass the result to unwrapData. isRetry true marks the replay after a 401,
     * and it disables both the network retry and a further replay.
     */
    public final JSONObject sendRequest(String method, String path, JSONObject query, JSONObject body,
            boolean authenticated, boolean isRetry, ResourceLifecycle resourceLifecycle) {
        try {
            // Runs on every attempt, the 401 replay included, because the replay calls this method
            // again.
            BeforeRequestHook hook = this.beforeRequest;
            if (hook != null) {
                hook.invoke();
            }
            ApiEndpoint endpoint = resolveEndpoint();
            String url = buildUrl(endpoint.baseUrl, path, query);
            B_2 requestBuilder = new B_2();
            requestBuilder.x(url);
            requestBuilder.v(ResourceLifecycle.class, resourceLifecycle);
            if (authenticated) {
                String token = (String) ((Function0) this.tokenSupplier).invoke();
                // A null or blank token sends the request without Authorization even when
                // authenticated is true.
                if (token != null && !kotlin.text.StringsKt.isBlank(token)) {
                    requestBuilder.q("Authorization", "Bearer ".concat(token));
                }
            }
            // Locale.ROOT keeps the upper-casing independent of the default locale, so "patch"
            // still becomes "PATCH" in locales that upper-case i differently.
            String upperMethod = method.toUpperCase(Locale.ROOT);
            boolean supported = true;
            // The equals inside each hash case guards against another string with the same hash;
            // such a string, or any method other than GET, PUT, DELETE, PATCH and POST, sets
            // supported to false.
            switch (upperMethod.hashCode()) {
                case 70454:
                    if (upperMethod.equals("GET")) {
                        requestBuilder.r("GET", null);
                        break;
                    }
                    supported = false;
                    break;
                case 79599:
                    if (upperMethod.equals("PUT")) {
                        // PUT, PATCH and POST always carry a JSON body; a null body is sent as
                        // "{}".
                        String json = (body == null ? new JSONObject() : body).toString();
                        requestBuilder.r(method.toUpperCase(Locale.ROOT), G6.c_2.f(json, this.jsonMediaType));
                        break;
                    }
                    supported = false;
                    break;
                case 2012838315:
                    if (upperMethod.equals("DELETE")) {
                        // DELETE sends a body only when it has at least one key, so null and {}
                        // both send no body.
                        if (body != null && body.length() > 0) {
                            String json = body.toString();
                            requestBuilder.r("DELETE", G6.c_2.f(json, this.jsonMediaType));
                        } else {
                            requestBuilder.r("DELETE", null);
                        }
                        break;
                    }
                    supported = false;
                    break;
                case 75900968:
                    if (upperMethod.equals("PATCH")) {
                        String json = (body == null ? new JSONObject() : body).toString();
                        requestBuilder.r(method.toUpperCase(Locale.ROOT), G6.c_2.f(json, this.jsonMediaType));
                        break;
                    }
                    supported = false;
                    break;
                case 2461856:
                    if (upperMethod.equals("POST")) {
                        String json = (body == null ? new JSONObject() : body).toString();
                        requestBuilder.r(method.toUpperCase(Locale.ROOT), G6.c_2.f(json, this.jsonMediaType));
                        break;
                    }
                    supported = false;
                    break;
                default:
                    supported = false;
                    break;
            }
            // Thrown before anything is logged or sent.
            if (!supported) {
                throw new IllegalStateException("unsupported method ".concat(method));
            }
            // Logged once per attempt, so a 401 replay logs the request twice.
            LiveSdkLog.logHttpRequest(method.toUpperCase(Locale.ROOT), url, query, body);
            long startMillis = System.currentTimeMillis();
            try {
                // allowRetry is !isRetry, so the network retry is available on the first attempt
                // and never inside the 401 replay.
                F_2 response = executeWithRetry(this.httpClient, requestBuilder.d(), endpoint, !isRetry);
                JSONObject result;
                try {
                    int status = response.d;
                    G6.H_2 responseBody = response.g;
                    String text = null;
                    if (responseBody != null) {
                        text = responseBody.j();
                    }
                    String bodyText = text == null ? "" : text;
                    long elapsedMillis = System.currentTimeMillis() - startMillis;
                    Function0 unauthorizedHandler = this.onUnauthorized;
                    // The replay happens at most once: the nested call passes isRetry true, so a
                    // second 401 falls through to normal parsing. The replay's result is returned
                    // as it is.
                    if (status == 401 && authenticated && !isRetry && unauthorizedHandler != null) {
                        LiveSdkLog.logHttpError(401, method.toUpperCase(Locale.ROOT), url, "unauthorized", bodyText,
                                elapsedMillis);
                        unauthorizedHandler.invoke();
                        result = sendRequest(method, path, query, body, authenticated, true, resourceLifecycle);
                    } else {
                        // A blank or whitespace-only body raises ApiException with the HTTP status
                        // as both code and status; for example, a 204 with no body gives code 204.
                        if (kotlin.text.StringsKt.isBlank(bodyText)) {
                            LiveSdkLog.logHttpError(status, method.toUpperCase(Locale.ROOT), url, "empty body", null,
                                    elapsedMillis);
                            throw new ApiException(status, status, "empty body");
                        }
                        JSONObject json;
                        try {
                            json = new JSONObject(bodyText);
                        } catch (Exception parseFailure) {
                            LiveSdkLog.logHttpError(response.d, method.toUpperCase(Locale.ROOT), url, "invalid json",
                                    bodyText, elapsedMillis);
                            int responseCode = response.d;
                            throw new ApiException(responseCode, responseCode, "invalid json");
                        }
                        // This check only chooses which log entry is written, and the JSON is
                        // returned either way. Without a "code" key the fallback is 0 when
                        // response.d() is true and the status otherwise, so a codeless body with
                        // status 500 is logged as an error when response.d() is false.
                        if (json.optInt("code", response.d() ? 0 : status) != 0) {
                            LiveSdkLog.logHttpError(status, method.toUpperCase(Locale.ROOT), url,
                                    json.optString("message", "request failed"), json, elapsedMillis);
                        } else {
                            LiveSdkLog.logHttpResponse(response.d, method.toUpperCase(Locale.ROOT), url, json,
                                    elapsedMillis);
                        }
                        // put changes json and returns it, so the result is the parsed object
                        // itself; any "_httpStatus" sent by the server is overwritten.
                        result = json.put("_httpStatus", status);
                    }
                } catch (Throwable failure) {
                    H6_2.a(response, failure);
                    throw failure;
                }
                response.close();
                return result;
            } catch (ApiException apiFailure) {
                throw apiFailure;
            } catch (Exception failure) {
                LiveSdkLog.logHttpError(null, method.toUpperCase(Locale.ROOT), url, failure.getMessage(), null,
                        System.currentTimeMillis() - startMillis);
                throw failure;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * A first attempt (isRetry false) of sendRequest.
     */
    public final JSONObject sendRequest(String method, String path, JSONObject query, JSONObject body,
            boolean authenticated, ResourceLifecycle resourceLifecycle) {
        return sendRequest(method, path, query, body, authenticated, false, resourceLifecycle);
    }

    /**
     * The network epoch; bumping it on a network change stops retries of calls started before.
     */
    public final AtomicLong getEpoch() {
        // Returns the field itself, so incrementing it affects retry checks of calls already
        // running in executeWithRetry.
        return this.networkEpoch;
    }

    /**
     * Always sends the token when one is present and always allows a retry. There is no 401
     * handling. A purpose that is null or blank is left out of the form. Returns
     * unwrapped data, so a nonzero "code" throws after it is logged.
     */
    public final JSONObject uploadFile(File file, String purpose, String contentType,
            ResourceLifecycle resourceLifecycle) {
        try {
            BeforeRequestHook hook = this.beforeRequest;
            if (hook != null) {
                hook.invoke();
            }
            ApiEndpoint endpoint = resolveEndpoint();
            String url = buildUrl(endpoint.baseUrl, "/files/upload", null);
            // A new random UUID serves as the multipart boundary for each upload.
            String boundary = UUID.randomUUID().toString();
            okio.ByteString boundaryBytes = okio.ByteString.encodeUtf8(boundary);
            ArrayList parts = new ArrayList<>();
            u_2 formType = w_2.e;
            // IllegalArgumentException is raised before any part is built unless w_2.e has b equal
            // to "multipart".
            if (!formType.b.equals("multipart")) {
                throw new IllegalArgumentException("multipart != " + formType);
            }
            String fileName = file.getName();
            u_2 fileType = G6.c_2.j(contentType);
            // The file part always comes first, named "file" and carrying the file's own name and
            // the type parsed from contentType; purpose follows as a part with no file name.
            parts.add(G6.c_2.g("file", fileName, new C_2(fileType, file)));
            if (purpose != null && !kotlin.text.StringsKt.isBlank(purpose)) {
                parts.add(G6.c_2.g("purpose", null, G6.c_2.f(purpose, null)));
            }
            if (parts.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            w_2 multipartBody = new w_2(boundaryBytes, formType, okhttp3.internal.Util.toImmutableList(parts));
            B_2 requestBuilder = new B_2();
            requestBuilder.x(url);
            requestBuilder.r("POST", multipartBody);
            requestBuilder.v(ResourceLifecycle.class, resourceLifecycle);
            String token = (String) ((Function0) this.tokenSupplier).invoke();
            if (token != null && !kotlin.text.StringsKt.isBlank(token)) {
                requestBuilder.q("Authorization", "Bearer ".concat(token));
            }
            // Only metadata is logged: purpose ("" when null), file name, file.length() in bytes
            // and content type.
            LiveSdkLog.logHttpRequest("POST", url, null, new JSONObject().put("purpose", purpose == null ? "" : purpose)
                    .put("file_name", file.getName()).put("size", file.length()).put("content_type", contentType));
            long startMillis = System.currentTimeMillis();
            try {
                // allowRetry is true here, but the second attempt in executeWithRetry also
                // requires rawRequest.b to equal "GET".
                F_2 response = executeWithRetry(this.uploadClient, requestBuilder.d(), endpoint, true);
                JSONObject result;
                try {
                    int status = response.d;
                    G6.H_2 responseBody = response.g;
                    String text = null;
                    if (responseBody != null) {
                        text = responseBody.j();
                    }
                    if (text == null) {
                        text = "";
                    }
                    long elapsedMillis = System.currentTimeMillis() - startMillis;
                    if (kotlin.text.StringsKt.isBlank(text)) {
                        LiveSdkLog.logHttpError(status, "POST", url, "empty body", null, elapsedMillis);
                        throw new ApiException(status, status, "empty body");
                    }
                    JSONObject json;
                    try {
                        json = new JSONObject(text);
                    } catch (Exception parseFailure) {
                        LiveSdkLog.logHttpError(response.d, "POST", url, "invalid json", text, elapsedMillis);
                        int responseCode = response.d;
                        throw new ApiException(responseCode, responseCode, "invalid json");
                    }
                    if (json.optInt("code", response.d() ? 0 : status) != 0) {
                        LiveSdkLog.logHttpError(status, "POST", url, json.optString("message", "request failed"), json,
                                elapsedMillis);
                    } else {
                        LiveSdkLog.logHttpResponse(response.d, "POST", url, json, elapsedMillis);
                    }
                    // "_httpStatus" is added before unwrapping, so {"code":3,"message":"busy"}
                    // with status 200 throws code 3, status 200 and message "busy".
                    result = unwrapData(json.put("_httpStatus", status));
                } catch (Throwable failure) {
                    H6_2.a(response, failure);
                    throw failure;
                }
                response.close();
                return result;
            } catch (ApiException apiFailure) {
                throw apiFailure;
            } catch (Exception failure) {
                LiveSdkLog.logHttpError(null, "POST", url, failure.getMessage(), null,
                        System.currentTimeMillis() - startMillis);
                throw failure;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the throwable leaves exactly as given; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
