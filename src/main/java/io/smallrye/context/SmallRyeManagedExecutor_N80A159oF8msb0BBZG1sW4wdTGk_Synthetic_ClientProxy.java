/*
 * Stands in for a SmallRyeManagedExecutor bean by forwarding every executor and thread-context
 * method to the instance that the ARC container's context currently holds for one bean. The
 * constructor resolves the bean and its scope's context once and keeps them in two final fields.
 * delegate() then looks the instance up again on each forwarded call, so no executor instance is
 * stored here. Each override checks bean for null and otherwise falls back to the superclass
 * implementation. The two arc_ methods expose the bean and the current instance through the
 * ClientProxy interface.
 */
package io.smallrye.context;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;
import io.smallrye.context.impl.ThreadContextProviderPlan;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

/**
 * @see io.smallrye.context.SmallRyeManagedExecutor
 */
public class SmallRyeManagedExecutor_N80A159oF8msb0BBZG1sW4wdTGk_Synthetic_ClientProxy extends SmallRyeManagedExecutor implements ClientProxy {

    /**
     * Bean metadata looked up by identifier in the constructor. It stays null until the
     * constructor body runs after super(...) returns, which is the case the null checks in the
     * overrides detect.
     */
    private final InjectableBean bean;
    /**
     * First context the container lists for the bean's scope; it is paired with bean in every
     * delegate() lookup.
     */
    private final InjectableContext context;

    public SmallRyeManagedExecutor_N80A159oF8msb0BBZG1sW4wdTGk_Synthetic_ClientProxy(String beanIdentifier) {
        // The superclass is built from zeros and nulls, and its own state is reached only through
        // the super.* fallback branches below.
        super(0, 0, null, null, null);
        ArcContainer container = Arc.container();
        this.bean = container.bean(beanIdentifier);
        // Takes element 0 of the list returned for the scope, so the scope must have at least one
        // registered context; an empty list would make get(0) throw and abort construction.
        this.context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
    }

