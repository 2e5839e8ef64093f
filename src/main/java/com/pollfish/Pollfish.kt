/*
 * Entry point of the survey SDK. start builds the SDK configuration from the API key; on the first
 * call inject wires data stores, repositories, use cases, the logger and the view model through
 * the factory singletons, and later calls only point those singletons at the new activity. Either
 * way it then installs the crash handler if it isn't already the default and starts the view
 * model. The wiring lives in the factory singletons plus the cache and view manager held here.
 */
package com.pollfish

import android.app.Activity
import android.content.Context
import com.pollfish.builder.Position
import com.pollfish.internal.core.PollfishExceptionHandler
import com.pollfish.internal.core.event.EventBusImpl
import com.pollfish.internal.core.logger.ConsoleReporter
import com.pollfish.internal.core.logger.Environment
import com.pollfish.internal.core.logger.PollfishLogger
import com.pollfish.internal.data.DataStoreFactory
import com.pollfish.internal.data.EndpointFactory
import com.pollfish.internal.data.RepositoryFactory
import com.pollfish.internal.data.advertising.AdvertisingIdProviderFactory
import com.pollfish.internal.data.api.ApiServiceImpl
import com.pollfish.internal.data.cache.PollfishCache
import com.pollfish.internal.data.logger.SentryReporter
import com.pollfish.internal.domain.Interactor
import com.pollfish.internal.domain.ReportErrorUseCase
import com.pollfish.internal.domain.StartFlowUseCase
import com.pollfish.internal.domain.assets.ClearLocalCacheUseCase
import com.pollfish.internal.domain.assets.DownloadAssetsUseCase
import com.pollfish.internal.domain.assets.SaveContentPageUseCase
import com.pollfish.internal.domain.configuration.FetchPollfishOverlayParamsUseCase
import com.pollfish.internal.domain.endpoint.RetrieveBaseParamsUseCase
import com.pollfish.internal.domain.endpoint.SendToServerUseCase
import com.pollfish.internal.domain.usecase.UseCaseHandler
import com.pollfish.internal.domain.usecase.UseCaseThreadPoolScheduler
import com.pollfish.internal.model.SdkConfiguration
import com.pollfish.internal.presentation.ViewFactory
import com.pollfish.internal.presentation.ViewManager
import com.pollfish.internal.presentation.indicator.IndicatorConfiguration
import com.pollfish.internal.presentation.viewmodel.ViewModelFactory

/**
 * The app's way into the survey SDK.
 */
object Pollfish {

    /**
     * The survey server. Runs and tests point it at the stand-in (stubs/pollfish) on 127.0.0.1.
     */
    @JvmField
    var baseUrl = "http://127.0.0.1:8095"

    /**
     * Both are set only by the first start; viewManager being non-null is how later calls know the
     * SDK is already wired.
     */
    private var cache: PollfishCache? = null
    private var viewManager: ViewManager? = null

    /**
     * Starts a survey over [activity]: fetches the survey for [apiKey] from the survey server,
     * saves its page and assets, preloads the page, and opens the survey panel (an activity of
     * its own over the app) once the page has loaded. Call on the main thread, e.g. from a
     * button's click listener; each call starts a new survey.
     *
     * The first call wires the SDK through its factories and installs its crash reporter; later
     * calls move it to the new activity.
     */
    @JvmStatic
    fun start(activity: Activity, apiKey: String) {
        // Rebuilt on every call with the indicator fixed at MIDDLE_RIGHT and padding 8, then
        // handed to the view model factory either through inject or through update.
        val configuration = SdkConfiguration(apiKey, false, false, false, true, Position.MIDDLE_RIGHT, 8, "android")
        val manager = viewManager
        if (manager == null) {
            inject(activity, configuration)
            viewManager = ViewFactory.provideViewManager(activity, null)
        } else {
            // Each singleton keeps the context it was given, so every one must be moved to the new
            // activity or it would go on holding the old one.
            cache?.update(activity)
            AdvertisingIdProviderFactory.INSTANCE.update(activity)
            RepositoryFactory.INSTANCE.update(activity)
            ViewModelFactory.INSTANCE.update(configuration)
            manager.updateShowContext(activity)
        }
        val viewModel = ViewModelFactory.INSTANCE.viewModel
        // Checked by type so repeated starts install the handler only once; it wraps the handler
        // it replaces and gets the view model current at install time.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        if (handler !is PollfishExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(PollfishExceptionHandler(handler, viewModel))
        }
        viewModel.start()
    }

    /**
     * Order matters: each factory is injected before anything reads from it, data stores before
     * repositories, the use case handler before the use cases, and one event bus is shared by the
     * view model and the view factory so they talk through it.
     */
    private fun inject(context: Context, configuration: SdkConfiguration) {
        val apiService = ApiServiceImpl()
        val cache = PollfishCache(context).also { this.cache = it }
        val dataStores = DataStoreFactory.INSTANCE
        dataStores.inject(apiService, cache)
        EndpointFactory.INSTANCE.inject(apiService)
        AdvertisingIdProviderFactory.INSTANCE.inject(context)
        val repositories = RepositoryFactory.INSTANCE
        repositories.inject(
            dataStores.providePollfishConfigurationDataStore(),
            dataStores.provideAssetApiDataStore(),
            dataStores.provideAssetLocalDataStore(),
            AdvertisingIdProviderFactory.INSTANCE.provide(),
            context
        )
        UseCaseHandler.inject(UseCaseThreadPoolScheduler())
        val handler = UseCaseHandler.instance

        val deviceSpecs = repositories.provideDeviceSpecsRepository()
        val frameworkInfo = repositories.provideFrameworkInfoRepository()
        val advertising = repositories.provideAdvertisingRepository()
        val assets = repositories.provideAssetRepository()
        // The environment is passed only to the error server reporter.
        val environment = if (configuration.releaseMode) Environment.PRODUCTION else Environment.DEVELOPMENT
        // Every logged error goes to the console and to the error server reporter, which also gets
        // the API service to send with.
        val logger = PollfishLogger(
            listOf(
                ConsoleReporter(),
                SentryReporter(configuration, environment, deviceSpecs, frameworkInfo, advertising, apiService)
            )
        )
        // The interactor is built from three flows: starting a survey (fetching params,
        // downloading assets, saving the page, clearing the cache), sending page calls to the
        // server with base params, and reporting errors through the logger.
        val interactor = Interactor(
            StartFlowUseCase(
                FetchPollfishOverlayParamsUseCase(
                    repositories.providePollfishConfigurationRepository(), deviceSpecs, frameworkInfo
                ),
                DownloadAssetsUseCase(assets),
                SaveContentPageUseCase(assets),
                ClearLocalCacheUseCase(assets),
                handler
            ),
            SendToServerUseCase(
                EndpointFactory.INSTANCE.provideEndpoint(),
                RetrieveBaseParamsUseCase(deviceSpecs, advertising, frameworkInfo),
                handler
            ),
            ReportErrorUseCase(logger, handler)
        )
        val eventBus = EventBusImpl()
        ViewModelFactory.INSTANCE.inject(interactor, configuration, eventBus)
        ViewFactory.inject(
            IndicatorConfiguration(configuration.indicatorPosition, configuration.indicatorPadding),
            ViewModelFactory.INSTANCE.viewModel,
            eventBus
        )
    }
}
