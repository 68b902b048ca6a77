/*
 * Activity base whose getDelegate returns the delegate from SkinAppCompatDelegateImpl instead of
 * the default AppCompat one.
 */
package com.ys.lib_widget;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

public class TcnSkinActivity extends AppCompatActivity {
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }
}
