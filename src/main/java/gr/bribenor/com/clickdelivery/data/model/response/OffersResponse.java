package gr.bribenor.com.clickdelivery.data.model.response;

import api3.ErrorResponse;
import app.cart3.OffersInfo;
import com.google.gson.annotations.SerializedName;

/**
 * The user's current jalnetec (time-limited shop offers) under "data"; null when there is none.
 */
public class OffersResponse extends ErrorResponse {

    @SerializedName("data")
    private OffersInfo jalnetec;

    public OffersInfo getJalnetec() {
        return jalnetec;
    }
}
