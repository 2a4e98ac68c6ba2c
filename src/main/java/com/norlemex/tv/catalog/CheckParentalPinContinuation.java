/*
 * Resume state for CatalogClient.checkParentalPin: it keeps the resume label and the last result,
 * and each resume calls checkParentalPin again with this object.
 */
package com.norlemex.tv.catalog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckParentalPinContinuation extends ContinuationImpl {
    int label;
    Object result;
    final CatalogClient catalogClient;

    public CheckParentalPinContinuation(CatalogClient catalogClient, Continuation completion) {
        super(completion);
        this.catalogClient = catalogClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 leaves the low bits of label as they were.
        this.label |= 0x80000000;
        return this.catalogClient.checkParentalPin(this);
    }
}
