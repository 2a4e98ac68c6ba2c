/*
 * Decides whether an HTTP error response means the device is blocked. Only status 401 or 403 is
 * examined; the body is decoded as a JSON error envelope, and the result is true only when its
 * error code equals DEVICE_BLOCKED. Decode failures count as having no code.
 */
package unnamed;

import com.norlemex.tv.catalog.ApiErrorBody;
import com.norlemex.tv.catalog.ApiErrorEnvelope;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class ErrorCodeChecker {
   public static final String DEVICE_BLOCKED_CODE = "DEVICE_BLOCKED";
   /**
    * Unknown JSON keys are skipped, so extra fields in an error body do not make decoding fail.
    */
   private static final Json errorJson = JsonKt.Json(Json.Default, builder -> {
      builder.setIgnoreUnknownKeys(true);
      return Unit.INSTANCE;
   });

   public static final boolean isDeviceBlocked(int status, String body) {
      if (status == 401 || status == 403) {
         Object code = null;
         // A null or blank body is never parsed and leaves the code null, giving false.
         if (body != null && !StringsKt.isBlank(body)) {
            Object result;
            try {
               Json json = errorJson;
               json.getClass();
               ApiErrorBody errorBody = ((ApiErrorEnvelope)json.decodeFromString((DeserializationStrategy)ApiErrorEnvelope.Companion.serializer(), body)).getError();
               if (errorBody != null) {
                  result = errorBody.getCode();
               } else {
                  result = null;
               }
            } catch (Throwable e) {
               // Any decoding exception becomes a failure result, which the check below discards,
               // so the code stays null.
               result = ResultKt.createFailure(e);
            }

            if (!(result instanceof Result.Failure)) {
               code = result;
            }

            code = (String)code;
         }

         // Example: status 403 with an envelope whose error code is DEVICE_BLOCKED returns true;
         // the same body with status 500 is never parsed and returns false.
         if (Intrinsics.areEqual(code, "DEVICE_BLOCKED")) {
            return true;
         }
      }

      return false;
   }
}
