package gr.bribenor.com.clickdelivery.data.model.response;

import api3.ErrorResponse;
import com.google.gson.annotations.SerializedName;
import gr.bribenor.com.clickdelivery.data.model.Order;

/**
 * A past order to put in the cart again, under "data".
 */
public class ReorderResponse extends ErrorResponse {

    @SerializedName("data")
    private Order reorder;

    public Order getReorder() {
        return reorder;
    }
}
