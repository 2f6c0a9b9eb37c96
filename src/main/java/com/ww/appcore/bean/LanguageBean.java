package com.ww.appcore.bean;

import java.util.Locale;

/** A language the app offers: its key, its name in that language and its locale. */
public class LanguageBean {
    private final String languageKey;
    private final String languageName;
    private final Locale locale;

    public LanguageBean(String languageKey, String languageName, Locale locale) {
        this.languageKey = languageKey;
        this.languageName = languageName;
        this.locale = locale;
    }

    public String getLanguageKey() {
        return languageKey;
    }

    public String getLanguageName() {
        return languageName;
    }

    public Locale getLocale() {
        return locale;
    }
}
