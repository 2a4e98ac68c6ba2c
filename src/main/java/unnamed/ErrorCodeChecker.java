package unnamed;

import com.norlemex.tv.catalog.ApiErrorBody;
import com.norlemex.tv.catalog.ApiErrorEnvelope;

public abstract class ErrorCodeChecker {
   public static final String DEVICE_BLOCKED_CODE = "DEVICE_BLOCKED";
   private static final JsonCodec errorJson = JsonFactory.create(new JsonBuilderAction(27));

   /**
    * True only for status 401 or 403 whose JSON body carries code DEVICE_BLOCKED. Null, blank or
    * undecodable bodies, or a missing body object, give false.
    */
   public static final boolean isDeviceBlocked(int status, String body) {
      if (status == 401 || status == 403) {
         Object code = null;
         if (body != null && !StringUtils.isBlank(body)) {
            Object result;
            try {
               JsonCodec json = errorJson;
               json.getClass();
               ApiErrorBody errorBody = ((ApiErrorEnvelope)json.decode(body, ApiErrorEnvelope.Companion.serializer())).getBody();
               if (errorBody != null) {
                  result = errorBody.getCode();
               } else {
                  result = null;
               }
            } catch (Throwable e) {
               result = new Failure(e);
            }

            if (!(result instanceof Failure)) {
               code = result;
            }

            code = (String)code;
         }

         if (Intrinsics.areEqual(code, "DEVICE_BLOCKED")) {
            return true;
         }
      }

      return false;
   }
}
