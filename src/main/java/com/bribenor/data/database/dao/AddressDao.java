package com.bribenor.data.database.dao;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import kotlin.coroutines.Continuation;

public interface AddressDao {

    /**
     * RxJava Single emits exactly one address or an error.
     */
    Single<entities.AddressEntity> getAddress(long id);

    Object getAllAddresses(Continuation<? super List<entities.AddressEntity>> cont);

    void insertAddress(entities.AddressEntity address);

    void updateAddress(entities.AddressEntity address);

    void deleteAddress(long id);

    void deleteAllAddresses();

    void deleteInvalidAddresses(List<Long> ids);
}
