/*
 * Pairs one refusal message with the list of IMEIs it applies to, both read-only.
 */
package com.ww.appcore.bean;

import java.util.List;

/** IMEIs refused for one reason. */
public class ErrorImeiBaseBean {
    private String errorMessage;
    private List<String> imeiSet;

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<String> getImeiSet() {
        return imeiSet;
    }
}
