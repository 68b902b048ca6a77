/*
 * Stand-in for the skin-support library's SkinCompatManager (not served by any registry).
 * Written from this project's callers: loads a skin package (an .apk holding resources of the
 * same names as the app's) from a file path or from assets/skins/, hands its Resources to
 * SkinCompatResources and asks every live skin view to apply it again. No skin is loaded at start,
 * so each resource resolves to the app's own.
 */
package skin.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;

    public interface SkinLoaderListener {
        void onSuccess();

        void onFailed(String errMsg);
    }

    private static final SkinCompatManager INSTANCE = new SkinCompatManager();
    private final Set<SkinCompatSupportable> mViews = Collections.newSetFromMap(new WeakHashMap<>());
    private Context mAppContext;

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    /** Skin views register here when they are made; they are held weakly. */
    public void addObserver(Context context, SkinCompatSupportable view) {
        if (mAppContext == null) {
            mAppContext = context.getApplicationContext();
        }
        mViews.add(view);
    }

    public void loadSkin(String skinName, int strategy) {
        loadSkin(skinName, null, strategy);
    }

    /** Loads on the calling thread; strategy 0 reads assets/skins/skinName, any other a file path. */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        try {
            if (strategy == SKIN_LOADER_STRATEGY_NONE || TextUtils.isEmpty(skinName)) {
                SkinCompatResources.getInstance().setSkinResources(null, null);
            } else {
                File apk = strategy == SKIN_LOADER_STRATEGY_ASSETS ? copyAsset(skinName) : new File(skinName);
                PackageManager pm = mAppContext.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(apk.getPath(), 0);
                if (info == null) {
                    throw new IllegalArgumentException("not a skin package: " + apk);
                }
                info.applicationInfo.sourceDir = apk.getPath();
                info.applicationInfo.publicSourceDir = apk.getPath();
                Resources res = pm.getResourcesForApplication(info.applicationInfo);
                SkinCompatResources.getInstance().setSkinResources(res, info.packageName);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(String.valueOf(e.getMessage()));
            }
            return;
        }
        for (SkinCompatSupportable view : new ArrayList<>(mViews)) {
            view.applySkin();
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void restoreDefaultTheme() {
        loadSkin("", null, SKIN_LOADER_STRATEGY_NONE);
    }

    private File copyAsset(String skinName) throws Exception {
        File out = new File(mAppContext.getCacheDir(), skinName);
        try (InputStream in = mAppContext.getAssets().open("skins/" + skinName);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        }
        return out;
    }
}
