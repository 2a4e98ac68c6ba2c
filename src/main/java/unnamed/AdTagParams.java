/*
 * Immutable value pairing an ad tag URL with an ads response string. It can turn the pair into
 * JSON, compare and hash by both fields, and write them to a Parcel through MathKt. CREATOR
 * supplies the Parcelable factory for reading it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdTagParams extends ParcelableBase {
    public static final Parcelable.Creator<AdTagParams> CREATOR = new ParcelCreator(1);
    public final String adTagUrl;
    public final String adsResponse;

    public AdTagParams(String adTagUrl, String adsResponse) {
        this.adTagUrl = adTagUrl;
        this.adsResponse = adsResponse;
    }

    /**
     * A null field is left out, not written as a JSON null. A JSONException is swallowed, so the
     * caller gets whatever keys were added before the failure.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            String str = this.adTagUrl;
            if (str != null) {
                json.put("adTagUrl", str);
            }
            String str2 = this.adsResponse;
            if (str2 != null) {
                json.put("adsResponse", str2);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdTagParams)) {
            return false;
        }
        AdTagParams adTagParams = (AdTagParams) obj;
        return ObjectUtils.equal(this.adTagUrl, adTagParams.adTagUrl) && ObjectUtils.equal(this.adsResponse, adTagParams.adsResponse);
    }

    /**
     * Hashes the same two fields that equals compares, so equal objects always give equal hashes.
     */
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.adTagUrl, this.adsResponse});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to finishHeader once both string fields, with
        // ids 2 and 3, are written.
        int header = MathKt.beginHeader(parcel, 20293);
        MathKt.writeString(parcel, 2, this.adTagUrl);
        MathKt.writeString(parcel, 3, this.adsResponse);
        MathKt.finishHeader(parcel, header);
    }
}
