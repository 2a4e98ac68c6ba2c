/*
 * Resume state for CatalogClient.refreshTokens, which invokeSuspend re-enters with null for both
 * leading arguments and this object as the continuation.
 */
package com.norlemex.tv.catalog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshTokensContinuation extends ContinuationImpl {
    /**
     * Four untyped slots on this object, so whatever is stored in them lasts across resumptions
     * along with label and result.
     */
    Object savedState0;
    Object savedState1;
    Object savedState2;
    Object savedState3;
    int label;
    Object result;
    final CatalogClient catalogClient;

    public RefreshTokensContinuation(CatalogClient catalogClient, Continuation completion) {
        super(completion);
        this.catalogClient = catalogClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.catalogClient.refreshTokens(null, null, this);
    }
}
