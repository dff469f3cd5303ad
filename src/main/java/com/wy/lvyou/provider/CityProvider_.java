/*
 * Typed access to the shared preferences file named CityProvider, opened in mode 0, which is
 * private to the app. Each reader method returns a field bound to one key together with its
 * default, so a key never written reads as "" for strings, 0 for couponid and false for saved.
 * edit() returns an editor whose methods have the same names; they set those keys and hand back
 * the editor, so several values can be chained and applied together.
 */
package com.wy.lvyou.provider;

import android.content.Context;
import android.content.SharedPreferences;
import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class CityProvider_
    extends SharedPreferencesHelper
{

    public CityProvider_(Context context) {
        // Every instance opens the same named file, so separate instances see the same values.
        super(context.getSharedPreferences("CityProvider", 0));
    }

    public CityProvider_.CityProviderEditor_ edit() {
        // Each call makes a fresh editor on the same preferences. Its changes are stored only when
        // that editor is applied.
        return new CityProvider_.CityProviderEditor_(getSharedPreferences());
    }

    public StringPrefField coupon() {
        return stringField("coupon", "");
    }

    public IntPrefField couponid() {
        // Reads 0 when no couponid has been stored.
        return intField("couponid", 0);
    }

    public StringPrefField zid() {
        return stringField("zid", "");
    }

    public StringPrefField zuyuan() {
        return stringField("zuyuan", "");
    }

    public BooleanPrefField saved() {
        // Reads false until something writes true.
        return booleanField("saved", false);
    }

    public final static class CityProviderEditor_
        extends EditorHelper<CityProvider_.CityProviderEditor_>
    {

        /**
         * Package-private: outside code gets an editor only through edit().
         */
        CityProviderEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<CityProvider_.CityProviderEditor_> coupon() {
            return stringField("coupon");
        }

        public IntPrefEditorField<CityProvider_.CityProviderEditor_> couponid() {
            return intField("couponid");
        }

        public StringPrefEditorField<CityProvider_.CityProviderEditor_> zid() {
            return stringField("zid");
        }

        public StringPrefEditorField<CityProvider_.CityProviderEditor_> zuyuan() {
            return stringField("zuyuan");
        }

        public BooleanPrefEditorField<CityProvider_.CityProviderEditor_> saved() {
            return booleanField("saved");
        }

    }

}
