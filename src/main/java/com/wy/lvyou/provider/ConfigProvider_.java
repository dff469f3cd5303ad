/*
 * Typed access to the shared preferences file named ConfigProvider, opened in private mode 0. It
 * holds eight string keys: adurl, adtype, ad1 to ad5 and returnurl. Each reader defaults to ""
 * when its key has never been written. edit() returns an editor with methods of the same names;
 * writes chain through the editor and take effect only once it is applied.
 */
package com.wy.lvyou.provider;

import android.content.Context;
import android.content.SharedPreferences;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class ConfigProvider_
    extends SharedPreferencesHelper
{

    public ConfigProvider_(Context context) {
        // The file name must match wherever else these keys are read, or values written here will
        // not be found.
        super(context.getSharedPreferences("ConfigProvider", 0));
    }

    public ConfigProvider_.ConfigProviderEditor_ edit() {
        // A new editor every call. Changes made through one editor are not visible in another
        // until it is applied.
        return new ConfigProvider_.ConfigProviderEditor_(getSharedPreferences());
    }

    public StringPrefField adurl() {
        // "" stands for no value stored. Readers cannot tell an unset key from one deliberately
        // set to "".
        return stringField("adurl", "");
    }

    public StringPrefField adtype() {
        return stringField("adtype", "");
    }

    public StringPrefField ad1() {
        // ad1 through ad5 are independent keys; nothing here keeps them in step.
        return stringField("ad1", "");
    }

    public StringPrefField ad2() {
        return stringField("ad2", "");
    }

    public StringPrefField ad3() {
        return stringField("ad3", "");
    }

    public StringPrefField ad4() {
        return stringField("ad4", "");
    }

    public StringPrefField ad5() {
        return stringField("ad5", "");
    }

    public StringPrefField returnurl() {
        // Same default rule as the other keys: "" until written.
        return stringField("returnurl", "");
    }

    /**
     * Writer counterpart of the readers above. Each method names the same key string as its
     * reader, so the two must be changed together.
     */
    public final static class ConfigProviderEditor_
        extends EditorHelper<ConfigProvider_.ConfigProviderEditor_>
    {

        ConfigProviderEditor_(SharedPreferences sharedPreferences) {
            // Reached only through edit(), which passes in the ConfigProvider preferences.
            super(sharedPreferences);
        }

        public StringPrefEditorField<ConfigProvider_.ConfigProviderEditor_> adurl() {
            return stringField("adurl");
        }

        public StringPrefEditorField<ConfigProvider_.ConfigProviderEditor_> adtype() {
            return stringField("adtype");
        }

        public StringPrefEditorField<ConfigProvider_.ConfigProviderEditor_> ad1() {
            return stringField("ad1");
        }

        public StringPrefEditorField<ConfigProvider_.ConfigProviderEditor_> ad2() {
            return stringField("ad2");
        }

        public StringPrefEditorField<ConfigProvider_.ConfigProviderEditor_> ad3() {
            return stringField("ad3");
        }

        public StringPrefEditorField<ConfigProvider_.ConfigProviderEditor_> ad4() {
            return stringField("ad4");
        }

        public StringPrefEditorField<ConfigProvider_.ConfigProviderEditor_> ad5() {
            return stringField("ad5");
        }

        public StringPrefEditorField<ConfigProvider_.ConfigProviderEditor_> returnurl() {
            return stringField("returnurl");
        }

    }

}
