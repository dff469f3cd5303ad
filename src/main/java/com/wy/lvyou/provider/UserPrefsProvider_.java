/*
 * Typed access to the shared preferences file named UserPrefsProvider, opened in private mode 0.
 * It holds the string keys uname, mobile, address1 and address2, which default to "", and the int
 * key rid, which defaults to 0. edit() returns an editor with methods of the same names; its
 * writes chain and are stored once the editor is applied.
 */
package com.wy.lvyou.provider;

import android.content.Context;
import android.content.SharedPreferences;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class UserPrefsProvider_
    extends SharedPreferencesHelper
{

    public UserPrefsProvider_(Context context) {
        // Each instance opens the same named file, so values are shared across instances.
        super(context.getSharedPreferences("UserPrefsProvider", 0));
    }

    public UserPrefsProvider_.UserPrefsProviderEditor_ edit() {
        // A fresh editor per call. Nothing is saved until it is applied.
        return new UserPrefsProvider_.UserPrefsProviderEditor_(getSharedPreferences());
    }

    public StringPrefField uname() {
        // A key never written reads as "".
        return stringField("uname", "");
    }

    public StringPrefField mobile() {
        return stringField("mobile", "");
    }

    public StringPrefField address1() {
        return stringField("address1", "");
    }

    public StringPrefField address2() {
        return stringField("address2", "");
    }

    public IntPrefField rid() {
        // Reads 0 when rid has never been stored.
        return intField("rid", 0);
    }

    /**
     * Writer side. Each method uses the same key string as the reader of the same name, so
     * renaming one means renaming both.
     */
    public final static class UserPrefsProviderEditor_
        extends EditorHelper<UserPrefsProvider_.UserPrefsProviderEditor_>
    {

        UserPrefsProviderEditor_(SharedPreferences sharedPreferences) {
            // Package-private: obtained only through edit().
            super(sharedPreferences);
        }

        public StringPrefEditorField<UserPrefsProvider_.UserPrefsProviderEditor_> uname() {
            return stringField("uname");
        }

        public StringPrefEditorField<UserPrefsProvider_.UserPrefsProviderEditor_> mobile() {
            return stringField("mobile");
        }

        public StringPrefEditorField<UserPrefsProvider_.UserPrefsProviderEditor_> address1() {
            return stringField("address1");
        }

        public StringPrefEditorField<UserPrefsProvider_.UserPrefsProviderEditor_> address2() {
            return stringField("address2");
        }

        public IntPrefEditorField<UserPrefsProvider_.UserPrefsProviderEditor_> rid() {
            return intField("rid");
        }

    }

}
