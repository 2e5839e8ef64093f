/*
 * Checks how the domain use cases fail, running under Robolectric. It covers null parameters, a
 * repository that answers null, the start flow stopping at its first failed step, and cache
 * clearing and cleaning on a real cache directory. It also covers sending that stops before the
 * API is reached, and error logging. Most cases build use cases from `step` objects that add their
 * name to the shared `calls` list and return a fixed Result. Each test can therefore check both
 * the Result object that comes back and which steps ran. Before each test, `setUp` injects a new
 * thread-pool scheduler into the `UseCaseHandler` singleton.
 */
package com.pollfish.internal.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pollfish.builder.Position;
import com.pollfish.internal.core.Result;
import com.pollfish.internal.core.logger.PollfishLogger;
import com.pollfish.internal.core.logger.Report;
import com.pollfish.internal.core.logger.Reporter;
import com.pollfish.internal.core.logger.ReporterParams;
import com.pollfish.internal.data.api.ApiService;
import com.pollfish.internal.data.asset.AssetLocalDataStore;
import com.pollfish.internal.data.asset.AssetRepositoryImpl;
import com.pollfish.internal.data.cache.PollfishCache;
import com.pollfish.internal.data.endpoint.EndpointImpl;
import com.pollfish.internal.domain.assets.AssetRepository;
import com.pollfish.internal.domain.assets.CleanInvalidAssetsUseCase;
import com.pollfish.internal.domain.assets.ClearLocalCacheUseCase;
import com.pollfish.internal.domain.assets.SaveContentPageUseCase;
import com.pollfish.internal.domain.endpoint.SendToServerUseCase;
import com.pollfish.internal.domain.usecase.SyncUseCase;
import com.pollfish.internal.domain.usecase.UseCaseHandler;
import com.pollfish.internal.domain.usecase.UseCaseThreadPoolScheduler;
import com.pollfish.internal.model.Asset;
import com.pollfish.internal.model.AssetType;
import com.pollfish.internal.model.BaseParams;
import com.pollfish.internal.model.EndpointParams;
import com.pollfish.internal.model.PollfishConfiguration;
import com.pollfish.internal.model.PollfishOverlayParams;
import com.pollfish.internal.model.SdkConfiguration;
import com.pollfish.internal.model.SendToServerParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class UseCaseErrorsTest {
    /**
     * A single shared error instance, so `assertSame` against it proves the use case returned this
     * exact object and not a new error of the same kind.
     */
    private static final Result<?> WRONG = Result.Error.WrongOrNullParameters.INSTANCE;
    /**
     * Every failing step returns this one instance, so `assertSame` shows that the failing step's
     * own result is passed through unchanged.
     */
    private static final Result<?> FAILED = new Result.Error.Unspecified("failed");
    /**
     * The success answer used by steps and repositories that should let the flow go on.
     */
    private static final Result<Unit> DONE = new Result.Success<>(Unit.INSTANCE);
    /**
     * A non-null configuration for `execute` calls that must get past the null check; none of its
     * field values are asserted.
     */
    private static final SdkConfiguration CONFIG =
            new SdkConfiguration("key", false, false, false, true, Position.MIDDLE_RIGHT, 8, "android");
    /**
     * What a successful fetch step returns: a Success that wraps overlay params, which lets the
     * start flow go on to clearing and saving.
     */
    private static final Result<?> FETCHED = new Result.Success<>(
            new PollfishOverlayParams(new PollfishConfiguration("<html/>", List.of(), true, "#000000")));

    /**
     * Synchronized because the start flow can run steps on scheduler threads. The third start-flow
     * case compares its calls as a set for the same reason.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private UseCaseHandler handler;

    @Before
    public void setUp() {
        // Inject comes before `getInstance`, so the handler each test gets is backed by a fresh
        // scheduler.
        UseCaseHandler.Companion.inject(new UseCaseThreadPoolScheduler());
        handler = UseCaseHandler.Companion.getInstance();
    }

    @Test
    public void useCasesRefuseMissingParametersAndMissingAnswers() {
        // Answers DONE to every call, so any WRONG result below comes from the null argument and
        // not from the repository.
        AssetRepository silent = new Repository(DONE);
        // A null configuration is refused before fetch, clear or save runs.
        assertSame(WRONG, startFlow(step("fetch", FETCHED), step("clear", DONE), step("save", DONE))
                .execute(null));
        assertSame(WRONG, new SendToServerUseCase(params -> DONE, cast(step("base", DONE)), handler)
                .execute(null));
        assertSame(WRONG, new ReportErrorUseCase(new PollfishLogger(List.of()), handler)
                .execute(null));
        assertSame(WRONG, new CleanInvalidAssetsUseCase(silent).invoke(null));
        assertSame(WRONG, new ClearLocalCacheUseCase(silent).invoke(null));
        assertSame(WRONG, new SaveContentPageUseCase(silent).invoke(null));
        // No step or repository method recorded anything, so each null argument was refused before
        // any work started.
        assertTrue(calls.isEmpty());

        // Every method returns null here; the use cases turn that null answer into WRONG rather
        // than handing null back.
        AssetRepository answersNothing = new Repository(null);
        assertSame(WRONG, new ClearLocalCacheUseCase(answersNothing).invoke(true));
        assertSame(WRONG, new SaveContentPageUseCase(answersNothing).invoke(""));
    }

    @Test
    public void theStartFlowStopsAtTheFirstFailedStepAndReturnsItsError() {
        // Fetch fails first, so only "fetch" is recorded and the flow returns fetch's own FAILED
        // instance.
        assertSame(FAILED, startFlow(step("fetch", FAILED), step("clear", DONE), step("save", DONE))
                .execute(CONFIG));
        assertEquals(List.of("fetch"), calls);

        calls.clear();
        // Fetch succeeds and clear fails, so the flow stops after two calls and save never runs.
        assertSame(FAILED, startFlow(step("fetch", FETCHED), step("clear", FAILED), step("save", DONE))
                .execute(CONFIG));
        assertEquals(List.of("fetch", "clear"), calls);

        // The page is saved while the assets download; its failure replaces the params.
        calls.clear();
        assertSame(FAILED, startFlow(step("fetch", FETCHED), step("clear", DONE), step("save", FAILED))
                .execute(CONFIG));
        // Compared as a set because the save and download steps can be recorded in either order.
        assertEquals(Set.of("fetch", "clear", "save", "download"), new HashSet<>(calls));
    }

    @Test
    public void theCacheIsClearedOnlyWhenAskedAndCleaningKeepsTheListedAssetsAndTheIndexPage() throws Exception {
        // A real cache on Robolectric's application; both local data stores share it, so both
        // sides of the repository see the same directory.
        PollfishCache cache = new PollfishCache(RuntimeEnvironment.getApplication());
        AssetRepository assets = new AssetRepositoryImpl(new AssetLocalDataStore(cache), new AssetLocalDataStore(cache));
        File dir = cache.getDirectory();
        // `mkdirs` on the parent is needed for "old/logo.png"; `createNewFile` returning true
        // shows that each file did not exist before.
        for (String name : new String[] {"index.html", "survey.css", "old/logo.png"}) {
            new File(dir, name).getParentFile().mkdirs();
            assertTrue(new File(dir, name).createNewFile());
        }

        // Passing false returns DONE but deletes nothing, as the file in the subdirectory shows.
        assertEquals(DONE, new ClearLocalCacheUseCase(assets).invoke(false));
        assertTrue(new File(dir, "old/logo.png").exists());

        // Only "/survey.css" is listed (with its leading slash). After cleaning, the listed file
        // and index.html remain, and the whole unlisted "old" directory is gone.
        new CleanInvalidAssetsUseCase(assets).invoke(List.of(new Asset("/survey.css", "", AssetType.WEB_ASSET)));
        assertTrue(new File(dir, "index.html").exists());
        assertTrue(new File(dir, "survey.css").exists());
        assertFalse(new File(dir, "old").exists());

        // Passing true really empties the cache, including index.html, which cleaning had kept.
        assertEquals(DONE, new ClearLocalCacheUseCase(assets).invoke(true));
        assertFalse(new File(dir, "index.html").exists());
    }

    @Test
    public void nothingIsSentWhenTheBaseParamsFailOrTheCallCannotBeEncoded() {
        // The endpoint name "answer" and one answer pair, sent with the shared configuration.
        SendToServerParams send = new SendToServerParams(CONFIG, "answer", Map.of("answer", "weekly"));
        // If this API lambda were ever reached it would record "sent". The base-params step fails
        // first, so only "base" is recorded and FAILED comes back.
        assertSame(FAILED, new SendToServerUseCase(params -> {
            calls.add("sent");
            return DONE;
        }, cast(step("base", FAILED)), handler).execute(send));
        assertEquals(List.of("base"), calls);

        calls.clear();
        // A HashMap because `Map.of` rejects null keys; the null key makes the request body
        // impossible to encode.
        Map<String, String> unnamed = new HashMap<>();
        unnamed.put(null, "weekly");
        // The cast on the next line would throw if any other Result came back. The empty `calls`
        // list shows that RecordingApi was never called.
        Result<Unit> result = new EndpointImpl(new RecordingApi())
                .sendToServer(new EndpointParams("answer", unnamed, new BaseParams("key", null, "1.0.0", "now")));
        assertEquals("answer", ((Result.Error.EndpointRequestEncode) result).getEndpoint());
        assertEquals(List.of(), calls);
    }

    @Test
    public void errorsAreLoggedAtTheirLevelWithTheDescriptionWhenTheExceptionHasNoMessage() {
        List<String> logged = new ArrayList<>();
        // The reporter joins the type and the message, so one string checks both the level and the
        // text that were logged.
        PollfishLogger logger = new PollfishLogger(List.<Reporter>of((type, message, error) -> logged.add(type + " " + message)));
        // The exception has no message, so the expected log text is the error's own description.
        Result.Error error = new Result.Error.UncaughtException(new RuntimeException());

        new ReportErrorUseCase(logger, handler)
                .execute(new ReporterParams(Report.Type.WARNING, error));

        assertEquals(List.of("WARNING " + error.getDescription()), logged);
    }

    /**
     * The download step always succeeds here. The constructor takes fetch, download, save and
     * clear in that order, which differs from this helper's parameter order.
     */
    private StartFlowUseCase startFlow(SyncUseCase<Object, Object> fetch, SyncUseCase<Object, Object> clear,
                                       SyncUseCase<Object, Object> save) {
        return new StartFlowUseCase(cast(fetch), cast(step("download", DONE)), cast(save), cast(clear), handler);
    }

    /**
     * An unchecked cast that lets the Object-typed steps and results stand in for the typed ones;
     * because of erasure, the cast itself does no runtime check.
     */
    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }

    /**
     * Each call adds `name` to `calls` before it returns the fixed result, so the list records the
     * order in which steps ran.
     */
    private SyncUseCase<Object, Object> step(String name, Result<?> result) {
        return new SyncUseCase<Object, Object>() {
            @Override
            public Result<Object> invoke(Object params) {
                calls.add(name);
                return cast(result);
            }
        };
    }

    /** Records each call and gives the same answer to all. */
    private final class Repository implements AssetRepository {
        /**
         * May be null, which is how the "answers nothing" repository is built.
         */
        private final Result<Unit> answer;

        Repository(Result<Unit> answer) {
            this.answer = answer;
        }

        @Override public Result<Unit> cleanInvalidAssets(List<Asset> assets) { calls.add("clean"); return answer; }
        @Override public Result<Unit> clearCache() { calls.add("clear cache"); return answer; }
        @Override public Result<Unit> fetch(Asset asset) { calls.add("fetch asset"); return answer; }
        @Override public Result<Unit> saveContentPage(String html) { calls.add("save page"); return answer; }
    }

    /**
     * Records each call. Configuration and download always fail while send and report succeed, so
     * an empty `calls` list means the request never got this far.
     */
    private final class RecordingApi implements ApiService {
        @Override public Result<String> fetchConfiguration(String json) { calls.add("configuration"); return cast(FAILED); }
        @Override public Result<byte[]> download(String url) { calls.add("download"); return cast(FAILED); }
        @Override public Result<Unit> sendToServer(String endpoint, String json) { calls.add("sent"); return DONE; }
        @Override public Result<Unit> reportError(String json) { calls.add("report"); return DONE; }
    }
}
