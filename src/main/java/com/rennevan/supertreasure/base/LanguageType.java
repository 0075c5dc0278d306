package com.rennevan.supertreasure.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.rennevan.supertreasure.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The languages the app offers. The chosen code is kept in the preferences and sent with every
 * request as "lang"; it also picks the strings of the resource pack (see ResourceUtils).
 */
public class LanguageType {

    public static final String ENGLISH = "en";
    public static final String SPANISH = "es";

    /**
     * In the order the switch dialog lists them. The first one is the default.
     */
    private static final String[] LANGUAGES = {ENGLISH, SPANISH};

    private static final String SAVE_LANGUAGE_KEY = "SAVE_LANGUAGE_KEY";

    /**
     * The saved language code, English until the user picks another one.
     */
    public static String getSaveLanguage(Context context) {
        return new SpUtil(context).getString(SAVE_LANGUAGE_KEY, LANGUAGES[0]);
    }

    /**
     * Applies the saved language to the configuration, so the app's own strings follow it.
     */
    public static void initLanguage(Context context) {
        updateLocale(context, getSaveLanguage(context));
    }

    /**
     * Saves code as the language and applies it to the configuration of context and of the app.
     */
    public static void switchLanguage(String code, Context context) {
        new SpUtil(context).putString(SAVE_LANGUAGE_KEY, code);
        updateLocale(context, code);
    }

    /**
     * Every offered language, the saved one marked selected. Each shows its name in its own
     * language and in the saved one, e.g. "Español" and "Spanish" while English is saved.
     */
    public static List<LanguageModel> getLanguageList(Context context) {
        String saveLanguage = getSaveLanguage(context);
        Locale saveLocale = new Locale(saveLanguage);
        List<LanguageModel> list = new ArrayList<>();
        for (String code : LANGUAGES) {
            Locale locale = new Locale(code);
            list.add(new LanguageModel(code,
                    capitalize(locale.getDisplayLanguage(locale), locale),
                    capitalize(locale.getDisplayLanguage(saveLocale), saveLocale),
                    code.equals(saveLanguage)));
        }
        return list;
    }

    private static String capitalize(String name, Locale locale) {
        if (name.isEmpty()) {
            return name;
        }
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    private static void updateLocale(Context context, String code) {
        Locale locale = new Locale(code);
        setLocale(context.getResources(), locale);
        Context appContext = BaseApplication.getContext();
        if (appContext != null && appContext.getResources() != context.getResources()) {
            setLocale(appContext.getResources(), locale);
        }
    }

    private static void setLocale(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static class LanguageModel {
        private String mCode;
        private String mOriginal;
        private String mTranslation;
        private boolean mSelector;

        public LanguageModel(String code, String original, String translation, boolean selector) {
            mCode = code;
            mOriginal = original;
            mTranslation = translation;
            mSelector = selector;
        }

        public String getCode() {
            return mCode;
        }

        /**
         * The language's name in that language.
         */
        public String getOriginal() {
            return mOriginal;
        }

        /**
         * The language's name in the saved language.
         */
        public String getTranslation() {
            return mTranslation;
        }

        public boolean isSelector() {
            return mSelector;
        }

        public void setSelector(boolean selector) {
            mSelector = selector;
        }
    }
}
