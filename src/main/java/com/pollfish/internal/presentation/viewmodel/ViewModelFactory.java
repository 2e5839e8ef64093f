/*
 * Keeps one process-wide PollfishViewModelImpl built from an Interactor, SdkConfiguration and
 * EventBus held in static fields. inject must set all three before the first getViewModel or
 * update call, because the lazy initializer reads them then and throws
 * UninitializedPropertyAccessException naming the first one still null. The view model is built
 * once and cached, and update pushes a new configuration into that cached instance.
 */
package com.pollfish.internal.presentation.viewmodel;

import com.pollfish.internal.core.event.EventBus;
import com.pollfish.internal.domain.Interactor;
import com.pollfish.internal.model.SdkConfiguration;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

public final class ViewModelFactory {

    public static final ViewModelFactory INSTANCE = new ViewModelFactory();
    static Interactor interactor;
    static SdkConfiguration configuration;
    static EventBus eventBus;
    /**
     * Once this lazy value exists, later inject calls change the static fields but not the view
     * model already built from them.
     */
    private static final Lazy<PollfishViewModelImpl> lazyViewModel;

    static {
        // The view model is created lazily from the injected dependencies on first access
        lazyViewModel = LazyKt.lazy(new Function0<PollfishViewModelImpl>() {
            @Override
            public final PollfishViewModelImpl invoke() {
                // Each field is copied to a local so the null check and the constructor argument
                // see the same reference.
                Interactor interactor = ViewModelFactory.interactor;
                if (interactor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interactor");
                    throw null;
                }
                SdkConfiguration configuration = ViewModelFactory.configuration;
                if (configuration == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("configuration");
                    throw null;
                }
                EventBus eventBus = ViewModelFactory.eventBus;
                if (eventBus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventBus");
                    throw null;
                }
                return new PollfishViewModelImpl(interactor, configuration, eventBus);
            }
        });
    }

    private ViewModelFactory() {
    }

    public final void inject(Interactor interactor, SdkConfiguration configuration, EventBus eventBus) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");

        ViewModelFactory.interactor = interactor;
        ViewModelFactory.configuration = configuration;
        ViewModelFactory.eventBus = eventBus;
    }

    public final PollfishViewModel getViewModel() {
        // The first call runs the initializer above; every later call returns that same instance.
        return lazyViewModel.getValue();
    }

    public final void update(SdkConfiguration sdkConfiguration) {
        Intrinsics.checkNotNullParameter(sdkConfiguration, "sdkConfiguration");

        // Storing the field too means that if the view model has not been built yet, the
        // getViewModel call below builds it with this configuration, and it then also receives
        // updateConfiguration.
        configuration = sdkConfiguration;
        getViewModel().updateConfiguration(sdkConfiguration);
    }
}
