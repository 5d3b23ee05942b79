// Stand-in for iFlytek MSC's SpeechError (com.iflytek.cloud).
package com.iflytek.cloud;

public class SpeechError {
    private final String description;

    public SpeechError(String description) {
        this.description = description;
    }

    /**
     * withCode is ignored here; the SDK adds the error code to the description when it is true.
     */
    public String getPlainDescription(boolean withCode) {
        return description;
    }
}
