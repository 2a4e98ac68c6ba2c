/*
 * Resume state for CatalogClient.verifyCredentials: each resume records the incoming result, sets
 * bit 31 of label and calls verifyCredentials again with two nulls and this object.
 */
package com.norlemex.tv.catalog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyCredentialsContinuation extends ContinuationImpl {
    int label;
    Object result;
    final CatalogClient catalogClient;

    public VerifyCredentialsContinuation(CatalogClient catalogClient, Continuation completion) {
        super(completion);
        this.catalogClient = catalogClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.catalogClient.verifyCredentials(null, null, this);
    }
}
