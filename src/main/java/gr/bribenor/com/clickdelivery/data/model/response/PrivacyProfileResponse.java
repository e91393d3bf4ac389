/*
 * Gson fills the private fields from the response JSON; callers read the status through isSuccess
 * and the opt-ins through getters that look inside the nested Data.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The user's privacy choices under "data". An opt-in the server leaves out is null, and the screen
 * then hides its checkbox.
 */
public class PrivacyProfileResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("error_code")
    private String errorCode;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data data;

    /**
     * The comparison ignores case, so "OK" also counts as success; a missing status gives false.
     */
    public boolean isSuccess() {
        return "ok".equalsIgnoreCase(status);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null both when data is missing and when this opt-in is absent, so callers cannot
     * tell those two cases apart.
     */
    public Boolean hasMarketingOptin() {
        return data == null ? null : data.marketingOptin;
    }

    public Boolean hasAlcoholOptin() {
        return data == null ? null : data.alcoholOptin;
    }

    public Boolean hasTobaccoOptin() {
        return data == null ? null : data.tobaccoOptin;
    }

    /**
     * Unlike the opt-ins, this returns a primitive: no data or no ban_deletion reads as false.
     */
    public boolean hasBanDeletion() {
        return data != null && Boolean.TRUE.equals(data.banDeletion);
    }

    static class Data {
        @SerializedName("marketing_optin")
        Boolean marketingOptin;

        @SerializedName("alcohol_optin")
        Boolean alcoholOptin;

        @SerializedName("tobacco_optin")
        Boolean tobaccoOptin;

        @SerializedName("ban_deletion")
        Boolean banDeletion;
    }
}
