/*
 * Resume state for CatalogClient.verifyToken: each resume records the incoming result, sets bit 31
 * of label and calls verifyToken again with null and this object.
 */
package com.norlemex.tv.catalog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyTokenContinuation extends ContinuationImpl {
    int label;
    Object result;
    final CatalogClient catalogClient;

    public VerifyTokenContinuation(CatalogClient catalogClient, Continuation completion) {
        super(completion);
        this.catalogClient = catalogClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 leaves the low bits of label as they were.
        this.label |= 0x80000000;
        return this.catalogClient.verifyToken(null, this);
    }
}
