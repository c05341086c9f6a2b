/*
 * Builds the RxJava schedulers the program uses and routes them through RxJavaPlugins hooks. Each
 * Holder class creates its scheduler when that class is first loaded. Each Supplier hands that
 * instance to an RxJavaPlugins init hook, which can swap it for another while ServiceRegistry
 * itself is being initialized. The getters pass the stored scheduler through the matching on-hook
 * at every call, so a handler installed later still takes effect. The trampoline scheduler skips
 * both hooks.
 */
package app.services;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

public final class ServiceRegistry {

    /**
     * Holder class: its scheduler is created only when this class is first touched, which happens
     * through PrimarySupplier's call.
     */
    public static final class PrimaryHolder {
        public static final Scheduler instance = new SingleScheduler();
    }

    public static final class SecondaryHolder {
        public static final Scheduler instance = new ComputationScheduler();
    }

    public static final class TertiaryHolder {
        public static final Scheduler instance = new IoScheduler();
    }

    public static final class FallbackHolder {

        public static final Scheduler instance = new NewThreadScheduler();
    }

    /**
     * Given to RxJavaPlugins as a Callable, so an installed init handler decides whether it is
     * called at all.
     */
    public static final class PrimarySupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return PrimaryHolder.instance;
        }
    }

    public static final class SecondarySupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SecondaryHolder.instance;
        }
    }

    public static final class TertiarySupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return TertiaryHolder.instance;
        }
    }

    public static final class FallbackSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return FallbackHolder.instance;
        }
    }

    /**
     * Static fields run in textual order when ServiceRegistry loads, so each init hook, and the
     * supplier behind it, runs at that moment and only once.
     */
    public static final Scheduler primaryService = RxJavaPlugins.initSingleScheduler(new PrimarySupplier());

    public static final Scheduler secondaryService = RxJavaPlugins.initComputationScheduler(new SecondarySupplier());

    public static final Scheduler tertiaryService = RxJavaPlugins.initIoScheduler(new TertiarySupplier());

    /**
     * The default service comes straight from TrampolineScheduler, with no hook and no holder.
     */
    public static final Scheduler defaultService = TrampolineScheduler.instance();

    /**
     * Created through its init hook like the others, but no getter passes it through a runtime
     * on-hook.
     */
    public static final Scheduler fallbackService = RxJavaPlugins.initNewThreadScheduler(new FallbackSupplier());

    /**
     * Applies any computation handler set in RxJavaPlugins at call time; with none set, it returns
     * secondaryService itself.
     */
    public static Scheduler getSecondary() {
        return RxJavaPlugins.onComputationScheduler(secondaryService);
    }

    public static Scheduler getTertiary() {
        return RxJavaPlugins.onIoScheduler(tertiaryService);
    }

    public static Scheduler getPrimary() {
        return RxJavaPlugins.onSingleScheduler(primaryService);
    }
}
