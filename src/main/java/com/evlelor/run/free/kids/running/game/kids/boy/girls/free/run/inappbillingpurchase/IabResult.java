package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.inappbillingpurchase;

/**
 * Result of an in-app billing step: the billing response code (0 means OK) and a message.
 * Its text is what MainActivity shows in its alerts.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() { return mMessage; }
    public boolean isSuccess() { return mResponse == 0; }
    public boolean isFailure() { return !isSuccess(); }

    @Override
    public String toString() { return "IabResult: " + mMessage + " (response " + mResponse + ")"; }
}