    /**
     * Resolves the target on every call instead of caching it, so each forwarded method reaches
     * whatever instance the context holds at that moment.
     */
    private SmallRyeManagedExecutor delegate() {
        return (SmallRyeManagedExecutor) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    @Override
    public Object arc_contextualInstance() {
        // Returns the resolved instance, not this proxy, so callers unwrapping the proxy get the
        // real executor.
        return delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        return bean;
    }

    public boolean isShutdown() {
        // bean can be null here only if the superclass constructor calls this method before the
        // field assignment runs. In that case the superclass answers the call itself. The same
        // check guards every forwarding method below.
        if ((bean != null)) {
            return delegate().isShutdown();
        }
        return super.isShutdown();
    }

    public String toString() {
        if ((bean != null)) {
            return delegate().toString();
        }
        return super.toString();
    }

    public int getMaxAsync() {
        if ((bean != null)) {
            return delegate().getMaxAsync();
        }
        return super.getMaxAsync();
    }

    public <U> CompletableFuture<U> newIncompleteFuture() {
        if ((bean != null)) {
            return delegate().newIncompleteFuture();
        }
        return super.newIncompleteFuture();
    }

    public <U> CompletionStage<U> failedStage(Throwable ex) {
        if ((bean != null)) {
            return delegate().failedStage(ex);
        }
        return super.failedStage(ex);
    }

    /**
     * Both invokeAll overloads and both invokeAny overloads pass their arguments through
     * unchanged, so timeouts, interruption and checked exceptions all come from the delegate.
     */
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
        throws InterruptedException
    {
        if ((bean != null)) {
            return delegate().invokeAll(tasks);
        }
        return super.invokeAll(tasks);
    }

    public <U> CompletableFuture<U> failedFuture(Throwable ex) {
        if ((bean != null)) {
            return delegate().failedFuture(ex);
        }
        return super.failedFuture(ex);
    }

    public void execute(Runnable command) {
        if ((bean != null)) {
            delegate().execute(command);
            // Because execute returns nothing, the explicit return is what keeps the call from
            // also reaching super.execute.
            return;
        }
        super.execute(command);
    }

    /**
     * Java picks this overload when the argument is statically a CompletableFuture, and the
     * CompletionStage overload below otherwise. Each forwards to the matching delegate overload.
     */
    public <T> CompletableFuture<T> copy(CompletableFuture<T> completableFuture) {
        if ((bean != null)) {
            return delegate().copy(completableFuture);
        }
        return super.copy(completableFuture);
    }

    public SmallRyeThreadContext getThreadContext() {
        if ((bean != null)) {
            return delegate().getThreadContext();
        }
        return super.getThreadContext();
    }

    public boolean awaitTermination(long timeout, TimeUnit unit)
        throws InterruptedException
    {
        if ((bean != null)) {
            return delegate().awaitTermination(timeout, unit);
        }
        return super.awaitTermination(timeout, unit);
    }

    public <T> Future<T> submit(Callable<T> task) {
        if ((bean != null)) {
            return delegate().submit(task);
        }
        return super.submit(task);
    }

    public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
        throws InterruptedException, ExecutionException
    {
        if ((bean != null)) {
            return delegate().invokeAny(tasks);
        }
        return super.invokeAny(tasks);
    }

    /**
     * Shuts down the resolved delegate rather than this object's superclass state; shutdownNow,
     * awaitTermination and isTerminated below work on the delegate in the same way.
     */
    public void shutdown() {
        if ((bean != null)) {
            delegate().shutdown();
            return;
        }
        super.shutdown();
    }

    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
        throws InterruptedException
    {
        if ((bean != null)) {
            return delegate().invokeAll(tasks, timeout, unit);
        }
        return super.invokeAll(tasks, timeout, unit);
    }

    public Future<?> submit(Runnable task) {
        if ((bean != null)) {
            return delegate().submit(task);
        }
        return super.submit(task);
    }

    public List<Runnable> shutdownNow() {
        if ((bean != null)) {
            return delegate().shutdownNow();
        }
        return super.shutdownNow();
    }

    /**
     * The injection point name comes from the resolved delegate, not from the superclass fields
     * set during construction.
     */
    public String getInjectionPointName() {
        if ((bean != null)) {
            return delegate().getInjectionPointName();
        }
        return super.getInjectionPointName();
    }

    public CompletableFuture<Void> runAsync(Runnable runnable) {
        if ((bean != null)) {
            return delegate().runAsync(runnable);
        }
        return super.runAsync(runnable);
    }

    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
        throws InterruptedException, ExecutionException, TimeoutException
    {
        if ((bean != null)) {
            return delegate().invokeAny(tasks, timeout, unit);
        }
        return super.invokeAny(tasks, timeout, unit);
    }

    public <U> CompletableFuture<U> supplyAsync(Supplier<U> supplier) {
        if ((bean != null)) {
            return delegate().supplyAsync(supplier);
        }
        return super.supplyAsync(supplier);
    }

    public <U> CompletableFuture<U> completedFuture(U value) {
        if ((bean != null)) {
            return delegate().completedFuture(value);
        }
        return super.completedFuture(value);
    }

    public <T> CompletionStage<T> copy(CompletionStage<T> completionStage) {
        if ((bean != null)) {
            return delegate().copy(completionStage);
        }
        return super.copy(completionStage);
    }

    public <U> CompletionStage<U> completedStage(U value) {
        if ((bean != null)) {
            return delegate().completedStage(value);
        }
        return super.completedStage(value);
    }

    public ThreadContextProviderPlan getThreadContextProviderPlan() {
        if ((bean != null)) {
            return delegate().getThreadContextProviderPlan();
        }
        return super.getThreadContextProviderPlan();
    }

    public int getMaxQueued() {
        if ((bean != null)) {
            return delegate().getMaxQueued();
        }
        return super.getMaxQueued();
    }

    public <T> Future<T> submit(Runnable task, T result) {
        if ((bean != null)) {
            return delegate().submit(task, result);
        }
        return super.submit(task, result);
    }

    /**
     * Reports termination for whatever instance delegate() resolves at the time of the call, not
     * for this proxy's own superclass state.
     */
    public boolean isTerminated() {
        if ((bean != null)) {
            return delegate().isTerminated();
        }
        return super.isTerminated();
    }

}
