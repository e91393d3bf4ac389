/*
 * Lists the two brands; Gson maps each by its lowercase name, and is compares by identity.
 */
package gr.bribenor.com.clickdelivery;

import com.google.gson.annotations.SerializedName;

public enum Brand {
    @SerializedName("efood") EFOOD,
    @SerializedName("foody") FOODY;

    public boolean is(Brand brand) {
        return this == brand;
    }
}
