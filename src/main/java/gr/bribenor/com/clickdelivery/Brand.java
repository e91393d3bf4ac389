package gr.bribenor.com.clickdelivery;

import D9.c_2;

public enum Brand {
    @c_2("efood") EFOOD,
    @c_2("foody") FOODY;

    /**
     * Enum constants are singletons, so comparing references is enough here.
     */
    public boolean is(Brand brand) {
        return this == brand;
    }
}
