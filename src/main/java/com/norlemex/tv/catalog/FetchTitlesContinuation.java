/*
 * Resume state for CatalogClient.fetchTitles: invokeSuspend stores the resumed value, flags label
 * and calls fetchTitles again, passing null, false or 0 for every other parameter and this object
 * last.
 */
package com.norlemex.tv.catalog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchTitlesContinuation extends ContinuationImpl {
    int label;
    Object result;
    final CatalogClient catalogClient;

    public FetchTitlesContinuation(CatalogClient catalogClient, Continuation completion) {
        super(completion);
        this.catalogClient = catalogClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 leaves the low bits of label as they were.
        this.label |= 0x80000000;
        return this.catalogClient.fetchTitles(null, null, null, false, 0, null, null, null, null, null, null, null, false, this);
    }
}
