package com.bribenor.domain.repository;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import io.reactivex.rxjava3.core.Single;

import resource.Resource;

public interface PaymentRepository {
    Single<Resource> getCreditCards();
    Single<Resource> getPayPalAccounts();
    Single<Resource> getPayPalTokenForOneTimePayment();
    Single<Resource> getPayPalTicketURLForVault(boolean forApi);
    Single<Resource> addPayPalAccountWithNonce(String nonce);
    Single<Resource> deletePayPalAccount(String vaultId);
    Single<Resource> deleteCreditCard(String vaultId);
    Single<Resource> getPaymentMethods();
    Single<Resource> getCreditCardTicket(String clientToken);
    Single<Resource> getCreditCardsComponents(String accountNumber);

    /**
     * Coroutine counterparts of the Single methods. As Kotlin suspend functions seen from Java,
     * the Object return is either the result or the suspension marker.
     */
    Object getCreditCardsSuspend(Continuation<? super Result<?>> continuation);
    Object getCreditCardsComponentsSuspend(String accountNumber, Continuation<? super Result<?>> continuation);
}
