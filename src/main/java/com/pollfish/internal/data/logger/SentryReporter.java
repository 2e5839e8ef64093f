/*
 * Turns an error into a crash report and posts it through the API service. On each report call it
 * fetches framework info and device specs. It builds the app, device, OS, tags and user sections,
 * a culprit frame and a flattened stack trace. These are combined with the SDK params captured at
 * construction, and the report's JSON string is sent. Null app fields and some null device fields
 * are replaced by a placeholder string, and nothing is sent when the error is null.
 */
package com.pollfish.internal.data.logger;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.core.logger.App;
import com.pollfish.internal.core.logger.Device;
import com.pollfish.internal.core.logger.Environment;
import com.pollfish.internal.core.logger.ExceptionValue;
import com.pollfish.internal.core.logger.OperatingSystem;
import com.pollfish.internal.core.logger.Params;
import com.pollfish.internal.core.logger.Report;
import com.pollfish.internal.core.logger.Reporter;
import com.pollfish.internal.core.logger.Tags;
import com.pollfish.internal.core.logger.User;
import com.pollfish.internal.data.api.ApiService;
import com.pollfish.internal.data.api.schema.ReportSchema;
import com.pollfish.internal.domain.advertising.AdvertisingRepository;
import com.pollfish.internal.domain.device.DeviceSpecsRepository;
import com.pollfish.internal.domain.framework.FrameworkInfoRepository;
import com.pollfish.internal.model.DeviceSpecs;
import com.pollfish.internal.model.FrameworkInfo;
import com.pollfish.internal.model.SdkConfiguration;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class SentryReporter implements Reporter {

    private static final String UNKNOWN = "unknown";
    /**
     * Passed as the user's IP field instead of a real address.
     */
    private static final String USER_IP_AUTO = "{{auto}}";
    private static final String OPERATING_SYSTEM = "Android";

    private final SdkConfiguration sdkConfiguration;
    private final Environment environment;
    private final DeviceSpecsRepository deviceSpecsRepository;
    private final FrameworkInfoRepository frameworkInfoRepository;
    private final AdvertisingRepository advertisingRepository;
    private final ApiService apiService;

    private final Params params;

    public SentryReporter(SdkConfiguration sdkConfiguration, Environment environment,
            DeviceSpecsRepository deviceSpecsRepository, FrameworkInfoRepository frameworkInfoRepository,
            AdvertisingRepository advertisingRepository, ApiService apiService) {
        this.sdkConfiguration = sdkConfiguration;
        this.environment = environment;
        this.deviceSpecsRepository = deviceSpecsRepository;
        this.frameworkInfoRepository = frameworkInfoRepository;
        this.advertisingRepository = advertisingRepository;
        this.apiService = apiService;
        // This snapshot of the SDK configuration is taken once, and every report from this
        // instance reuses it. The overlay flag is passed negated, so isOverlay() true is stored as
        // false.
        this.params = new Params(sdkConfiguration.getReleaseMode(), sdkConfiguration.getRewardedMode(),
                sdkConfiguration.getOfferwallMode(), sdkConfiguration.getIndicatorPosition(),
                sdkConfiguration.getIndicatorPadding(), !sdkConfiguration.isOverlay(), sdkConfiguration.getPlatform());
    }

    private App buildAppReport(DeviceSpecs deviceSpecs) {
        return new App(orUnknown(deviceSpecs.getApplicationName()), orUnknown(deviceSpecs.getApplicationId()),
                orUnknown(deviceSpecs.getApplicationVersion()), orUnknown(deviceSpecs.getApplicationBuild()));
    }

    /**
     * Substitutes the placeholder only for null; an empty string is kept as is.
     */
    private static String orUnknown(String value) {
        return value != null ? value : UNKNOWN;
    }

    private String buildCulprit(Result.Error error) {
        try {
            // Takes the fourth frame (index 3) of the error's exception trace, formatted like
            // "Foo.java:42:run". A shorter trace or a null exception throws, and the catch turns
            // that into an empty culprit.
            StackTraceElement element = error.getException().getStackTrace()[3];
            return element.getFileName() + ":" + element.getLineNumber() + ":" + element.getMethodName();
        } catch (Exception ex) {
            return "";
        }
    }

    private Device buildDeviceReport(DeviceSpecs deviceSpecs) {
        // Only board and architecture get the placeholder fallback; the other fields are passed
        // exactly as the specs return them.
        return new Device(deviceSpecs.getDeviceDescription(), orUnknown(deviceSpecs.getBoard()),
                deviceSpecs.getManufacturer(), orUnknown(deviceSpecs.getArchitecture()),
                deviceSpecs.getOrientation(), deviceSpecs.isEmulator());
    }

    private String buildExceptionValue(Result.Error error) {
        StringBuilder stringBuilder = new StringBuilder();
        // Group errors are flattened recursively, with each member's trace appended in order.
        // Nested groups are handled, and an empty group yields an empty string.
        if (error instanceof Result.Error.GroupError) {
            for (Result.Error member : ((Result.Error.GroupError) error).getErrors()) {
                stringBuilder.append(buildExceptionValue(member));
            }
        } else {
            StringWriter stringWriter = new StringWriter();
            error.getException().printStackTrace(new PrintWriter(stringWriter));
            // Tabs from printStackTrace become single spaces, and a newline ends each trace so
            // concatenated member traces stay separated.
            stringBuilder
                .append(stringWriter.toString().replace("\t", " "))
                .append("\n");
        }
        return stringBuilder.toString();
    }

    private OperatingSystem buildOsReport(DeviceSpecs deviceSpecs) {
        return new OperatingSystem(OPERATING_SYSTEM, String.valueOf(deviceSpecs.getOperatingSystemVersion()));
    }

    private Report buildReport(String message, Report.Type type, FrameworkInfo frameworkInfo, DeviceSpecs deviceSpecs,
            Result.Error error) {
        // The timestamp is read from the device repository when the report is built; the culprit
        // and the exception text both come from the same error.
        return new Report(buildCulprit(error), message, environment, type, frameworkInfo.getSdkName(),
                frameworkInfo.getSdkVersionName(), deviceSpecsRepository.getCurrentUtcTimestamp(),
                buildDeviceReport(deviceSpecs), buildOsReport(deviceSpecs), buildAppReport(deviceSpecs), params,
                new ExceptionValue(buildExceptionValue(error)), buildTagsReport(frameworkInfo), buildUserReport());
    }

    private Tags buildTagsReport(FrameworkInfo frameworkInfo) {
        return new Tags(sdkConfiguration.getApiKey(), String.valueOf(frameworkInfo.getSdkVersion()),
                frameworkInfo.getFlavour());
    }

    private User buildUserReport() {
        // Any non-Success result, or a Success with null data, falls back to the placeholder, so
        // the user section always has an id.
        Result<String> advertisingIdResult = advertisingRepository.retrieveAdvertisingId();
        String advertisingId = null;
        if (advertisingIdResult instanceof Result.Success) {
            advertisingId = ((Result.Success<String>) advertisingIdResult).getData();
        }
        if (advertisingId == null) {
            advertisingId = UNKNOWN;
        }
        return new User(advertisingId, USER_IP_AUTO);
    }

    @Override
    public void report(Report.Type type, String message, Result.Error error) {
        // A null error is dropped silently. Otherwise framework info and device specs are fetched
        // afresh for every report before the JSON string is sent.
        if (error != null) {
            Report report = buildReport(message, type, frameworkInfoRepository.retrieveFrameworkInfo(),
                    deviceSpecsRepository.retrieveDeviceSpecs(), error);

            apiService.reportError(new ReportSchema(report).toJsonObject().toString());
        }
    }
}
