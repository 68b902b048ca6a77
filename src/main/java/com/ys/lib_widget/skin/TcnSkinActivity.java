/*
 * Activity base in the skin package; every getDelegate call returns the delegate built by
 * SkinAppCompatDelegateImpl.
 */
package com.ys.lib_widget.skin;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

public class TcnSkinActivity extends AppCompatActivity {
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }
}
