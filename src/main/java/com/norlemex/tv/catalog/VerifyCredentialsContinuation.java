package com.norlemex.tv.catalog;

import unnamed.Xm;

/**
 * Holds the suspended state of a verifyCredentials call.
 */
public final class VerifyCredentialsContinuation extends Xm {
    int label;
    Object result;
    final CatalogClient catalogClient;

    public VerifyCredentialsContinuation(CatalogClient catalogClient, Xm completion) {
        super(completion);
        this.catalogClient = catalogClient;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // Sets bit 31 of label first. Both arguments are null on re-entry, so they cannot carry
        // values across a suspension.
        return this.catalogClient.verifyCredentials(null, null, this);
    }
}
