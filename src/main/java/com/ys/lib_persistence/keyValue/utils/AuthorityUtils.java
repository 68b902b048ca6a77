/*
 * Chooses which content-provider authority the key-value store uses, and saves that choice. It
 * first asks PackageManager whether the authority of KeyValueProvider's notify URI resolves to an
 * installed provider. If it does, that authority is stored under the key "KVAuthority@s" and set
 * on KeyValueProvider. Otherwise it scans installed packages whose names start with "com.ys" or
 * "com.tallanor" and tries the authority "<package>.sql" for each one. Any exception is caught, so
 * a failure leaves the current authority unchanged.
 */
package com.ys.lib_persistence.keyValue.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.text.TextUtils;

import com.ys.lib_log.LogPrintNew;
import com.ys.lib_persistence.keyValue.sql.KeyValueDatabase;
import com.ys.lib_persistence.keyValue.sql.KeyValueProvider;
import com.ys.lib_persistence.keyValue.sql.entity.KV_String;

import java.util.List;

/**
 * Picks the content-provider authority for the key-value store: the default one if it is
 * installed, otherwise one found in another com.ys or com.tallanor app.
 */
public class AuthorityUtils {


    /**
     * 获取sql数据库的授权
     * 当前app没有指定sql数据库时，退而求其次，搜索 以com.ys和com.tcn开头的app
     *
     * @param context 上下文
     */
    public static void setAuthority(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // resolveContentProvider returns null when no installed provider declares this
            // authority, and that null selects the fallback scan.
            ProviderInfo ysSqlProvider = packageManager.resolveContentProvider(KeyValueProvider.getNotifyUri().getAuthority(), 0);
            //当前设备存在默认授权的sql数据库
            if (ysSqlProvider != null) {
                // The choice is saved in the key-value database before it is applied in memory, so
                // the database keeps the same value that the provider uses.
                KeyValueDatabase.getInstance(context).getKeyValueDao().put(new KV_String("KVAuthority@s", KeyValueProvider.getNotifyUri().getAuthority()));
                KeyValueProvider.setAuthority(KeyValueProvider.getNotifyUri().getAuthority());
            } else {
                //搜索以com.ys或com.tcn开头的app的sql数据库
                List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
                // The loop does not stop at the first hit, so each later match overwrites the
                // stored value. The package that comes last in the installed-package list wins.
                for (int i = 0; i < packageInfoList.size(); i++) {
                    String pkg = packageInfoList.get(i).applicationInfo.packageName;
                    if (pkg.startsWith("com.ys") || pkg.startsWith("com.tallanor")) {
                        // The candidate authority is the package name plus ".sql", for example
                        // "com.ys.demo" gives "com.ys.demo.sql".
                        ProviderInfo ysAppSqlProvider = packageManager.resolveContentProvider(pkg + ".sql", 0);
                        if (ysAppSqlProvider != null) {
                            KeyValueDatabase.getInstance(context).getKeyValueDao().put(new KV_String("KVAuthority@s", ysAppSqlProvider.authority));
                            KeyValueProvider.setAuthority(ysAppSqlProvider.authority);
                        }
                    }
                }

            }

        } catch (Exception e) {
            // Only exceptions with a non-empty message are logged; any other failure passes
            // silently.
            if (!TextUtils.isEmpty(e.getMessage()))
                LogPrintNew.getInstance().LoggerDebugNoTitle("setAuthority", e.getMessage());
        }
    }
}
