/*
 * A suspend lambda that, once run in a CoroutineScope, launches one DomainProbeUpdate child for
 * each host. Every child receives the same Semaphore, the same results map, api and websocket host
 * lists, the policy, timeout, retry delay and probe path. invoke builds a fresh copy through
 * create, binds the scope as receiver and runs invokeSuspend. invokeSuspend returns right after
 * launching, so the probes run in the scope afterwards.
 */
package app.domain;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class DomainProbeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final List websocketHosts;
    public final ArrayList hosts;
    public final long timeoutMs;
    public final List apiHosts;
    public final long retryDelayMs;
    public final SeedDomainManager resolver;
    /**
     * Set only by create; invokeSuspend casts it to the CoroutineScope that the children are
     * launched in.
     */
    public Object receiver;
    public final ClientDomainsResponse policy;
    public final String probePath;
    /**
     * Passed by reference to every child, so all probes of one run write to this one map.
     */
    public final LinkedHashMap results;

    // continuation建構子
    public DomainProbeCoroutine(long timeoutMs, long retryDelayMs, ClientDomainsResponse policy, SeedDomainManager resolver, kotlin.coroutines.Continuation completion, String probePath, ArrayList hosts, LinkedHashMap results, List apiHosts, List websocketHosts) {
        // Arity 2 matches invoke(scope, completion).
        super(2, completion);
        this.hosts = hosts;
        this.resolver = resolver;
        this.policy = policy;
        this.timeoutMs = timeoutMs;
        this.retryDelayMs = retryDelayMs;
        this.results = results;
        this.apiHosts = apiHosts;
        this.websocketHosts = websocketHosts;
        this.probePath = probePath;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope)scope;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)completion;
        DomainProbeCoroutine coroutine = (DomainProbeCoroutine)this.create(coroutineScope, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invoke returns Unit whatever invokeSuspend returns.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // create
    @Override
    public final kotlin.coroutines.Continuation create(Object receiver, kotlin.coroutines.Continuation completion) {
        // Each call gets a new coroutine object, but the hosts list, results map and host lists
        // are shared with this one, not copied.
        DomainProbeCoroutine coroutine = new DomainProbeCoroutine(this.timeoutMs, this.retryDelayMs, this.policy, this.resolver, completion, this.probePath, this.hosts, this.results, this.apiHosts, this.websocketHosts);
        coroutine.receiver = receiver;
        return coroutine;
    }

    // Launches one probe per host, all sharing a limiter of 8.
    @Override
    public final Object invokeSuspend(Object result) {
        // If resumed with a failure, that exception is rethrown here before any child starts.
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.receiver;
        // 8 permits with none acquired at the start. A new Semaphore is made on every run, so the
        // limit spans only the children of that run.
        kotlinx.coroutines.sync.Semaphore limiter = kotlinx.coroutines.sync.SemaphoreKt.Semaphore(8, 0);
        ArrayList hostList = this.hosts;

        // Children are launched without waiting; an empty hosts list launches nothing and returns
        // at once.
        for(int index = 0; index < hostList.size(); ++index) {

            String host = (String)hostList.get(index);
            // EmptyCoroutineContext adds nothing, so each child runs with the scope's own context.
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DomainProbeUpdate(limiter, this.resolver, host, this.policy, this.timeoutMs, this.retryDelayMs, this.results, this.apiHosts, this.websocketHosts, this.probePath, null));
        }

        return kotlin.Unit.INSTANCE;
    }
}
