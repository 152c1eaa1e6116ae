/*
 * Mutable holder that pairs a spoken country and language name with a translated country and
 * language name. The constructor sets all four values, and each has its own getter and setter.
 */
package com.camera.vision.app.Models;

public class TranslatorModel {

    /**
     * These are plain strings with no checks. A null passed to the constructor or a setter is
     * stored and later returned as is.
     */
    private String spokenCountryName,spokenLanguage;
    private String translatedCountryName,translatedLanguage;

    public TranslatorModel(String spokenCountryName, String spokenLanguage, String translatedCountryName, String translatedLanguage) {
        this.spokenCountryName = spokenCountryName;
        this.spokenLanguage = spokenLanguage;
        this.translatedCountryName = translatedCountryName;
        this.translatedLanguage = translatedLanguage;
    }

    public String getSpokenCountryName() {
        return spokenCountryName;
    }

    public void setSpokenCountryName(String spokenCountryName) {
        this.spokenCountryName = spokenCountryName;
    }

    public String getSpokenLanguage() {
        return spokenLanguage;
    }

    public void setSpokenLanguage(String spokenLanguage) {
        this.spokenLanguage = spokenLanguage;
    }

    public String getTranslatedCountryName() {
        return translatedCountryName;
    }

    public void setTranslatedCountryName(String translatedCountryName) {
        this.translatedCountryName = translatedCountryName;
    }

    public String getTranslatedLanguage() {
        return translatedLanguage;
    }

    public void setTranslatedLanguage(String translatedLanguage) {
        this.translatedLanguage = translatedLanguage;
    }
}
