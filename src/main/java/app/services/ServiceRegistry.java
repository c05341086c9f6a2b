package app.services;

import java.util.concurrent.Callable;

import core.Service;

import hooks.ServiceHooks;

import impl.DefaultService;
import impl.FallbackService;
import impl.PrimaryService;
import impl.SecondaryService;
import impl.TertiaryService;

public final class ServiceRegistry {

    /**
     * Holder classes initialize lazily, so each service is built only when its supplier is first
     * called, and the JVM guarantees this happens once.
     */
    public static final class PrimaryHolder {
        public static final Service instance = new PrimaryService();
    }

    public static final class SecondaryHolder {
        public static final Service instance = new SecondaryService();
    }

    public static final class TertiaryHolder {
        public static final Service instance = new TertiaryService();
    }

    public static final class FallbackHolder {

        public static final Service instance = new FallbackService();
    }

    public static final class PrimarySupplier implements Callable<Service> {
        @Override
        public Service call() throws Exception {
            return PrimaryHolder.instance;
        }
    }

    public static final class SecondarySupplier implements Callable<Service> {
        @Override
        public Service call() throws Exception {
            return SecondaryHolder.instance;
        }
    }

    public static final class TertiarySupplier implements Callable<Service> {
        @Override
        public Service call() throws Exception {
            return TertiaryHolder.instance;
        }
    }

    public static final class FallbackSupplier implements Callable<Service> {
        @Override
        public Service call() throws Exception {
            return FallbackHolder.instance;
        }
    }

    /**
     * Each hook gets a supplier rather than an instance, so nothing is constructed unless the hook
     * calls it.
     */
    public static final Service primaryService = ServiceHooks.initPrimaryService(new PrimarySupplier());

    public static final Service secondaryService = ServiceHooks.initSecondaryService(new SecondarySupplier());

    public static final Service tertiaryService = ServiceHooks.initTertiaryService(new TertiarySupplier());

    /**
     * The default service comes straight from DefaultService, with no hook and no holder.
     */
    public static final Service defaultService = DefaultService.instance();

    /**
     * Static fields initialize in declaration order, so the other services already exist when the
     * fallback hook runs.
     */
    public static final Service fallbackService = ServiceHooks.initFallbackService(new FallbackSupplier());

    /**
     * Each getter passes the stored instance through its on-hook on every call instead of
     * returning the field directly.
     */
    public static Service getSecondary() {
        return ServiceHooks.onSecondaryService(secondaryService);
    }

    public static Service getTertiary() {
        return ServiceHooks.onTertiaryService(tertiaryService);
    }

    public static Service getPrimary() {
        return ServiceHooks.onPrimaryService(primaryService);
    }
}
