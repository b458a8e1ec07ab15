/*
 * Races connection attempts for one call. intercept starts a connect, and if no result comes back
 * within 250 ms, it starts another while the first keeps running; this continues until one attempt
 * is ready or no plans remain. Connect tasks run on the TaskRunner's scheduler, and intercept
 * polls exchangeQueue for their results. connectingList holds the plans still in flight, and
 * connectDeadlineNanos holds the time at which another attempt may be launched. cancelPending runs
 * whenever intercept exits: it cancels the remaining attempts and returns their detached retries
 * to the call's pendingPlans.
 */
package com.jp.adblock.obfuscated;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class RetryingConnectInterceptor implements Interceptor {
    public final RealCall call;
    public final TaskRunner taskRunner;
    /**
     * The time before which no new connect is launched while another is still in flight.
     */
    public long connectDeadlineNanos;
    /**
     * Plans whose connect task has been scheduled but whose result has not yet been taken from
     * exchangeQueue.
     */
    public final CopyOnWriteArrayList<Exchange> connectingList;
    public final LinkedBlockingDeque exchangeQueue;

    public RetryingConnectInterceptor(RealCall call, TaskRunner taskRunner) {
        taskRunner.getClass();
        this.call = call;
        this.taskRunner = taskRunner;
        
        connectDeadlineNanos = Long.MIN_VALUE;
        connectingList = new CopyOnWriteArrayList<>();
        exchangeQueue = new LinkedBlockingDeque();
    }

    @Override
    public final Response intercept() {
        try {
            IOException firstException = null;
            try {
                // The loop keeps going while an attempt is in flight or the call can still produce
                // a new plan.
                while (!connectingList.isEmpty() || call.canRetry(null)) {
                    if (call.transmitter.canceled) {
                        throw new IOException("Canceled");
                    }
                    TaskQueue lgoodQueue = taskRunner.queue;
                    long lnow = System.nanoTime();
                    long waitNanos = connectDeadlineNanos - lnow;
                    // Launch a new connect if none is in flight or the deadline has passed.
                    ConnectAttempt connect;
                    // Example: a connect started at time t with nothing back by t+100 ms leaves
                    // waitNanos at 150 ms, so the loop polls; from t+250 ms on, it launches a
                    // second connect.
                    if (!connectingList.isEmpty() && waitNanos > 0L) {
                        connect = null;
                    } else {
                        connect = startConnect();
                        // The 250 ms deadline is set even when startConnect returns null, so the
                        // poll below waits up to 250 ms.
                        waitNanos = 250000000L;
                        connectDeadlineNanos = lnow + 250000000L;
                    }
                    if (connect == null) {
                        // Wait up to waitNanos for an in-flight connect to report back.
                        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                        if (!connectingList.isEmpty()
                                && (connect = (ConnectAttempt) exchangeQueue.poll(waitNanos, timeUnit)) != null) {
                            connectingList.remove(connect.plan);
                        } else {
                            connect = null;
                        }
                        if (connect == null) {
                            continue;
                        }
                    }
                    // If it's ready, return it.
                    if (connect.exchange == null && connect.failure == null) {
                        // A result with neither an exchange nor a failure has won, so the other
                        // attempts are cancelled before it is prepared.
                        cancelPending();

                        if (!connect.plan.isReady()) {
                            connect = connect.plan.prepare();
                        }
                        if (connect.exchange == null && connect.failure == null) {
                            return connect.plan.response();
                        }
                    }

                    // Keep the first I/O failure; any other failure is rethrown.
                    Throwable capturingA = connect.failure;
                    if (capturingA != null) {
                        if (capturingA instanceof IOException) {
                            if (firstException == null) {
                                firstException = (IOException) capturingA;
                            } else {
                                // Later I/O failures are attached to the first one as suppressed
                                // exceptions, so none of them is lost.
                                JobFactory.addSuppressed(firstException, capturingA);
                            }
                        } else {
                            throw capturingA;
                        }
                    }

                    // If we have a replacement connection, try again later.
                    Exchange createdExchange = connect.exchange;
                    if (createdExchange != null) {
                        // A replacement goes to the front of pendingPlans, so it is the next plan
                        // tried.
                        call.pendingPlans.addFirst(createdExchange);
                    }
                }
            } finally {
                // This runs on every exit, whether by return or by throw, so in-flight attempts
                // are cancelled whatever the outcome.
                cancelPending();
            }
            firstException.getClass();
            throw firstException;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions such as IOException leave intercept, which
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    public final void cancelPending() {
        {
            CopyOnWriteArrayList<Exchange> firstConnect = connectingList;

            Iterator<Exchange> iterator = firstConnect.iterator();
                iterator.getClass();
            while (iterator.hasNext()) {
                Exchange _payload = (Exchange) iterator.next();
                {
                    Exchange trackedPlan = _payload;
                    trackedPlan.cancel();
                    Exchange canceledRetry = trackedPlan.detach();
                    if (canceledRetry != null) {
                        // Detached plans are appended to the back of pendingPlans, behind any
                        // replacement that was added to the front.
                        call.pendingPlans.addLast(canceledRetry);
                    }
                }

            }
            // A CopyOnWriteArrayList iterator walks a snapshot, so the list is cleared only once
            // every plan in it has been cancelled.
            connectingList.clear();
        }
    }
    
    /**
     * Returns an attempt for a plan that is ready at once, or the failure of a plan that could not
     * be created. Otherwise it schedules an asynchronous connect and returns null, or returns null
     * straight away when the call cannot retry.
     */
    public final ConnectAttempt startConnect() {
        if (! call.canRetry(null)) {
            return null;
        }
        
        RealCall lnewPlan = call;
        Exchange newPlan = null;
        try {
            newPlan = lnewPlan.newConnect();
        } catch (Throwable failure) {
            // An exception from newConnect is wrapped rather than thrown, so it is reported
            // through the same failure path as a failed asynchronous connect.
            newPlan = new FailedExchange(failure);
        }
        Exchange plan = newPlan;

        // If this plan is ready already, use it.
        if (plan.isReady()) {
            return new ConnectAttempt(plan, null, 6);
        }

        // If this plan already failed, return the failure.
        if (plan instanceof FailedExchange) {
            return ((FailedExchange)plan).failure;
        }

        // If it's new, add it to the connecting list.
        connectingList.add((plan));

        // Asynchronously connect this plan.
        String localName = " connect ";
        String concatLeft = TimeUtils.threadName;
        String concatRight = localName + call.client.dispatcher.name();
        
        String name = concatLeft + concatRight;
        {
            ConnectTask t = new ConnectTask(name, plan, this);
            Scheduler scheduler = taskRunner.scheduler();
            long connectDelayMillis = 0;
            // A delay of 0 schedules the connect to run as soon as the scheduler allows.
            scheduler.schedule(t, connectDelayMillis);
        }
        return null;
    }

    @Override
    public final RealCall call() {
        return call;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
