// Stand-in for the Google Cast framework (not the library): the app's Cast settings, as its
// options provider gives them.
package com.google.android.gms.cast.framework;

public class CastOptions {
    private final String receiverApplicationId;
    private final boolean stopReceiverApplicationWhenEndingSession;
    private final double volumeDelta;

    public CastOptions(String receiverApplicationId, boolean stopReceiverApplicationWhenEndingSession, double volumeDelta) {
        this.receiverApplicationId = receiverApplicationId;
        this.stopReceiverApplicationWhenEndingSession = stopReceiverApplicationWhenEndingSession;
        this.volumeDelta = volumeDelta;
    }

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    public boolean getStopReceiverApplicationWhenEndingSession() {
        return stopReceiverApplicationWhenEndingSession;
    }

    public double getVolumeDeltaBeforeIceCreamSandwich() {
        return volumeDelta;
    }
}
